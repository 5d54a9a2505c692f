// Stand-in for Minecraft 1.20.1 (not the game): the stand-in copies values instead of writing bytes.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
