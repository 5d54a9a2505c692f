/*
 * Builds a two-cell-tall swing seat from a LOWER and an UPPER half, linked through the HALF
 * property. m_5573_ picks which half the placed cell becomes. m_6402_ then writes the partner cell
 * and, when level.f_46443_ is false, calls tryFormStructure on a rope block entity found above the
 * seat. m_7417_ drops a half whose partner is gone, m_6227_ on the upper half acts on the lower
 * one, and m_5707_ on the lower half also removes the upper one. A state with INVISIBLE true skips
 * the partner check.
 */
package pelvavan.upo.casualswing.content.seat;

import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlock;
import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BuleIceMoonSwingSeatBlock extends BaseSingleSwingSeatBlock {

    protected static final VoxelShape SHAPE_UP = Block.m_49796_(0.0, 13.0, 0.0, 16.0, 16.0, 16.0);
    protected static final VoxelShape SHAPE_DOWN = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 3.0, 16.0);
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    public BuleIceMoonSwingSeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // HALF must already be added to the state definition in m_7926_, which runs before this
        // body; otherwise setting it here would fail.
        this.m_49959_(this.m_49966_().m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(FACING, Direction.NORTH).m_61124_(INVISIBLE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(HALF);
    }

    @Nullable
    @Override
    public BlockState m_5573_(@NotNull BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        Direction face = context.m_43719_();
        // When context.m_43719_() is DOWN, this cell becomes UPPER and the cell below must pass
        // m_60629_. Otherwise it becomes LOWER and the cell above must pass. The y checks keep the
        // partner in range: a cell at exactly m_141937_() cannot be UPPER, and one at m_151558_()
        // - 1 cannot be LOWER. Returning null means nothing is placed.
        if (face == Direction.DOWN){
            if (pos.m_123342_() > level.m_141937_() && level.m_8055_(pos.m_7495_()).m_60629_(context)) {
                return super.m_5573_(context).m_61124_(HALF, DoubleBlockHalf.UPPER);
            }
        } else if (pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_60629_(context)) {
            return super.m_5573_(context).m_61124_(HALF, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    @Override
    public void m_6402_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, @Nullable LivingEntity placer, @NotNull ItemStack stack) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        // The partner is this same state with HALF set to the other value, so FACING and INVISIBLE
        // match on both cells.
        if(half == DoubleBlockHalf.UPPER){
            level.m_7731_(pos.m_7495_(), state.m_61124_(HALF, DoubleBlockHalf.LOWER), 3);
        }else{
            level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
        }
        // The partner is written before this check, so both halves are in the level when
        // tryFormStructure runs.
        if (!level.f_46443_) {
            // The rope hangs directly above the upper half
            BlockPos ropePos = half == DoubleBlockHalf.UPPER ? pos.m_7494_() : pos.m_7494_().m_7494_();
            if (level.m_8055_(ropePos).m_60734_() instanceof BaseSwingRopeBlock) {
                BlockEntity be = level.m_7702_(ropePos);
                if (be instanceof BaseSwingRopeBlockEntity ropeBe) {
                    ropeBe.tryFormStructure();
                }
            }
        }
    }

    @Override
    public @NotNull BlockState m_7417_(@NotNull BlockState state, @NotNull Direction direction, @NotNull BlockState neighborState, @NotNull LevelAccessor level, @NotNull BlockPos currentPos, @NotNull BlockPos neighborPos) {
        if(state.m_61138_(INVISIBLE) && state.m_61143_(INVISIBLE)) {
            return state;
        }
        DoubleBlockHalf half = state.m_61143_(HALF);
        // This parses as (half == LOWER) == (direction == UP), so only a lower half looking up or
        // an upper half looking down checks its partner. If that neighbour is another block, or
        // the same half, this half becomes f_50016_'s default state.
        if (direction.m_122434_() == Direction.Axis.Y && half == DoubleBlockHalf.LOWER == (direction == Direction.UP) && (!neighborState.m_60713_(this) || neighborState.m_61143_(HALF) == half)) {
            return Blocks.f_50016_.m_49966_();
        } else {
            return super.m_7417_(state, direction, neighborState, level, currentPos, neighborPos);
        }
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // A click on the upper half is passed on as a click at the cell below, using that cell's
        // state.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            BlockState belowState = level.m_8055_(pos.m_7495_());
            return super.m_6227_(belowState, level, pos.m_7495_(), player, hand, hit);
        }
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Override
    public void m_5707_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull Player player) {
        // Only a lower half removes its upper partner here, passing false to m_46953_. For an
        // upper half, m_7417_ later clears the lower half once its partner is gone.
        if (!level.f_46443_ && state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            BlockPos abovePos = pos.m_7494_(); // 向上偏移
            BlockState aboveState = level.m_8055_(abovePos);

            if (aboveState.m_60713_(this) && aboveState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                level.m_46953_(abovePos, false, player);
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // UPPER is a 3-high full-width slab at the top of its cell, and LOWER is one at the
        // bottom.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            return SHAPE_UP;
        } else {
            return SHAPE_DOWN;
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        // HALF is not checked, so each half gets its own entity.
        return new SwingSeatBlockEntity(pos, state);
    }

    @Override
    public double getSeatOffset() {
        // Returns -1.0, against -0.1 for the double seats.
        return -1.0;
    }
}
