// Stand-in for Forge 47's mod loading (not Forge): the host's part. Finds the mod in
// META-INF/mods.toml, constructs its @Mod class, then posts the mod bus events: a RegisterEvent
// for each registry and, on a client, the renderer registration.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<Class<?>, ModLoader> LOADED = new HashMap<>();
    public final Object mod;
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();

    /** A mod loads once a game, as in Forge. */
    public static synchronized ModLoader load(Class<?> modClass) {
        ModLoader loaded = LOADED.get(modClass);
        if (loaded == null) LOADED.put(modClass, loaded = new ModLoader(modClass));
        return loaded;
    }

    private ModLoader(Class<?> modClass) {
        String modId = modClass.getAnnotation(Mod.class).value();
        try (InputStream toml = modClass.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            if (toml == null || !new String(toml.readAllBytes(), StandardCharsets.UTF_8).contains("modId=\"" + modId + "\"")) {
                throw new IllegalStateException("No mod " + modId + " in META-INF/mods.toml");
            }
            IEventBus bus = new IEventBus();
            new FMLJavaModLoadingContext(bus);
            this.mod = modClass.getConstructor().newInstance();
            for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES)) {
                bus.post(new RegisterEvent(registry));
            }
            if (FMLEnvironment.dist == Dist.CLIENT) bus.post(renderers);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load " + modId, e);
        }
    }
}
