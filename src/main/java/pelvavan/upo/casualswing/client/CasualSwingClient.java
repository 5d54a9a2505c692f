package pelvavan.upo.casualswing.client;

import pelvavan.upo.casualswing.client.renderer.SwingRopeRenderer;
import pelvavan.upo.casualswing.registry.ModBlockEntities;
import pelvavan.upo.casualswing.registry.ModEntities;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Client-only registrations on the mod event bus. The master rope draws the whole swing; the seat
 * entity is invisible.
 */
public class CasualSwingClient {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.SWING_ROPE.get(), SwingRopeRenderer::new);
        event.registerEntityRenderer(ModEntities.SEAT.get(), NoopRenderer::new);
    }
}
