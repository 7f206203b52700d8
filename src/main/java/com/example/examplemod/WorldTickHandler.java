/*
 * Drives the timed schedule. On the start phase of each server tick it advances the saved tick
 * counter, and whenever that counter lands exactly on a whole minute it fires the events keyed to
 * that minute for every player the server lists. Events run at minutes 5, 10, 15, 20, 25, 30, 35,
 * 45, 50, 55, 65, 75 and 90, and minute 30 runs two. One static boolean per event records that it
 * has fired, and flagsServer ties those booleans to one server instance so they are cleared when a
 * different server appears.
 */
package com.example.examplemod;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod")
public class WorldTickHandler {

    private static MinecraftServer flagsServer; // the server the flags below belong to
    private static boolean hopeTriggered = false;
    private static boolean chatChaosTriggered = false;
    private static boolean darknessTriggered = false;

    private static boolean blindnessTriggered = false; // 25min
    private static boolean soundScareTriggered = false; // 20min
    private static boolean apocalypseTriggered = false; // 30min
    private static boolean finalEventTriggered = false; // 30min
    private static boolean phaseTwo35Triggered = false, phaseTwo45Triggered = false, phaseTwo50Triggered = false,
            phaseTwo55Triggered = false, phaseTwo65Triggered = false, phaseTwo75Triggered = false,
            phaseTwo90Triggered = false;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the START phase counts; without this check each tick would be counted twice, once
        // per phase.
        if (event.phase != TickEvent.Phase.START) return;
        MinecraftServer server = event.getServer();
        WorldTimeTracker tracker = WorldTimeTracker.get(server);
        tracker.tick(); // increments ticks

         // Read after tick(), so even the first handled tick sees at least 1 tick and minute 0
         // never reaches the boundary check.
         long minutes = tracker.getMinutesPassed();
        // Static fields outlive a single server in the same JVM, so a new server instance resets
        // every flag. The tick count itself lives in the world's saved data and is not reset here.
        if (server != flagsServer) {
            flagsServer = server;
            hopeTriggered = chatChaosTriggered = darknessTriggered = blindnessTriggered = soundScareTriggered =
                    apocalypseTriggered = finalEventTriggered = phaseTwo35Triggered = phaseTwo45Triggered =
                    phaseTwo50Triggered = phaseTwo55Triggered = phaseTwo65Triggered = phaseTwo75Triggered =
                    phaseTwo90Triggered = false;
        }
        // Each minute's events fire on its first tick, which the saved count passes once
        if (tracker.getTicksPassed() % 1200L != 0) return;

    // Phase 1
    if (minutes == 5 && !hopeTriggered) {
        // At 6000 ticks the division gives 5 and the modulo gives 0, so this block runs once. The
        // flag is set before the loop, so the event counts as done even when no players are listed
        // and nobody receives it.
        hopeTriggered = true;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            EventScheduler.scheduleHopeJoin(player);
        }
    }

    if (minutes == 10 && !chatChaosTriggered) {
        chatChaosTriggered = true;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            HorrorEvents.triggerChatChaos(player);
        }
    }

    if (minutes == 15 && !darknessTriggered) {
        darknessTriggered = true;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            HorrorEvents.applyDarkness(player);
        }
    }

    // The 25-minute check comes before the 20-minute one, but only one minute value matches per
    // call, so the order has no effect.
    if (minutes == 25 && !blindnessTriggered) {
        blindnessTriggered = true;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            HorrorEvents.applyBlindness(player);
        }
    }

    if (minutes == 20 && !soundScareTriggered) {
        soundScareTriggered = true;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            HorrorEvents.playSoundScare(player);
        }
    }

    // Phase 1 → 2 trigger hooks
    if (minutes == 30 && (!apocalypseTriggered || !finalEventTriggered)) {
    // The two loops run in turn, so every player gets beginAloneApocalypse before any player gets
    // triggerFinalCrashSequence, unlike the command path, which pairs the two calls per player.
    if (!apocalypseTriggered) {
        apocalypseTriggered = true;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            HorrorEvents.beginAloneApocalypse(player);
        }
    }

    if (!finalEventTriggered) {
        finalEventTriggered = true;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            HorrorEvents.triggerFinalCrashSequence(player);
        }
    }
}
// ---------- PHASE TWO AUTO TRIGGERS ---------- //
if (minutes == 35 && !phaseTwo35Triggered) {
    // The phase-two checks follow the same pattern; because of the gaps, minutes 40, 60, 70, 80
    // and 85 fire nothing.
    phaseTwo35Triggered = true;
    for (ServerPlayer player : server.m_6846_().m_11314_()) {
        PhaseTwoEvents.event35(player);
    }
}
if (minutes == 45 && !phaseTwo45Triggered) {
    phaseTwo45Triggered = true;
    for (ServerPlayer player : server.m_6846_().m_11314_()) {
        PhaseTwoEvents.event45(player);
    }
}
if (minutes == 50 && !phaseTwo50Triggered) {
    phaseTwo50Triggered = true;
    for (ServerPlayer player : server.m_6846_().m_11314_()) {
        PhaseTwoEvents.event50(player);
    }
}
if (minutes == 55 && !phaseTwo55Triggered) {
    phaseTwo55Triggered = true;
    for (ServerPlayer player : server.m_6846_().m_11314_()) {
        PhaseTwoEvents.event55(player);
    }
}
if (minutes == 65 && !phaseTwo65Triggered) {
    phaseTwo65Triggered = true;
    for (ServerPlayer player : server.m_6846_().m_11314_()) {
        PhaseTwoEvents.event65(player);
    }
}
if (minutes == 75 && !phaseTwo75Triggered) {
    phaseTwo75Triggered = true;
    for (ServerPlayer player : server.m_6846_().m_11314_()) {
        PhaseTwoEvents.event75(player);
    }
}
// Minute 90 is the last scheduled event; after it every boundary passes with no match while the
// counter keeps growing.
if (minutes == 90 && !phaseTwo90Triggered) {
    phaseTwo90Triggered = true;
    for (ServerPlayer player : server.m_6846_().m_11314_()) {
        PhaseTwoEvents.event90(player);
    }
}
}
}
