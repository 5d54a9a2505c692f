/*
 * Sets up the bamboo backed double seat on top of BaseDoubleSwingSeatBlock, supplying a shape, a
 * SwingSeatBlockEntity per block and a -0.1 seat offset. The shape depends only on the state: the
 * axis of FACING picks between the X and Z box sets, then PART picks the full board or a board
 * shortened at one end. Which end is shortened also depends on the facing direction itself, not
 * just its axis.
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

public class BackedBambooDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {
    /**
     * The slabs run from height 14 to 16 and stay 1 unit in from both sides across the seat;
     * SINGLE and MIDDLE share one full-length box.
     */
    protected static final VoxelShape Z_MIDDLE = Block.m_49796_(0, 14, 1, 16, 16, 15);
    protected static final VoxelShape Z_SINGLE = Block.m_49796_(0, 14, 1, 16, 16, 15);
    /**
     * A 4-unit gap is cut off one end of the end pieces: x 12 to 16 for Z_LEFT and x 0 to 4 for
     * Z_RIGHT.
     */
    protected static final VoxelShape Z_LEFT = Block.m_49796_(0, 14, 1, 12, 16, 15);
    protected static final VoxelShape Z_RIGHT = Block.m_49796_(4, 14, 1, 16, 16, 15);
    protected static final VoxelShape X_MIDDLE = Block.m_49796_(1, 14, 0, 15, 16, 16);
    protected static final VoxelShape X_SINGLE = Block.m_49796_(1, 14, 0, 15, 16, 16);
    protected static final VoxelShape X_LEFT = Block.m_49796_(1, 14, 4, 15, 16, 16);
    protected static final VoxelShape X_RIGHT = Block.m_49796_(1, 14, 0, 15, 16, 12);

    public BackedBambooDoubleSwingSeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction direction = pState.m_61143_(FACING);
        SeatPart part = pState.m_61143_(PART);
        if (direction.m_122434_() == Direction.Axis.X) {
            return switch (part) {
                case SINGLE -> X_SINGLE;
                // Example: an EAST-facing LEFT piece gets X_LEFT, covering z 4 to 16; the same
                // piece facing WEST gets X_RIGHT, covering z 0 to 12.
                case LEFT -> direction == Direction.EAST ? X_LEFT : X_RIGHT;
                case RIGHT -> direction == Direction.EAST ? X_RIGHT : X_LEFT;
                case MIDDLE -> X_MIDDLE;
            };
        }
        return switch (part) {
            case SINGLE -> Z_SINGLE;
            // SOUTH maps LEFT to Z_LEFT and RIGHT to Z_RIGHT; NORTH reverses both.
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
