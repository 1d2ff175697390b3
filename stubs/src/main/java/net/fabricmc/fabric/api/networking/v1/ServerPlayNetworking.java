// Stand-in for Fabric API's ServerPlayNetworking: delivers to this process's client.
package net.fabricmc.fabric.api.networking.v1;

import static net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.*;

import io.netty.buffer.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    /**
     * Unlike Fabric API, this ignores the player here and in send, which delivers straight to the
     * local client.
     */
    public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) { return RECEIVERS.containsKey(type); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        StreamCodec codec = PayloadTypeRegistry.clientboundPlay().codecs.get(payload.type());
        ByteBuf buffer = Unpooled.buffer();
        codec.encode(buffer, payload);
        CustomPacketPayload received = (CustomPacketPayload) codec.decode(buffer);
        RECEIVED.add(received);
        ((PlayPayloadHandler) RECEIVERS.get(payload.type())).receive(received, Minecraft.getInstance());
    }
}
