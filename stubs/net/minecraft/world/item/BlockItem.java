// Stand-in for Minecraft 1.20.1 (not the game): places its block as the game's block item does.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() { return block; }

    /** place: the block's placement state (null refuses), set with flag 11, then setPlacedBy. */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (!level.m_8055_(pos).m_60629_(context)) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(context);
        if (state == null || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        block.m_6402_(level, pos, level.m_8055_(pos), context.m_43723_(), context.m_43722_());
        return InteractionResult.SUCCESS;
    }
}
