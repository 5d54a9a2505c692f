/*
 * Rope variant that adds nothing to BaseSwingRopeBlock's structure and render handling; its only
 * job is to give each placed block a new SwingRopeBlockEntity built from that position and state.
 */
package pelvavan.upo.casualswing.content.rope;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class EndRodRopeBlock extends BaseSwingRopeBlock {
    public EndRodRopeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwingRopeBlockEntity(pos, state);
    }
}
