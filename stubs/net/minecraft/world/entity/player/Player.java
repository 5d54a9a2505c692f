// Stand-in for Minecraft 1.20.1 (not the game): a player, with the host's part of placing, using
// and breaking blocks, as the game's player actions do them.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    public Player(Level level) {
        super(null, level);
    }

    /** Places a block item against a face of the clicked block. */
    public InteractionResult placeBlock(ItemStack stack, BlockPos clicked, Direction face) {
        BlockPlaceContext context = new BlockPlaceContext(this, InteractionHand.MAIN_HAND, stack, hit(clicked, face));
        return ((BlockItem) stack.m_41720_()).m_40576_(context);
    }

    public InteractionResult useBlock(BlockPos pos) {
        BlockState state = this.m_9236_().m_8055_(pos);
        return state.m_60734_().m_6227_(state, this.m_9236_(), pos, this, InteractionHand.MAIN_HAND, hit(pos, Direction.UP));
    }

    public boolean breakBlock(BlockPos pos) {
        BlockState state = this.m_9236_().m_8055_(pos);
        state.m_60734_().m_5707_(this.m_9236_(), pos, state, this);
        return this.m_9236_().m_46953_(pos, true, this);
    }

    private static BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
    }
}
