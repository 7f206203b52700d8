// Stand-in for Minecraft 1.20.1: the server's command dispatcher, which Forge fills through RegisterCommandsEvent.
// The game's own commands (such as title) are not rebuilt: performing one keeps and prints its text only.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final List<String> performed = new CopyOnWriteArrayList<>();

    public Commands() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    public void m_242674_(ParseResults<CommandSourceStack> parse, String command) {
        performed.add(command);
        System.out.println("[Server] /" + command);
        // Only syntax errors are caught here, whereas the game also catches any other exception
        // and reports it as a failed command.
        try {
            dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            parse.getSource().sendFailure(Component.m_237113_(e.getMessage()));
        }
    }
}
