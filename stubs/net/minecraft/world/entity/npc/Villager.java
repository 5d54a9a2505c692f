// Stand-in for Minecraft 1.20.1 (not the game): only its type, for EntitySeat's ride heights.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
    public Villager(Level level) {
        super(null, level);
    }
}
