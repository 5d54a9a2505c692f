// Stand-in for Minecraft 1.20.1 (not the game): one box in block units, which is all Casual Swing builds.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
}
