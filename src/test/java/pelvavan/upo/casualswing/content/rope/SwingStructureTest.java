/*
 * Builds swings from an anchor, ropes and seats, and checks how they form, join, break apart, save
 * and reach a client. A formed swing has one final master, its top-left rope, which lists every
 * part and the three render corners. Each part is hidden and points back to that master, while a
 * free part is shown and has no master. The master also holds the amplitude, which rises while
 * ridden, falls faster when braking and settles at exactly zero.
 */
package pelvavan.upo.casualswing.content.rope;

import static org.junit.jupiter.api.Assertions.*;
import static pelvavan.upo.casualswing.SwingWorld.ANCHOR;
import static pelvavan.upo.casualswing.SwingWorld.ROPE;
import static pelvavan.upo.casualswing.SwingWorld.SEAT;

import pelvavan.upo.casualswing.SwingWorld;
import pelvavan.upo.casualswing.content.seat.BaseDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BaseDoubleSwingSeatBlock.SeatPart;
import pelvavan.upo.casualswing.content.seat.BaseSwingSeatBlockEntity;
import pelvavan.upo.casualswing.content.seat.SwingSeatBlockEntity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;

import org.junit.jupiter.api.Test;

class SwingStructureTest {

    /** The swing whose master is the top-left rope, with its corners, parts, hidden parts and their master. */
    static void assertSwing(SwingWorld world, BlockPos topLeft, BlockPos topRight, BlockPos bottomLeft, BlockPos... parts) {
        BaseSwingRopeBlockEntity master = world.at(topLeft, BaseSwingRopeBlockEntity.class);
        assertTrue(master.isFinalMaster());
        assertEquals(topRight, master.getRenderTopRight());
        assertEquals(bottomLeft, master.getRenderBottomLeft());
        // The set check ignores order, and the size check catches duplicates that the set would
        // hide. The master itself counts among its parts.
        assertEquals(Set.of(parts), Set.copyOf(master.getSwingParts()));
        assertEquals(parts.length, master.getSwingParts().size());
        for (BlockPos part : parts) {
            assertTrue(world.state(part).m_61143_(BaseSwingRopeBlock.INVISIBLE), "hidden " + part);
            assertEquals(topLeft, masterOf(world, part), "master of " + part);
        }
    }

    static void assertShownAndFree(SwingWorld world, BlockPos... parts) {
        for (BlockPos part : parts) {
            assertFalse(world.state(part).m_61143_(BaseSwingRopeBlock.INVISIBLE), "shown " + part);
            assertNull(masterOf(world, part), "master of " + part);
        }
    }

    private static BlockPos masterOf(SwingWorld world, BlockPos part) {
        BlockEntity be = world.level.m_7702_(part);
        // A block entity that is neither a seat nor a rope makes the cast throw.
        return be instanceof BaseSwingSeatBlockEntity seat ? seat.getMasterPos() : ((BaseSwingRopeBlockEntity) be).getFinalMasterPos();
    }

    @Test
    void aSwingFormsWhicheverPieceComesLast() {
        SwingWorld ropeLast = new SwingWorld();
        ropeLast.stone(ANCHOR);
        ropeLast.stone(SEAT.m_7495_());
        // The seat stands on stone at SEAT first, and the rope then hangs from the anchor onto it,
        // so the rope is the piece that comes last.
        ropeLast.place("oak_double_swing_seat", SEAT.m_7495_(), Direction.UP);
        ropeLast.place("thin_swing_rope", ANCHOR, Direction.DOWN);
        // A single rope is both the top-left and the top-right corner, and the seat is
        // bottom-left.
        assertSwing(ropeLast, ROPE, ROPE, SEAT, ROPE, SEAT);

        assertSwing(new SwingWorld().hangSwing("oak_double_swing_seat"), ROPE, ROPE, SEAT, ROPE, SEAT);

        SwingWorld anchorLast = new SwingWorld();
        anchorLast.stone(SEAT.m_7495_());
        anchorLast.place("oak_double_swing_seat", SEAT.m_7495_(), Direction.UP);
        // The rope stands on top of the seat with no anchor, so nothing forms until stone fills
        // ANCHOR.
        anchorLast.place("thin_swing_rope", SEAT, Direction.UP);
        assertShownAndFree(anchorLast, ROPE, SEAT);
        anchorLast.stone(ANCHOR);
        assertSwing(anchorLast, ROPE, ROPE, SEAT, ROPE, SEAT);
    }

    @Test
    void aRopeHangsWithAThinOutlineAndNoCollisionAndWithoutAnchorFormsNothing() {
        SwingWorld world = new SwingWorld();
        world.stone(SEAT.m_7495_());
        world.place("oak_double_swing_seat", SEAT.m_7495_(), Direction.UP);
        world.place("thin_swing_rope", SEAT, Direction.UP);
        Block rope = world.state(ROPE).m_60734_();
        // The outline is the box from 6 to 10 across and 0 to 16 high. The collision shape is
        // empty.
        assertEquals(Block.m_49796_(6, 0, 6, 10, 16, 10), rope.m_5940_(world.state(ROPE), world.level, ROPE, CollisionContext.m_82749_()));
        assertEquals(Shapes.m_83040_(), rope.m_5909_(world.state(ROPE), world.level, ROPE, CollisionContext.m_82749_()));
        assertShownAndFree(world, ROPE, SEAT);
    }

    @Test
    void aJoinedRowSwingsAsOneAndARopeOverEachEndSpansIt() {
        SwingWorld world = new SwingWorld().hangSwing("oak_double_swing_seat");
        BlockPos ropeWest = ROPE.m_121945_(Direction.WEST);
        BlockPos seatWest = SEAT.m_121945_(Direction.WEST);
        // Clicking the seat's west face puts the cherry seat at seatWest, where it joins the oak
        // seat despite a different wood and a back.
        world.place("backed_cherry_double_swing_seat", SEAT, Direction.WEST);
        // The seats face south, so left is east. The first seat, hidden when the second joined
        // it, is shown in its new part as the swing forms again.
        assertSwing(world, ROPE, ROPE, SEAT, ROPE, SEAT, seatWest);
        // A seat facing south has east on its left, so the first seat becomes LEFT and the western
        // one RIGHT.
        assertEquals(SeatPart.LEFT, world.state(SEAT).m_61143_(BaseDoubleSwingSeatBlock.PART));
        assertEquals(SeatPart.RIGHT, world.state(seatWest).m_61143_(BaseDoubleSwingSeatBlock.PART));

        world.stone(ANCHOR.m_121945_(Direction.WEST));
        world.place("fabric_rope", ANCHOR.m_121945_(Direction.WEST), Direction.DOWN);
        // Another rope kind over the west end moves top-right to ropeWest, and the parts grow from
        // three to four.
        assertSwing(world, ROPE, ropeWest, SEAT, ROPE, SEAT, ropeWest, seatWest);
    }

    @Test
    void aSwingBreaksApartWhenARopeOrTheAnchorGoes() {
        SwingWorld ropeBroken = new SwingWorld();
        BlockPos lowRope = ROPE.m_7495_();
        BlockPos lowSeat = SEAT.m_7495_();
        ropeBroken.stone(ANCHOR);
        ropeBroken.place("thin_swing_rope", ANCHOR, Direction.DOWN);
        ropeBroken.place("thick_swing_rope", ROPE, Direction.DOWN);
        ropeBroken.place("oak_double_swing_seat", lowRope, Direction.DOWN);
        assertSwing(ropeBroken, ROPE, ROPE, lowSeat, ROPE, lowRope, lowSeat);
        // Breaking the upper rope cuts the chain, so the rope and seat below go back to shown and
        // free.
        ropeBroken.player.breakBlock(ROPE);
        assertShownAndFree(ropeBroken, lowRope, lowSeat);

        SwingWorld anchorGone = new SwingWorld().hangSwing("oak_double_swing_seat");
        anchorGone.level.m_46953_(ANCHOR, false, null);
        assertShownAndFree(anchorGone, ROPE, SEAT);
    }

    @Test
    void theAmplitudeRisesWhileRiddenFallsFasterWhenBrakingAndDiesDown() {
        SwingWorld world = new SwingWorld().hangSwing("oak_double_swing_seat");
        BaseSwingRopeBlockEntity master = world.at(ROPE, BaseSwingRopeBlockEntity.class);
        // After 40 ridden ticks toward 90, the amplitude has risen but not yet reached the target.
        master.targetAmplitude = 90.0F;
        float pumped = ridden(world, master, 40);
        assertTrue(pumped > 0.0F && pumped < 90.0F, "pumped " + pumped);

        master.targetAmplitude = 10.0F;
        // Coasting and braking are each measured over 4 ridden ticks, so their losses compare
        // directly.
        float coasting = pumped - ridden(world, master, 4);
        master.isBraking = true;
        float before = master.currentAmplitude;
        float braking = before - ridden(world, master, 4);
        assertTrue(braking > coasting && coasting > 0.0F, "braking " + braking + ", coasting " + coasting);

        // Amplitude remains after three unridden ticks. After 400 more it is exactly 0 and equal
        // to the previous value, so the swing comes to rest rather than only nearing it.
        world.tick(3);
        float left = master.currentAmplitude;
        world.tick(400);
        assertTrue(left > 0.0F);
        assertEquals(0.0F, master.currentAmplitude);
        assertEquals(master.currentAmplitude, master.previousAmplitude);
    }

    /** Ticks the level as a seat entity rides the swing, and gives the amplitude then. */
    private static float ridden(SwingWorld world, BaseSwingRopeBlockEntity master, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Resetting rideTimeout to 3 on every tick keeps the master counted as ridden without
            // a seat entity.
            master.rideTimeout = 3;
            world.tick(1);
        }
        return master.currentAmplitude;
    }

    @Test
    void theSwingSurvivesSaveAndLoadAndReachesAClient() {
        SwingWorld world = new SwingWorld().hangSwing("oak_double_swing_seat");
        SwingRopeBlockEntity master = world.at(ROPE, SwingRopeBlockEntity.class);

        SwingRopeBlockEntity loaded = new SwingRopeBlockEntity(ROPE, world.state(ROPE));
        // A fresh rope entity reading the master's saved tag rebuilds the same swing, and the
        // seat's tag keeps its master position.
        loaded.m_142466_(master.m_187482_());
        assertSameSwing(master, loaded);
        SwingSeatBlockEntity seat = new SwingSeatBlockEntity(SEAT, world.state(SEAT));
        seat.m_142466_(world.at(SEAT, SwingSeatBlockEntity.class).m_187482_());
        assertEquals(ROPE, seat.getMasterPos());

        Level client = new Level(true);
        client.m_7731_(ROPE, world.state(ROPE), 3);
        client.m_7731_(SEAT, world.state(SEAT), 3);
        SwingRopeBlockEntity onClient = (SwingRopeBlockEntity) client.m_7702_(ROPE);
        SwingSeatBlockEntity seatOnClient = (SwingSeatBlockEntity) client.m_7702_(SEAT);
        // The rope syncs through the tag of the update packet, and the seat through its update
        // tag.
        onClient.m_142466_(((ClientboundBlockEntityDataPacket) master.m_58483_()).m_131708_());
        seatOnClient.m_142466_(world.at(SEAT, SwingSeatBlockEntity.class).m_5995_());
        assertSameSwing(master, onClient);
        assertEquals(ROPE, seatOnClient.getMasterPos());

        // Once the anchor goes, fresh update tags clear the client's master, its parts and the
        // seat's master, so a broken swing also reaches the client.
        world.level.m_46953_(ANCHOR, false, null);
        onClient.m_142466_(master.m_5995_());
        seatOnClient.m_142466_(world.at(SEAT, SwingSeatBlockEntity.class).m_5995_());
        assertNull(onClient.getFinalMasterPos());
        assertTrue(onClient.getSwingParts().isEmpty());
        assertNull(seatOnClient.getMasterPos());
    }

    private static void assertSameSwing(BaseSwingRopeBlockEntity expected, BaseSwingRopeBlockEntity actual) {
        // The copy must itself be a final master, with the same parts and corners.
        assertTrue(actual.isFinalMaster());
        assertEquals(expected.getSwingParts(), actual.getSwingParts());
        assertEquals(expected.getRenderTopLeft(), actual.getRenderTopLeft());
        assertEquals(expected.getRenderTopRight(), actual.getRenderTopRight());
        assertEquals(expected.getRenderBottomLeft(), actual.getRenderBottomLeft());
    }
}
