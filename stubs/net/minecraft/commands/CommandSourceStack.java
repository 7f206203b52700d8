// Stand-in for Minecraft 1.20.1: who runs a command, at which permission level, and whether its output is shown.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    public final int permission;
    public final boolean silent;

    public CommandSourceStack(ServerPlayer player, int permission, boolean silent) {
        this.player = player;
        this.permission = permission;
        this.silent = silent;
    }

    public ServerPlayer m_81375_() {
        return player;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    public MinecraftServer m_81377_() {
        return player.m_20194_();
    }

    public CommandSourceStack m_81325_(int permission) {
        return new CommandSourceStack(player, permission, silent);
    }

    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(player, permission, true);
    }

    /**
     * Sends the message as given, whereas the game colours it red and also asks the source whether
     * it accepts failures.
     */
    public void sendFailure(Component message) {
        if (!silent) {
            player.m_213846_(message);
        }
    }
}
