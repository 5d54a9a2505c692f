// Stand-in for Minecraft 1.20.1 (not the game): the stand-in draws no vertices.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
