/*
 * Checks that loading the mod registers every swing block with a matching block item and block
 * entity, the seat entity type, and the client renderers. The first test builds the seat names
 * from the wood list and counts the mod's blocks. It then asks each seat and rope block for a
 * block entity and checks that entity's class and type. The second test reads the renderer
 * providers that the loaded mod recorded and creates one of each.
 */
package pelvavan.upo.casualswing;

import static org.junit.jupiter.api.Assertions.*;

import pelvavan.upo.casualswing.client.renderer.SwingRopeRenderer;
import pelvavan.upo.casualswing.content.entity.EntitySeat;
import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlock;
import pelvavan.upo.casualswing.content.rope.SwingRopeBlockEntity;
import pelvavan.upo.casualswing.content.seat.BaseSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.SwingSeatBlockEntity;
import pelvavan.upo.casualswing.registry.ModBlockEntities;
import pelvavan.upo.casualswing.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class CasualSwingTest {
    /**
     * Each of the twelve woods gives a plain seat and a backed double seat below.
     */
    private static final List<String> WOODS = List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak",
            "mangrove", "cherry", "bamboo", "crimson", "warped", "moss");
    private static final List<String> ROPES = List.of("thin_swing_rope", "thick_swing_rope", "fine_swing_rope",
            "fabric_rope", "end_rod_rope");

    @Test
    void registersEveryBlockWithItsItemBlockEntityAndTheSeatEntity() {
        SwingWorld world = new SwingWorld();
        List<String> seats = new ArrayList<>();
        for (String wood : WOODS) {
            seats.add(wood + "_double_swing_seat");
            seats.add("backed_" + wood + "_double_swing_seat");
        }
        seats.addAll(List.of("quartz_moon_swing_seat", "sea_lantern_moon_swing_seat", "bule_ice_moon_swing_seat"));
        // Twelve woods times two seat forms give 24. With three moon seats and five ropes that
        // makes 32, so any extra or missing block in the namespace fails here.
        assertEquals(32, ForgeRegistries.BLOCKS.getKeys().stream().filter(id -> id.namespace().equals(CasualSwing.MODID)).count());

        BlockPos pos = new BlockPos(0, 0, 0);
        for (String name : seats) {
            Block block = checkedBlock(name);
            assertInstanceOf(BaseSwingSeatBlock.class, block, name);
            // Any position serves, since the block entity is only built from the block's m_49966_
            // state and is never placed in a level.
            BlockEntity be = ((BaseSwingSeatBlock) block).m_142194_(pos, block.m_49966_());
            assertInstanceOf(SwingSeatBlockEntity.class, be, name);
            assertSame(ModBlockEntities.SWING_SEAT.get(), be.m_58903_());
            // The seat block-entity type must also accept the block's state, not just be the type
            // that the created entity reports.
            assertTrue(ModBlockEntities.SWING_SEAT.get().m_155262_(block.m_49966_()), name);
        }
        for (String name : ROPES) {
            Block block = checkedBlock(name);
            BlockEntity be = ((BaseSwingRopeBlock) block).m_142194_(pos, block.m_49966_());
            assertInstanceOf(SwingRopeBlockEntity.class, be, name);
            assertSame(ModBlockEntities.SWING_ROPE.get(), be.m_58903_());
            assertTrue(ModBlockEntities.SWING_ROPE.get().m_155262_(block.m_49966_()), name);
        }
        // The type must be found in the Forge registry under the mod's "seat" id, and it must
        // build an EntitySeat in the test level.
        assertSame(ModEntities.SEAT.get(), ForgeRegistries.ENTITY_TYPES.getValue(SwingWorld.id("seat")));
        assertInstanceOf(EntitySeat.class, ModEntities.SEAT.get().m_20615_(world.level));
    }

    private static Block checkedBlock(String name) {
        ResourceLocation id = SwingWorld.id(name);
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        assertNotNull(block, name);
        // The cast throws if the item under the same id is not a BlockItem. Its block must be the
        // very block registered under that id, matching ModItems naming each item after its block.
        assertSame(block, ((BlockItem) ForgeRegistries.ITEMS.getValue(id)).m_40614_(), name);
        return block;
    }

    @Test
    void clientRegistrationGivesTheRopeRendererAndANoopSeatRenderer() {
        SwingWorld world = new SwingWorld();
        BlockEntityRendererProvider<?> rope = world.mod.renderers.blockEntityRenderers.get(ModBlockEntities.SWING_ROPE.get());
        // The context wraps a fresh dispatcher, and only the class of the created renderer is
        // checked.
        assertInstanceOf(SwingRopeRenderer.class, rope.create(new BlockEntityRendererProvider.Context(new BlockRenderDispatcher())));
        EntityRendererProvider<?> seat = world.mod.renderers.entityRenderers.get(ModEntities.SEAT.get());
        assertInstanceOf(NoopRenderer.class, seat.create(new EntityRendererProvider.Context()));
    }
}
