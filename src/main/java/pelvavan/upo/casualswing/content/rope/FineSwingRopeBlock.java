/*
 * A swing rope that changes none of BaseSwingRopeBlock's logic; the only code here builds a
 * SwingRopeBlockEntity for the given position and state whenever a block entity is requested.
 */
package pelvavan.upo.casualswing.content.rope;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class FineSwingRopeBlock extends BaseSwingRopeBlock {
    public FineSwingRopeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SwingRopeBlockEntity(pos, state);
    }
}
