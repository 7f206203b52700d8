/*
 * Runs a repeating, randomised scare loop for one player, plus a one-off fake join with a delayed
 * intro line. Each fire of the loop waits 1 to 5 minutes, then sends one random line from
 * MESSAGES, fires a HorrorEvents event and schedules the next fire. The chain keeps going until
 * the player is missing from the list checked at the top of the task. The timer thread does no
 * game work itself: it hands everything to the executor from player.m_20194_().
 */
package com.example.examplemod;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class EventScheduler {
    private static final Random rand = new Random();
    private static Timer timer;
    private static final String[] MESSAGES = {
            "Something is watching you...",
            "You feel a chill down your spine.",
            "Did you hear that noise?",
            "There is someone in the shadows.",
            "You are not alone here.",
            "Deep down below the void.",
            "He is watching...",
            "No one can save you now..",
            "Do you like the sound of death?",
            "Can you see it getting closer?",
            "your home is not save anymore.",
            "Behind you.",
            "the fog is a bit think, no?",
            "You need help.",
            "Why cant you just see?",
            "Safe?",
            "You are not welcome here",
            "Stop doing it",
            "LEAVE",
            "This isn’t your world anymore.", "You shouldn’t have come back.", "I was waiting for you."
    };

    /**
     * Each call starts its own chain, so calling it twice for the same player runs two chains side
     * by side.
     */
    public static void startScheduling(ServerPlayer player) {
        scheduleNextEvent(player);
    }

    /**
     * nextInt(5) yields 0 to 4, so the wait is 1 to 5 whole minutes; a draw of 2 gives 3 * 60 *
     * 1000 = 180000 ms.
     */
    private static void scheduleNextEvent(ServerPlayer player) {
        // Trigger every 1-5 minutes
        int delayMs = (1 + rand.nextInt(5)) * 60 * 1000; // 60,000ms per minute

        // The Timer is created on first use and then shared by every chain of every player.
        if (timer == null) timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                player.m_20194_().execute(() -> {
                    // Stop once the player has left
                    if (!player.m_20194_().m_6846_().m_11314_().contains(player)) return;

                    // Picks uniformly from all 22 entries, so the same line can repeat on
                    // consecutive fires.
                    String message = MESSAGES[rand.nextInt(MESSAGES.length)];
                    player.m_213846_(Component.m_237113_(message));

                    // Trigger actual horror event
                    HorrorEvents.triggerRandomEvent(player);

                    // Schedule next one
                    scheduleNextEvent(player);
                });
            }
        }, delayMs);
    }
    /**
     * The join line is sent at once; the intro follows 3000 ms later on a new Timer of its own,
     * not the shared one.
     */
    public static void scheduleHopeJoin(ServerPlayer player) {
        // Custom colored message (yellow)
        Component join = Component.m_237113_("Hope joined the game")
                .m_130940_(ChatFormatting.YELLOW);

        // Send it
        player.m_213846_(join);

        // Schedule her intro chat message
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                player.m_20194_().execute(() ->
                        player.m_213846_(Component.m_237113_(
                                "[Hope] Hi there, I'm Hope! I'm here to guide and protect you! If you need someone to talk to im right here!"
                        ))
                );
            }
        }, 3000); // 3 seconds
    }
}
