/*
 * Forge constructs this class at load; it hooks the block, item, block entity and entity registers
 * onto the mod event bus and, on the client only, subscribes the renderer registrations.
 */
package pelvavan.upo.casualswing;

import pelvavan.upo.casualswing.client.CasualSwingClient;
import pelvavan.upo.casualswing.registry.ModBlockEntities;
import pelvavan.upo.casualswing.registry.ModBlocks;
import pelvavan.upo.casualswing.registry.ModEntities;
import pelvavan.upo.casualswing.registry.ModItems;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(CasualSwing.MODID)
public class CasualSwing {
    public static final String MODID = "casualswing";

    public CasualSwing() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Each register only records suppliers here; the objects are built later, when Forge fires
        // the matching registry event.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);

        // Renderers exist on the client only.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Registering a class subscribes its static @SubscribeEvent methods, here
            // registerRenderers.
            modEventBus.register(CasualSwingClient.class);
        }
    }
}
