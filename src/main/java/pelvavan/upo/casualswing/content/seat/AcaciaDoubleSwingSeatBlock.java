/*
 * Extends BaseDoubleSwingSeatBlock with a shape that follows the seat's FACING and PART state, a
 * SwingSeatBlockEntity for each placed block, and a seat offset of -0.1. m_5940_ first branches on
 * the facing axis, then on the part. Along a row of seats, LEFT and RIGHT pieces get a board
 * shortened at one end, while MIDDLE and SINGLE pieces get the full-length board.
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

public class AcaciaDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {

    /**
     * Every box is a thin slab between heights 14 and 16, inset by 1 on the axis across the seat;
     * MIDDLE and SINGLE use identical full-length boxes.
     */
    protected static final VoxelShape Z_MIDDLE = Block.m_49796_(0, 14, 1, 16, 16, 15);
    protected static final VoxelShape Z_SINGLE = Block.m_49796_(0, 14, 1, 16, 16, 15);
    /**
     * End pieces are shortened by 4 units, so Z_LEFT stops at 12 and Z_RIGHT starts at 4.
     */
    protected static final VoxelShape Z_LEFT = Block.m_49796_(0, 14, 1, 12, 16, 15);
    protected static final VoxelShape Z_RIGHT = Block.m_49796_(4, 14, 1, 16, 16, 15);
    protected static final VoxelShape X_MIDDLE = Block.m_49796_(1, 14, 0, 15, 16, 16);
    protected static final VoxelShape X_SINGLE = Block.m_49796_(1, 14, 0, 15, 16, 16);
    protected static final VoxelShape X_LEFT = Block.m_49796_(1, 14, 4, 15, 16, 16);
    protected static final VoxelShape X_RIGHT = Block.m_49796_(1, 14, 0, 15, 16, 12);

    public AcaciaDoubleSwingSeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction direction = pState.m_61143_(FACING);
        SeatPart part = pState.m_61143_(PART);
        if (direction.m_122434_() == Direction.Axis.X) {
            return switch (part) {
                case SINGLE -> X_SINGLE;
                // The shortened end swaps with the facing: a LEFT piece facing EAST gets X_LEFT (4
                // to 16), while facing WEST it gets X_RIGHT (0 to 12).
                case LEFT -> direction == Direction.EAST ? X_LEFT : X_RIGHT;
                case RIGHT -> direction == Direction.EAST ? X_RIGHT : X_LEFT;
                case MIDDLE -> X_MIDDLE;
            };
        }
        return switch (part) {
            case SINGLE -> Z_SINGLE;
            // A LEFT piece facing SOUTH gets Z_LEFT (0 to 12); facing NORTH it gets Z_RIGHT (4 to
            // 16).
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
