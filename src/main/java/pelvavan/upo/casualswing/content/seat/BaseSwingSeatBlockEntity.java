/*
 * Holds an optional master position for a swing seat, saves it as a packed long and syncs it to
 * clients through the block entity update packet whenever setMasterPos runs on the server.
 */
package pelvavan.upo.casualswing.content.seat;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class BaseSwingSeatBlockEntity extends BlockEntity {
    /**
     * Null means the seat belongs to no master; no key is written then.
     */
    @Nullable
    private BlockPos masterPos = null;

    public BaseSwingSeatBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Nullable
    public BlockPos getMasterPos() {
        return this.masterPos;
    }

    public void setMasterPos(@Nullable BlockPos pos) {
        this.masterPos = pos;
        // Marking changed gets the new value saved; the server then sends a block update with the
        // same old and new state so clients receive the updated tag.
        this.m_6596_();

        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);

        if (this.masterPos != null) {
            tag.m_128356_("MasterPos", this.masterPos.m_121878_());
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);

        // A missing key clears the master, so a client learns of a swing broken apart.
        this.masterPos = tag.m_128441_("MasterPos") ? BlockPos.m_122022_(tag.m_128454_("MasterPos")) : null;
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // The client tag reuses the save format, so load on the client also clears masterPos when
        // the key is absent.
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
