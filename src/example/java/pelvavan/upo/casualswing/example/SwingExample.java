/*
 * Runs the mod end to end from main: loads it, builds a one-rope swing under an anchor, seats the
 * player, pumps for 120 ticks, releases for 20, dismounts and renders one frame. The master rope
 * entity is read once after placement and polled throughout, because it alone holds the amplitude
 * and the formed parts.
 */
package pelvavan.upo.casualswing.example;

import pelvavan.upo.casualswing.CasualSwing;
import pelvavan.upo.casualswing.content.entity.EntitySeat;
import pelvavan.upo.casualswing.content.rope.SwingRopeBlockEntity;
import pelvavan.upo.casualswing.registry.ModBlockEntities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * Does the host's part in the stand-in world: loads the mod as Forge would, hangs a swing from a
 * stone anchor, seats a player, pumps, lets go, gets off, draws one frame and prints what it sees.
 */
public class SwingExample {
    public static void main(String[] args) {
        ModLoader loaded = ModLoader.load(CasualSwing.class);
        Level level = new Level(false);
        Player player = new Player(level);
        player.m_146922_(180.0F); // looking north, so the seat faces south

        BlockPos anchor = new BlockPos(0, 70, 0);
        BlockPos rope = anchor.m_7495_();
        BlockPos seat = rope.m_7495_();
        // The anchor needs a sturdy down face, or columnTop returns null and no swing forms.
        level.m_7731_(anchor, Blocks.f_50069_.m_49966_(), 3);
        player.placeBlock(item("thin_swing_rope"), anchor, Direction.DOWN);
        player.placeBlock(item("oak_double_swing_seat"), rope, Direction.DOWN);

        // With one column, tryFormStructure makes this rope the master: parts are the rope then
        // the seat, top-left and top-right are both the rope, and bottom-left is the seat.
        SwingRopeBlockEntity master = (SwingRopeBlockEntity) level.m_7702_(rope);
        System.out.println("master " + master.getFinalMasterPos() + ", parts " + master.getSwingParts()
                + ", top-left " + master.getRenderTopLeft() + ", top-right " + master.getRenderTopRight()
                + ", bottom-left " + master.getRenderBottomLeft());
        // A formed swing has set the seat's invisible property, so the printed state shows it
        // true.
        System.out.println("seat " + level.m_8055_(seat));

        player.useBlock(seat);
        EntitySeat seatEntity = (EntitySeat) player.m_20202_();
        System.out.println("riding " + (seatEntity != null));

        // Held at 1.0F, pumping moves currentAmplitude 0.5 degrees a tick toward targetAmplitude:
        // at most 15 by tick 30 and 60 by tick 120.
        player.f_20902_ = 1.0F;
        for (int tick = 1; tick <= 120; tick++) {
            level.tick();
            if (tick % 30 == 0) {
                System.out.printf("tick %d: amplitude %.1f of %.0f, seat entity (%.2f, %.2f, %.2f), player (%.2f, %.2f, %.2f)%n",
                        tick, master.currentAmplitude, master.targetAmplitude,
                        seatEntity.m_20185_(), seatEntity.m_20186_(), seatEntity.m_20189_(),
                        player.m_20185_(), player.m_20186_(), player.m_20189_());
            }
        }

        // Released, the amplitude drops 0.25 a tick once the ride times out (5 over these 20
        // ticks), or up to 2.0 a tick while braking.
        player.f_20902_ = 0.0F;
        for (int tick = 0; tick < 20; tick++) level.tick();
        System.out.printf("let go: amplitude %.1f%n", master.currentAmplitude);
        player.m_8127_();
        System.out.printf("got off at (%.2f, %.2f, %.2f), thrown %s%n",
                player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_20184_());

        BlockRenderDispatcher dispatcher = new BlockRenderDispatcher();
        // The cast restores the provider type that CasualSwingClient registered for SWING_ROPE.
        @SuppressWarnings("unchecked")
        BlockEntityRendererProvider<SwingRopeBlockEntity> provider =
                (BlockEntityRendererProvider<SwingRopeBlockEntity>) loaded.renderers.blockEntityRenderers.get(ModBlockEntities.SWING_ROPE.get());
        BlockEntityRenderer<SwingRopeBlockEntity> renderer = provider.create(new BlockEntityRendererProvider.Context(dispatcher));
        // A fresh PoseStack makes each recorded translation below an offset from the master rope.
        renderer.m_6922_(master, 0.5F, new PoseStack(), null, 0xF000F0, 0);
        for (BlockRenderDispatcher.Drawn drawn : dispatcher.drawn) {
            Vector3f at = drawn.pose().getTranslation(new Vector3f());
            System.out.printf("drawn %s at (%.2f, %.2f, %.2f) from the master%n", drawn.state(), at.x, at.y, at.z);
        }
    }

    private static ItemStack item(String name) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(CasualSwing.MODID, name)));
    }
}
