/*
 * Exercises the seat entity a rider sits on. It is made when a seat block is used, kept on its
 * swing's arc, removed when empty or when its block breaks, and saved with its origin. Rider input
 * sets the master's target amplitude and braking flag. Getting off either throws the rider or sets
 * it down in front, depending on how fast the swing moves. PIVOT is the master's top centre, so
 * distances to it show whether seat and rider move on circles.
 */
package pelvavan.upo.casualswing.content.entity;

import static org.junit.jupiter.api.Assertions.*;
import static pelvavan.upo.casualswing.SwingWorld.ROPE;
import static pelvavan.upo.casualswing.SwingWorld.SEAT;

import pelvavan.upo.casualswing.SwingWorld;
import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlockEntity;
import pelvavan.upo.casualswing.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class EntitySeatTest {
    private static final BlockPos FLOOR = new BlockPos(0, 60, 0);
    // The master's top centre, about which the swing turns.
    private static final Vec3 PIVOT = new Vec3(0.5, ROPE.m_123342_() + 1.0, 0.5);
    /**
     * The rider sits 0.1 below the seat entity's height.
     */
    private static final double SEAT_OFFSET = -0.1;

    /** A seat entity at the seat, as the seat block makes one, with the rider on it. */
    private static EntitySeat seatOn(SwingWorld world, BlockPos seat, Entity rider) {
        EntitySeat entity = ModEntities.SEAT.get().m_20615_(world.level);
        entity.setOriginPos(seat);
        world.level.m_7967_(entity);
        assertTrue(rider.m_20329_(entity));
        return entity;
    }

    private static BaseSwingRopeBlockEntity master(SwingWorld world) {
        return world.at(ROPE, BaseSwingRopeBlockEntity.class);
    }

    private static double fromPivot(double x, double y, double z) {
        return Math.sqrt(Math.pow(x - PIVOT.f_82479_, 2) + Math.pow(y - PIVOT.f_82480_, 2) + Math.pow(z - PIVOT.f_82481_, 2));
    }

    @Test
    void usingASeatSeatsThePlayerOnASeatEntityThatGoesOnceEmpty() {
        SwingWorld world = new SwingWorld();
        // The seat stands on the floor with no rope above it, so it has no swing to follow.
        BlockPos seat = FLOOR.m_7494_();
        world.stone(FLOOR);
        world.place("oak_double_swing_seat", FLOOR, Direction.UP);
        world.player.useBlock(seat);
        EntitySeat entity = (EntitySeat) world.player.m_20202_();
        world.tick(1);
        // With the seat block at y 61, the seat entity rests at 61.5 and the player at 61.4. That
        // is the -0.1 offset plus the player's zero riding height.
        assertEquals(seat.m_123342_() + 0.5 + SEAT_OFFSET, world.player.m_20186_(), 1e-9);
        assertFalse(new Player(world.level).m_20329_(entity), "one rider a seat");

        world.player.m_8127_();
        // An empty seat entity survives nine ticks, and the tenth tick removes it.
        world.tick(9);
        assertFalse(entity.m_213877_());
        world.tick(1);
        assertTrue(entity.m_213877_());

        world.player.useBlock(seat);
        EntitySeat second = (EntitySeat) world.player.m_20202_();
        // Breaking the seat block removes its entity within a tick and leaves the player riding
        // nothing.
        world.player.breakBlock(seat);
        world.tick(1);
        assertTrue(second.m_213877_());
        assertNull(world.player.m_20202_());
    }

    @Test
    void inputDrivesTheSwingAndItsRiderAlongTheArc() {
        SwingWorld world = new SwingWorld().hangSwing("oak_double_swing_seat");
        world.player.useBlock(SEAT);
        EntitySeat seat = (EntitySeat) world.player.m_20202_();
        world.player.f_20902_ = 1.0F;
        world.tick(60);
        BaseSwingRopeBlockEntity master = master(world);
        assertEquals(90.0F, master.targetAmplitude);
        assertFalse(master.isBraking);
        assertTrue(master.currentAmplitude > 20.0F);
        // Seat and rider keep their distance from the pivot while they leave the rest point.
        double rest = PIVOT.f_82480_ - (SEAT.m_123342_() + 0.5);
        // The z check shows that the seat has left its rest point, so the distance checks test the
        // arc itself.
        assertNotEquals(SEAT.m_123343_() + 0.5, seat.m_20189_(), 0.01);
        assertEquals(rest, fromPivot(seat.m_20185_(), seat.m_20186_(), seat.m_20189_()), 1e-6);
        assertEquals(rest - SEAT_OFFSET, fromPivot(world.player.m_20185_(), world.player.m_20186_(), world.player.m_20189_()), 1e-6);

        // Backward input sets the target to 10 with braking, and no input keeps 10 but clears
        // braking.
        world.player.f_20902_ = -1.0F;
        world.tick(1);
        assertEquals(10.0F, master.targetAmplitude);
        assertTrue(master.isBraking);
        world.player.f_20902_ = 0.0F;
        world.tick(1);
        assertEquals(10.0F, master.targetAmplitude);
        assertFalse(master.isBraking);

        world.player.m_8127_();
        Cat cat = new Cat(world.level);
        // A cat gives no input, so a target raised to 90 is put back to 10 within a tick.
        seatOn(world, SEAT, cat);
        master.targetAmplitude = 90.0F;
        world.tick(1);
        assertEquals(10.0F, master.targetAmplitude);
        assertFalse(master.isBraking);
    }

    @Test
    void gettingOffFastIsAThrowFromAboveTheSeatAndSlowlyAStopInFront() {
        SwingWorld fast = new SwingWorld().hangSwing("oak_double_swing_seat");
        fast.player.useBlock(SEAT);
        EntitySeat seat = (EntitySeat) fast.player.m_20202_();
        fast.player.f_20902_ = 1.0F;
        fast.tick(80);
        float amplitude = master(fast).currentAmplitude;
        assertTrue(amplitude >= 20.0F);
        // Past 2^24 ticks, a float time made this tick and the next one equal, and the throw NaN.
        fast.level.setGameTime((1L << 24) + 1);
        fast.player.m_8127_();
        // A fast dismount puts the rider half a block above the seat entity, at its z.
        assertEquals(seat.m_20186_() + 0.5, fast.player.m_20186_(), 1e-9);
        assertEquals(seat.m_20189_(), fast.player.m_20189_(), 1e-9);
        // A seat facing south swings about X, so the throw runs along Z.
        Vec3 thrown = fast.player.m_20184_();
        assertEquals(0.0, thrown.f_82479_, 1e-9);
        assertTrue(Math.abs(thrown.f_82481_) > 0.1, "thrown " + thrown);
        // The upward throw scales with amplitude. At 45 it is at least 0.15, and at 90 at least
        // 0.3.
        assertTrue(thrown.f_82480_ >= 0.3 * amplitude / 90.0 - 1e-9);

        SwingWorld slow = new SwingWorld().hangSwing("oak_double_swing_seat");
        Cat cat = new Cat(slow.level);
        cat.m_21837_(true);
        seatOn(slow, SEAT, cat);
        slow.tick(5);
        cat.m_20334_(0.3, 0.3, 0.3);
        cat.m_8127_();
        // A slow dismount sets the cat down 1.2 south of the centre of the south-facing seat, at
        // seat-centre height. Its z velocity is zeroed.
        assertEquals(SEAT.m_123343_() + 0.5 + 1.2, cat.m_20189_(), 1e-9);
        assertEquals(SEAT.m_123342_() + 0.5, cat.m_20186_(), 1e-9);
        assertEquals(0.0, cat.m_20184_().f_82481_);
        assertFalse(cat.m_21825_(), "a pet stops sitting");
    }

    @Test
    void mobsRideAtTheirOwnHeights() {
        SwingWorld world = new SwingWorld();
        LivingEntity[] riders = {new Cat(world.level), new Wolf(world.level), new Villager(world.level), world.player};
        // Cat and villager ride 0.5 up, the wolf 23/48 and the player 0. From 61.5 with the -0.1
        // offset, that puts the cat at 61.9 and the wolf near 61.879.
        double[] heights = {0.5, 23.0 / 48.0, 0.5, 0.0};
        for (int i = 0; i < riders.length; i++) {
            // Seats two blocks apart on x leave a gap, so no seat stands beside another.
            BlockPos floor = new BlockPos(2 * i, 60, 0);
            world.stone(floor);
            world.place("oak_double_swing_seat", floor, Direction.UP);
            seatOn(world, floor.m_7494_(), riders[i]);
        }
        world.tick(1);
        for (int i = 0; i < riders.length; i++) {
            assertEquals(61.5 + SEAT_OFFSET + heights[i], riders[i].m_20186_(), 1e-9, riders[i].getClass().getSimpleName());
        }
    }

    @Test
    void theOriginSurvivesSaveAndLoadAndAClientSeatLearnsItsSwing() {
        SwingWorld world = new SwingWorld().hangSwing("oak_double_swing_seat");
        world.player.useBlock(SEAT);
        EntitySeat seat = (EntitySeat) world.player.m_20202_();
        EntitySeat loaded = new EntitySeat(world.level);
        // The live seat's tag is read into a fresh entity. After a tick that entity stands at the
        // seat block's centre height, which shows the origin came through.
        loaded.m_20258_(seat.m_20240_(new CompoundTag()));
        world.level.m_7967_(loaded);
        world.tick(1);
        assertEquals(SEAT.m_123342_() + 0.5, loaded.m_20186_(), 1e-9);

        // The client world holds what the server sent of the swing's blocks.
        Level client = new Level(true);
        // The block data is copied before the braking tick. The client master can therefore learn
        // braking only through the client seat.
        for (BlockPos part : new BlockPos[]{ROPE, SEAT}) {
            client.m_7731_(part, world.state(part), 3);
            client.m_7702_(part).m_142466_(world.level.m_7702_(part).m_5995_());
        }
        world.player.f_20902_ = -1.0F;
        world.tick(1);
        EntitySeat onClient = new EntitySeat(client);
        onClient.m_20088_().assignValues(loaded.m_20088_().getNonDefaultValues());
        client.m_7967_(onClient);
        client.tick();
        BaseSwingRopeBlockEntity clientMaster = (BaseSwingRopeBlockEntity) client.m_7702_(ROPE);
        assertEquals(10.0F, clientMaster.targetAmplitude);
        assertTrue(clientMaster.isBraking);
        assertEquals(SEAT.m_123341_() + 0.5, onClient.m_20185_(), 1e-9);
        assertEquals(SEAT.m_123342_() + 0.5, onClient.m_20186_(), 0.01);
    }
}
