/*
 * Returns an outline box for a double swing seat chosen by the FACING and PART values of its
 * state. It attaches a new SwingSeatBlockEntity to each placed block and fixes the seat offset at
 * -0.1. All eight boxes are static and created once, so the shape lookup only selects a box and
 * allocates nothing.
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

public class BackedCrimsonDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {
    /**
     * When facing is not on the X axis, these boxes apply: the first span covers 0 to 16 and the
     * third runs 1 to 15. The SINGLE and MIDDLE arguments are identical.
     */
    protected static final VoxelShape Z_MIDDLE  = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape Z_SINGLE  = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    /**
     * The edge parts are cut by 4 on opposite ends of the first span: LEFT covers 0 to 12 and
     * RIGHT covers 4 to 16.
     */
    protected static final VoxelShape Z_LEFT    = Block.m_49796_(0.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_RIGHT   = Block.m_49796_(4.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape X_MIDDLE  = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_SINGLE  = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_LEFT    = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_RIGHT   = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 12.0);




    public BackedCrimsonDoubleSwingSeatBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * The level, position and context are not read. Example: a RIGHT part facing SOUTH gets
     * Z_RIGHT (first span 4 to 16), while facing NORTH it gets Z_LEFT (0 to 12). The switches have
     * no default, so a new SeatPart constant needs a case here.
     */
    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction dir = pState.m_61143_(FACING);
        SeatPart part = pState.m_61143_(PART);

        return dir.m_122434_() == Direction.Axis.X ? switch (part) {
            case SINGLE -> X_SINGLE;
            case LEFT -> dir == Direction.EAST ? X_LEFT : X_RIGHT;
            case RIGHT -> dir == Direction.EAST ? X_RIGHT : X_LEFT;
            case MIDDLE -> X_MIDDLE;
        } : switch (part) {
            case SINGLE -> Z_SINGLE;
            case LEFT -> dir == Direction.SOUTH ? Z_LEFT : Z_RIGHT;
            case RIGHT -> dir == Direction.SOUTH ? Z_RIGHT : Z_LEFT;
            case MIDDLE -> Z_MIDDLE;
        };
    }
    
    /**
     * Creates a separate entity for every block position.
     */
    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new SwingSeatBlockEntity(pPos, pState);
    }

    @Override
    public double getSeatOffset() {
        return -0.1;
    }
}
