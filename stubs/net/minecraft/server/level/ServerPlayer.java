// Stand-in for Minecraft 1.20.1: a player on the server; prints what it is sent and keeps it.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final List<Component> messages = new CopyOnWriteArrayList<>();
    public final List<SoundEvent> heard = new CopyOnWriteArrayList<>();
    /** 0 for a player, 4 for one of the server's operators. */
    public int permissionLevel;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println(message.getString());
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public CommandSourceStack m_20203_() {
        // The level comes from the permissionLevel field, not from the server's operator list as
        // in the game.
        return new CommandSourceStack(this, permissionLevel, false);
    }

    /**
     * Volume, pitch and source are ignored here.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        heard.add(sound);
        System.out.println("(" + m_6302_() + " alone hears " + sound.name() + ")");
    }
}
