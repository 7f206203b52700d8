// Stand-in for Minecraft 1.20.1: a world's blocks (air where none is set), entities, sounds and day time.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Level {
    public record Sound(SoundEvent event, BlockPos pos, SoundSource source) {
    }

    public final MinecraftServer server;
    public final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
    public final List<Entity> entities = new CopyOnWriteArrayList<>();
    public final List<Sound> sounds = new CopyOnWriteArrayList<>();
    protected volatile long dayTime;

    public Level(MinecraftServer server) {
        this.server = server;
    }

    public boolean m_5776_() {
        return false;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public boolean m_46859_(BlockPos pos) {
        return getBlockState(pos).block() == Blocks.f_50016_;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /**
     * Flags are ignored and the result is always true, whereas the game gives false when the block
     * is unchanged.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.block() == Blocks.f_50016_) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        System.out.println("(" + entity.getClass().getSimpleName() + " appears at " + entity.m_20183_() + ")");
        return true;
    }

    /**
     * Except, volume and pitch are ignored: the sound is only recorded and printed.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, pos, source));
        System.out.println("(sound " + sound.name() + " at " + pos + ")");
    }

    public long m_46468_() {
        return dayTime;
    }
}
