// Stand-in for Minecraft 1.20.1: a world's saved data, one file for each name in the world's data/ folder.
package net.minecraft.world.level.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = folder.resolve(n + ".dat");
            try {
                // The load function gets the file's whole tag, whereas the game passes only its
                // data compound.
                return Files.exists(file) ? load.apply(CompoundTag.read(file)) : create.get();
            } catch (IOException e) {
                // The game logs read errors and calls create instead.
                throw new UncheckedIOException(e);
            }
        });
    }

    public synchronized void save() throws IOException {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().isDirty()) {
                entry.getValue().m_7176_(new CompoundTag()).write(folder.resolve(entry.getKey() + ".dat"));
            }
        }
    }
}
