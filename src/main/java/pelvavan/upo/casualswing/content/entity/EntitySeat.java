/*
 * A rideable entity that ties a passenger to a seat block at originPos and moves that passenger
 * with the swing. On the server it is discarded when the seat block is gone, when originPos is
 * unset, or when it has no passenger after more than ten ticks. Each tick it finds the seat's
 * master rope block entity and writes the target amplitude and braking flag into it from the
 * passenger's input. It syncs those two values, and originPos, through entity data so the client
 * copy matches. It then rotates its rest point about the same pivot and sine phase the renderer
 * uses. The same rotation places the passenger, and the current amplitude decides where a
 * dismounting rider goes and how hard they are thrown.
 */
package pelvavan.upo.casualswing.content.entity;

import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlockEntity;
import pelvavan.upo.casualswing.content.seat.BaseSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BaseSwingSeatBlockEntity;
import pelvavan.upo.casualswing.registry.ModEntities;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

public class EntitySeat extends Entity {

    /**
     * originPos is the seat block. originVec is the rest point: that block's centre plus the
     * seat's passenger offset. It is rebuilt by updateOriginVec whenever originPos is set.
     */
    private BlockPos originPos = null;
    private Vec3 originVec = null;

    /**
     * Counts ticks since creation. It lets a fresh seat live for its first ten ticks before the
     * no-passenger check can discard it.
     */
    private int aliveTicks = 0;

    /**
     * These hold the state from the last updateSwingPosition call, and passenger placement reuses
     * it so the rider matches the seat's rotation. isSwingAlongX true means a rotation about X,
     * and false means a rotation about Z.
     */
    private boolean isSwing = false;
    private double currentSwingAngleRad = 0;
    private boolean isSwingAlongX = false;

    // 当前 Tick 的摆动支点坐标
    private double currentPivotX;
    private double currentPivotY;
    private double currentPivotZ;

    /**
     * These entity data slots carry the seat position, target amplitude and braking flag from the
     * server to the client. Their defaults are set in m_8097_.
     */
    private static final EntityDataAccessor<Optional<BlockPos>> ORIGIN_POS = SynchedEntityData.m_135353_(EntitySeat.class, EntityDataSerializers.f_135039_);
    private static final EntityDataAccessor<Float> TARGET_AMPLITUDE = SynchedEntityData.m_135353_(EntitySeat.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> IS_BRAKING = SynchedEntityData.m_135353_(EntitySeat.class, EntityDataSerializers.f_135035_);

    public EntitySeat(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public EntitySeat(Level level) {
        this(ModEntities.SEAT.get(), level);
    }

    /**
     * Stores the seat block and rebuilds the rest point. Only the server writes the synced slot,
     * and clients read it back in their tick.
     */
    public void setOriginPos(BlockPos pos) {
        this.originPos = pos;
        this.updateOriginVec();
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(ORIGIN_POS, Optional.of(pos));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.aliveTicks++;

        // On the client, originPos is first filled from synced data. It is copied once, while
        // still null, and the rest point is built from it.
        if (this.m_9236_().f_46443_ && this.originPos == null) {
            Optional<BlockPos> syncedPos = this.f_19804_.m_135370_(ORIGIN_POS);
            if (syncedPos.isPresent()) {
                this.originPos = syncedPos.get();
                this.updateOriginVec();
            }
        }

        // The server-side discard rule: no passenger after more than 10 ticks, no seat position,
        // or the block at originPos is no longer a BaseSwingSeatBlock.
        if (!this.m_9236_().f_46443_) {
            boolean noPassengerAndOld = !this.m_20160_() && this.aliveTicks > 10;
            if (noPassengerAndOld ||
                    this.originPos == null ||
                    !(this.m_9236_().m_8055_(this.originPos).m_60734_() instanceof BaseSwingSeatBlock)) {
                this.m_146870_();
                return;
            }
        }

        this.updateSwingPosition();
    }

    /**
     * Positions the seat by going from the seat block entity to its master position to the master
     * rope block entity. If any link is missing, the seat rests at originVec. If the master has no
     * top-left corner or is not the final master, isSwing is cleared and the position from the
     * previous call is kept.
     */
    private void updateSwingPosition() {
        if (this.originPos == null || this.originVec == null) return;

        boolean validSwing = false;
        if (this.m_9236_().m_7702_(this.originPos) instanceof BaseSwingSeatBlockEntity seatBe) {
            BlockPos masterPos = seatBe.getMasterPos();
            if (masterPos != null && this.m_9236_().m_7702_(masterPos) instanceof BaseSwingRopeBlockEntity masterBe) {
                if (masterBe.getRenderTopLeft() != null && masterBe.isFinalMaster()) {

                    Entity passenger = this.m_146895_();
                    // Server side: while anyone rides, rideTimeout is set back to 3. A player's
                    // positive f_20902_ aims for amplitude 90, a negative one aims for 10 with
                    // braking on, and zero aims for 10 without braking.
                    if (!this.m_9236_().f_46443_) {
                        if (passenger instanceof LivingEntity livingPassenger) {
                            masterBe.rideTimeout = 3;
                            if (livingPassenger instanceof Player) {
                                if (livingPassenger.f_20902_ > 0.0F) {
                                    masterBe.targetAmplitude = 90.0F;
                                    masterBe.isBraking = false;
                                } else if (livingPassenger.f_20902_ < 0.0F) {
                                    masterBe.targetAmplitude = 10.0F;
                                    masterBe.isBraking = true;
                                } else {
                                    masterBe.targetAmplitude = 10.0F;
                                    masterBe.isBraking = false;
                                }
                            } else {
                                masterBe.targetAmplitude = 10.0F;
                                masterBe.isBraking = false;
                            }
                        } else if (passenger != null) {
                            masterBe.rideTimeout = 3;
                            masterBe.targetAmplitude = 10.0F;
                            masterBe.isBraking = false;
                        }
                        // The resulting master values are published every tick so the client block
                        // entity can mirror them.
                        this.f_19804_.m_135381_(TARGET_AMPLITUDE, masterBe.targetAmplitude);
                        this.f_19804_.m_135381_(IS_BRAKING, masterBe.isBraking);
                    } else {
                        // Client side: the synced values overwrite the client master's target and
                        // braking, so both sides drive the amplitude toward the same target.
                        masterBe.targetAmplitude = this.f_19804_.m_135370_(TARGET_AMPLITUDE);
                        masterBe.isBraking = this.f_19804_.m_135370_(IS_BRAKING);
                        if (passenger != null) masterBe.rideTimeout = 3;
                    }

                    float amplitude = masterBe.currentAmplitude;

                    // Uses game time plus one whole tick, with no partial tick, together with the
                    // renderer's speed and phase formula. This keeps the seat on the same sine as
                    // the drawn rope.
                    double renderTime = this.m_9236_().m_46467_() + 1.0;
                    float speed = 0.08f;
                    float phaseOffset = masterPos.m_123341_() * 13.37f + masterPos.m_123342_() * 5.12f + masterPos.m_123343_() * 7.77f;
                    float visualAngle = (float) Math.sin(renderTime * speed + phaseOffset) * amplitude;

                    this.isSwing = true;
                    validSwing = true;
                    // The drawn angle is scaled by 0.8 before conversion. For example, amplitude
                    // 90 at the sine's peak gives 90 × 0.8 = 72°, about 1.257 radians.
                    this.currentSwingAngleRad = Math.toRadians(visualAngle * 0.8f);

                    // The pivot is the top centre of the master block, the same point the renderer
                    // rotates about.
                    this.currentPivotX = masterPos.m_123341_() + 0.5;
                    this.currentPivotY = masterPos.m_123342_() + 1.0;
                    this.currentPivotZ = masterPos.m_123343_() + 0.5;

                    BlockPos tl = masterBe.getRenderTopLeft();
                    BlockPos tr = masterBe.getRenderTopRight();

                    // This follows the renderer's axis rule. With one rope, a seat facing along Z
                    // swings about X. With two ropes, corners that differ in x swing about X, and
                    // otherwise about Z. A single-rope seat without FACING keeps the previous
                    // isSwingAlongX.
                    if (tl.equals(tr)) {
                        BlockState seatState = this.m_9236_().m_8055_(this.originPos);
                        if (seatState.m_61138_(BaseSwingSeatBlock.FACING)) {
                            this.isSwingAlongX = seatState.m_61143_(BaseSwingSeatBlock.FACING).m_122434_() == Direction.Axis.Z;
                        }
                    } else {
                        this.isSwingAlongX = tl.m_123341_() != tr.m_123341_();
                    }

                    // The rest point is taken relative to the pivot and rotated, then added back
                    // to the pivot. The rotation starts from originVec every tick, so angles never
                    // add up across ticks.
                    Vector3d relVec = new Vector3d(this.originVec.f_82479_ - this.currentPivotX, this.originVec.f_82480_ - this.currentPivotY, this.originVec.f_82481_ - this.currentPivotZ);

                    if (this.isSwingAlongX) {
                        relVec.rotateX(this.currentSwingAngleRad);
                    } else {
                        relVec.rotateZ(this.currentSwingAngleRad);
                    }

                    this.m_6034_(this.currentPivotX + relVec.x, this.currentPivotY + relVec.y, this.currentPivotZ + relVec.z);
                } else {
                    this.isSwing = false;
                    return;
                }
            }
        }

        // Any failed link in the lookup chain leaves validSwing false, so the seat snaps back to
        // its rest point.
        if (!validSwing) {
            this.isSwing = false;
            this.m_6034_(this.originVec.f_82479_, this.originVec.f_82480_, this.originVec.f_82481_);
        }
    }

    /**
     * Places the passenger at the seat height plus that passenger type's extra offset. The seat
     * height is 0.5 by default, or the seat block's own value. When swinging, the point is rotated
     * about the current pivot by the same angle as the seat, without changing originVec.
     */
    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        if (!this.m_20363_(passenger)) return;

        double offsetSetting = 0.5D;

        if (this.originPos != null && this.m_9236_().m_8055_(this.originPos).m_60734_() instanceof BaseSwingSeatBlock seatBlock) {
            offsetSetting = seatBlock.getSeatOffset();
        }

        // For example, a skeleton on a seat with the default 0.5 sits 0.5 + 13/24 ≈ 1.042 above
        // the rest point before rotation.
        offsetSetting += getCustomEntitySeatOffset(passenger);

        if (this.isSwing) {
            // 先算出静止时的坐点位置，再绕支点旋转，不修改 originVec
            double staticButtX = this.originVec.f_82479_;
            double staticButtY = this.originVec.f_82480_ + offsetSetting;
            double staticButtZ = this.originVec.f_82481_;

            Vector3d relButtVec = new Vector3d(staticButtX - this.currentPivotX, staticButtY - this.currentPivotY, staticButtZ - this.currentPivotZ);

            if (this.isSwingAlongX) {
                relButtVec.rotateX(this.currentSwingAngleRad);
            } else {
                relButtVec.rotateZ(this.currentSwingAngleRad);
            }

            callback.m_20372_(passenger, this.currentPivotX + relButtVec.x, this.currentPivotY + relButtVec.y, this.currentPivotZ + relButtVec.z);
        } else {
            // When not swinging, the seat's own position plus the offset is used, and the seat
            // sits at originVec after a failed lookup.
            callback.m_20372_(passenger, this.m_20185_(), this.m_20186_() + offsetSetting, this.m_20189_());
        }
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        if (this.originPos != null && this.m_9236_() != null) {
            if (this.m_9236_().m_7702_(this.originPos) instanceof BaseSwingSeatBlockEntity seatBe) {
                BlockPos masterPos = seatBe.getMasterPos();
                if (masterPos != null) {
                    if (this.m_9236_().m_7702_(masterPos) instanceof BaseSwingRopeBlockEntity masterBe) {
                        if (masterBe.currentAmplitude >= 20.0f) {
                            return new Vec3(
                                    this.m_20185_(),
                                    this.m_20186_() + 0.5D,
                                    this.m_20189_()
                            );
                        }
                    }
                }
            }
            BlockState state = this.m_9236_().m_8055_(this.originPos);
            if (state.m_61138_(BaseSwingSeatBlock.FACING)) {
                Direction facing = state.m_61143_(BaseSwingSeatBlock.FACING);
                double forwardOffset = 1.2D;
                return new Vec3(
                        this.originPos.m_123341_() + 0.5D + facing.m_122429_() * forwardOffset,
                        this.originPos.m_123342_() + 0.5D,
                        this.originPos.m_123343_() + 0.5D + facing.m_122431_() * forwardOffset
                );
            }
        }
        return new Vec3(this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_());
    }

    @Override
    protected void m_20351_(Entity passenger) {
        super.m_20351_(passenger);
        if (passenger instanceof TamableAnimal tamableAnimal) {
            tamableAnimal.m_21837_(false);
        }

        if (!this.m_9236_().f_46443_ && passenger instanceof LivingEntity living) {
            if (this.originPos != null && this.m_9236_().m_7702_(this.originPos) instanceof BaseSwingSeatBlockEntity seatBe) {
                BlockPos masterPos = seatBe.getMasterPos();
                if (masterPos != null && this.m_9236_().m_7702_(masterPos) instanceof BaseSwingRopeBlockEntity masterBe) {
                    float amplitude = masterBe.currentAmplitude;

                    // Below amplitude 15, the motion is zeroed so the rider simply steps off. The
                    // flag that follows is set in both branches.
                    if (amplitude < 15.0f) {
                        living.m_20334_(0, 0, 0);
                        living.f_19864_ = true;
                    } else {
                        double renderTime = this.m_9236_().m_46467_();
                        float speed = 0.08f;
                        float phaseOffset = masterPos.m_123341_() * 13.37f + masterPos.m_123342_() * 5.12f + masterPos.m_123343_() * 7.77f;

                        // Two sine samples one tick apart, scaled by 0.85, are each rotated about
                        // the pivot from the rest point. Their difference, once normalised, is the
                        // direction the seat is moving.
                        float currentAngle = (float) Math.sin(renderTime * speed + phaseOffset) * amplitude;
                        float nextAngle = (float) Math.sin((renderTime + 1.0f) * speed + phaseOffset) * amplitude;

                        double currentRad = Math.toRadians(currentAngle * 0.85f);
                        double nextRad = Math.toRadians(nextAngle * 0.85f);

                        double pivotX = masterPos.m_123341_() + 0.5;
                        double pivotY = masterPos.m_123342_() + 1.0;
                        double pivotZ = masterPos.m_123343_() + 0.5;

                        Vector3d relVecCurrent = new Vector3d(this.originVec.f_82479_ - pivotX, this.originVec.f_82480_ - pivotY, this.originVec.f_82481_ - pivotZ);
                        Vector3d relVecNext = new Vector3d(relVecCurrent.x, relVecCurrent.y, relVecCurrent.z);

                        if (this.isSwingAlongX) {
                            relVecCurrent.rotateX(currentRad);
                            relVecNext.rotateX(nextRad);
                        } else {
                            relVecCurrent.rotateZ(currentRad);
                            relVecNext.rotateZ(nextRad);
                        }

                        Vector3d movementDir = new Vector3d(relVecNext.x - relVecCurrent.x, relVecNext.y - relVecCurrent.y, relVecNext.z - relVecCurrent.z);
                        movementDir.normalize();

                        // The force scales linearly with amplitude up to 1.6 at amplitude 90. For
                        // example, amplitude 45 gives a scale of 0.5, a force of 0.8 along the
                        // direction, and an upward part of at least 0.3 × 0.5 = 0.15.
                        double forceScale = amplitude / 90.0;
                        double maxThrowForce = 1.6;
                        double throwForce = maxThrowForce * forceScale;

                        living.m_20334_(
                                movementDir.x * throwForce,
                                Math.max(movementDir.y * throwForce, 0.3 * forceScale),
                                movementDir.z * throwForce
                        );

                        living.f_19864_ = true;
                    }
                }
            }
        }
    }

    /**
     * Extra height added to the seat offset for specific mob classes, checked in this order. Any
     * other entity gets 0. For example, a wolf adds 23/48 ≈ 0.479.
     */
    public static double getCustomEntitySeatOffset(Entity entity) {
        if (entity instanceof Slime) return 0.0;
        if (entity instanceof Parrot) return 0.5;
        if (entity instanceof Skeleton) return 13.0 / 24.0;
        if (entity instanceof Cat) return 0.5;
        if (entity instanceof Wolf) return 23.0 / 48.0;
        if (entity instanceof Frog) return 49.0 / 96.0;
        if (entity instanceof Spider) return 13.0 / 24.0;
        if (entity instanceof Villager) return 0.5;
        return 0.0D;
    }

    /**
     * A passenger is accepted only while the passenger list is empty, so the seat carries at most
     * one rider.
     */
    protected boolean m_7310_(Entity passenger) {
        return this.m_20197_().isEmpty();
    }

    /**
     * Needs both originPos and a level. A block that is not a BaseSwingSeatBlock contributes a
     * zero offset, which leaves the rest point at the block centre.
     */
    private void updateOriginVec() {
        if (this.originPos == null || this.m_9236_() == null) return;
        BlockState state = this.m_9236_().m_8055_(this.originPos);
        Vec3 customOffset = Vec3.f_82478_;
        if (state.m_60734_() instanceof BaseSwingSeatBlock seatBlock) {
            customOffset = seatBlock.getPassengerOffset(state);
        }
        this.originVec = new Vec3(
                this.originPos.m_123341_() + 0.5D + customOffset.f_82479_,
                this.originPos.m_123342_() + 0.5D + customOffset.f_82480_,
                this.originPos.m_123343_() + 0.5D + customOffset.f_82481_
        );
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(ORIGIN_POS, Optional.empty());
        this.f_19804_.m_135372_(TARGET_AMPLITUDE, 0.0F);
        this.f_19804_.m_135372_(IS_BRAKING, false);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (this.originPos != null) tag.m_128356_("OriginPos", this.originPos.m_121878_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("OriginPos")) {
            this.originPos = BlockPos.m_122022_(tag.m_128454_("OriginPos"));
            this.updateOriginVec();
            this.f_19804_.m_135381_(ORIGIN_POS, Optional.of(this.originPos));
        }
    }
}
