/*
 * Network packet carrying a single float: the server's current momentum for one player.
 * PlayerMixin sends it every server tick, and CyreNexClient stores it on arrival.
 */
package com.cyrenex;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record MomentumSyncPayload(float momentum) implements CustomPacketPayload {
    /**
     * Both sides must use the same id. CyreNex registers it as clientbound.
     */
    public static final Type<MomentumSyncPayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath(CyreNex.MOD_ID, "momentum_sync"));
    /**
     * Encodes the record as one float and decodes it back through the canonical constructor.
     */
    public static final StreamCodec<ByteBuf, MomentumSyncPayload> CODEC =
        StreamCodec.composite(ByteBufCodecs.FLOAT, MomentumSyncPayload::momentum, MomentumSyncPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
