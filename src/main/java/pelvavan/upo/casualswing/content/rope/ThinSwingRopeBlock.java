/*
 * A further rope variant whose only override returns a new SwingRopeBlockEntity for the position
 * and state, so its behaviour matches every other BaseSwingRopeBlock subclass.
 */
package pelvavan.upo.casualswing.content.rope;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ThinSwingRopeBlock extends BaseSwingRopeBlock {
    public ThinSwingRopeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwingRopeBlockEntity(pos, state);
    }
}
