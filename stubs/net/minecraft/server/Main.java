// Stand-in for the dedicated Minecraft 1.20.1 server with Forge's loader: loads the mod from the class path,
// logs one player in, ticks 20 times a second and takes that player's commands and chat from standard input.
package net.minecraft.server;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.Mod;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;

public class Main {
    public static void main(String[] args) throws Exception {
        loadMods();
        MinecraftServer server = new MinecraftServer(Path.of("world"));
        ServerPlayer player = server.m_6846_().login(args.length > 0 ? args[0] : "Steve");
        player.permissionLevel = 4; // the one who starts the server is its operator

        Queue<String> lines = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } finally {
                lines.add("\0");
            }
        });
        reader.setDaemon(true);
        reader.start();

        for (long next = System.nanoTime(); ; next += 50_000_000L) {
            server.tick();
            for (String line; (line = lines.poll()) != null; ) {
                if (line.equals("\0")) {
                    server.stop();
                    System.exit(0);
                }
                // Each console line runs as this player, and lines without a slash become chat;
                // the real dedicated server runs every console line as a command from the server
                // itself.
                input(server, player, line);
            }
            Thread.sleep(Math.max(0, (next + 50_000_000L - System.nanoTime()) / 1_000_000L));
        }
    }

    /** What Forge's loader does: constructs each mod's {@link Mod} class and registers its {@link Mod.EventBusSubscriber} classes. */
    public static void loadMods() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            for (Class<?> mod : classes) {
                if (mod.isAnnotationPresent(Mod.class)) {
                    mod.getConstructor().newInstance();
                }
            }
            for (Class<?> subscriber : classes) {
                // Registers every annotated class on the game bus whatever its modid, bus or dist;
                // Forge checks the modid and dist, and sends classes marked for the MOD bus to the
                // mod's own bus.
                if (subscriber.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                    MinecraftForge.EVENT_BUS.register(subscriber);
                }
            }
        }
    }

    /** A line the player types: a command when it starts with "/", else a chat message. */
    public static void input(MinecraftServer server, ServerPlayer player, String line) {
        if (line.startsWith("/")) {
            String command = line.substring(1);
            server.m_129892_().m_242674_(server.m_129892_().m_82094_().parse(command, player.m_20203_()), command);
        } else {
            System.out.println("<" + player.m_6302_() + "> " + line);
            MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, Component.m_237113_(line)));
        }
    }
}
