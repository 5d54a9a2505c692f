/*
 * Binds the shared seat logic to SWING_SEAT, the one type ModBlockEntities attaches to every
 * registered BaseSwingSeatBlock subclass.
 */
package pelvavan.upo.casualswing.content.seat;

import pelvavan.upo.casualswing.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of every seat variant.
 */
public class SwingSeatBlockEntity extends BaseSwingSeatBlockEntity {
    public SwingSeatBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SWING_SEAT.get(), pos, state);
    }
}
