/*
 * Binds the shared rope logic to SWING_ROPE, the one type ModBlockEntities attaches to every
 * registered BaseSwingRopeBlock subclass.
 */
package pelvavan.upo.casualswing.content.rope;

import pelvavan.upo.casualswing.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of every rope variant.
 */
public class SwingRopeBlockEntity extends BaseSwingRopeBlockEntity {
    public SwingRopeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SWING_ROPE.get(), pos, state);
    }
}
