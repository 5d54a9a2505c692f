/*
 * A two-block-tall seat whose state adds a HALF value to the inherited FACING and INVISIBLE
 * properties. Placement turns the clicked position into one half, chosen by the clicked face, and
 * the placed callback then writes the other half. On the server, that callback also asks a rope
 * block entity above the upper half to try forming the swing. Neighbour updates clear a half when
 * its partner is gone, clicks on the upper half are redirected to the lower one, and breaking the
 * lower half also destroys the upper. Each half gets a thin 3-pixel outline at the outer top or
 * bottom of the two-block span.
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

public class SeaLanternMoonSwingSeatBlock extends BaseSingleSwingSeatBlock {

    /**
     * Outline of the upper half: a 3-pixel slab spanning heights 13 to 16 of 16, at the top of the
     * two-block span.
     */
    protected static final VoxelShape SHAPE_UP = Block.m_49796_(0.0D, 13.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    /**
     * Outline of the lower half: a 3-pixel slab spanning heights 0 to 3, at the bottom of the
     * span.
     */
    protected static final VoxelShape SHAPE_DOWN = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 3.0D, 16.0D);

    /**
     * The standard upper/lower double-block property; the two halves of one seat differ only in
     * this value.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    public SeaLanternMoonSwingSeatBlock(BlockBehaviour.Properties pProperties)
    {
        super(pProperties);
        // LOWER, NORTH and visible are only defaults, because placement always sets HALF
        // explicitly.
        this.m_49959_(this.m_49966_()
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(INVISIBLE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // The parent's properties, including FACING and INVISIBLE used in the constructor, must be
        // registered as well, or setting them on the default state would throw.
        super.m_7926_(pBuilder);
        pBuilder.m_61104_(HALF);
    }


    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        Level level = pContext.m_43725_();
        Direction fromFace = pContext.m_43719_();

        // Clicking the underside of a block hangs the seat downward, so the clicked spot becomes
        // the UPPER half and needs a replaceable block below it that lies above the world's
        // minimum height.
        if (fromFace == Direction.DOWN)
        {
            if (blockpos.m_123342_() > level.m_141937_() && (level.m_8055_(blockpos.m_7495_()).m_60629_(pContext))) {
                return super.m_5573_(pContext).m_61124_(HALF, DoubleBlockHalf.UPPER);
            }
        }
        else
        {
            // Any other face makes the clicked spot the LOWER half, which needs a replaceable
            // block above it below the top limit; with a limit of 320, y 318 passes (318 < 319)
            // but y 319 does not.
            if (blockpos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(blockpos.m_7494_()).m_60629_(pContext)) {
                return super.m_5573_(pContext).m_61124_(HALF, DoubleBlockHalf.LOWER);
            }
        }

        // Returning null refuses the placement, so no half is placed when the partner position is
        // blocked or out of range.
        return null;
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        DoubleBlockHalf half = pState.m_61143_(HALF);
        if (half == DoubleBlockHalf.UPPER) {
            // The partner copies this state's facing and visibility and changes only HALF; flag 3
            // updates the neighbours and sends the change to clients.
            pLevel.m_7731_(pPos.m_7495_(), pState.m_61124_(HALF, DoubleBlockHalf.LOWER), 3);
        } else {
            pLevel.m_7731_(pPos.m_7494_(), pState.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
        }
        if (!pLevel.f_46443_) {
            // The rope hangs directly above the upper half; let it try to form the swing
            BlockPos ropePos = (half == DoubleBlockHalf.UPPER) ? pPos.m_7494_() : pPos.m_7494_().m_7494_();
            // Both the block type and the block entity type are checked before tryFormStructure;
            // if either does not match, nothing is triggered.
            if (pLevel.m_8055_(ropePos).m_60734_() instanceof BaseSwingRopeBlock) {
                BlockEntity be = pLevel.m_7702_(ropePos);
                if (be instanceof BaseSwingRopeBlockEntity ropeBe) {
                    ropeBe.tryFormStructure();
                }
            }
        }

    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        // An invisible seat keeps its state whatever its neighbours do, so it never collapses to
        // air here.
        if (pState.m_61138_(INVISIBLE) && pState.m_61143_(INVISIBLE))
        {
            return pState;
        }
        DoubleBlockHalf half = pState.m_61143_(HALF);
        // Only the partner side matters: UP for the lower half, DOWN for the upper. If that
        // neighbour is not this block, or is this block with the same half, this half turns to
        // air; for example, a lower half at y 64 becomes air once y 65 is emptied. Every other
        // update is handled by the parent.
        return pFacing.m_122434_() == Direction.Axis.Y && half == DoubleBlockHalf.LOWER == (pFacing == Direction.UP) && (!pFacingState.m_60713_(this) || pFacingState.m_61143_(HALF) == half) ? Blocks.f_50016_.m_49966_() : super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pResult) {
        // Interactions with the upper half are handled by the lower half
        if (pState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            // The parent receives the lower block's state and position, as if the lower half had
            // been clicked.
            BlockState lowerState = pLevel.m_8055_(pPos.m_7495_());
            return super.m_6227_(lowerState, pLevel, pPos.m_7495_(), pPlayer, pHand, pResult);
        }
        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pResult);
    }

    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        // Runs only on the server and only when the lower half is broken; the upper half is
        // destroyed without drops, with the player as breaker. Breaking the upper half instead
        // relies on the neighbour update above to clear the lower half.
        if (!pLevel.f_46443_ && pState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            BlockPos upperPos = pPos.m_7494_();
            BlockState upperState = pLevel.m_8055_(upperPos);
            if (upperState.m_60713_(this) && upperState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                pLevel.m_46953_(upperPos, false, pPlayer);
            }
        }
        // The parent's break handling still runs for the block actually broken.
        super.m_5707_(pLevel, pPos, pState, pPlayer);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        if (pState.m_61143_(HALF) == DoubleBlockHalf.UPPER) return SHAPE_UP;
        return SHAPE_DOWN;
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwingSeatBlockEntity(pos, state);
    }

    @Override
    public double getSeatOffset() {
        // The seat offset is a full block downward, compared with -0.1 for the double seats in
        // this package.
        return -1;
    }
}
