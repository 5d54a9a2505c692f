/*
 * Registers the rope and seat block entity types, each valid for the blocks of its kind found by
 * class in ModBlocks.BLOCKS. The suppliers run during Forge's block entity type registration,
 * which comes after blocks, so the RegistryObject get calls in blocksOf find built blocks.
 */
package pelvavan.upo.casualswing.registry;

import pelvavan.upo.casualswing.CasualSwing;
import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlock;
import pelvavan.upo.casualswing.content.rope.SwingRopeBlockEntity;
import pelvavan.upo.casualswing.content.seat.BaseSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.SwingSeatBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, CasualSwing.MODID);

    public static final RegistryObject<BlockEntityType<SwingRopeBlockEntity>> SWING_ROPE = BLOCK_ENTITIES.register("swing_rope",
            () -> BlockEntityType.Builder.m_155273_(SwingRopeBlockEntity::new, blocksOf(BaseSwingRopeBlock.class)).m_58966_(null));
    public static final RegistryObject<BlockEntityType<SwingSeatBlockEntity>> SWING_SEAT = BLOCK_ENTITIES.register("swing_seat",
            () -> BlockEntityType.Builder.m_155273_(SwingSeatBlockEntity::new, blocksOf(BaseSwingSeatBlock.class)).m_58966_(null));

    // The registered blocks of one kind: the five ropes, or the 27 seats.
    private static Block[] blocksOf(Class<? extends Block> kind) {
        // Matching by class means a new rope or seat needs no change here: registering it in
        // ModBlocks under the right base class is enough.
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get).filter(kind::isInstance).toArray(Block[]::new);
    }
}
