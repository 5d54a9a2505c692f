/*
 * Returns a shape for a double swing seat by matching the FACING axis and PART of its state
 * against eight prebuilt boxes. Each placement gets a new SwingSeatBlockEntity, and the seat
 * offset is fixed at -0.1. The boxes are created once per class load, and the lookup only selects
 * one without changing anything.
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

public class BackedMangroveDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {
    /**
     * Used for every facing whose axis is not X: the first span covers 0 to 16, the third runs 1
     * to 15, and SINGLE equals MIDDLE.
     */
    protected static final VoxelShape Z_MIDDLE  = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape Z_SINGLE  = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    /**
     * The edge boxes are mirrored: LEFT spans 0 to 12 and RIGHT spans 4 to 16 on the first
     * coordinate.
     */
    protected static final VoxelShape Z_LEFT    = Block.m_49796_(0.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_RIGHT   = Block.m_49796_(4.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape X_MIDDLE  = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_SINGLE  = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_LEFT    = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_RIGHT   = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 12.0);

    public BackedMangroveDoubleSwingSeatBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * The level, position and context are ignored. Example: LEFT facing SOUTH gets Z_LEFT (0 to
     * 12), but LEFT facing NORTH gets Z_RIGHT (4 to 16), moving the gap to the opposite end when
     * the seat turns around.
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
     * A new entity is created for each block from its position and state.
     */
    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new SwingSeatBlockEntity(pPos, pState);
    }

    /**
     * Overrides the base offset with a fixed -0.1.
     */
    @Override
    public double getSeatOffset() {
        return -0.1;
    }
}
