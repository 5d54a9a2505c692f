package pelvavan.upo.casualswing;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A stand-in world for the tests, with the mod loaded as Forge loads it and a player who looks
 * north, so that the seats he places face south.
 */
public class SwingWorld {
    public static final BlockPos ANCHOR = new BlockPos(0, 70, 0);
    public static final BlockPos ROPE = ANCHOR.m_7495_();
    public static final BlockPos SEAT = ROPE.m_7495_();

    public final ModLoader mod = ModLoader.load(CasualSwing.class);
    public final Level level;
    public final Player player;

    public SwingWorld() {
        this(false);
    }

    public SwingWorld(boolean clientSide) {
        this.level = new Level(clientSide);
        this.player = new Player(level);
        this.player.m_146922_(180.0F);
    }

    public static ResourceLocation id(String name) {
        return new ResourceLocation(CasualSwing.MODID, name);
    }

    public InteractionResult place(String item, BlockPos clicked, Direction face) {
        return player.placeBlock(new ItemStack(ForgeRegistries.ITEMS.getValue(id(item))), clicked, face);
    }

    public void stone(BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
    }

    /** A stone anchor, a rope under it and a seat under the rope: a swing at ROPE and SEAT. */
    public SwingWorld hangSwing(String seat) {
        stone(ANCHOR);
        place("thin_swing_rope", ANCHOR, Direction.DOWN);
        place(seat, ROPE, Direction.DOWN);
        return this;
    }

    public <T> T at(BlockPos pos, Class<T> type) {
        return type.cast(level.m_7702_(pos));
    }

    public BlockState state(BlockPos pos) {
        return level.m_8055_(pos);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }
}
