package pelvavan.upo.casualswing.content.seat;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Base block for the seats that stand alone, such as the two-block moon seats. They do not join
 * into rows.
 */
public abstract class BaseSingleSwingSeatBlock extends BaseSwingSeatBlock {
    public BaseSingleSwingSeatBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
