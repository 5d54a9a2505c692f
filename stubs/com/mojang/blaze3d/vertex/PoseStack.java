// Stand-in for Minecraft 1.20.1's PoseStack (not the game): a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    public void m_85836_() { poses.push(new Pose(new Matrix4f(last().pose()))); }
    public void m_85849_() { poses.pop(); }
    public void m_252880_(float x, float y, float z) { last().pose().translate(x, y, z); }
    public void m_252781_(Quaternionf rotation) { last().pose().rotate(rotation); }
    public Pose last() { return poses.peek(); }

    /**
     * Holds no normal matrix, unlike the game's Pose, so rotations change only this one.
     */
    public record Pose(Matrix4f pose) {
    }
}
