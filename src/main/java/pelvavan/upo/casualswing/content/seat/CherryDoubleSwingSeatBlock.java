/*
 * Shapes a cherry double swing seat from its facing and its place in a seat row, and gives every
 * cell a SwingSeatBlockEntity. The shape method reads FACING and PART from the state and switches
 * on PART within the slab set that matches the facing's axis. Its constants and selection match
 * BirchDoubleSwingSeatBlock.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CherryDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {

    /**
     * Each Z shape is a 2-high slab at the top, held at z 1 to 15. Its x extent marks the part,
     * and LEFT and RIGHT are inset on opposite ends.
     */
    protected static final VoxelShape Z_MIDDLE = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape Z_SINGLE = Block.m_49796_(4.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_LEFT = Block.m_49796_(0.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_RIGHT = Block.m_49796_(4.0, 14.0, 1.0, 16.0, 16.0, 15.0);

    /**
     * The X shapes swap the roles: x is held at 1 to 15 and z carries the part's extent.
     */
    protected static final VoxelShape X_MIDDLE = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_SINGLE = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 12.0);
    protected static final VoxelShape X_LEFT = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_RIGHT = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 12.0);

    public CherryDoubleSwingSeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        BaseDoubleSwingSeatBlock.SeatPart part = state.m_61143_(PART);
        if (direction.m_122434_() == Direction.Axis.X) {
            return switch (part) {
                case SINGLE -> X_SINGLE;
                case LEFT -> direction == Direction.EAST ? X_LEFT : X_RIGHT;
                case RIGHT -> direction == Direction.EAST ? X_RIGHT : X_LEFT;
                case MIDDLE -> X_MIDDLE;
            };
        } else {
            // Every facing off the X axis uses these shapes. SOUTH keeps LEFT and RIGHT as named,
            // and any other facing swaps them, so a RIGHT cell facing NORTH gets Z_LEFT (x 0 to
            // 12).
            return switch (part) {
                case SINGLE -> Z_SINGLE;
                case LEFT -> direction == Direction.SOUTH ? Z_LEFT : Z_RIGHT;
                case RIGHT -> direction == Direction.SOUTH ? Z_RIGHT : Z_LEFT;
                case MIDDLE -> Z_MIDDLE;
            };
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwingSeatBlockEntity(pos, state);
    }

    @Override
    public double getSeatOffset() {
        // This matches the -0.1 of the other double seats, while the moon seat uses -1.0.
        return -0.1;
    }
}
