/*
 * Exercises the swing seat blocks through a SwingWorld, where each test builds its own world, acts
 * as world.player and then reads back block state properties, outline shapes, rope data and the
 * player's vehicle. Double seats are checked for the FACING they get, for how RIGHT, MIDDLE and
 * LEFT are given out along a row, and for falling back to SINGLE when a neighbour is broken. Moon
 * seats are checked for placing their two stacked halves only together, and for being broken and
 * used as one. Hung swings are checked for what the rope shows once their seat is broken.
 */
package pelvavan.upo.casualswing.content.seat;

import static org.junit.jupiter.api.Assertions.*;
import static pelvavan.upo.casualswing.SwingWorld.ROPE;
import static pelvavan.upo.casualswing.SwingWorld.SEAT;

import pelvavan.upo.casualswing.SwingWorld;
import pelvavan.upo.casualswing.content.entity.EntitySeat;
import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlock;
import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlockEntity;
import pelvavan.upo.casualswing.content.seat.BaseDoubleSwingSeatBlock.SeatPart;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.Test;

class SeatBlockTest {
    /**
     * Stone goes at y 60 and seats are placed on its top face, so each seat stands one block up,
     * at y 61.
     */
    private static final BlockPos FLOOR = new BlockPos(0, 60, 0);

    /**
     * Asks the block of the current state for its shape at pos, so the result follows whatever
     * PART the state holds at the time of the call.
     */
    private static VoxelShape outline(SwingWorld world, BlockPos pos) {
        BlockState state = world.state(pos);
        return state.m_60734_().m_5940_(state, world.level, pos, CollisionContext.m_82749_());
    }

    @Test
    void doubleSeatsFaceThePlacerAndJoinSideBySide() {
        SwingWorld world = new SwingWorld();
        BlockPos[] seats = new BlockPos[3];
        // The middle seat is a different wood, yet the asserts below expect all three seats to
        // join into one row.
        String[] woods = {"oak", "backed_spruce", "oak"};
        for (int x = 0; x < 3; x++) {
            BlockPos floor = new BlockPos(x, FLOOR.m_123342_(), 0);
            world.stone(floor);
            world.place(woods[x] + "_double_swing_seat", floor, Direction.UP);
            seats[x] = floor.m_7494_();
        }
        // Facing south, left is east: the row runs RIGHT, MIDDLE, LEFT from west to east.
        assertEquals(Direction.SOUTH, world.state(seats[0]).m_61143_(BaseSwingSeatBlock.FACING));
        assertEquals(SeatPart.RIGHT, world.state(seats[0]).m_61143_(BaseDoubleSwingSeatBlock.PART));
        assertEquals(SeatPart.MIDDLE, world.state(seats[1]).m_61143_(BaseDoubleSwingSeatBlock.PART));
        assertEquals(SeatPart.LEFT, world.state(seats[2]).m_61143_(BaseDoubleSwingSeatBlock.PART));
        // Only the x bounds differ: the RIGHT end starts at 4, the LEFT end stops at 12 and the
        // MIDDLE spans 0 to 16.
        assertEquals(Block.m_49796_(4, 14, 1, 16, 16, 15), outline(world, seats[0]));
        assertEquals(Block.m_49796_(0, 14, 1, 16, 16, 15), outline(world, seats[1]));
        assertEquals(Block.m_49796_(0, 14, 1, 12, 16, 15), outline(world, seats[2]));
        // An end piece seats its rider half a block toward its neighbour.
        BaseSwingSeatBlock oak = (BaseSwingSeatBlock) world.state(seats[2]).m_60734_();
        assertEquals(-0.5, oak.getPassengerOffset(world.state(seats[2])).f_82479_);
        assertEquals(Vec3.f_82478_, oak.getPassengerOffset(world.state(seats[1])));

        // Removing the middle leaves two lone seats, and each must drop back to SINGLE; the seat
        // at x 0 is then cut on both sides, spanning 4 to 12.
        world.player.breakBlock(seats[1]);
        assertEquals(SeatPart.SINGLE, world.state(seats[0]).m_61143_(BaseDoubleSwingSeatBlock.PART));
        assertEquals(SeatPart.SINGLE, world.state(seats[2]).m_61143_(BaseDoubleSwingSeatBlock.PART));
        assertEquals(Block.m_49796_(4, 14, 1, 12, 16, 15), outline(world, seats[0]));

        // Yaw 90 gives the player a WEST direction, and the new seat goes against the east face of
        // seats[2]; it is expected to face EAST and to stay SINGLE next to the south-facing
        // seats[2].
        world.player.m_146922_(90.0F);
        world.place("oak_double_swing_seat", seats[2], Direction.EAST);
        BlockState turned = world.state(seats[2].m_121945_(Direction.EAST));
        assertEquals(Direction.EAST, turned.m_61143_(BaseSwingSeatBlock.FACING));
        assertEquals(SeatPart.SINGLE, turned.m_61143_(BaseDoubleSwingSeatBlock.PART));
    }

    @Test
    void aMoonSeatPlacesBothHalvesOnlyWhereThereIsRoom() {
        SwingWorld world = new SwingWorld();
        world.stone(FLOOR);
        // Placed on the floor's top face, the LOWER half takes y 61 and the UPPER half takes y 62.
        assertEquals(InteractionResult.SUCCESS, world.place("quartz_moon_swing_seat", FLOOR, Direction.UP));
        assertEquals(DoubleBlockHalf.LOWER, world.state(FLOOR.m_7494_()).m_61143_(QuartzMoonSwingSeatBlock.HALF));
        assertEquals(DoubleBlockHalf.UPPER, world.state(FLOOR.m_7494_().m_7494_()).m_61143_(QuartzMoonSwingSeatBlock.HALF));
        assertEquals(Direction.SOUTH, world.state(FLOOR.m_7494_().m_7494_()).m_61143_(BaseSwingSeatBlock.FACING));

        // Hung from a block's underside, the placed half is the upper one.
        world.place("sea_lantern_moon_swing_seat", FLOOR, Direction.DOWN);
        assertEquals(DoubleBlockHalf.UPPER, world.state(FLOOR.m_7495_()).m_61143_(QuartzMoonSwingSeatBlock.HALF));
        assertEquals(DoubleBlockHalf.LOWER, world.state(FLOOR.m_7495_().m_7495_()).m_61143_(QuartzMoonSwingSeatBlock.HALF));

        // From here the upper half would need the block two above top; the test expects FAIL and
        // no LOWER half left behind at top+1.
        BlockPos top = new BlockPos(0, world.level.m_151558_() - 2, 0);
        world.stone(top);
        assertEquals(InteractionResult.FAIL, world.place("bule_ice_moon_swing_seat", top, Direction.UP));
        assertTrue(world.state(top.m_7494_()).m_60795_());

        // Stone at y 60 and y 62 leaves room for the lower half at y 61 but not for the upper
        // half, so the placement must fail.
        BlockPos taken = new BlockPos(5, 60, 0);
        world.stone(taken);
        world.stone(taken.m_7494_().m_7494_());
        assertEquals(InteractionResult.FAIL, world.place("quartz_moon_swing_seat", taken, Direction.UP));
    }

    @Test
    void theTwoMoonHalvesAreBrokenAndUsedAsOne() {
        SwingWorld world = new SwingWorld();
        BlockPos lower = FLOOR.m_7494_();
        BlockPos upper = lower.m_7494_();
        world.stone(FLOOR);
        // Each pass places a fresh seat and breaks one half, the upper half first and then the
        // lower; both positions must be cleared either way.
        for (BlockPos broken : new BlockPos[]{upper, lower}) {
            world.place("quartz_moon_swing_seat", FLOOR, Direction.UP);
            world.player.breakBlock(broken);
            assertTrue(world.state(lower).m_60795_() && world.state(upper).m_60795_(), "broken " + broken);
        }

        world.place("quartz_moon_swing_seat", FLOOR, Direction.UP);
        // The player uses the UPPER half, yet after one tick its vehicle stands at the lower
        // half's y plus 0.5, which is 61.5 here.
        world.player.useBlock(upper);
        world.tick(1);
        EntitySeat seat = (EntitySeat) world.player.m_20202_();
        assertEquals(lower.m_123342_() + 0.5, seat.m_20186_());
    }

    @Test
    void breakingASeatOfASwingShowsItsRopesAgain() {
        SwingWorld world = new SwingWorld().hangSwing("oak_double_swing_seat");
        // With its seat gone, the rope is expected to be visible again and its block entity to
        // hold no final master position.
        world.player.breakBlock(SEAT);
        assertFalse(world.state(ROPE).m_61143_(BaseSwingRopeBlock.INVISIBLE));
        assertNull(world.at(ROPE, BaseSwingRopeBlockEntity.class).getFinalMasterPos());

        SwingWorld moon = new SwingWorld().hangSwing("bule_ice_moon_swing_seat");
        // The moon swing's rope lists three swing parts and the block below SEAT starts INVISIBLE;
        // breaking SEAT must remove that block too and make the rope visible.
        assertEquals(3, moon.at(ROPE, BaseSwingRopeBlockEntity.class).getSwingParts().size());
        assertTrue(moon.state(SEAT.m_7495_()).m_61143_(BaseSwingSeatBlock.INVISIBLE));
        moon.player.breakBlock(SEAT);
        assertTrue(moon.state(SEAT.m_7495_()).m_60795_());
        assertFalse(moon.state(ROPE).m_61143_(BaseSwingRopeBlock.INVISIBLE));
    }
}
