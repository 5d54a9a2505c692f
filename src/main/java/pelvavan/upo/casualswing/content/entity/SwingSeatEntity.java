/*
 * Keeps a physics-free seat entity pinned to a swing seat block and places at most one rider on
 * it. Each tick it re-snaps itself to the block centre, and on the server it discards itself once
 * the block is no longer a swing seat or it has stood empty for more than ten ticks. It then
 * follows the seat block entity to its rope master block entity. The server turns a player's
 * forward input into a target amplitude and braking flag on that master and publishes both as
 * synced data, which the client copies onto its own master. Rider placement rotates the seat
 * offset around the master's hanging point by the master's current swing angle. Dismounting either
 * throws the rider along the swing direction or sets them down in front of the seat.
 */
package pelvavan.upo.casualswing.content.entity;

import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlockEntity;
import pelvavan.upo.casualswing.content.seat.BaseSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.SwingSeatBlockEntity;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3d;

public class SwingSeatEntity extends Entity {
    /**
     * Block position of the seat. It stays null until setOriginPos or loading sets it, and clients
     * receive it through ORIGIN_POS.
     */
    private BlockPos originPos = null; // 席の位置
    /**
     * Derived by updateOriginVec as the block's top centre plus the seat block's passenger offset,
     * and null until originPos is known.
     */
    private Vec3 originVec = null;
    /**
     * Counts ticks since creation or load, so an empty seat survives ten ticks before the server
     * discards it.
     */
    private int aliveTicks = 0;
    private boolean isSwing = false;
    /**
     * Both angles are set to the same value at the end of each swinging tick, sampled at partial
     * ticks 1.0.
     */
    private double currentSwingAngleRad = 0.0;
    private double tiltAngleRad = 0.0;
    /**
     * Cached swing axis from the last swinging tick, and the fallback in isSwingAlongXFor when the
     * master's corners are unknown.
     */
    private boolean isSwingAlongX = false;

    // キャッシュ用
    private double currentPivotX, currentPivotY, currentPivotZ;

    /**
     * Carries originPos to clients, where tick copies it into the field whenever it differs.
     */
    private static final EntityDataAccessor<Optional<BlockPos>> ORIGIN_POS = 
        SynchedEntityData.defineId(SwingSeatEntity.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);

    /**
     * Server-computed control values that the client writes onto its own master block entity every
     * tick.
     */
    private static final EntityDataAccessor<Float> TARGET_AMPLITUDE =
            SynchedEntityData.defineId(SwingSeatEntity.class, EntityDataSerializers.FLOAT);

    private static final EntityDataAccessor<Boolean> IS_BRAKING =
            SynchedEntityData.defineId(SwingSeatEntity.class, EntityDataSerializers.BOOLEAN);


    /**
     * Folded-leg riders combine this with the 0.65 custom offset, so a player nets -0.5 before the
     * seat's own offset is added.
     */
    private static final double FOLDED_LEG_Y_OFFSET = -1.15; // 体操座りの座高
    private static final double STRAIGHT_LEG_Y_OFFSET = 0.05;
    /**
     * Added only in the stationary branch of positionRider, not to swinging positions.
     */
    private static final double STATIC_SEAT_Y_OFFSET = 0.05;

    public SwingSeatEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.noPhysics = true; // 席自体は物理演算しない
    }

    public SwingSeatEntity(Level level) {
        // Convenience constructor that uses the registered seat entity type.
        this(ModEntities.SEAT.get(), level);
    }

    // 初期化呼び出し用
    public void setOriginPos(BlockPos pos) {
        this.originPos = pos;
        // updateOriginVec also snaps the entity's position to the block centre.
        this.updateOriginVec();

        // Synced data is written only on the server, because entity data flows from server to
        // clients.
        if (!level().isClientSide) {
            this.entityData.set(ORIGIN_POS, Optional.of(pos));
        }
    }

    public double getSwingAngleRad() { 
        // Returns the angle cached by the last tick rather than an interpolated one, and zero
        // while not swinging.
        return isSwing ? tiltAngleRad : 0.0; 
    }

    // 部分tickを考慮した傾き角度(ラジアン)
    public double computeTiltAngleRad(float partialTicks) {
        // Walks seat position → seat block entity → master position → master block entity and
        // returns zero at the first missing link. Unlike computeRiderPos, it does not require
        // isFinalMaster.
        if (!isSwing || originPos == null || level() == null) {
            return 0.0;
        }

        if (!(level().getBlockEntity(originPos) instanceof SwingSeatBlockEntity seatBe)) {
            return 0.0;
        }

        BlockPos masterPos = seatBe.getMasterPos();
        if (masterPos == null) {
            return 0.0;
        }

        if (!(level().getBlockEntity(masterPos) instanceof BaseSwingRopeBlockEntity masterBe)) {
            return 0.0;
        }

        if (masterBe.getRenderTopLeft() == null) {
            return 0.0;
        }

        double visualAngle = masterBe.getSwingAngleDegrees(partialTicks);
        return Math.toRadians(visualAngle);
    }

    public boolean isSwingAlongX() { return isSwingAlongX; }
    public boolean isSwinging() { return isSwing; }

    /**
     * Returns a fresh array holding the hanging point cached by updateSwingState, which is all
     * zeros until the first swinging tick.
     */
    public double[] getPivot() { 
        return new double[]{currentPivotX, currentPivotY, currentPivotZ}; 
    }

    public double[] getOriginVec() {
        return originVec == null ? null : new double[]{originVec.x, originVec.y, originVec.z};
    }

    public Vec3 getOriginVecRaw() { return originVec; }
    public BlockPos getOriginBlockPos() { return this.originPos; }

    /**
     * Sums the base offset, the seat block's offset and the custom mob offset. Example: a player
     * gets -1.15 + s + 0.65 = s - 0.5 for seat offset s, and a villager gets 0.05 + s.
     */
    public double getRiderYOffset(Entity passenger) {
        // 種類に応じた基本オフセットを取得 (体操座り or 直座り)
        double baseOffset = isFoldedLegSitter(passenger) ? FOLDED_LEG_Y_OFFSET : STRAIGHT_LEG_Y_OFFSET;

        // 座る席のオフセットを加算
        if (originPos != null && level().getBlockState(originPos).getBlock() instanceof BaseSwingSeatBlock seatBlock) {
            baseOffset += seatBlock.getSeatOffset();
        }

        // カスタムモブオフセットを加算
        baseOffset += getCustomEntitySeatOffset(passenger);

        return baseOffset;
    }

    public Vec3 computeRiderPos(Entity passenger, float partialTicks) {
        // Returns null unless the whole seat-to-master chain resolves and the master is the final
        // master. Callers then fall back to stationary placement.
        if (originPos == null || originVec == null || level() == null) {
            return null;
        }
        
        if (!(level().getBlockEntity(originPos) instanceof SwingSeatBlockEntity seatBe)) {
            return null;
        }
        
        BlockPos masterPos = seatBe.getMasterPos();
        if (masterPos == null) {
            return null;
        }
        
        if (!(level().getBlockEntity(masterPos) instanceof BaseSwingRopeBlockEntity masterBe)) {
            return null;
        }

        if (masterBe.getRenderTopLeft() == null || !masterBe.isFinalMaster()) {
            return null;
        }

        // 角度計算
        double visualAngle = masterBe.getSwingAngleDegrees(partialTicks);
        double angleRad = Math.toRadians(visualAngle);

        // ピボット点は「マスター位置の中心」とする（ロープの吊り点）
        double pivotX = masterPos.getX() + 0.5;
        // The hanging point is the top centre of the master block. For a master at (10,70,4) it is
        // (10.5,71,4.5).
        double pivotY = masterPos.getY() + 1.0;
        double pivotZ = masterPos.getZ() + 0.5;
        
        // 座席の位置を回転させる
        org.joml.Vector3d relCorner = new org.joml.Vector3d(
            originPos.getX() - pivotX, 
            originPos.getY() - pivotY, 
            originPos.getZ() - pivotZ
        );
        
        // When true, the rotation is about the X axis, so the seat moves in the Y–Z plane.
        // Otherwise it rotates about Z and moves in the X–Y plane.
        boolean alongX = isSwingAlongXFor(level(), masterBe);
        if (alongX) {
            relCorner.rotateX(angleRad);
        } else {
            relCorner.rotateZ(angleRad);
        }
        
        double cornerX = pivotX + relCorner.x;
        double cornerY = pivotY + relCorner.y;
        double cornerZ = pivotZ + relCorner.z;
        
        // 基準位置の計算
        double offX = 0.5;
        double offY = 1.0;
        double offZ = 0.5;
        
        BlockState seatState = level().getBlockState(originPos);
        if (seatState.getBlock() instanceof BaseSwingSeatBlock seatBlock) {
            // BlockState経由で取得
            Vec3 passengerOff = seatBlock.getPassengerOffset(seatState);
            offX += passengerOff.x;
            offZ += passengerOff.z;
            offY = seatBlock.getSeatSurfaceY(seatState);
        }
        
        // Rotating the sitting point by the same angle keeps it fixed on the tilted seat instead
        // of only moving with the corner.
        Vector3d surfaceOff = new Vector3d(offX, offY, offZ);
        if (alongX) {
            surfaceOff.rotateX(angleRad);
        } else {
            surfaceOff.rotateZ(angleRad);
        }
        
        double baseX = cornerX + surfaceOff.x;
        double baseY = cornerY + surfaceOff.y;
        double baseZ = cornerZ + surfaceOff.z;
        
        // Get Y offset
        double offset = getRiderYOffset(passenger);
        
        // 最終座標の計算
        double footY = baseY + offset;

        return new Vec3(baseX, footY, baseZ);
    }
    
    /**
     * Chooses the axis from the master's render corners. Missing corners return the cached flag.
     * Equal corners (a single rope) return true when the seat's FACING lies on the Z axis, and
     * false when it has no FACING. Otherwise the result is true when the corners differ in X, e.g.
     * (3,70,5) and (5,70,5).
     */
    private boolean isSwingAlongXFor(Level level, BaseSwingRopeBlockEntity masterBe) {
        BlockPos tl = masterBe.getRenderTopLeft();
        BlockPos tr = masterBe.getRenderTopRight();
        
        if (tl == null || tr == null) {
            return this.isSwingAlongX;
        }
        
        if (tl.equals(tr)) {
            BlockState seatState = level.getBlockState(originPos);
            if (seatState.hasProperty(BaseSwingSeatBlock.FACING)) {
                Direction dir = seatState.getValue(BaseSwingSeatBlock.FACING);
                return dir.getAxis() == Direction.Axis.Z;
            }
            return false;
        }
        
        return tl.getX() != tr.getX();
    }

    @Override
    public void tick() {
        // Order matters: clients adopt the synced origin first, then the entity re-snaps, then the
        // server checks liveness, and only then is swing state rebuilt.
        super.tick();
        this.aliveTicks++;

        if (level().isClientSide) {
            // Clients accept only a present position that differs from the current one; an empty
            // value keeps the old origin.
            BlockPos syncedPos = this.entityData.get(ORIGIN_POS).orElse(null);
            if (syncedPos != null && !syncedPos.equals(this.originPos)) {
                this.originPos = syncedPos;
            }
        }

        // Runs on both sides every tick, so anything that moved the entity is undone and originVec
        // tracks changes to the seat block's offset.
        this.updateOriginVec();

        // 生存確認
        if (!level().isClientSide) {
            // Discards when the seat is empty after its ten-tick grace period, has no origin, or
            // its block is no longer a swing seat block.
            if ((!this.isVehicle() && this.aliveTicks > 10) || 
                originPos == null || 
                !(level().getBlockState(originPos).getBlock() instanceof BaseSwingSeatBlock)) {
                this.discard();
                return;
            }
        }

        updateSwingState();
    }

    private void updateSwingState() {
        // Cleared first so every early return leaves the seat stationary.
        isSwing = false;
        if (originPos == null || originVec == null) {
            return;
        }

        if (!(level().getBlockEntity(originPos) instanceof SwingSeatBlockEntity seatBe)) {
            return;
        }

        BlockPos masterPos = seatBe.getMasterPos();
        if (masterPos == null) {
            return;
        }

        if (!(level().getBlockEntity(masterPos) instanceof BaseSwingRopeBlockEntity masterBe)) {
            return;
        }

        // A master that is not the final master, or has no render corner, also leaves the seat
        // stationary.
        if (masterBe.getRenderTopLeft() == null || !masterBe.isFinalMaster()) {
            isSwing = false;
            return;
        }
        
       // --- 制御ロジックと同期 ---
        Entity passenger = this.getFirstPassenger();

        // While any rider is present, the server refreshes rideTimeout to 3 on each tick.
        if (!level().isClientSide) {
            // Server: 直接計算して同期データにセット
            if (passenger instanceof LivingEntity livingPassenger) {
                // 乗っている間は維持
                masterBe.rideTimeout = 3;
                
                if (livingPassenger instanceof net.minecraft.world.entity.player.Player player) {
                    // Forward input (zza > 0) targets 90 without braking, backward input targets
                    // 10 with braking, and no input targets 10 without braking. Non-player riders
                    // always get 10 without braking.
                    if (player.zza > 0) {
                        masterBe.targetAmplitude = 90.0f;
                        masterBe.isBraking = false;
                    } else if (player.zza < 0) {
                        masterBe.targetAmplitude = 10.0f;
                        masterBe.isBraking = true;
                    } else {
                        masterBe.targetAmplitude = 10.0f;
                        masterBe.isBraking = false;
                    }
                } else {
                    masterBe.targetAmplitude = 10.0f;
                    masterBe.isBraking = false;
                }
            } 
            else if (passenger != null) {
                // NPCなど他Entity
                masterBe.rideTimeout = 3;
                masterBe.targetAmplitude = 10.0f;
                masterBe.isBraking = false;
            }
            
            // 計算結果を同期データに書き込み
            this.entityData.set(TARGET_AMPLITUDE, masterBe.targetAmplitude);
            this.entityData.set(IS_BRAKING, masterBe.isBraking);

        } else {
            // Client: サーバーからの値を適用
            masterBe.targetAmplitude = this.entityData.get(TARGET_AMPLITUDE);
            masterBe.isBraking = this.entityData.get(IS_BRAKING);

            // クライアント側でも乗車中は維持
            if (passenger != null) {
                masterBe.rideTimeout = 3;
            }
        }

        // Reached only after the whole chain resolves, which is what makes positionRider use
        // computeRiderPos.
        isSwing = true;

        isSwingAlongX = isSwingAlongXFor(level(), masterBe);
        currentSwingAngleRad = Math.toRadians(masterBe.getSwingAngleDegrees(1.0f));
        tiltAngleRad = currentSwingAngleRad;

        // The same hanging point that computeRiderPos derives, cached for getPivot.
        currentPivotX = masterPos.getX() + 0.5;
        currentPivotY = masterPos.getY() + 1.0;
        currentPivotZ = masterPos.getZ() + 0.5;
    }



    @Override
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int lerpSteps) {
        // 補間による移動を禁止し、OriginPosを正とする
        if (originPos == null) {
            // Before an origin is known, normal interpolation applies. Afterwards, server movement
            // targets are ignored and the entity stays at the block centre, matching
            // updateOriginVec.
            super.lerpTo(x, y, z, yRot, xRot, lerpSteps);
        } else {
            // 位置は常にブロック中心に強制スナップ
            this.setPos(originPos.getX() + 0.5, originPos.getY() + 0.5, originPos.getZ() + 0.5);
        }
    }

    @Override
    protected void positionRider(Entity passenger, MoveFunction callback) {
        // 自分に乗っていない相手の場合は何もしない
        if (!this.hasPassenger(passenger)) return;

        // Swinging placement samples at partial ticks 1.0, and a null result falls through to
        // stationary placement.
        if (this.isSwing) {
            // Trigonometry based position calculation
            Vec3 targetPos = computeRiderPos(passenger, 1.0f);
            if (targetPos != null) {
                callback.accept(passenger, targetPos.x, targetPos.y, targetPos.z);
                return;
            }
        }

        // --- 停止時 ---
        double baseX = originVec != null ? originVec.x : this.getX();
        // The surface height defaults to 1.0 when the block is not a swing seat. Example: a player
        // on a seat with surface 0.5 and seat offset 0 at y=67 is placed at 67 + 0.5 - 0.5 + 0.05
        // = 67.05.
        double surfaceY = 1.0;
        
        if (originPos != null && level().getBlockState(originPos).getBlock() instanceof BaseSwingSeatBlock sb) {
            surfaceY = sb.getSeatSurfaceY(level().getBlockState(originPos));
        }

        double baseY = originPos != null ? originPos.getY() + surfaceY : this.getY();
        double baseZ = originVec != null ? originVec.z : this.getZ();

        // 動的なY加算値を取得
        double offset = getRiderYOffset(passenger) + STATIC_SEAT_Y_OFFSET;

        callback.accept(passenger, baseX, baseY + offset, baseZ);
    }

    /**
     * At amplitude 20 or more the rider leaves from their current swinging spot raised by 0.5.
     * Otherwise they are set 1.2 blocks toward FACING at block mid-height; facing north from
     * (10,67,4) gives (10.5,67.5,3.3). Without FACING they land 0.5 above the entity.
     */
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        if (originPos == null || level() == null) {
            return new Vec3(this.getX(), this.getY() + 0.5, this.getZ());
        }

        if (level().getBlockEntity(originPos) instanceof SwingSeatBlockEntity seatBe) {
            BlockPos masterPos = seatBe.getMasterPos();
            if (masterPos != null && level().getBlockEntity(masterPos) instanceof BaseSwingRopeBlockEntity masterBe) {
                if (masterBe.currentAmplitude >= 20.0f) {
                     Vec3 riderPos = computeRiderPos(passenger, 1.0f);
                     if (riderPos != null) {
                         return riderPos.add(0.0, 0.5, 0.0); // 少し上げる
                     }
                }
            }
        }
        
        BlockState state = level().getBlockState(originPos);
        if (state.hasProperty(BaseSwingSeatBlock.FACING)) {
            Direction facing = state.getValue(BaseSwingSeatBlock.FACING);
            // 座席の向いている方向へ少し離して降ろす
            double forwardOffset = 1.2; 
            return new Vec3(
                originPos.getX() + 0.5 + facing.getStepX() * forwardOffset,
                originPos.getY() + 0.5,
                originPos.getZ() + 0.5 + facing.getStepZ() * forwardOffset
            );
        }
        
        return new Vec3(this.getX(), this.getY() + 0.5, this.getZ());
    }


    @Override
    protected void removePassenger(Entity passenger) {
        // The sitting-pose reset runs on both sides, while the throw below runs only on the
        // server.
        super.removePassenger(passenger);

        // 猫や狼などの「座れる」エンティティのポーズをリセット
        if (passenger instanceof net.minecraft.world.entity.TamableAnimal tamableAnimal) {
            tamableAnimal.setInSittingPose(false);
        }

        // 降車時の挙動（投射と振幅判定）
        if (!level().isClientSide && passenger instanceof LivingEntity living) {
            if (originPos != null && level().getBlockEntity(originPos) instanceof SwingSeatBlockEntity seatBe) {
                BlockPos masterPos = seatBe.getMasterPos();
                if (masterPos != null && level().getBlockEntity(masterPos) instanceof BaseSwingRopeBlockEntity masterBe) {
                    float amplitude = masterBe.currentAmplitude;

                    // 振幅が小さすぎる場合は速度をリセットして降車のみ
                    if (amplitude < 15.0f) {
                        living.setDeltaMovement(0, 0, 0);
                        living.hurtMarked = true; // 強制同期
                        return;
                    }

                    // 現在の位置と、1tick先の位置を比較
                    Vec3 currentPos = computeRiderPos(passenger, 1.0f);
                    // Samples the rider position at partial ticks 1.0 and 2.0, and the normalized
                    // difference becomes the throw direction. If both points coincide, normalize
                    // yields a zero vector and only the vertical pop remains.
                    Vec3 nextPos = computeRiderPos(passenger, 2.0f);
                    
                    if (currentPos != null && nextPos != null) {
                        // 移動ベクトルを計算（これが「振りぬいた方向」）
                        Vec3 movementDir = nextPos.subtract(currentPos).normalize();
                        
                        // 振幅（90degを基準）に応じて勢いを調整
                        double forceScale = amplitude / 90.0;
                        // Example: amplitude 45 gives forceScale 0.5, a throw speed of 0.8 and a
                        // minimum upward speed of 0.15.
                        double maxThrowForce = 1.6; 
                        double throwForce = maxThrowForce * forceScale;
                        
                        // 移動方向に速度を加える
                        Vec3 jumpVec = movementDir.scale(throwForce);
                        
                        // 降車時の最低限の打ち上げ力
                        double VERTICAL_POP = 0.3;
                        // Guarantees some lift even when the swing is moving downward at release.
                        double verticalPower = Math.max(jumpVec.y, VERTICAL_POP * forceScale);

                        // 最終的な速度ベクトル
                        living.setDeltaMovement(jumpVec.x, verticalPower, jumpVec.z);
                        living.hurtMarked = true; // 速度同期を強制
                    }
                }
            }
        }
    }

    /**
     * Returns 0.65 for folded-leg sitters and zero otherwise, offsetting part of
     * FOLDED_LEG_Y_OFFSET.
     */
    public static double getCustomEntitySeatOffset(Entity entity) {
        // 体操座りにするエンティティ
        if (isFoldedLegSitter(entity)) {
            return 0.65; // Player, Zombie, etc.
        }
        return 0.0;
    }

    /**
     * Uses instanceof checks, so subclasses of each listed type also count as folded-leg sitters.
     */
    public static boolean isFoldedLegSitter(Entity entity) {
        // プレイヤー
        if (entity instanceof net.minecraft.world.entity.player.Player) {
            return true;
        }
        // ゾンビ系
        if (entity instanceof net.minecraft.world.entity.monster.Zombie) {
            return true;
        }
        // スケルトン系
        if (entity instanceof net.minecraft.world.entity.monster.Skeleton) {
            return true;
        }
        // ブタゾンビ・ピグリン系
        if (entity instanceof net.minecraft.world.entity.monster.piglin.Piglin) {
            return true;
        }
        if (entity instanceof net.minecraft.world.entity.monster.piglin.PiglinBrute) {
            return true;
        }
        if (entity instanceof net.minecraft.world.entity.monster.ZombifiedPiglin) {
            return true;
        }
        // 襲撃NPCなど
        if (entity instanceof net.minecraft.world.entity.raid.Raider) {
            return true;
        }

        // 他(家畜、村人など)
        return false;
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        // 複数人乗り禁止
        return this.getPassengers().isEmpty(); 
    }

    private void updateOriginVec() {
        // An early return keeps the previous originVec.
        if (originPos == null || level() == null) {
            return;
        }

        BlockState state = level().getBlockState(originPos);
        Vec3 customOffset = Vec3.ZERO;
        // Any block other than a swing seat contributes no offset.
        if (state.getBlock() instanceof BaseSwingSeatBlock seatBlock) {
            customOffset = seatBlock.getPassengerOffset(state);
        }

        double anchorX = originPos.getX() + 0.5;
        double anchorY = originPos.getY() + 0.5;
        double anchorZ = originPos.getZ() + 0.5;

        // Moves the entity only when it is off the block centre.
        if (this.getX() != anchorX || this.getY() != anchorY || this.getZ() != anchorZ) {
            this.setPos(anchorX, anchorY, anchorZ);
        }

        // ブロックの上面 (1.0) を基準に、座席のカスタムオフセットで補正する
        originVec = new Vec3(
            originPos.getX() + 0.5 + customOffset.x, 
            originPos.getY() + 1.0 + customOffset.y, 
            originPos.getZ() + 0.5 + customOffset.z
        );
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Defaults are an empty origin, zero amplitude and no braking.
        builder.define(ORIGIN_POS, Optional.empty());
        builder.define(TARGET_AMPLITUDE, 0.0f);
        builder.define(IS_BRAKING, false);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("OriginPos")) {
            // Restores the packed position, rebuilds originVec and republishes the origin so
            // clients learn it.
            this.originPos = BlockPos.of(tag.getLong("OriginPos"));
            this.updateOriginVec();
                this.entityData.set(ORIGIN_POS, Optional.of(originPos));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Only the origin is saved, stored as a packed long; tick counters and swing state start
        // fresh and are rebuilt by tick.
        if (originPos != null) {
            tag.putLong("OriginPos", originPos.asLong());
        }
    }
}
