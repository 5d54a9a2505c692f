/*
 * Gives every swing rope block its server-side structure handling: placing a rope, or giving it an
 * anchor above, calls tryFormStructure on its BaseSwingRopeBlockEntity. Replacing it with another
 * block, or removing the anchor above it, calls disbandStructure. Each rope also has an INVISIBLE
 * state flag that turns its rendering off. The block's two shape queries return a fixed narrow
 * column and Shapes.m_83040_. A single shared ticker forwards every tick to the static
 * BaseSwingRopeBlockEntity.tick.
 */
package pelvavan.upo.casualswing.content.rope;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Base block for any swing rope variant.
 * Concrete subclasses only supply the block entity.
 */
public abstract class BaseSwingRopeBlock extends Block implements EntityBlock {

    /**
     * Set to false in the constructor's default state; when true the block stays in the world but
     * m_7514_ reports RenderShape.INVISIBLE instead of MODEL.
     */
    public static final BooleanProperty INVISIBLE = BooleanProperty.m_61465_("invisible");
    /**
     * A column centred in the block, from corner (6,0,6) to (10,16,10), so 4 units across and the
     * full 16 tall; m_5940_ returns it for every state.
     */
    private static final VoxelShape SHAPE =
            Block.m_49796_(6, 0, 6, 10, 16, 10);

    public BaseSwingRopeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(INVISIBLE, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // INVISIBLE has to be registered here so the constructor can set it on the default state
        // and the m_61143_ reads elsewhere can find it.
        builder.m_61104_(INVISIBLE);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return pState.m_61143_(INVISIBLE) ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState oldState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change to a different block counts as removal; a state-only change on the same
        // block, such as flipping INVISIBLE, skips both the disband and the super call.
        if (!oldState.m_60713_(newState.m_60734_())) {
            // Structure changes happen only when f_46443_ is false, the same guard used by the
            // neighbour and placement handlers below.
            if (!level.f_46443_) {
                BlockEntity be = level.m_7702_(pos);
                // The rope entity is fetched and disbanded before delegating to super, so the
                // structure is broken up while the entity at pos can still be reached.
                if (be instanceof BaseSwingRopeBlockEntity rope) rope.disbandStructure();
            }
            super.m_6810_(oldState, level, pos, newState, isMoving);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        if (level.f_46443_) return;

        BlockPos abovePos = pos.m_7494_();
        BlockState aboveState = level.m_8055_(abovePos);
        // Only the position directly above is checked; it anchors the rope if it holds another
        // rope block of any variant, or if its state passes m_60783_ for its DOWN face.
        boolean hasAnchor = aboveState.m_60734_() instanceof BaseSwingRopeBlock ||
                aboveState.m_60783_(level, abovePos, Direction.DOWN);

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof BaseSwingRopeBlockEntity rope) {
            // Acts only when anchoring and membership disagree: a rope with a final master that
            // loses its anchor is disbanded, and an unattached rope that gains one tries to form.
            // Example: breaking the block above an attached rope takes the first branch, while an
            // attached rope that is still anchored is left alone.
            if (!hasAnchor && rope.getFinalMasterPos() != null) {
                rope.disbandStructure();
            } else if (hasAnchor && rope.getFinalMasterPos() == null) {
                rope.tryFormStructure();
            }
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            // Placement tries to form a structure at once, without waiting for a neighbour update
            // to reach m_6861_.
            if (be instanceof BaseSwingRopeBlockEntity rope) rope.tryFormStructure();
        }
    }

    @Override
    public VoxelShape m_5909_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Returns Shapes.m_83040_ for every state, unlike m_5940_, which returns the fixed column.
        return Shapes.m_83040_();
    }

    @Nullable
    @Override
    public abstract BlockEntity m_142194_(BlockPos pos, BlockState state);

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The same ticker is returned for every level and every block entity type; entities that
        // are not rope entities are ignored, and rope entities go to the static tick with the
        // level, position and state.
        return (lvl, pos, st, entity) -> {
            if (entity instanceof BaseSwingRopeBlockEntity rope) {
                BaseSwingRopeBlockEntity.tick(lvl, pos, st, rope);
            }
        };
    }
}
