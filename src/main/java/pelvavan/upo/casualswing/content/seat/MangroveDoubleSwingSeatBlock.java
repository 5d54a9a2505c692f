/*
 * Chooses a double swing seat's outline from its FACING and PART state values, and gives each
 * placed block a SwingSeatBlockEntity. The shape method first splits on the facing's axis, then
 * returns one of eight boxes built once as static constants.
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

public class MangroveDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {
    /**
     * Along the first span, MIDDLE covers 0 to 16, SINGLE 4 to 12, LEFT 0 to 12 and RIGHT 4 to 16,
     * so the two end boxes mirror each other.
     */
    protected static final VoxelShape Z_MIDDLE = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape Z_SINGLE = Block.m_49796_(4.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_LEFT = Block.m_49796_(0.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_RIGHT = Block.m_49796_(4.0, 14.0, 1.0, 16.0, 16.0, 15.0);

    /**
     * These repeat the Z boxes with the first and third spans exchanged.
     */
    protected static final VoxelShape X_MIDDLE = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_SINGLE = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 12.0);
    protected static final VoxelShape X_LEFT = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_RIGHT = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 12.0);

    public MangroveDoubleSwingSeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        Direction facing = pState.m_61143_(FACING);
        SeatPart part = pState.m_61143_(PART);

        if (facing.m_122434_() == Direction.Axis.X) {
            // The switch has no default, so it compiles only while SINGLE, LEFT, RIGHT and MIDDLE
            // are every SeatPart constant, and each added constant needs a case in both switches.
            return switch (part) {
                case SINGLE -> X_SINGLE;
                // End parts swap boxes with the facing: LEFT facing EAST gets X_LEFT (third span 4
                // to 16), LEFT facing WEST gets X_RIGHT (0 to 12).
                case LEFT -> facing == Direction.EAST ? X_LEFT : X_RIGHT;
                case RIGHT -> facing == Direction.EAST ? X_RIGHT : X_LEFT;
                case MIDDLE -> X_MIDDLE;
            };
        } else {
            return switch (part) {
                case SINGLE -> Z_SINGLE;
                // Only SOUTH keeps the names, and any other facing reaching this branch swaps
                // them, so a NORTH-facing LEFT part gets Z_RIGHT.
                case LEFT -> facing == Direction.SOUTH ? Z_LEFT : Z_RIGHT;
                case RIGHT -> facing == Direction.SOUTH ? Z_RIGHT : Z_LEFT;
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
        return -0.1;
    }
}
