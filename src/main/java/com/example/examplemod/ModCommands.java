/*
 * Registers an operator-gated /events command tree with two branches, playerevents and
 * serverevents, each taking one word argument. While the command is being typed, each branch
 * offers a list of suggested names. When the command runs, the word goes to runPlayerEvent, which
 * acts on the ServerPlayer taken from the command source, or to runServerEvent, which applies the
 * named event to every player the server lists. Both dispatchers map names to static calls in
 * HorrorEvents, EventScheduler and PhaseTwoEvents, and they fall back to an unknown-event text for
 * the affected player.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod")
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> disp = event.getDispatcher();

        disp.register(
                Commands.m_82127_("events")
                    .requires(source -> source.m_6761_(2)) // operators only
                    // /events playerevents <event>
                    .then(
                        Commands.m_82127_("playerevents")
                            .then(
                                Commands.m_82129_("event", StringArgumentType.word())
                                .suggests((ctx, builder) -> {
                                    builder.suggest("fakelag");
                                    builder.suggest("waterFlood");
                                    builder.suggest("lavaFlood");
                                    builder.suggest("clearInventory");
                                    builder.suggest("displayTitle");
                                    builder.suggest("trapInWalls");
                                    builder.suggest("fakeJoin1");
                                    builder.suggest("fakeJoin2");
                                    builder.suggest("fakeJoin3");
                                    builder.suggest("fakeJoin4");
                                    builder.suggest("tntScare");
                                    builder.suggest("lightningStrike");
                                    builder.suggest("areaClear");

                                    builder.suggest("playWhispers");
                                    return builder.buildFuture();
                                })
                                .executes(ctx -> {
                                    String e = StringArgumentType.getString(ctx, "event");
                                    ServerPlayer player = ctx.getSource().m_81375_();
                                    runPlayerEvent(e, player);
                                    return 1;
                                })
                    )
)

                    // /events serverevents <event>
                    .then(
                        Commands.m_82127_("serverevents")
                            .then(
                                Commands.m_82129_("event", StringArgumentType.word())
                                .suggests((ctx, builder) -> {
                                    builder.suggest("hopeJoin");
                                    builder.suggest("chatChaos");
                                    builder.suggest("darkness");
                                    builder.suggest("finalCrash");

                                    return builder.buildFuture();
                                })
                                .executes(ctx -> {
                                    String e = StringArgumentType.getString(ctx, "event");
                                    // Passes the server rather than a player, so a server event
                                    // fans out to everyone listed and not just the command user.
                                    runServerEvent(e, ctx.getSource().m_81377_());
                                    return 1;
                                })
                    )
)
);
    }

    // -----------------------
    // PLAYER EVENTS
    // -----------------------
    private static void runPlayerEvent(String ev, ServerPlayer player) {
        // Each name maps to one HorrorEvents call on the single target player. Matching is
        // case-sensitive, so typing fakeLag instead of fakelag falls through to default.
        switch (ev) {
            case "fakelag" -> HorrorEvents.fakeLagEvent(player);
            case "waterFlood" -> HorrorEvents.waterFloodEvent(player);
            case "lavaFlood" -> HorrorEvents.lavaFloodEvent(player);
            case "clearInventory" -> HorrorEvents.clearPlayerInventory(player);
            case "displayTitle" -> HorrorEvents.displayAloneTitle(player);
            case "trapInWalls" -> HorrorEvents.trapInWalls(player);
            case "fakeJoin1" -> HorrorEvents.fakeSteveJoin(player);
            case "fakeJoin2" -> HorrorEvents.fakeNotchJoin(player);
            case "fakeJoin3" -> HorrorEvents.fakeHerobrineJoin(player);
            case "fakeJoin4" -> HorrorEvents.fakeAloneLeave(player);
            case "tntScare" -> HorrorEvents.spawnPrimedTnt(player);
            case "lightningStrike" -> HorrorEvents.spawnLightningStrike(player);
            case "areaClear" -> HorrorEvents.clearAreaAroundPlayer(player);

            case "playWhispers" -> HorrorEvents.playWhispers(player);

            default -> player.m_213846_(Component.m_237113_("Unknown player event: " + ev));
        }
    }

    // -----------------------
    // SERVER / MULTIPLAYER EVENTS
    // -----------------------
    private static void runServerEvent(String ev, MinecraftServer server) {
        // The switch sits inside the player loop, so the whole event runs for one player before
        // the next; for finalCrash each player gets beginAloneApocalypse and then
        // triggerFinalCrashSequence back to back. With no players listed nothing happens, not even
        // the unknown-event message.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            switch (ev) {
                case "hopeJoin" -> EventScheduler.scheduleHopeJoin(player);

                case "chatChaos" -> HorrorEvents.triggerChatChaos(player);

                case "darkness" -> HorrorEvents.applyDarkness(player);

                case "finalCrash" -> {
                    HorrorEvents.beginAloneApocalypse(player);
                    HorrorEvents.triggerFinalCrashSequence(player);
                }

                case "phaseTwo35" -> PhaseTwoEvents.event35(player);
                case "phaseTwo45" -> PhaseTwoEvents.event45(player);
                case "phaseTwo50" -> PhaseTwoEvents.event50(player);
                case "phaseTwo55" -> PhaseTwoEvents.event55(player);
                case "phaseTwo65" -> PhaseTwoEvents.event65(player);
                case "phaseTwo75" -> PhaseTwoEvents.event75(player);
                case "phaseTwo90" -> PhaseTwoEvents.event90(player);

                // An unknown name is reported once to each listed player, e.g. three online
                // players each get one message.
                default -> player.m_213846_(Component.m_237113_("Unknown server event: " + ev));
            }
        }
    }
}
