/*
 * Draws swing ropes through the renderer that the loaded mod registered for the rope block entity,
 * and reads what reaches a recording dispatcher. The master draws every part of its swing in the
 * part's own block, shown. Each part's pose is its offset from the master, then a turn about the
 * master's top centre. Any other rope draws nothing. The turn axis follows the seat's facing and
 * runs along a row's top ropes.
 */
package pelvavan.upo.casualswing.client.renderer;

import static org.junit.jupiter.api.Assertions.*;
import static pelvavan.upo.casualswing.SwingWorld.ANCHOR;
import static pelvavan.upo.casualswing.SwingWorld.ROPE;

import pelvavan.upo.casualswing.SwingWorld;
import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlock;
import pelvavan.upo.casualswing.content.rope.SwingRopeBlockEntity;
import pelvavan.upo.casualswing.registry.ModBlockEntities;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class SwingRopeRendererTest {
    private static final float PARTIAL_TICK = 0.5F;

    /** Draws one frame of the rope at pos through the registered renderer, mid-swing at amplitude 30. */
    @SuppressWarnings("unchecked")
    private static List<BlockRenderDispatcher.Drawn> draw(SwingWorld world, BlockPos pos) {
        // A fresh dispatcher per call means the returned list holds only this frame's draws.
        BlockRenderDispatcher dispatcher = new BlockRenderDispatcher();
        // The registry map holds wildcard providers, hence the unchecked cast to the rope type.
        BlockEntityRenderer<SwingRopeBlockEntity> renderer = ((BlockEntityRendererProvider<SwingRopeBlockEntity>)
                world.mod.renderers.blockEntityRenderers.get(ModBlockEntities.SWING_ROPE.get()))
                .create(new BlockEntityRendererProvider.Context(dispatcher));
        SwingRopeBlockEntity rope = world.at(pos, SwingRopeBlockEntity.class);
        // Both amplitudes are 30, so any blend of them at the half tick is still 30, the factor
        // used in the expected angle.
        rope.previousAmplitude = 30.0F;
        rope.currentAmplitude = 30.0F;
        renderer.m_6922_(rope, PARTIAL_TICK, new PoseStack(), null, 0, 0);
        return dispatcher.drawn;
    }

    /** The turn the part was drawn with, the part's own offset from the master taken off. */
    private static Matrix4f turn(BlockRenderDispatcher.Drawn drawn, BlockPos master, BlockPos part) {
        // For a part one block below the master, master minus part is (0, 1, 0). Translating by
        // that takes the offset back out and leaves only the turn.
        return new Matrix4f(drawn.pose()).translate(master.m_123341_() - part.m_123341_(),
                master.m_123342_() - part.m_123342_(), master.m_123343_() - part.m_123343_());
    }

    @Test
    void theMasterDrawsEveryPartShownAndTurnedAboutItsTopCentre() {
        SwingWorld world = new SwingWorld();
        BlockPos lowRope = ROPE.m_7495_();
        world.stone(ANCHOR);
        world.place("thin_swing_rope", ANCHOR, Direction.DOWN);
        world.place("thin_swing_rope", ROPE, Direction.DOWN);
        world.place("oak_double_swing_seat", lowRope, Direction.DOWN);
        world.tick(7);
        List<BlockPos> parts = world.at(ROPE, SwingRopeBlockEntity.class).getSwingParts();

        List<BlockRenderDispatcher.Drawn> drawn = draw(world, ROPE);
        assertEquals(parts.size(), drawn.size());
        // The rope's y times 5.12 shifts the phase, so ropes at other heights swing out of step.
        float time = world.level.m_46467_() + PARTIAL_TICK;
        float angle = (float) Math.sin(time * 0.08F + ROPE.m_123342_() * 5.12F) * 30.0F;
        // Read right to left, this moves the top centre (0.5, 1, 0.5) to the origin, turns about X
        // and moves it back, so the top centre stays fixed.
        Matrix4f expected = new Matrix4f().translate(0.5F, 1.0F, 0.5F).rotateX((float) Math.toRadians(angle)).translate(-0.5F, -1.0F, -0.5F);
        for (int i = 0; i < parts.size(); i++) {
            assertEquals(world.state(parts.get(i)).m_60734_(), drawn.get(i).state().m_60734_());
            // Parts are hidden in the world, yet each one is drawn with INVISIBLE false.
            assertFalse(drawn.get(i).state().m_61143_(BaseSwingRopeBlock.INVISIBLE));
            assertTrue(expected.equals(turn(drawn.get(i), ROPE, parts.get(i)), 1e-4F), "part " + parts.get(i));
        }
        // Rules out a near-zero angle, which would let an unturned pose pass the matrix check.
        assertTrue(Math.abs(angle) > 1.0F);
        assertTrue(draw(world, lowRope).isEmpty(), "a rope that is not the master draws nothing");
    }

    @Test
    void aSingleRopeTurnsAcrossItsSeatAndARowAlongItsTopRopes() {
        // At yaw 90 instead of the default 180, the placed seat faces a quarter turn round, and
        // the swing turns about Z instead of X.
        SwingWorld facingEast = new SwingWorld();
        facingEast.player.m_146922_(90.0F);
        facingEast.hangSwing("oak_double_swing_seat");
        assertTurnsAbout(facingEast, new Vector3f(0, 0, 1));
        assertTurnsAbout(new SwingWorld().hangSwing("oak_double_swing_seat"), new Vector3f(1, 0, 0));

        SwingWorld row = new SwingWorld().hangSwing("oak_double_swing_seat");
        row.stone(ANCHOR.m_121945_(Direction.WEST));
        row.place("thin_swing_rope", ANCHOR.m_121945_(Direction.WEST), Direction.DOWN);
        row.place("oak_double_swing_seat", ROPE.m_121945_(Direction.WEST), Direction.DOWN);
        assertTurnsAbout(row, new Vector3f(1, 0, 0));
    }

    /** The swing's turn keeps the axis and moves the vertical. */
    private static void assertTurnsAbout(SwingWorld world, Vector3f axis) {
        BlockPos master = world.at(ROPE, SwingRopeBlockEntity.class).getRenderTopLeft();
        BlockRenderDispatcher.Drawn drawn = draw(world, master).get(0);
        Matrix4f turn = turn(drawn, master, world.at(master, SwingRopeBlockEntity.class).getSwingParts().get(0));
        assertTrue(turn.transformDirection(new Vector3f(axis)).equals(axis, 1e-5F), "axis " + axis);
        // The vertical must move by more than 1e-3, which shows that the frame was actually
        // turned.
        assertFalse(turn.transformDirection(new Vector3f(0, 1, 0)).equals(new Vector3f(0, 1, 0), 1e-3F));
    }
}
