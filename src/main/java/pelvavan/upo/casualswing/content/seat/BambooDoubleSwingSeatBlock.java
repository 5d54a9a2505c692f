/*
 * Supplies the bamboo double seat's outline and block entity. Unlike the backed seats, a lone
 * bamboo seat is narrowed on both ends, while pieces in a row keep a full edge toward each
 * neighbor; the box is picked from the FACING axis and PART, which the base class maintains.
 */
package pelvavan.upo.casualswing.content.seat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BambooDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {
    protected static final VoxelShape Z_MIDDLE = Block.m_49796_(0.0F, 14.0F, 1.0F, 16.0F, 16.0F, 15.0F);
    /**
     * A lone seat spans x 4 to 12, inset four sixteenths on each side since it has no neighbor to
     * meet.
     */
    protected static final VoxelShape Z_SINGLE = Block.m_49796_(4.0F, 14.0F, 1.0F, 12.0F, 16.0F, 15.0F);
    protected static final VoxelShape Z_LEFT = Block.m_49796_(0.0F, 14.0F, 1.0F, 12.0F, 16.0F, 15.0F);
    protected static final VoxelShape Z_RIGHT = Block.m_49796_(4.0F, 14.0F, 1.0F, 16.0F, 16.0F, 15.0F);
    protected static final VoxelShape X_MIDDLE = Block.m_49796_(1.0F, 14.0F, 0.0F, 15.0F, 16.0F, 16.0F);
    /**
     * X_SINGLE is the Z box turned: x from 1 to 15, z from 4 to 12.
     */
    protected static final VoxelShape X_SINGLE = Block.m_49796_(1.0F, 14.0F, 4.0F, 15.0F, 16.0F, 12.0F);
    protected static final VoxelShape X_LEFT = Block.m_49796_(1.0F, 14.0F, 4.0F, 15.0F, 16.0F, 16.0F);
    protected static final VoxelShape X_RIGHT = Block.m_49796_(1.0F, 14.0F, 0.0F, 15.0F, 16.0F, 12.0F);

    public BambooDoubleSwingSeatBlock(Properties properties) {
        super(properties);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        SeatPart part = state.m_61143_(BaseDoubleSwingSeatBlock.PART);

        if (direction.m_122434_() == Direction.Axis.X) {
            return switch (part) {
                case SINGLE -> X_SINGLE;
                case LEFT -> (direction == Direction.EAST) ? X_LEFT : X_RIGHT;
                case RIGHT -> (direction == Direction.EAST) ? X_RIGHT : X_LEFT;
                case MIDDLE -> X_MIDDLE;
            };
        }

        return switch (part) {
            case SINGLE -> Z_SINGLE;
            // Example: two seats side by side facing SOUTH; the east one is LEFT and gets Z_LEFT
            // (x 0 to 12), the west one is RIGHT and gets Z_RIGHT (x 4 to 16), so both reach the
            // shared edge.
            case LEFT -> (direction == Direction.SOUTH) ? Z_LEFT : Z_RIGHT;
            case RIGHT -> (direction == Direction.SOUTH) ? Z_RIGHT : Z_LEFT;
            case MIDDLE -> Z_MIDDLE;
        };
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwingSeatBlockEntity(pos, state);
    }
    @Override
    public double getSeatOffset() { return -0.1; }
}
