// Stand-in for Minecraft 1.20.1 (not the game): only its type, for EntitySeat's ride heights.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Frog extends LivingEntity {
    public Frog(Level level) {
        super(null, level);
    }
}
