// Stand-in for Minecraft 1.20.1: named values of saved data, kept on disk as a properties file.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class CompoundTag {
    private final Properties values = new Properties();

    public void m_128356_(String key, long value) {
        values.setProperty(key, Long.toString(value));
    }

    public long m_128454_(String key) {
        // Text that is not a whole number throws here, whereas the game's getLong gives 0 for a
        // tag that is not numeric.
        return Long.parseLong(values.getProperty(key, "0"));
    }

    public static CompoundTag read(Path file) throws IOException {
        CompoundTag tag = new CompoundTag();
        try (Reader reader = Files.newBufferedReader(file)) {
            tag.values.load(reader);
        }
        return tag;
    }

    public void write(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (Writer writer = Files.newBufferedWriter(file)) {
            values.store(writer, null);
        }
    }
}
