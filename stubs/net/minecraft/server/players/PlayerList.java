// Stand-in for Minecraft 1.20.1: the players online.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** Places a new player at the overworld's spawn and tells the mods that it logged in. */
    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(server.m_129783_(), name);
        player.m_6027_(0.5, 64, 0.5);
        players.add(player);
        System.out.println(name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /**
     * The overlay argument is ignored: each player gets the message as chat, whereas the game
     * shows it above the hotbar.
     */
    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer player : players) {
            player.m_213846_(message);
        }
    }
}
