// Stand-in for Minecraft 1.20.1 (not the game): a living entity, with forward input, that is set
// down where its vehicle says when it stops riding.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    /** zza: forward input, above 0 forward and below 0 back. */
    public float f_20902_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public void m_8127_() {
        Entity vehicle = this.m_20202_();
        super.m_8127_();
        if (vehicle != null && !this.m_9236_().f_46443_) {
            Vec3 to = vehicle.m_7688_(this);
            this.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        }
    }
}
