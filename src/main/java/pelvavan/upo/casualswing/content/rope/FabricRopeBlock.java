/*
 * Keeps all of BaseSwingRopeBlock's anchoring, structure and ticking behaviour unchanged; the
 * single override creates a fresh SwingRopeBlockEntity for each position and state, the same
 * entity type the other rope variants use.
 */
package pelvavan.upo.casualswing.content.rope;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FabricRopeBlock extends BaseSwingRopeBlock {
    public FabricRopeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwingRopeBlockEntity(pos, state);
    }
}
