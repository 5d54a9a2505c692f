/*
 * Registers the seat entity type through a deferred register under the mod's id. SEAT yields its
 * type through get() only after that register has run in Forge's registry event.
 */
package pelvavan.upo.casualswing.registry;

import pelvavan.upo.casualswing.CasualSwing;
import pelvavan.upo.casualswing.content.entity.EntitySeat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Holds the seat registration until Forge fires the entity-type registry event.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, CasualSwing.MODID);

    // The invisible seat a rider sits on.
    public static final RegistryObject<EntityType<EntitySeat>> SEAT = ENTITIES.register("seat",
            () -> EntityType.Builder.<EntitySeat>m_20704_(EntitySeat::new, MobCategory.MISC).m_20699_(0.001F, 0.001F).m_20712_("seat"));
}
