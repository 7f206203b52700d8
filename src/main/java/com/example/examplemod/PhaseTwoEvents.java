/*
 * Holds the phase-two actions, each applied to one player and called both from the serverevents
 * command and from the minute schedule in WorldTickHandler. The methods are independent static
 * calls that share no state. Between them they send coloured text, apply effects, teleport, play a
 * sound, replace a block volume, or reuse the HorrorEvents final sequence.
 */
package com.example.examplemod;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;

public class PhaseTwoEvents {

    public static void event35(ServerPlayer player) {
        player.m_213846_(Component.m_237113_("[Hope] Phew! You're alright. Let's try not to get involved with Alone next time, okay? Since it could be fatal...")
                .m_130940_(ChatFormatting.YELLOW));
    }

    public static void event45(ServerPlayer player) {
        // A duration of 144000 ticks is 120 minutes at the 1200 ticks per minute used elsewhere;
        // amplifier 0 is the effect's first level.
        player.m_7292_(new MobEffectInstance(
            MobEffects.f_216964_, 144000, 0, false, false));
        player.m_213846_(Component.m_237113_("The fog is getting thicker again...").m_130940_(ChatFormatting.GRAY));
    }

    public static void event50(ServerPlayer player) {
        // Targets the block 500 above the player's block position. Adding 0.5 to x and z centres
        // the player in that column, while y stays at the block's whole-number height.
        BlockPos pos = player.m_20183_().m_7918_(0, 500, 0);
        player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        // 600 ticks is 30 seconds at 20 ticks per second.
        player.m_7292_(new MobEffectInstance(
            MobEffects.f_19591_, 600, 0, false, false));
        player.m_20194_().execute(() ->
            player.f_8906_.m_9942_(Component.m_237113_("Player move data invalid position.")));
    }

    public static void event55(ServerPlayer player) {
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12084_,
                SoundSource.RECORDS, 1.0f, 1.0f);
    }

    public static void event65(ServerPlayer player) {
        // Moves the player to the centre of the column at x 0, z 0 while keeping the current
        // height, with no check of what occupies that spot.
        player.m_6021_(0.5, player.m_20186_(), 0.5);
    }

    public static void event75(ServerPlayer player) {
    BlockPos origin = player.m_20183_();
    // x and z run from -8 to 7, so the box is 16 by 16 and reaches one block further toward
    // negative x and z than toward positive. With y running from 0 to 49 upward from the player's
    // block, that is 12800 block writes in a single call.
    for (int x = -8; x < 8; x++) {
        for (int z = -8; z < 8; z++) {
            for (int y = 0; y < 50; y++) {
                BlockPos target = origin.m_7918_(x, y, z);
                player.m_9236_().m_7731_(target, Blocks.f_50016_.m_49966_(), 3);
            }
        }
    }
}

    public static void event90(ServerPlayer player) {
        // Makes the same two calls in the same order as the finalCrash server command, but for one
        // player.
        HorrorEvents.beginAloneApocalypse(player);
        HorrorEvents.triggerFinalCrashSequence(player);
    }
}
