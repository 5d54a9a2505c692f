// Stand-in for Minecraft 1.20.1 (not the game): position, motion, synced data, saving and riding,
// as the game does them.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Entity {
    public boolean f_19794_;
    public boolean f_19864_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final Level level;
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Entity vehicle;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.level = level;
        this.m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public Level m_9236_() { return level; }
    public SynchedEntityData m_20088_() { return f_19804_; }

    /**
     * Empty here; the game's tick runs the base entity update.
     */
    public void m_8119_() {
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
    public Vec3 m_20184_() { return deltaMovement; }

    public void m_146922_(float yRot) { this.yRot = yRot; }
    public Direction m_6350_() { return Direction.m_122364_(yRot); }

    /** saveWithoutId and load; the stand-in keeps only the entity's own data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        this.m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        this.m_7378_(tag);
    }

    public void m_146870_() {
        this.removed = true;
        for (Entity passenger : m_20197_()) passenger.m_8127_();
        this.m_8127_();
    }

    public boolean m_213877_() { return removed; }

    /** startRiding: refused when the vehicle will not take this passenger. */
    public boolean m_20329_(Entity vehicle) {
        // Skips the game's canRide check and its guard against riding loops.
        if (vehicle == this.vehicle || !vehicle.m_7310_(this)) return false;
        if (this.vehicle != null) this.m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_8127_() {
        if (this.vehicle != null) {
            Entity old = this.vehicle;
            this.vehicle = null;
            old.m_20351_(this);
        }
    }

    @Nullable
    public Entity m_20202_() { return vehicle; }

    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }

    protected void m_20351_(Entity passenger) { passengers.remove(passenger); }

    public List<Entity> m_20197_() { return List.copyOf(passengers); }

    @Nullable
    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }

    public boolean m_20160_() { return !passengers.isEmpty(); }

    public boolean m_20363_(Entity passenger) { return passengers.contains(passenger); }

    public void m_7332_(Entity passenger) { this.m_19956_(passenger, Entity::m_6034_); }

    protected void m_19956_(Entity passenger, MoveFunction callback) {
        // Passes the vehicle's own coordinates; the game raises Y by the riding offsets.
        if (this.m_20363_(passenger)) callback.m_20372_(passenger, x, y, z);
    }

    /**
     * Gives the vehicle's own position; the game's default uses the top of its bounding box.
     */
    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(x, y, z); }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }
}
