package pelvavan.upo.casualswing.content.rope;

import pelvavan.upo.casualswing.content.seat.BaseDoubleSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BaseSwingSeatBlock;
import pelvavan.upo.casualswing.content.seat.BaseSwingSeatBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.jetbrains.annotations.Nullable;

/**
 * A rope of a swing. Rope columns hanging from an anchor over a seat, or over the seats of a joined
 * row, form one swing. Its final master is the top-left rope, which holds the parts and corners,
 * runs the swing state and is the only one SwingRopeRenderer draws.
 */
public abstract class BaseSwingRopeBlockEntity extends BlockEntity {
    // Amplitude change per tick, in degrees.
    private static final float PUMP_RATE = 0.5F;
    private static final float BRAKE_RATE = 2.0F;
    private static final float SETTLE_RATE = 0.25F;

    /**
     * Set on every rope of a swing; null while the rope belongs to none.
     */
    @Nullable
    private BlockPos finalMasterPos = null;

    // Held by the master only.
    private final List<BlockPos> swingParts = new ArrayList<>();
    @Nullable
    private BlockPos renderTopLeft = null;
    @Nullable
    private BlockPos renderTopRight = null;
    @Nullable
    private BlockPos renderBottomLeft = null;

    /**
     * Swing state of the master. EntitySeat refreshes rideTimeout, targetAmplitude and isBraking on
     * each ridden tick; tick moves currentAmplitude, in degrees.
     */
    public int rideTimeout = 0;
    public float targetAmplitude = 0.0F;
    public boolean isBraking = false;
    public float currentAmplitude = 0.0F;
    public float previousAmplitude = 0.0F;

    public BaseSwingRopeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Nullable
    public BlockPos getFinalMasterPos() {
        return this.finalMasterPos;
    }

    public boolean isFinalMaster() {
        return this.m_58899_().equals(this.finalMasterPos);
    }

    public List<BlockPos> getSwingParts() {
        return this.swingParts;
    }

    @Nullable
    public BlockPos getRenderTopLeft() {
        return this.renderTopLeft;
    }

    @Nullable
    public BlockPos getRenderTopRight() {
        return this.renderTopRight;
    }

    @Nullable
    public BlockPos getRenderBottomLeft() {
        return this.renderBottomLeft;
    }

    /**
     * Forms the swing this rope's column belongs to, replacing any swing that stood on its parts.
     * Runs on the server only, and does nothing unless the column hangs from an anchor over a seat.
     */
    public void tryFormStructure() {
        Level level = this.f_58857_;
        if (level == null || level.f_46443_) return;

        BlockPos bottom = this.m_58899_();
        while (level.m_8055_(bottom.m_7495_()).m_60734_() instanceof BaseSwingRopeBlock) bottom = bottom.m_7495_();
        BlockPos seatPos = bottom.m_7495_();
        if (!(level.m_8055_(seatPos).m_60734_() instanceof BaseSwingSeatBlock) || columnTop(level, seatPos) == null) return;

        // Every seat that swings with this one, left to right, and the anchored columns over them.
        List<BlockPos> seats = seatsOf(level, seatPos);
        List<BlockPos> parts = new ArrayList<>();
        BlockPos topLeft = null;
        BlockPos topRight = null;
        BlockPos bottomLeft = null;
        for (BlockPos seat : seats) {
            BlockPos top = columnTop(level, seat);
            if (top == null) continue;
            if (topLeft == null) {
                topLeft = top;
                bottomLeft = seat;
            }
            topRight = top;
            for (BlockPos rope = top; !rope.equals(seat); rope = rope.m_7495_()) parts.add(rope);
        }
        if (topLeft == null || !(level.m_7702_(topLeft) instanceof BaseSwingRopeBlockEntity master)) return;
        parts.addAll(seats);

        for (BlockPos part : parts) {
            BlockPos oldMaster = masterOf(level.m_7702_(part));
            if (oldMaster != null && level.m_7702_(oldMaster) instanceof BaseSwingRopeBlockEntity old) old.disbandStructure();
        }

        master.swingParts.addAll(parts);
        master.renderTopLeft = topLeft;
        master.renderTopRight = topRight;
        master.renderBottomLeft = bottomLeft;
        // Every part learns the master before it is hidden, so the neighbour updates of hiding
        // find a formed swing and form nothing more.
        for (BlockPos part : parts) {
            BlockEntity be = level.m_7702_(part);
            if (be instanceof BaseSwingRopeBlockEntity rope) {
                rope.finalMasterPos = topLeft;
                rope.sync();
            } else if (be instanceof BaseSwingSeatBlockEntity seat) {
                seat.setMasterPos(topLeft);
            }
        }
        setInvisible(level, parts, true);
    }

    /**
     * Breaks apart the swing this rope belongs to: every part still there shows again and forgets
     * the master.
     */
    public void disbandStructure() {
        Level level = this.f_58857_;
        if (level == null || level.f_46443_ || this.finalMasterPos == null) return;
        if (!(level.m_7702_(this.finalMasterPos) instanceof BaseSwingRopeBlockEntity master)) return;

        List<BlockPos> parts = List.copyOf(master.swingParts);
        // Shown while the ropes still know the master, so the neighbour updates form nothing.
        setInvisible(level, parts, false);
        for (BlockPos part : parts) {
            BlockEntity be = level.m_7702_(part);
            if (be instanceof BaseSwingRopeBlockEntity rope) {
                rope.finalMasterPos = null;
                rope.swingParts.clear();
                rope.renderTopLeft = null;
                rope.renderTopRight = null;
                rope.renderBottomLeft = null;
                rope.sync();
            } else if (be instanceof BaseSwingSeatBlockEntity seat) {
                seat.setMasterPos(null);
            }
        }
    }

    /**
     * Runs for the master on both sides. While ridden the amplitude moves toward the target, faster
     * when braking; once the ride times out the swing dies down.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, BaseSwingRopeBlockEntity rope) {
        if (!rope.isFinalMaster()) return;
        rope.previousAmplitude = rope.currentAmplitude;
        if (rope.rideTimeout > 0) {
            rope.rideTimeout--;
            rope.currentAmplitude = approach(rope.currentAmplitude, rope.targetAmplitude, rope.isBraking ? BRAKE_RATE : PUMP_RATE);
        } else {
            rope.currentAmplitude = approach(rope.currentAmplitude, 0.0F, SETTLE_RATE);
        }
    }

    private static float approach(float from, float to, float step) {
        return from < to ? Math.min(from + step, to) : Math.max(from - step, to);
    }

    /**
     * The top rope of the column standing on seatPos, or null when there is no rope there or the
     * column hangs from no block whose DOWN face is sturdy.
     */
    @Nullable
    private static BlockPos columnTop(Level level, BlockPos seatPos) {
        BlockPos top = seatPos.m_7494_();
        if (!(level.m_8055_(top).m_60734_() instanceof BaseSwingRopeBlock)) return null;
        while (level.m_8055_(top.m_7494_()).m_60734_() instanceof BaseSwingRopeBlock) top = top.m_7494_();
        BlockPos anchor = top.m_7494_();
        return level.m_8055_(anchor).m_60783_(level, anchor, Direction.DOWN) ? top : null;
    }

    /**
     * The seats that swing together: a moon seat's two halves, with the rope over the upper one, or
     * a double seat's joined row from left to right (left is counter-clockwise of FACING).
     */
    private static List<BlockPos> seatsOf(Level level, BlockPos seatPos) {
        BlockState seatState = level.m_8055_(seatPos);
        if (seatState.m_61138_(BlockStateProperties.f_61401_)) {
            return seatState.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER ? List.of(seatPos, seatPos.m_7495_()) : List.of();
        }
        List<BlockPos> row = new ArrayList<>();
        if (!(seatState.m_60734_() instanceof BaseDoubleSwingSeatBlock)) return row;
        Direction facing = seatState.m_61143_(BaseSwingSeatBlock.FACING);
        BlockPos left = seatPos;
        while (isRowSeat(level, left.m_121945_(facing.m_122428_()), facing)) left = left.m_121945_(facing.m_122428_());
        for (BlockPos seat = left; isRowSeat(level, seat, facing); seat = seat.m_121945_(facing.m_122427_())) row.add(seat);
        return row;
    }

    private static boolean isRowSeat(Level level, BlockPos pos, Direction facing) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_() instanceof BaseDoubleSwingSeatBlock && state.m_61143_(BaseSwingSeatBlock.FACING) == facing;
    }

    @Nullable
    private static BlockPos masterOf(@Nullable BlockEntity be) {
        if (be instanceof BaseSwingRopeBlockEntity rope) return rope.finalMasterPos;
        return be instanceof BaseSwingSeatBlockEntity seat ? seat.getMasterPos() : null;
    }

    private static void setInvisible(Level level, List<BlockPos> parts, boolean invisible) {
        for (BlockPos part : parts) {
            BlockState state = level.m_8055_(part);
            // Ropes and seats share the property, so one check serves both.
            if (state.m_61138_(BaseSwingRopeBlock.INVISIBLE) && state.m_61143_(BaseSwingRopeBlock.INVISIBLE) != invisible) {
                BlockState changed = state.m_61124_(BaseSwingRopeBlock.INVISIBLE, invisible);
                // Shown again, a seat catches up with the neighbours it ignored while hidden, such
                // as a seat that joined its row.
                if (!invisible) changed = Block.m_49931_(changed, level, part);
                level.m_7731_(part, changed, 3);
            }
        }
    }

    private void sync() {
        this.m_6596_();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        writePos(tag, "MasterPos", this.finalMasterPos);
        if (!this.swingParts.isEmpty()) {
            // Positions are stored packed into longs.
            tag.m_128388_("SwingParts", this.swingParts.stream().mapToLong(BlockPos::m_121878_).toArray());
            writePos(tag, "TopLeft", this.renderTopLeft);
            writePos(tag, "TopRight", this.renderTopRight);
            writePos(tag, "BottomLeft", this.renderBottomLeft);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Missing keys clear the fields, so a client learns of a swing broken apart.
        this.finalMasterPos = readPos(tag, "MasterPos");
        this.swingParts.clear();
        for (long part : tag.m_128467_("SwingParts")) this.swingParts.add(BlockPos.m_122022_(part));
        this.renderTopLeft = readPos(tag, "TopLeft");
        this.renderTopRight = readPos(tag, "TopRight");
        this.renderBottomLeft = readPos(tag, "BottomLeft");
    }

    private static void writePos(CompoundTag tag, String key, @Nullable BlockPos pos) {
        if (pos != null) tag.m_128356_(key, pos.m_121878_());
    }

    @Nullable
    private static BlockPos readPos(CompoundTag tag, String key) {
        return tag.m_128441_(key) ? BlockPos.m_122022_(tag.m_128454_(key)) : null;
    }

    @Override
    public CompoundTag m_5995_() {
        // Reuses the save path, so clients receive the swing in the update tag and packet.
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
