/*
 * Picks a double swing seat's shape from eight prebuilt boxes using the FACING and PART values in
 * the block state. It gives each placed block a new SwingSeatBlockEntity and reports a constant
 * seat offset of -0.1. The boxes are built once when the class loads and are shared by every
 * instance.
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

public class BackedCherryDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {
    /**
     * Z_ boxes serve any facing off the X axis: the first span is full (0 to 16), the third is
     * inset by 1 at each end, and SINGLE has the same bounds as MIDDLE.
     */
    protected static final VoxelShape Z_MIDDLE  = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape Z_SINGLE  = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    /**
     * LEFT and RIGHT mirror each other: LEFT ends at 12 on the first span and RIGHT starts at 4,
     * each leaving a 4-unit gap at opposite ends.
     */
    protected static final VoxelShape Z_LEFT    = Block.m_49796_(0.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_RIGHT   = Block.m_49796_(4.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape X_MIDDLE  = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_SINGLE  = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_LEFT    = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_RIGHT   = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 12.0);

    public BackedCherryDoubleSwingSeatBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * The result depends only on the state. Example: a LEFT part facing WEST is not EAST, so it
     * gets X_RIGHT (third span 0 to 12). Facing EAST, it gets X_LEFT (4 to 16), so reversing the
     * facing moves the gap to the other end.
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
     * Each call builds a fresh entity from the given position and state.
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
