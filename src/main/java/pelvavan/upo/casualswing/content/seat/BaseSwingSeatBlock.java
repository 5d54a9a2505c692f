package pelvavan.upo.casualswing.content.seat;

import pelvavan.upo.casualswing.content.entity.EntitySeat;
import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Base block for every seat. Using a seat puts the player on an invisible EntitySeat.
 * Concrete subclasses supply the shape, the block entity and the seat offset.
 */
public abstract class BaseSwingSeatBlock extends Block implements EntityBlock {

    public static final EnumProperty<Direction> FACING = BlockStateProperties.f_61374_;
    /**
     * Same name and values as the rope's INVISIBLE, so the two are one property. While true the
     * block renders nothing, because the master rope draws it.
     */
    public static final BooleanProperty INVISIBLE = BooleanProperty.m_61465_("invisible");

    public BaseSwingSeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(INVISIBLE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, INVISIBLE);
    }

    /**
     * Faces the placer and starts visible. Never null, since the subclasses set their own
     * properties on the result.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(INVISIBLE, false);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return pState.m_61143_(INVISIBLE) ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }

    /**
     * Height of the rider above the centre of the seat block, before EntitySeat adds the rider's own
     * offset.
     */
    public abstract double getSeatOffset();

    /**
     * Horizontal shift of the rider from the block centre for this state. Seats ride centred unless
     * a subclass says otherwise.
     */
    public Vec3 getPassengerOffset(BlockState state) {
        return Vec3.f_82478_;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The server makes the seat entity; the client only answers.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        EntitySeat seat = new EntitySeat(level);
        seat.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
        seat.setOriginPos(pos);
        level.m_7967_(seat);
        player.m_20329_(seat);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // A change of state only, such as INVISIBLE, keeps the swing and the block entity.
        if (!oldState.m_60713_(newState.m_60734_())) {
            if (!level.f_46443_ && level.m_7702_(pos) instanceof BaseSwingSeatBlockEntity seatBe) {
                BlockPos masterPos = seatBe.getMasterPos();
                if (masterPos != null && level.m_7702_(masterPos) instanceof BaseSwingRopeBlockEntity master) {
                    master.disbandStructure();
                }
            }
            super.m_6810_(oldState, level, pos, newState, isMoving);
        }
    }
}
