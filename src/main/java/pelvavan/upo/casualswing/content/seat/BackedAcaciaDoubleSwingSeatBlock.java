/*
 * Gives the backed seat's blocks their shape, block entity and seat offset on top of
 * BaseDoubleSwingSeatBlock. m_5940_ reads FACING and PART and picks one of eight prebuilt boxes,
 * first by the facing axis and then by the seat part. Each block gets a SwingSeatBlockEntity, and
 * the offset is fixed at -0.1. The boxes match the unbacked acacia seat exactly, so this block's
 * shape has no separate back piece.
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

public class BackedAcaciaDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {
    /**
     * Each box is a 2-unit-thick slab at the top of the block (heights 14 to 16), 1 unit short of
     * each edge across the seat, and full length for MIDDLE and SINGLE.
     */
    protected static final VoxelShape Z_MIDDLE = Block.m_49796_(0, 14, 1, 16, 16, 15);
    protected static final VoxelShape Z_SINGLE = Block.m_49796_(0, 14, 1, 16, 16, 15);
    /**
     * The LEFT box loses its last 4 units along x, and the RIGHT box loses its first 4 units.
     */
    protected static final VoxelShape Z_LEFT = Block.m_49796_(0, 14, 1, 12, 16, 15);
    protected static final VoxelShape Z_RIGHT = Block.m_49796_(4, 14, 1, 16, 16, 15);
    protected static final VoxelShape X_MIDDLE = Block.m_49796_(1, 14, 0, 15, 16, 16);
    protected static final VoxelShape X_SINGLE = Block.m_49796_(1, 14, 0, 15, 16, 16);
    protected static final VoxelShape X_LEFT = Block.m_49796_(1, 14, 4, 15, 16, 16);
    protected static final VoxelShape X_RIGHT = Block.m_49796_(1, 14, 0, 15, 16, 12);

    public BackedAcaciaDoubleSwingSeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction direction = pState.m_61143_(FACING);
        SeatPart part = pState.m_61143_(PART);
        if (direction.m_122434_() == Direction.Axis.X) {
            return switch (part) {
                case SINGLE -> X_SINGLE;
                // On the X axis, EAST keeps LEFT as X_LEFT, while WEST swaps the boxes so LEFT
                // gets X_RIGHT, which spans z 0 to 12.
                case LEFT -> direction == Direction.EAST ? X_LEFT : X_RIGHT;
                case RIGHT -> direction == Direction.EAST ? X_RIGHT : X_LEFT;
                case MIDDLE -> X_MIDDLE;
            };
        }
        return switch (part) {
            case SINGLE -> Z_SINGLE;
            // SOUTH is the facing that keeps the names; for NORTH, a LEFT piece takes Z_RIGHT,
            // which spans x 4 to 16.
            case LEFT -> direction == Direction.SOUTH ? Z_LEFT : Z_RIGHT;
            case RIGHT -> direction == Direction.SOUTH ? Z_RIGHT : Z_LEFT;
            case MIDDLE -> Z_MIDDLE;
        };
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwingSeatBlockEntity(pos, state);
    }

    @Override
    public double getSeatOffset() {
        return -0.1D;
    }
}
