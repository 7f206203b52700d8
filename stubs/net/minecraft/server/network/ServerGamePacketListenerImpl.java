// Stand-in for Minecraft 1.20.1: a player's connection to the server.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    public volatile Component disconnectReason;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Removes the player at once; the game first sends a disconnect packet.
     */
    public void m_9942_(Component reason) {
        disconnectReason = reason;
        player.m_20194_().m_6846_().m_11314_().remove(player);
        System.out.println(player.m_6302_() + " lost connection: " + reason.getString());
    }
}
