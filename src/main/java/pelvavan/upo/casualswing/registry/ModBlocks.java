/*
 * Declares every block of the mod as a deferred registration under the casualswing namespace:
 * twelve plain and twelve backed double seats, three moon seats and five ropes. Each entry goes
 * through seat or rope, which pass a freshly built Properties to the block's constructor.
 * CasualSwing hooks BLOCKS to the mod event bus, ModBlockEntities scans its entries by class to
 * attach the rope and seat block entity types, and each constant's get returns its block only
 * after Forge has run block registration.
 */
package pelvavan.upo.casualswing.registry;

import pelvavan.upo.casualswing.CasualSwing;
import pelvavan.upo.casualswing.content.rope.EndRodRopeBlock;
import pelvavan.upo.casualswing.content.rope.FabricRopeBlock;
import pelvavan.upo.casualswing.content.rope.FineSwingRopeBlock;
import pelvavan.upo.casualswing.content.rope.ThickSwingRopeBlock;
import pelvavan.upo.casualswing.content.rope.ThinSwingRopeBlock;
import pelvavan.upo.casualswing.content.seat.AcaciaDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedAcaciaDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedBambooDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedBirchDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedCherryDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedCrimsonDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedDarkOakDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedJungleDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedMangroveDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedMossDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedOakDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedSpruceDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BackedWarpedDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BambooDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BirchDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BuleIceMoonSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.CherryDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.CrimsonDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.DarkOakDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.JungleDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.MangroveDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.MossDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.OakDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.QuartzMoonSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.SeaLanternMoonSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.SpruceDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.WarpedDoubleSwingSeatBlock;

import java.util.function.Function;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Nothing is built when this class loads; each supplier runs later, once, during block
 * registration.
 */
public class ModBlocks {
    /**
     * Must stay above the entries: static fields initialise in textual order, so seat and rope
     * would otherwise call register on a null BLOCKS.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, CasualSwing.MODID);

    /**
     * Plain double seats. Each name becomes the block id under casualswing, such as the
     * oak_double_swing_seat that the example places, and DeferredRegister refuses a name used
     * twice.
     */
    public static final RegistryObject<Block> OAK_DOUBLE_SWING_SEAT = seat("oak_double_swing_seat", OakDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> SPRUCE_DOUBLE_SWING_SEAT = seat("spruce_double_swing_seat", SpruceDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BIRCH_DOUBLE_SWING_SEAT = seat("birch_double_swing_seat", BirchDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> JUNGLE_DOUBLE_SWING_SEAT = seat("jungle_double_swing_seat", JungleDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> ACACIA_DOUBLE_SWING_SEAT = seat("acacia_double_swing_seat", AcaciaDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> DARK_OAK_DOUBLE_SWING_SEAT = seat("dark_oak_double_swing_seat", DarkOakDoubleSwingSeatBlock::new);
    /**
     * Rows join by BaseDoubleSwingSeatBlock and FACING alone, not by wood, so two different double
     * seats side by side facing the same way swing as one row, provided both extend that class.
     */
    public static final RegistryObject<Block> MANGROVE_DOUBLE_SWING_SEAT = seat("mangrove_double_swing_seat", MangroveDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> CHERRY_DOUBLE_SWING_SEAT = seat("cherry_double_swing_seat", CherryDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BAMBOO_DOUBLE_SWING_SEAT = seat("bamboo_double_swing_seat", BambooDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> CRIMSON_DOUBLE_SWING_SEAT = seat("crimson_double_swing_seat", CrimsonDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> WARPED_DOUBLE_SWING_SEAT = seat("warped_double_swing_seat", WarpedDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> MOSS_DOUBLE_SWING_SEAT = seat("moss_double_swing_seat", MossDoubleSwingSeatBlock::new);
    /**
     * Backed variants have their own names and classes; nothing here links a backed seat to its
     * plain one, so each pair is two unrelated blocks.
     */
    public static final RegistryObject<Block> BACKED_OAK_DOUBLE_SWING_SEAT = seat("backed_oak_double_swing_seat", BackedOakDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_SPRUCE_DOUBLE_SWING_SEAT = seat("backed_spruce_double_swing_seat", BackedSpruceDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_BIRCH_DOUBLE_SWING_SEAT = seat("backed_birch_double_swing_seat", BackedBirchDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_JUNGLE_DOUBLE_SWING_SEAT = seat("backed_jungle_double_swing_seat", BackedJungleDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_ACACIA_DOUBLE_SWING_SEAT = seat("backed_acacia_double_swing_seat", BackedAcaciaDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_DARK_OAK_DOUBLE_SWING_SEAT = seat("backed_dark_oak_double_swing_seat", BackedDarkOakDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_MANGROVE_DOUBLE_SWING_SEAT = seat("backed_mangrove_double_swing_seat", BackedMangroveDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_CHERRY_DOUBLE_SWING_SEAT = seat("backed_cherry_double_swing_seat", BackedCherryDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_BAMBOO_DOUBLE_SWING_SEAT = seat("backed_bamboo_double_swing_seat", BackedBambooDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_CRIMSON_DOUBLE_SWING_SEAT = seat("backed_crimson_double_swing_seat", BackedCrimsonDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_WARPED_DOUBLE_SWING_SEAT = seat("backed_warped_double_swing_seat", BackedWarpedDoubleSwingSeatBlock::new);
    public static final RegistryObject<Block> BACKED_MOSS_DOUBLE_SWING_SEAT = seat("backed_moss_double_swing_seat", BackedMossDoubleSwingSeatBlock::new);

    /**
     * Moon seats. A seat whose state carries a double-block half forms a swing only with the rope
     * over its upper half; over the lower half seatsOf returns an empty list and nothing forms.
     */
    public static final RegistryObject<Block> QUARTZ_MOON_SWING_SEAT = seat("quartz_moon_swing_seat", QuartzMoonSwingSeatBlock::new);
    public static final RegistryObject<Block> SEA_LANTERN_MOON_SWING_SEAT = seat("sea_lantern_moon_swing_seat", SeaLanternMoonSwingSeatBlock::new);
    /**
     * Twelve plain, twelve backed and these three make the 27 seats that blocksOf counts.
     */
    public static final RegistryObject<Block> BULE_ICE_MOON_SWING_SEAT = seat("bule_ice_moon_swing_seat", BuleIceMoonSwingSeatBlock::new);

    /**
     * Ropes. A column may mix kinds, since the rope's scans test only for BaseSwingRopeBlock; the
     * example hangs thin_swing_rope.
     */
    public static final RegistryObject<Block> THIN_SWING_ROPE = rope("thin_swing_rope", ThinSwingRopeBlock::new);
    public static final RegistryObject<Block> THICK_SWING_ROPE = rope("thick_swing_rope", ThickSwingRopeBlock::new);
    public static final RegistryObject<Block> FINE_SWING_ROPE = rope("fine_swing_rope", FineSwingRopeBlock::new);
    public static final RegistryObject<Block> FABRIC_ROPE = rope("fabric_rope", FabricRopeBlock::new);
    /**
     * The fifth rope; a rope added below joins the rope block entity type with no change
     * elsewhere, as long as it extends BaseSwingRopeBlock.
     */
    public static final RegistryObject<Block> END_ROD_ROPE = rope("end_rod_rope", EndRodRopeBlock::new);

    /**
     * The constructor reference must accept Properties; shape, block entity and seat offset all
     * come from the subclass it builds.
     */
    private static RegistryObject<Block> seat(String name, Function<BlockBehaviour.Properties, Block> block) {
        // A new Properties per call keeps any two blocks from sharing one builder; 1.0F here is
        // the seats' counterpart to the ropes' 0.5F.
        return BLOCKS.register(name, () -> block.apply(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60955_()));
    }

    // Ropes have an outline but no collision.
    private static RegistryObject<Block> rope(String name, Function<BlockBehaviour.Properties, Block> block) {
        // Changing this chain changes all five ropes at once; only the seats' chain lacks the
        // final m_60910_ call.
        return BLOCKS.register(name, () -> block.apply(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60955_().m_60910_()));
    }
}
