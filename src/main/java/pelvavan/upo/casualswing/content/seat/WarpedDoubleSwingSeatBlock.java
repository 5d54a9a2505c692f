/*
 * A warped double swing seat that inherits its placement and connection behaviour and defines only
 * the outline, the block entity and the seat offset. The shape is selected first by whether FACING
 * lies on the x or z axis and then by PART, so a lone seat is narrow, the two ends are open only
 * toward their neighbour, and a middle piece fills the whole width. Every outline is a 2-pixel
 * plank at the top of the block, 1 pixel in from the front and back.
 */
package pelvavan.upo.casualswing.content.seat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class WarpedDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock  {
    /**
     * The four Z shapes differ only in their x span: 0 to 16 for MIDDLE, 4 to 12 for SINGLE, and 0
     * to 12 or 4 to 16 for the ends.
     */
    protected static final VoxelShape Z_MIDDLE = Block.m_49796_(0.0D, 14.0D, 1.0D, 16.0D, 16.0D, 15.0D);
    protected static final VoxelShape Z_SINGLE = Block.m_49796_(4.0D, 14.0D, 1.0D, 12.0D, 16.0D, 15.0D);
    protected static final VoxelShape Z_LEFT = Block.m_49796_(0.0D, 14.0D, 1.0D, 12.0D, 16.0D, 15.0D);
    protected static final VoxelShape Z_RIGHT = Block.m_49796_(4.0D, 14.0D, 1.0D, 16.0D, 16.0D, 15.0D);
    /**
     * The X shapes are the Z shapes rotated, so the same four spans apply along z.
     */
    protected static final VoxelShape X_MIDDLE = Block.m_49796_(1.0D, 14.0D, 0.0D, 15.0D, 16.0D, 16.0D);
    protected static final VoxelShape X_SINGLE = Block.m_49796_(1.0D, 14.0D, 4.0D, 15.0D, 16.0D, 12.0D);
    protected static final VoxelShape X_LEFT = Block.m_49796_(1.0D, 14.0D, 4.0D, 15.0D, 16.0D, 16.0D);
    protected static final VoxelShape X_RIGHT = Block.m_49796_(1.0D, 14.0D, 0.0D, 15.0D, 16.0D, 12.0D);

    public WarpedDoubleSwingSeatBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction facing = pState.m_61143_(FACING);
        SeatPart part = pState.m_61143_(PART);

        if (facing.m_122434_() == Direction.Axis.X)
        {
            return switch (part)
            {
                case SINGLE -> X_SINGLE;
                // EAST keeps LEFT as X_LEFT (z 4 to 16), while WEST swaps it to X_RIGHT (z 0 to
                // 12); RIGHT swaps the other way, so the ends mirror with the facing.
                case LEFT -> (facing == Direction.EAST) ? X_LEFT : X_RIGHT;
                case RIGHT -> (facing == Direction.EAST) ? X_RIGHT : X_LEFT;
                case MIDDLE -> X_MIDDLE;
            };
        }

        // Facing NORTH or SOUTH reaches this switch; SOUTH is unswapped, and NORTH turns a RIGHT
        // end into Z_LEFT, spanning x 0 to 12.
        return switch (part)
        {
            case SINGLE -> Z_SINGLE;
            case LEFT -> (facing == Direction.SOUTH) ? Z_LEFT : Z_RIGHT;
            case RIGHT -> (facing == Direction.SOUTH) ? Z_RIGHT : Z_LEFT;
            case MIDDLE -> Z_MIDDLE;
        };
    }


    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A fresh SwingSeatBlockEntity is created for every seat position.
        return new SwingSeatBlockEntity(pos, state);
    }

    @Override
    public double getSeatOffset() {
        // The seat offset of -0.1 matches the spruce double seat.
        return -0.1;
    }
}
