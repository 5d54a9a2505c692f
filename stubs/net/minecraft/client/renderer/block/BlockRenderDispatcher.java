// Stand-in for Minecraft 1.20.1 (not the game, and no renderer): records each block it is asked to
// draw, with the pose it was drawn at.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    public final List<Drawn> drawn = new ArrayList<>();

    public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffer, int light, int overlay, ModelData data, RenderType type) {
        drawn.add(new Drawn(state, new Matrix4f(pose.last().pose())));
    }

    public record Drawn(BlockState state, Matrix4f pose) {
    }
}
