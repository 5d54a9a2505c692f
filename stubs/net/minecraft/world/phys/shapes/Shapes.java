// Stand-in for Minecraft 1.20.1 (not the game).
package net.minecraft.world.phys.shapes;

public class Shapes {
    /**
     * A zero-size box at the origin, whereas the game's empty shape has no boxes at all.
     */
    private static final VoxelShape EMPTY = new VoxelShape(0, 0, 0, 0, 0, 0);
    private static final VoxelShape BLOCK = new VoxelShape(0, 0, 0, 1, 1, 1);

    public static VoxelShape m_83040_() { return EMPTY; }
    public static VoxelShape m_83144_() { return BLOCK; }
}
