// Stand-in for Minecraft 1.20.1 (not the game).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends LivingEntity {
    private boolean inSittingPose;

    /**
     * Takes no entity type, unlike the game's constructor.
     */
    protected TamableAnimal(Level level) {
        super(null, level);
    }

    public boolean m_21825_() { return inSittingPose; }
    public void m_21837_(boolean sitting) { this.inSittingPose = sitting; }
}
