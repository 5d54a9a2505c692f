/*
 * Chooses a double swing seat's shape from eight static boxes based on the FACING and PART of its
 * block state. Each placed block gets a new SwingSeatBlockEntity, and the seat offset is fixed at
 * -0.1. Box selection reads only the state, so two blocks with the same facing and part always
 * share one shape.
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

public class BackedJungleDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {
    /**
     * Boxes for facings off the X axis: the first span is 0 to 16 and the third is 1 to 15. The
     * SINGLE bounds repeat MIDDLE.
     */
    protected static final VoxelShape Z_MIDDLE  = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape Z_SINGLE  = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    /**
     * LEFT is trimmed to 12 at the far end of the first span, and RIGHT begins at 4, leaving
     * mirrored 4-unit gaps.
     */
    protected static final VoxelShape Z_LEFT    = Block.m_49796_(0.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_RIGHT   = Block.m_49796_(4.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape X_MIDDLE  = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_SINGLE  = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_LEFT    = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_RIGHT   = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 12.0);



    public BackedJungleDoubleSwingSeatBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Example: a RIGHT part facing NORTH is not SOUTH, so it gets Z_LEFT (first span 0 to 12). The
     * switches list all parts without a default, so adding a SeatPart constant breaks compilation
     * until it is handled.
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
     * Every placed block gets its own entity, built from that block's position and state.
     */
    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new SwingSeatBlockEntity(pPos, pState);
    }

    /**
     * This block fixes the offset at -0.1 instead of using the base class result.
     */
    @Override
    public double getSeatOffset() {
        return -0.1;
    }
}
