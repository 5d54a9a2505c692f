/*
 * Makes a seat two blocks tall, with the HALF state telling the two halves apart. Placement
 * decides which half the clicked spot becomes, and the placed callback then adds the partner and,
 * on the server, asks a swing rope block entity above the seat to form its structure. Neighbour
 * updates remove a half whose partner is gone, breaking the lower half also breaks the upper one,
 * and clicks on the upper half are passed down to the lower one.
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

import org.jetbrains.annotations.Nullable;

public class QuartzMoonSwingSeatBlock extends BaseSingleSwingSeatBlock {
    protected static final VoxelShape SHAPE_UP = Block.m_49796_(0.0, 13.0, 0.0, 16.0, 16.0, 16.0);
    protected static final VoxelShape SHAPE_DOWN = Block.m_49796_(0.0, 0.0, 0.0, 16.0, 3.0, 16.0);
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public QuartzMoonSwingSeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state depends on HALF having been added in the state definition method
        // below.
        this.m_49959_(this.m_49966_().m_61124_(HALF, DoubleBlockHalf.LOWER).m_61124_(FACING, Direction.NORTH).m_61124_(INVISIBLE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        super.m_7926_(pBuilder);
        // Without HALF in the builder, every read or write of HALF in this class would fail at run
        // time.
        pBuilder.m_61104_(HALF);
    }

    // placement
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        Level level = pContext.m_43725_();
        Direction direction = pContext.m_43719_();
        // A click on the underside of a block makes this spot the UPPER half, so it must sit above
        // the level's lowest height and have a replaceable block below. Any other face makes it
        // the LOWER half, which needs a replaceable block above and must sit below the top height.
        if (direction == Direction.DOWN) {
            if (blockpos.m_123342_() > level.m_141937_() && level.m_8055_(blockpos.m_7495_()).m_60629_(pContext)) {
                return super.m_5573_(pContext).m_61124_(HALF, DoubleBlockHalf.UPPER);
            }
        } else if (blockpos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(blockpos.m_7494_()).m_60629_(pContext)) {
            return super.m_5573_(pContext).m_61124_(HALF, DoubleBlockHalf.LOWER);
        }

        // If there is no room for the partner half, the placement is refused.
        return null;
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (half == DoubleBlockHalf.UPPER) {
            // The partner half copies FACING and INVISIBLE from the placed state, and flag 3 sends
            // the change to neighbours and clients.
            level.m_7731_(pos.m_7495_(), state.m_61124_(HALF, DoubleBlockHalf.LOWER), 3);
        } else {
            level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
        }

        if (!level.f_46443_) {
            // Both branches point just above the upper half: for an UPPER seat at y 64 the rope
            // spot is 65, and for a LOWER seat at 63 it is also 65.
            BlockPos ropePos = half == DoubleBlockHalf.UPPER ? pos.m_7494_() : pos.m_7494_().m_7494_();
            if (level.m_8055_(ropePos).m_60734_() instanceof BaseSwingRopeBlock) {
                BlockEntity be = level.m_7702_(ropePos);
                if (be instanceof BaseSwingRopeBlockEntity) {
                    ((BaseSwingRopeBlockEntity) be).tryFormStructure();
                }
            }

        }
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos currentPos, BlockPos neighborPos) {
        // An invisible seat ignores neighbour changes; the property check covers states that lack
        // INVISIBLE.
        if (state.m_61138_(INVISIBLE) && state.m_61143_(INVISIBLE)) {
            return state;
        }
        // A LOWER half reacts only to a change from UP and an UPPER half only to DOWN; for
        // example, a LOWER half whose block above now has the same HALF value is removed.
        DoubleBlockHalf doubleblockhalf = state.m_61143_(HALF);
        // Remove this half when the matching other half is no longer next to it
        if (direction.m_122434_() == Direction.Axis.Y && (doubleblockhalf == DoubleBlockHalf.LOWER) == (direction == Direction.UP)
                && (!neighborState.m_60713_(this) || neighborState.m_61143_(HALF) == doubleblockhalf)) {
            return Blocks.f_50016_.m_49966_();
        } else {
            return super.m_7417_(state, direction, neighborState, level, currentPos, neighborPos);
        }
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Clicks on the upper half use the position and state one block below, so the lower
        // block's handling runs for both halves.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            BlockPos blockpos = pos.m_7495_();
            BlockState blockstate = level.m_8055_(blockpos);
            return super.m_6227_(blockstate, level, blockpos, player, hand, hit);
        }
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            // Only on the server: breaking the lower half also destroys an upper half of this
            // block above it, with no drops. Breaking the upper half instead leaves the lower one
            // to the neighbour-update removal.
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                BlockPos blockpos = pos.m_7494_();
                BlockState blockstate = level.m_8055_(blockpos);
                if (blockstate.m_60713_(this) && blockstate.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                    level.m_46953_(blockpos, false, player);
                }
            }
        }

        super.m_5707_(level, pos, state, player);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The upper box spans 13 to 16 on its second axis and the lower box spans 0 to 3; both
        // span the full 0 to 16 on the other axes.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            return SHAPE_UP;
        }
        return SHAPE_DOWN;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwingSeatBlockEntity(pos, state);
    }

    @Override
    public double getSeatOffset() {
        return -1;
    }
}
