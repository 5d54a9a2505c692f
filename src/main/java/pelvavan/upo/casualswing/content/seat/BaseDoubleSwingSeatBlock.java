/*
 * Keeps each double swing seat's PART in step with its row and prompts nearby ropes to rebuild
 * after a placement. A seat's left and right are the counter-clockwise and clockwise sides of
 * FACING; same-facing seats there decide LEFT, RIGHT, MIDDLE or SINGLE at placement and on
 * neighbor changes. Subclass shapes and getPassengerOffset both read PART.
 */
package pelvavan.upo.casualswing.content.seat;

import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlock;
import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class BaseDoubleSwingSeatBlock extends BaseSwingSeatBlock {

    /**
     * These strings are the values the part property saves and names in block states, so changing
     * one changes how existing states are stored.
     */
    public enum SeatPart implements StringRepresentable {
        LEFT("left"),
        MIDDLE("middle"),
        RIGHT("right"),
        SINGLE("single");

        private final String name;

        SeatPart(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            return this.name;
        }
    }

    public static final EnumProperty<SeatPart> PART = EnumProperty.m_61587_("part", SeatPart.class);

    public BaseDoubleSwingSeatBlock(Properties properties) {
        super(properties);
        // The superclass constructor has already built the state definition including PART, so
        // SINGLE can be set as default here.
        this.m_49959_(this.m_49966_().m_61124_(PART, SeatPart.SINGLE));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(PART);
    }

    private boolean isConnectingSeat(BlockState myState, LevelAccessor level, BlockPos neighborPos) {
        BlockState neighborState = level.m_8055_(neighborPos);
        // Any double seat subclass counts, so seats of different woods join one row, but a
        // neighbor with another facing does not.
        return neighborState.m_60734_() instanceof BaseDoubleSwingSeatBlock &&
                neighborState.m_61143_(FACING) == myState.m_61143_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = super.m_5573_(context);
        if (state == null) return null;

        Direction dir = state.m_61143_(FACING);
        Direction myLeft = dir.m_122428_();
        Direction myRight = dir.m_122427_();

        boolean hasLeft = isConnectingSeat(state, context.m_43725_(), context.m_8083_().m_121945_(myLeft));
        boolean hasRight = isConnectingSeat(state, context.m_43725_(), context.m_8083_().m_121945_(myRight));

        SeatPart part = SeatPart.SINGLE;
        // A neighbor only on the left makes this the right end. Example: facing NORTH, left is
        // west; with a seat to the west only, PART becomes RIGHT.
        if (hasLeft && hasRight) part = SeatPart.MIDDLE;
        else if (hasLeft) part = SeatPart.RIGHT;
        else if (hasRight) part = SeatPart.LEFT;

        return state.m_61124_(PART, part);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // hasProperty guards the read for states lacking INVISIBLE; invisible seats ignore every
        // neighbor change, superclass handling included.
        if (state.m_61138_(INVISIBLE) && state.m_61143_(INVISIBLE)) {
            return state;
        }

        Direction facing = state.m_61143_(FACING);
        Direction myLeft = facing.m_122428_();
        Direction myRight = facing.m_122427_();

        // Both sides are rechecked because PART depends on the pair, not only the side that
        // changed; these directions return without calling the superclass.
        if (dir == myLeft || dir == myRight) {
            boolean hasLeft = isConnectingSeat(state, level, pos.m_121945_(myLeft));
            boolean hasRight = isConnectingSeat(state, level, pos.m_121945_(myRight));

            SeatPart part = SeatPart.SINGLE;
            if (hasLeft && hasRight) part = SeatPart.MIDDLE;
            else if (hasLeft) part = SeatPart.RIGHT;
            else if (hasRight) part = SeatPart.LEFT;

            return state.m_61124_(PART, part);
        }

        return super.m_7417_(state, dir, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);

        if (!level.f_46443_) {
            Direction[] searchDirs = {Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.NORTH};

            for (Direction dir : searchDirs) {
                BlockPos currentSeatPos = pos;
                int maxLength = 32;

                // Walks at most 32 seats in this direction, stopping at the first block that is
                // not a double seat; facing is not checked. With no seat that way, currentSeatPos
                // stays at pos.
                for (int i = 0; i < maxLength; i++) {
                    BlockPos nextPos = currentSeatPos.m_121945_(dir);
                    BlockState nextState = level.m_8055_(nextPos);

                    if (nextState.m_60734_() instanceof BaseDoubleSwingSeatBlock) {
                        currentSeatPos = nextPos;
                    } else {
                        break;
                    }
                }

                // The block above the last seat found is checked, so a rope over either end of the
                // row is told; the call only happens when its block entity is a
                // BaseSwingRopeBlockEntity.
                BlockPos ropeCheckPos = currentSeatPos.m_7494_();
                BlockState ropeCheckState = level.m_8055_(ropeCheckPos);

                if (ropeCheckState.m_60734_() instanceof BaseSwingRopeBlock) {
                    if (level.m_7702_(ropeCheckPos) instanceof BaseSwingRopeBlockEntity ropeBe) {
                        ropeBe.tryFormStructure();
                    }
                }
            }
        }
    }

    @Override
    public Vec3 getPassengerOffset(BlockState state) {
        if (!state.m_61138_(PART) || !state.m_61138_(FACING)) {
            return Vec3.f_82478_;
        }

        SeatPart part = state.m_61143_(PART);
        Direction facing = state.m_61143_(FACING);

        double offsetAmount = 0.5;

        // An end piece moves the rider half a block toward its neighbor. Example: facing NORTH, a
        // LEFT piece's right is east, giving (0.5, 0, 0); MIDDLE and SINGLE stay at zero.
        if (part == SeatPart.LEFT) {
            Direction rightVec = facing.m_122427_();
            return new Vec3(rightVec.m_122429_() * offsetAmount, 0, rightVec.m_122431_() * offsetAmount);
        }

        if (part == SeatPart.RIGHT) {
            Direction leftVec = facing.m_122428_();
            return new Vec3(leftVec.m_122429_() * offsetAmount, 0, leftVec.m_122431_() * offsetAmount);
        }

        return Vec3.f_82478_;
    }
}
