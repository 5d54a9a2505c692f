// Stand-in for Minecraft 1.20.1 (not the game): a world of blocks, block entities and entities, on
// the client or the server side, that updates neighbours and ticks as the game does.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime = 0;

    public Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public long m_46467_() { return gameTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_46747_(BlockPos pos) {
        blockEntities.remove(pos);
    }

    /**
     * Flag 1 calls neighborChanged on the six neighbours, flag 2 sends the change to clients, and
     * without flag 16 each neighbour's updateShape answer is set in turn.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) states.remove(pos);
        else states.put(pos, state);

        // As in the game, onRemove runs once the new state stands, while the old block entity is
        // still there.
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        else if (!old.m_60713_(state.m_60734_())) m_46747_(pos);

        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity be = m_7702_(pos);
            if (be == null) {
                be = entityBlock.m_142194_(pos, state);
                if (be != null) {
                    be.m_142339_(this);
                    blockEntities.put(pos, be);
                }
            } else {
                be.m_155250_(state);
            }
        }

        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        if ((flags & 1) != 0) {
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = pos.m_121945_(dir);
                BlockState neighborState = m_8055_(neighbor);
                neighborState.m_60734_().m_6861_(neighborState, this, neighbor, old.m_60734_(), pos, false);
            }
        }
        if ((flags & 16) == 0) {
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = pos.m_121945_(dir);
                BlockState neighborState = m_8055_(neighbor);
                BlockState updated = neighborState.m_60734_().m_7417_(neighborState, dir.m_122424_(), m_8055_(pos), this, neighbor, pos);
                if (updated == neighborState) continue;
                if (updated.m_60795_()) m_46953_(neighbor, true, null);
                else m_7731_(neighbor, updated, flags & ~33);
            }
        }
        return true;
    }

    public boolean m_46953_(BlockPos pos, boolean dropBlock, @Nullable Entity entity) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** The stand-in has no network: a client level is filled by the host. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    /** One game tick: block entity tickers, then entities, then their riders are positioned. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = be.m_58900_();
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.m_142354_(this, state, (BlockEntityType) be.m_58903_());
                if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
        for (Entity entity : List.copyOf(entities)) {
            for (Entity passenger : entity.m_20197_()) entity.m_7332_(passenger);
        }
    }
}
