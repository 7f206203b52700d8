// Stand-in for Minecraft 1.20.1: something in a level, at a position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    public volatile double x;
    public volatile double y;
    public volatile double z;

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public MinecraftServer m_20194_() {
        return level.server;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double m_20186_() {
        return y;
    }

    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Only sets the position; the game's teleport also moves any passengers along.
     */
    public void m_6021_(double x, double y, double z) {
        m_6027_(x, y, z);
    }
}
