/*
 * Keeps a single tick counter as saved data stored under NAME, reads it from and writes it to the
 * Ticks key, and derives whole minutes from it by dividing by 1200.
 */
package com.example.examplemod;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WorldTimeTracker extends SavedData {

    private static final String NAME = "in_the_fog_time_data";

    private long ticksPassed = 0;

    public static WorldTimeTracker get(MinecraftServer server) {
        // Passes load for a stored record and the private constructor for a fresh one, so a new
        // world starts at 0 ticks.
        return server.m_129783_().m_8895_().m_164861_(
                WorldTimeTracker::load,
                WorldTimeTracker::new,
                NAME
        );
    }

    public void tick() {
        ticksPassed++;
        m_77762_();
    }

    public long getTicksPassed() {
        return ticksPassed;
    }

    public long getMinutesPassed() {
        // Integer division rounds down: 1199 ticks is minute 0 and 1200 ticks is minute 1.
        return ticksPassed / 1200L; // 20 ticks/sec * 60 sec = 1200 ticks/min
    }

    /** Returns minutes passed in the world (based on world ticks since creation). */
public static int getMinutes(ServerLevel level) {
    long worldTime = level.m_46468_();
    // Divides first and then casts to int; 3599 gives 2.
    return (int)(worldTime / 1200); // 1200 ticks = 1 minute
}

    private WorldTimeTracker() {}

    public static WorldTimeTracker load(CompoundTag tag) {
        WorldTimeTracker tracker = new WorldTimeTracker();
        // This key must match the one written in the save override below, or the stored count is
        // not read back.
        tracker.ticksPassed = tag.m_128454_("Ticks");
        return tracker;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Uses the same Ticks key that load reads.
        tag.m_128356_("Ticks", ticksPassed);
        return tag;
    }
}
