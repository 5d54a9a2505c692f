/*
 * Gives a double swing seat a shape that follows its facing and its PART within a row, and gives
 * each placed cell a SwingSeatBlockEntity. The shape method reads FACING and PART, both inherited
 * from BaseDoubleSwingSeatBlock. It returns one of eight prebuilt slabs: the X set when the facing
 * lies on the X axis, the Z set otherwise.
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

public class BirchDoubleSwingSeatBlock extends BaseDoubleSwingSeatBlock {

    /**
     * Every Z shape spans y 14 to 16 and z 1 to 15. Along x, MIDDLE fills 0 to 16, SINGLE is inset
     * by 4 at both ends, LEFT is inset at the high end only and RIGHT at the low end only.
     */
    protected static final VoxelShape Z_MIDDLE = Block.m_49796_(0.0, 14.0, 1.0, 16.0, 16.0, 15.0);
    protected static final VoxelShape Z_SINGLE = Block.m_49796_(4.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_LEFT = Block.m_49796_(0.0, 14.0, 1.0, 12.0, 16.0, 15.0);
    protected static final VoxelShape Z_RIGHT = Block.m_49796_(4.0, 14.0, 1.0, 16.0, 16.0, 15.0);

    protected static final VoxelShape X_MIDDLE = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_SINGLE = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 12.0);
    protected static final VoxelShape X_LEFT = Block.m_49796_(1.0, 14.0, 4.0, 15.0, 16.0, 16.0);
    protected static final VoxelShape X_RIGHT = Block.m_49796_(1.0, 14.0, 0.0, 15.0, 16.0, 12.0);

    public BirchDoubleSwingSeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        SeatPart part = state.m_61143_(PART);
        // LEFT and RIGHT flip with facing. A LEFT cell facing WEST gets X_RIGHT (z 0 to 12), while
        // facing EAST it gets X_LEFT (z 4 to 16).
        if (direction.m_122434_() == Direction.Axis.X) {
            return switch (part) {
                case SINGLE -> X_SINGLE;
                case LEFT -> direction == Direction.EAST ? X_LEFT : X_RIGHT;
                case RIGHT -> direction == Direction.EAST ? X_RIGHT : X_LEFT;
                case MIDDLE -> X_MIDDLE;
            };
        } else {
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
        // All the double seats here return -0.1.
        return -0.1;
    }
}
