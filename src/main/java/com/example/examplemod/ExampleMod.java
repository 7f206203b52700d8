/*
 * Hooks player login and respawn on the Forge event bus. Login starts the EventScheduler scare
 * chain, and respawn disconnects the player with a closing message.
 */
package com.example.examplemod;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("examplemod")
public class ExampleMod {
    public ExampleMod() {
        // Register event listeners
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerLogin);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerRespawn);
    }

    private void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Scheduling starts only when m_5776_ on the player's level returns false, and every
            // such login starts a fresh chain.
            if (!serverPlayer.m_9236_().m_5776_()) {
                EventScheduler.startScheduling(serverPlayer);

            }
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Component message;
            // A WorldTimeTracker.getMinutes result of 30 or more picks the first message; 29 or
            // less picks the second.
            if (WorldTimeTracker.getMinutes(player.m_284548_()) >= 30) {
                message = Component.m_237113_("Alone has claimed you.");
            } else {
                message = Component.m_237113_("YOU DIED.\nThis world no longer wants you.");
            }

            // Disconnect the player with the message
            player.f_8906_.m_9942_(message);
        }
    }
}
