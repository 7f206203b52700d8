/*
 * Holds the scare actions, each a static method acting on one ServerPlayer and its level.
 * triggerRandomEvent picks one of fifteen of them with equal chance; the chat chaos, long effects,
 * apocalypse and final crash sequence are separate entry points. Block edits work in fixed boxes
 * measured from the player's block position. The two threaded sequences sleep on their own thread
 * and send their chat lines through the executor from player.m_20194_().
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.block.Blocks;

public class HorrorEvents {
    private static final Random rand = new Random();

    public static void triggerRandomEvent(ServerPlayer player) {
        // Each value from 0 to 14 maps to exactly one case, so every event has a 1 in 15 chance
        // per call.
        switch (rand.nextInt(15)) { // 0 to 14 range
            case 0 -> spawnPrimedTnt(player);
            case 1 -> setMidnightSpook(player);
            case 2 -> playWhispers(player);
            case 3 -> clearAreaAroundPlayer(player);
            case 4 -> spawnLightningStrike(player);
            case 5 -> displayAloneTitle(player);
            case 6 -> trapInWalls(player);
            case 7 -> fakeSteveJoin(player);
            case 8 -> clearPlayerInventory(player);
            case 9 -> fakeNotchJoin(player);
            case 10 -> fakeHerobrineJoin(player);
            case 11 -> fakeAloneLeave(player);
            case 12 -> waterFloodEvent(player);
            case 13 -> lavaFloodEvent(player);
            case 14 -> fakeLagEvent(player);

        }
    }

    public static void spawnPrimedTnt(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        // nextInt(5) - 2 gives an offset of -2 to 2 on x and z with y unchanged; draws of 4 and 0
        // give an offset of (+2, 0, -2).
        BlockPos pos = player.m_20183_().m_7918_(-2 + rand.nextInt(5), 0, -2 + rand.nextInt(5));

        // Adding 0.5 to x and z centres the entity on the chosen block; no entity is passed as the
        // last constructor argument.
        PrimedTnt tnt = new PrimedTnt(level,
                pos.m_123341_() + 0.5,
                pos.m_123342_(),
                pos.m_123343_() + 0.5,
                null);
        tnt.m_32085_(40);
        level.m_7967_(tnt);
    }

    public static void setMidnightSpook(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        level.m_8615_(18000); // Force midnight
        level.m_8606_(0, 0, false, false); // Remove rain/thunder
    }

    public static void playWhispers(ServerPlayer player) {
        player.m_6330_(SoundEvents.f_11689_.m_203334_(), SoundSource.PLAYERS, 1.0f, 0.8f);
    }

    public static void clearAreaAroundPlayer(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos center = player.m_20183_();
        int radius = 5;

        // The loops cover an 11 x 11 x 11 cube of 1331 positions, including blocks below the
        // player's feet. Positions where m_46859_ is false are replaced, and the rest are left as
        // they are.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos targetPos = center.m_7918_(x, y, z);
                    if (!level.m_46859_(targetPos)) {
                        level.m_46597_(targetPos, Blocks.f_50016_.m_49966_()); // Set to air
                    }
                }
            }
        }

        player.m_213846_(Component.m_237113_("Reality distorts around you..."));
    }

    public static void spawnLightningStrike(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        // Uses the same -2 to 2 offset as spawnPrimedTnt, drawn fresh for each strike.
        BlockPos pos = player.m_20183_().m_7918_(-2 + rand.nextInt(5), 0, -2 + rand.nextInt(5));

        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        // The bolt is positioned and added only when m_20615_ returns non-null; otherwise the call
        // does nothing.
        if (lightning != null) {
            lightning.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            level.m_7967_(lightning);
        }
    }

    public static void displayAloneTitle(ServerPlayer player) {
        // A JSON text component: ALONE in dark red, with a formatted xx segment on each side.
        String rawJson = "[\"\",{\"text\":\"xx\",\"obfuscated\":true,\"color\":\"dark_red\"},{\"text\":\"ALONE\",\"color\":\"dark_red\"},{\"text\":\"xx\",\"obfuscated\":true,\"color\":\"dark_red\"}]";
        CommandSourceStack source = player.m_20203_().m_81325_(2).m_81324_();
        CommandDispatcher<CommandSourceStack> dispatcher = player.m_20194_().m_129892_().m_82094_();

        // Both commands are built as text and parsed with the same source, with the player's name
        // filling the target slot.
        ParseResults<CommandSourceStack> titleParse = dispatcher.parse(
                "title " + player.m_6302_() + " title " + rawJson,
                source
        );

        // times 10 60 20 sets fade-in, stay and fade-out in ticks, 90 ticks or about 4.5 seconds
        // in all.
        ParseResults<CommandSourceStack> timesParse = dispatcher.parse(
                "title " + player.m_6302_() + " times 10 60 20",
                source
        );

        // The title command runs before the times command, and each is executed with the full
        // command text held by its parse reader.
        player.m_20194_().m_129892_().m_242674_(titleParse, titleParse.getReader().getString());
        player.m_20194_().m_129892_().m_242674_(timesParse, timesParse.getReader().getString());
    }

    public static void trapInWalls(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos center = player.m_20183_();

        // Walks a 5 x 5 x 4 box of 100 positions. The test keeps the outer ring plus the floor
        // layer y = -1 and the ceiling layer y = 2, so 82 positions get the block while the 3 x 3
        // x 2 interior of 18 positions is left as it was.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = -1; y <= 2; y++) {
                    if (Math.abs(x) == 2 || Math.abs(z) == 2 || y == -1 || y == 2) {
                        BlockPos pos = center.m_7918_(x, y, z);
                        level.m_46597_(pos, Blocks.f_152550_.m_49966_());
                    }
                }
            }
        }

        player.m_213846_(Component.m_237113_("You are surrounded..."));
    }

    public static void fakeSteveJoin(ServerPlayer player) {
        // Uses the same yellow styling as EventScheduler.scheduleHopeJoin, but is sent through
        // m_6846_().m_240416_ instead of to the player.
        Component fakeJoin = Component.m_237113_("Steve joined the game")
                .m_130940_(ChatFormatting.YELLOW);
        player.m_20194_().m_6846_().m_240416_(fakeJoin, false);
    }

    public static void clearPlayerInventory(ServerPlayer player) {
        player.m_150109_().m_6211_(); // clears the player's inventory
        player.m_213846_(Component.m_237113_("Everything you held... is gone."));
    }

    public static void fakeNotchJoin(ServerPlayer player) {
        Component fakeJoin = Component.m_237113_("Notch joined the game")
                .m_130940_(ChatFormatting.YELLOW);
        player.m_20194_().m_6846_().m_240416_(fakeJoin, false);
    }
    public static void fakeHerobrineJoin(ServerPlayer player) {
        Component fakeJoin = Component.m_237113_("Herobrine joined the game")
                .m_130940_(ChatFormatting.YELLOW);
        player.m_20194_().m_6846_().m_240416_(fakeJoin, false);
    }
    public static void fakeAloneLeave(ServerPlayer player) {
        Component fakeJoin = Component.m_237113_("Alone left the game")
                .m_130940_(ChatFormatting.YELLOW);
        player.m_20194_().m_6846_().m_240416_(fakeJoin, false);
    }

    public static void waterFloodEvent(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        // The layer sits 100 blocks above the player, so a player at y 64 gets it at y 164.
        BlockPos center = player.m_20183_().m_7918_(0, 100, 0);
        int radius = 5;

        // A single 11 x 11 layer of 121 positions. Unlike clearAreaAroundPlayer, only positions
        // where m_46859_ is true are filled.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                BlockPos pos = center.m_7918_(dx, 0, dz);

                if (level.m_46859_(pos)) {
                    level.m_46597_(pos, Blocks.f_49990_.m_49966_());
                }
            }
        }

        player.m_213846_(Component.m_237113_("[???] Earth is crying..."));
    }

    public static void lavaFloodEvent(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        // Same 100-block-high 11 x 11 layer and m_46859_ test as waterFloodEvent; only the block
        // placed and the message differ.
        BlockPos center = player.m_20183_().m_7918_(0, 100, 0);
        int radius = 5;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                BlockPos pos = center.m_7918_(dx, 0, dz);

                if (level.m_46859_(pos)) {
                    level.m_46597_(pos, Blocks.f_49991_.m_49966_());
                }
            }
        }

        player.m_213846_(Component.m_237113_("[???] Blood is driping from the heavens..."));
    }
    public static void fakeLagEvent(ServerPlayer player) {
        // Both effects last 60 ticks (three seconds), with amplifiers 254 and 128. The three false
        // flags are the constructor's ambient, visible and icon options.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 254, false, false, false)); // Slowness
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 128, false, false, false));  // Jump Boost

        player.m_213846_(Component.m_237113_("[Warning] Server connection unstable...")
                .m_130940_(ChatFormatting.DARK_RED));

        // Pitch is 0.5 plus up to 0.5, so it ranges from 0.5 up to but not including 1.0.
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11851_, SoundSource.AMBIENT, 1.2f, 0.5f + rand.nextFloat() * 0.5f);
    }



    /**
     * Sent in array order by triggerChatChaos, one line per second.
     */
    private static final String[] CHAT_CHAOS_MESSAGES = {
            "[UNABLE TO LOAD...]",
            "[TERMINAL CRITICAL ERROR: HARDWARE INFECTED — PLEASE TURN ON WINDOWS DEFENDER]",
            "[Hope] RUN AND GET INSIDE NOW!!!",
            "[WINDOWS DEFENDER HAS ENCOUNTERED A CRITICAL ERROR IN SYSTEM FILES]",
            "[ACCESS GRANTED — DELETING SYSTEM FILE 'System32']",
            "[PERMISSION = JAVA:getHandler(TRUSTED_INSTALLER)]",
            "[MALWARE REMOVED. PLEASE RESTART THE COMPU-\u0110&%\u02c7k\u02db^\u02d8\u00e9<`\u0111|(\"\u0142$\u20ac/!))\u00b4\u00b4\u02d9\"]",
            "[The infection has taken over. You can't stop now...]",
            "[SYSTEM INFECTION STARTED... PLEASE WAIT]",
            "[TASK COMPLETE]"
    };

    public static void triggerChatChaos(ServerPlayer player) {
        // Runs on a new thread so the sleeps never block the caller; the ten lines finish about
        // ten seconds after the start.
        new Thread(() -> {
            for (String msg : CHAT_CHAOS_MESSAGES) {
                try {
                    Thread.sleep(1000); // 1 second between each
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace, so the line is still sent and the loop
                    // carries on.
                    e.printStackTrace();
                }

                // Each send is handed to the executor from m_20194_() instead of being made on
                // this thread.
                player.m_20194_().execute(() -> player.m_213846_(Component.m_237113_(msg)));
            }
        }).start();
    }

    public static void applyDarkness(ServerPlayer player) {
        int duration = 20 * 60 * 60; // 1 hour
        // 20 * 60 * 60 = 72000 ticks at amplifier 0, with the visible flag false and the icon flag
        // true.
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, duration, 0, false, false, true));
        player.m_213846_(Component.m_237113_("[???] The fog is getting thicker..."));
    }

    public static void applyBlindness(ServerPlayer player) {
        int duration = 20 * 60 * 60; // 1 hour
        // Same 72000-tick duration and flags as applyDarkness, with a different effect and
        // message.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, duration, 0, false, false, true));
        player.m_213846_(Component.m_237113_("[???] The fog hit its maximum... Its coming..."));
    }

    public static void playSoundScare(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        // Volume is 1.5 and pitch ranges from 0.8 up to 1.2.
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12084_, SoundSource.AMBIENT, 1.5f, 0.8f + rand.nextFloat() * 0.4f);
        player.m_213846_(Component.m_237113_("[???] Do you hear it?"));
    }
    public static void beginAloneApocalypse(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();

        player.m_21219_(); // Remove all active effects

        // Set to midnight
        level.m_8615_(18000);
        level.m_8606_(6000, 6000, true, true); // Rain and thunder

        player.m_213846_(Component.m_237113_("[ALONE] \u0111\u0110@\u02c7\u02d8\u02d9\u0142]\u02d8\u0141~\u02d8^@~{\u0111>\u00b0\u02d9{^\u02d8}^\u0142\u02c7\u0111\u20ac"));
    }

    public static void triggerFinalCrashSequence(ServerPlayer player) {
        // Start on a separate thread
        new Thread(() -> {
            // Runs for about 32 seconds on its own thread: 30 one-second waits each followed by a
            // sound, then the whisper, then a two-second pause before the thread ends.
            ServerLevel level = (ServerLevel) player.m_9236_();

            // Each iteration picks one of these five sounds uniformly, so repeats are possible.
            SoundEvent[] horrorSounds = new SoundEvent[] {
                    SoundEvents.f_215723_,
                    SoundEvents.f_12084_,
                    SoundEvents.f_215762_,
                    SoundEvents.f_215769_,
                    SoundEvents.f_215750_
            };

            for (int i = 0; i < 30; i++) {
                try {
                    Thread.sleep(1000); // Wait 1 second
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace, and the sound for that iteration still
                    // plays.
                    e.printStackTrace();
                }

                SoundEvent sound = horrorSounds[rand.nextInt(horrorSounds.length)];
                // These calls are made directly from this thread, and the position is read again
                // on each iteration so the sound follows the player. Volume is 2.0 and pitch
                // ranges from 0.8 up to 1.2.
                level.m_5594_(
                        null,
                        player.m_20183_(),
                        sound,
                        SoundSource.AMBIENT,
                        2.0f, // volume
                        0.8f + rand.nextFloat() * 0.4f // pitch
                );
            }

            // Final whisper
            player.m_20194_().execute(() -> player.m_213846_(Component.m_237113_("[Alone] I see you now...")));

            try {
                Thread.sleep(2000); // let it hang for a moment
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Ends this thread with an exception
            throw new RuntimeException("Alone has found you.");
        }).start();
    }




}
