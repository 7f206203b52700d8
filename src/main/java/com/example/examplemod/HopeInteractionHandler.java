/*
 * Answers chat with a delayed reply from the Hope character. Each message is lowercased, then
 * tested against a fixed chain of substring checks, and the first match picks the reply.
 * scheduleHopeResponse delivers that reply three seconds later, and a message that matches nothing
 * gets no reply. Because the tests are plain contains checks, a keyword counts anywhere in the
 * message, even inside another word.
 */
package com.example.examplemod;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod")
public class HopeInteractionHandler {

    @SubscribeEvent
    public static void onPlayerChat(ServerChatEvent event) {
        // Locale.ROOT keeps the lowercasing independent of the server's default locale, so HELLO,
        // Hello and hello all match the same way.
        String message = event.getMessage().getString().toLowerCase(Locale.ROOT);
        ServerPlayer player = event.getPlayer();

        // Order decides the reply. nothing_left is tested before the greeting because nothing
        // contains hi, and a message like hope help me gets the help reply because help is tested
        // before hope and me.
        if (message.contains("nothing_left")) {
            scheduleHopeResponse(player, "[Hope] Now broken with the moon...");
        } else if (message.contains("hi") || message.contains("hello")) {
            scheduleHopeResponse(player, "[Hope] Hey! How's it going?");
        } else if (message.contains("help")) {
            scheduleHopeResponse(player, "[Hope] Don't worry. I'm here.");
        } else if (message.contains("who are you")) {
            scheduleHopeResponse(player, "[Hope] Hey im Hope!");
        } else if (message.contains("fish")) {
            scheduleHopeResponse(player, "[Hope] oh wow yes");
        } else if (message.contains("alone")) {
            scheduleHopeResponse(player, "[Hope] In the fog");
        } else if (message.contains("steve")) {
            scheduleHopeResponse(player, "[Hope] The failed hero");
        } else if (message.contains("hope")) {
            scheduleHopeResponse(player, "[Hope] Yes?");
        } else if (message.contains("notch")) {
            scheduleHopeResponse(player, "[Hope] Creator of hell");
        } else if (message.contains("herobrine")) {
            scheduleHopeResponse(player, "[Hope] Wanted to help");
        } else if (message.contains("null")) {
            scheduleHopeResponse(player, "[Hope] SHUS!! In the broken script");
        } else if (message.contains("broken script")) {
            scheduleHopeResponse(player, "[Hope] Hidden virus");
        } else if (message.contains("no_moon.jar")) {
            scheduleHopeResponse(player, "[Hope] Just a jar");
        } else if (message.contains("the fog")) {
            scheduleHopeResponse(player, "[Hope] Getting thicker");
        } else if (message.contains("me")) {
            scheduleHopeResponse(player, "[Hope] In danger");
        } else if (message.contains("can i kill them?")) {
            scheduleHopeResponse(player, "[Hope] Well not quite...");
        } else if (message.contains("fuck you")) {
            scheduleHopeResponse(player, "[Hope] Hey!! But i wont hurt you...");
        } else if (message.contains("im in love with you")) {
            scheduleHopeResponse(player, "[Hope] Sorry i'm digital...");
        } else if (message.contains("chat gpt")) {
            scheduleHopeResponse(player, "[Hope] The one we need!!!");
        } else if (message.contains("the end")) {
            scheduleHopeResponse(player, "[Hope] Near");
        } else if (message.contains("technoblade")) {
            scheduleHopeResponse(player, "[Hope] NEVER DIES!! rest in peace :(");
        } else if (message.contains("dream")) {
            scheduleHopeResponse(player, "[Hope] alien");
        } else if (message.contains("daquavis")) {
            scheduleHopeResponse(player, "[Hope] Didn't end well...");
        } else if (message.contains("alan becker")) {
            scheduleHopeResponse(player, "[Hope] Wish he was here...");
        } else if (message.contains("minecraft")) {
            scheduleHopeResponse(player, "[Hope] Never trusting a game again");
        } else if (message.contains("roblox")) {
            scheduleHopeResponse(player, "[Hope] Shod have picked that");
        } else if (message.contains("horrible")) {
            scheduleHopeResponse(player, "[Hope] I know");
        }


    }

    /**
     * Each reply gets its own Timer, so replies to messages sent close together are timed
     * independently. Delivery is handed to the executor from player.m_20194_() rather than made on
     * the timer thread.
     */
    private static void scheduleHopeResponse(ServerPlayer player, String message) {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                player.m_20194_().execute(() ->
                        player.m_213846_(Component.m_237113_(message))
                );
            }
        }, 3000); // 3 seconds delay
    }
}
