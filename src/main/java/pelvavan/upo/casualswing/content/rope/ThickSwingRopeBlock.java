/*
 * Inherits anchoring, structure forming and the shared ticker from BaseSwingRopeBlock unchanged,
 * and supplies a new SwingRopeBlockEntity for each position and state as its block entity.
 */
package pelvavan.upo.casualswing.content.rope;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ThickSwingRopeBlock extends BaseSwingRopeBlock {
    public ThickSwingRopeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwingRopeBlockEntity(pos, state);
    }
}
