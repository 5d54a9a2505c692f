// Stand-in for Minecraft 1.20.1 (not the game): an immutable block state; setValue returns the
// matching state of the same block and getValue throws on a property the block does not have.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> table;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
        this.owner = owner;
        this.values = values;
        this.table = table;
    }

    public Block m_60734_() { return owner; }
    public boolean m_60713_(Block block) { return owner == block; }
    /**
     * Only this one air block counts, where the game also treats cave air and void air as air.
     */
    public boolean m_60795_() { return owner == Blocks.f_50016_; }
    public boolean m_155947_() { return owner instanceof EntityBlock; }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        m_61143_(property);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        BlockState state = table.get(changed);
        if (state == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        return state;
    }

    /** isFaceSturdy: the stand-in counts a full cube only. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
        // Direction is ignored, so a bottom slab's lower face, sturdy in the game, is not sturdy
        // here.
        return owner.m_5909_(this, level, pos, CollisionContext.m_82749_()).equals(Shapes.m_83144_());
    }

    /** canBeReplaced: air only, in the stand-in. */
    public boolean m_60629_(BlockPlaceContext context) {
        return m_60795_();
    }

    /**
     * The class name and raw value map, unlike the game's registry name with a bracketed property
     * list.
     */
    @Override
    public String toString() { return owner.getClass().getSimpleName() + values; }
}
