// Stand-in for Minecraft 1.20.1 (not the game): only its type, for EntitySeat's ride heights.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    public Wolf(Level level) {
        super(level);
    }
}
