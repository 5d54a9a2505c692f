/*
 * Gives each block in ModBlocks.BLOCKS a BlockItem with default properties, named after the
 * block's own path in the mod's namespace.
 */
package pelvavan.upo.casualswing.registry;

import pelvavan.upo.casualswing.CasualSwing;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, CasualSwing.MODID);

    static {
        // Every block gets a block item under the block's own name.
        for (RegistryObject<Block> block : ModBlocks.BLOCKS.getEntries()) {
            // The loop runs once, when the class loads, so a block gets an item only if it is
            // already in ModBlocks.BLOCKS by then. The block.get() call waits inside the supplier
            // until registration.
            ITEMS.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
        }
    }
}
