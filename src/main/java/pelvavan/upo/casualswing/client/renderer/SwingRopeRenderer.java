/*
 * Draws each swing built from rope and seat blocks as one rigid group that sways about the top
 * centre of its master block. Only the block entity that is the final master draws, and it draws
 * every position in its swing parts list. The sway angle is a sine of game time plus the partial
 * tick, offset by a phase taken from the master's position and scaled by an amplitude that uses
 * both the previous and current amplitude. The swing axis comes from the two top corners, or from
 * the seat's facing when the swing hangs from one rope. EntitySeat repeats the same time, speed,
 * phase and pivot so that riders follow the drawn model.
 */
package pelvavan.upo.casualswing.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlock;
import pelvavan.upo.casualswing.content.rope.BaseSwingRopeBlockEntity;
import pelvavan.upo.casualswing.content.seat.BaseSwingSeatBlock;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class SwingRopeRenderer<T extends BaseSwingRopeBlockEntity> implements BlockEntityRenderer<T> {

    private final BlockRenderDispatcher blockRenderer;

    public SwingRopeRenderer(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.m_173584_();
    }

    @Override
    public void m_6922_(T entity, float partialTick, PoseStack pose, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockPos masterPos = entity.m_58899_();

        // Non-master rope entities return here, so each swing is drawn once, from its master, and
        // an empty part list draws nothing.
        if (!entity.isFinalMaster() || entity.getSwingParts().isEmpty()) return;

        BlockPos tl = entity.getRenderTopLeft();
        BlockPos tr = entity.getRenderTopRight();

        if (tl == null || tr == null) return;

        Level level = entity.m_58904_();
        if (level == null) return;

        // The sine's period is 2π / 0.08, about 78.5 ticks for one full sway. EntitySeat uses the
        // same speed, so changing it here alone would put riders out of step with the drawn rope.
        double renderTime = level.m_46467_() + partialTick;
        float speed = 0.08f;
        // Each coordinate is weighted differently, so swings at different positions are out of
        // phase. For example, a master at (1, 2, 3) gets 13.37 + 10.24 + 23.31 = 46.92.
        float phaseOffset = masterPos.m_123341_() * 13.37f + masterPos.m_123342_() * 5.12f + masterPos.m_123343_() * 7.77f;
        float smoothAmplitude = Mth.m_14179_(partialTick, entity.previousAmplitude, entity.currentAmplitude);
        float currentAngle = (float) Math.sin(renderTime * speed + phaseOffset) * smoothAmplitude;

        Axis rotationAxis;

        // 左上与右上是同一个位置时（单根绳），按坐垫朝向决定摆动轴
        if (tl.equals(tr)) {
            BlockPos seatPos = entity.getRenderBottomLeft();
            BlockState seatState = level.m_8055_(seatPos);
            // A seat state without FACING falls back to f_252529_, the same axis used when the two
            // top corners differ in x.
            if (seatState.m_61138_(BaseSwingSeatBlock.FACING)) {
                Direction facing = seatState.m_61143_(BaseSwingSeatBlock.FACING);
                // 坐垫朝东西，就绕Z轴荡；坐垫朝南北，就绕X轴荡
                rotationAxis = facing.m_122434_() == Direction.Axis.X ? Axis.f_252403_ : Axis.f_252529_;
            } else {
                rotationAxis = Axis.f_252529_;
            }
        }
        else {
            // The two top corners differ in x when the crossbar runs along X. The swing then turns
            // about f_252529_, and otherwise about f_252403_.
            boolean isAlongX = tl.m_123341_() != tr.m_123341_();
            rotationAxis = isAlongX ? Axis.f_252529_ : Axis.f_252403_;
        }

        // Shifting by (0.5, 1, 0.5), rotating, then shifting back turns the whole group about the
        // top centre of the master block. EntitySeat uses that same point as its pivot.
        pose.m_85836_();
        pose.m_252880_(0.5f, 1.0f, 0.5f);
        pose.m_252781_(rotationAxis.m_252977_(currentAngle));
        pose.m_252880_(-0.5f, -1.0f, -0.5f);

        // Parts are drawn relative to the master's position, which is this renderer's origin. Each
        // one is offset by its whole-block distance from the master inside its own inner pose
        // pair, so its offset does not carry over to the next part.
        for (BlockPos partPos : entity.getSwingParts()) {
            BlockState renderState = level.m_8055_(partPos);
            // The INVISIBLE property is forced false only on this local copy of the state, so the
            // model still draws. The level's block state is not written.
            if (renderState.m_61138_(BaseSwingRopeBlock.INVISIBLE)) {
                renderState = renderState.m_61124_(BaseSwingRopeBlock.INVISIBLE, false);
            }
            if (renderState.m_61138_(BaseSwingSeatBlock.INVISIBLE)) {
                renderState = renderState.m_61124_(BaseSwingSeatBlock.INVISIBLE, false);
            }

            int dx = partPos.m_123341_() - masterPos.m_123341_();
            int dy = partPos.m_123342_() - masterPos.m_123342_();
            int dz = partPos.m_123343_() - masterPos.m_123343_();

            pose.m_85836_();
            pose.m_252880_(dx, dy, dz);

            blockRenderer.renderSingleBlock(renderState, pose, buffer, packedLight, packedOverlay, ModelData.EMPTY, null);

            pose.m_85849_();
        }

        pose.m_85849_();
    }
}
