/*
 * Maps FACING and PART from a swing seat's block state onto one of eight static boxes to give its
 * shape. The class also creates a SwingSeatBlockEntity per placed block and overrides the seat
 * offset with -0.1. Because the boxes are shared constants, every instance returns the same object
 * for the same state.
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

public class BackedDarkOakDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {
    /**
     * The Z set covers facings not on the X axis: the first span is the full 0 to 16, the third is
     * inset to 1 to 15, and MIDDLE and SINGLE coincide.
     */
    protected static final VoxelShape Z_MIDDLE  = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape Z_SINGLE  = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape Z_LEFT    = Block.m_49796_(0.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_RIGHT   = Block.m_49796_(4.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape X_MIDDLE  = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_SINGLE  = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    /**
     * On the X set, the spans swap roles: LEFT takes 4 to 16 on the third span and RIGHT takes 0
     * to 12, so the gap sits on the low side for LEFT.
     */
    protected static final VoxelShape X_LEFT    = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_RIGHT   = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 12.0);


    public BackedDarkOakDoubleSwingSeatBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Example: a LEFT part facing EAST returns X_LEFT, while the same part facing WEST returns
     * X_RIGHT; reversing the facing swaps which end carries the 4-unit gap.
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

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new SwingSeatBlockEntity(pPos, pState);
    }

    /**
     * A constant -0.1 replaces the value the base class would supply.
     */
    @Override
    public double getSeatOffset() {
        return -0.1;
    }
}
