// Stand-in for Minecraft 1.20.1: the server's overworld, with its weather and saved data.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

import java.nio.file.Path;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;
    public int clearTime;
    public int rainTime;
    public boolean raining;
    public boolean thundering;

    public ServerLevel(MinecraftServer server, Path worldFolder) {
        super(server);
        this.dataStorage = new DimensionDataStorage(worldFolder.resolve("data"));
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    /**
     * Only stores the four values here; the game writes them to the world's saved level data,
     * where thunder time also takes the rain time.
     */
    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.clearTime = clearTime;
        this.rainTime = rainTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }
}
