/*
 * Loads the mod as the server's start does and builds one server and level in a temporary folder,
 * shared by every test through static fields. Each test drives the mod the way a player would:
 * lines go through Main.input, and time passes through server.tick or, for work on timers, through
 * real waiting in tickUntil. Results are read back from the game state: a player's messages,
 * effects and position, and the level's blocks, sounds and entities. Players, placed blocks,
 * sounds and the mod's time count carry over between tests, so checks look at a player's last
 * message, the tail of a list, or counts taken before the step.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the mod, loaded and run on the stand-in server as the start does. */
class InTheFogTest {
    /**
     * Created once in start and never reset, so logged-in players, game time and blocks left by
     * one test are still there in the next, in whatever order JUnit runs them.
     */
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start(@TempDir Path world) throws Exception {
        // Loading first puts the mod's constructor and subscribers in place on the event bus
        // before any login or tick below can post to it.
        Main.loadMods();
        server = new MinecraftServer(world);
        level = server.m_129783_();
    }

    @Test
    void modsTomlDeclaresTheModAndItsSubscribers() throws Exception {
        // The raw text is searched, so this holds only for exactly modId="examplemod" with no
        // spaces around the equals sign.
        String modsToml = new String(Main.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        assertTrue(modsToml.contains("modId=\"examplemod\""));
        assertEquals("examplemod", ExampleMod.class.getAnnotation(Mod.class).value());
        // loadMods registers any class carrying EventBusSubscriber whatever its modid, so this
        // loop is the only check that all three handlers name this mod.
        for (Class<?> subscriber : List.of(HopeInteractionHandler.class, ModCommands.class, WorldTickHandler.class)) {
            assertEquals("examplemod", subscriber.getAnnotation(Mod.EventBusSubscriber.class).modid());
        }
    }

    @Test
    void loginStartsTheScheduler() throws Exception {
        // Clearing the private static timer by reflection makes the first login below start a
        // fresh one, whatever an earlier test left in the field.
        Field timer = EventScheduler.class.getDeclaredField("timer");
        timer.setAccessible(true);
        timer.set(null, null);
        ServerPlayer player = server.m_6846_().login("Newcomer");
        Timer started = (Timer) timer.get(null);
        assertNotNull(started);
        // A second login must reuse the running timer, not replace it.
        ServerPlayer gone = server.m_6846_().login("Gone");
        assertSame(started, timer.get(null));
        // Gone leaves before its events fire; the last check shows nothing reaches a player who
        // has gone.
        gone.f_8906_.m_9942_(Component.m_237113_("Bye"));

        // Fire the two waiting events now rather than in 1 to 5 minutes (the pom opens java.util to the tests)
        Field queue = Timer.class.getDeclaredField("queue");
        queue.setAccessible(true);
        // Timer's TaskQueue keeps its tasks in an array field also named queue, in which unused
        // slots are null.
        Field tasks = queue.getType().getDeclaredField("queue");
        tasks.setAccessible(true);
        // The array is cloned so that changes the timer thread makes to the queue do not disturb
        // the loop; cancel returns true only for a task still pending, so each task runs once here
        // and not again later on the timer thread.
        for (TimerTask task : ((TimerTask[]) tasks.get(queue.get(started))).clone()) {
            if (task != null && task.cancel()) {
                task.run();
            }
        }
        // Running the tasks only queues their work: nothing is delivered until the next server
        // tick.
        assertTrue(player.messages.isEmpty());
        server.tick();
        assertFalse(player.messages.isEmpty());
        assertTrue(gone.messages.isEmpty());
    }

    @Test
    void respawnDisconnectsWithTheWordsOfItsMinute() {
        ServerPlayer early = server.m_6846_().login("Early");
        ServerPlayer late = server.m_6846_().login("Late");
        // At 1200 ticks a minute, 30 * 1200 - 1 = 35999 is one tick before minute 30 and 36000 is
        // minute 30 itself, so the two players fall on either side of the boundary and get
        // different reasons.
        level.m_8615_(30 * 1200 - 1);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(early));
        level.m_8615_(30 * 1200);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(late));

        assertEquals("YOU DIED.\nThis world no longer wants you.", early.f_8906_.disconnectReason.getString());
        assertEquals("Alone has claimed you.", late.f_8906_.disconnectReason.getString());
        // Being disconnected also takes the player off the server's player list.
        assertFalse(server.m_6846_().m_11314_().contains(early));
    }

    @Test
    void hopeAnswersTheFirstKeywordOfAChatLine() throws Exception {
        ServerPlayer player = server.m_6846_().login("Talker");
        // Three lines hold a keyword and zzz holds none, so exactly three replies show that a line
        // without a keyword gets no answer and no line gets two.
        for (String line : List.of("hello", "nothing_left", "help me", "zzz")) {
            Main.input(server, player, line);
        }
        // The condition never holds, so the server ticks for the full four seconds and any reply
        // sent on a later tick has time to arrive.
        tickUntil(() -> false, 4);

        List<String> replies = texts(player);
        assertEquals(3, replies.size());
        assertTrue(replies.containsAll(List.of("[Hope] Hey! How's it going?",
                "[Hope] Now broken with the moon...", "[Hope] Don't worry. I'm here.")));
    }

    @Test
    void playerEventsRunEachSuggestedName() throws Exception {
        ServerPlayer witness = server.m_6846_().login("Witness");
        ServerPlayer player = operator("Target");
        // At 1000.5, 64, 1000.5 the player's block is (1000, 64, 1000), away from the blocks other
        // tests use near the origin and at x = -1000.
        player.m_6021_(1000.5, 64, 1000.5);
        BlockPos at = player.m_20183_();
        // The list is compared in order, so this also fixes the order in which the names are
        // offered.
        assertEquals(List.of("fakelag", "waterFlood", "lavaFlood", "clearInventory", "displayTitle", "trapInWalls",
                "fakeJoin1", "fakeJoin2", "fakeJoin3", "fakeJoin4", "tntScare", "lightningStrike", "areaClear",
                "playWhispers"), suggestions(player, "events playerevents "));

        playerEvent(player, "fakelag");
        assertEquals(254, player.effects.get(MobEffects.f_19597_).amplifier);
        assertEquals(60, player.effects.get(MobEffects.f_19603_).duration);
        // 0xAA0000 is the colour of ChatFormatting.DARK_RED.
        assertEquals(0xAA0000, color(last(player)));
        assertTrue(level.sounds.contains(new Level.Sound(SoundEvents.f_11851_, at, SoundSource.AMBIENT)));

        // lavaFlood runs first and the spot (5, 100, 5) is then emptied; after waterFlood, the
        // block lavaFlood left at (-5, 100, -5) is still there, the emptied spot holds
        // waterFlood's block and (6, 100, 0) stays empty.
        playerEvent(player, "lavaFlood");
        level.m_46597_(at.m_7918_(5, 100, 5), Blocks.f_50016_.m_49966_());
        playerEvent(player, "waterFlood");
        assertEquals(Blocks.f_49991_, level.getBlockState(at.m_7918_(-5, 100, -5)).block());
        assertEquals(Blocks.f_49990_, level.getBlockState(at.m_7918_(5, 100, 5)).block());
        assertTrue(level.m_46859_(at.m_7918_(6, 100, 0)));
        assertEquals("[???] Earth is crying...", last(player).getString());

        player.m_150109_().items.add("torch");
        playerEvent(player, "clearInventory");
        assertTrue(player.m_150109_().items.isEmpty());

        playerEvent(player, "displayTitle");
        List<String> performed = server.m_129892_().performed;
        // The title is sent as command text through the dispatcher: the second-to-last line
        // carries the JSON text with "ALONE", and the last sets fade-in 10, stay 60 and fade-out
        // 20 ticks.
        assertTrue(performed.get(performed.size() - 2).matches("title Target title \\[.*\"ALONE\".*]"));
        assertEquals("title Target times 10 60 20", performed.get(performed.size() - 1));

        playerEvent(player, "trapInWalls");
        // The wall block appears at (2, 1, -2) and under the feet, while the player's own block,
        // (1, 1, 1) and (3, 0, 0) stay empty: a hollow shell two blocks out.
        assertEquals(Blocks.f_152550_, level.getBlockState(at.m_7918_(2, 1, -2)).block());
        assertEquals(Blocks.f_152550_, level.getBlockState(at.m_7918_(0, -1, 0)).block());
        assertTrue(level.m_46859_(at) && level.m_46859_(at.m_7918_(1, 1, 1)) && level.m_46859_(at.m_7918_(3, 0, 0)));
        assertEquals("You are surrounded...", last(player).getString());

        // areaClear empties the trap but leaves the flood block 100 blocks up, so its reach stops
        // short of that height.
        playerEvent(player, "areaClear");
        assertTrue(level.m_46859_(at.m_7918_(2, 1, -2)) && level.m_46859_(at.m_7918_(0, -1, 0)));
        assertEquals(Blocks.f_49991_, level.getBlockState(at.m_7918_(-5, 100, -5)).block());
        assertEquals("Reality distorts around you...", last(player).getString());

        // Witness is not the one running the command, so each fake join or leave is shown to other
        // players as well, in 0xFFFF55, the colour of ChatFormatting.YELLOW.
        for (int i = 1; i <= 4; i++) {
            playerEvent(player, "fakeJoin" + i);
            assertEquals(0xFFFF55, color(last(witness)));
        }
        assertEquals(List.of("Steve joined the game", "Notch joined the game", "Herobrine joined the game",
                "Alone left the game"), texts(witness).subList(texts(witness).size() - 4, texts(witness).size()));

        playerEvent(player, "tntScare");
        // A fuse of 40 ticks is two seconds at 20 ticks a second.
        assertEquals(40, ((PrimedTnt) near(player)).fuse);
        playerEvent(player, "lightningStrike");
        assertTrue(near(player) instanceof LightningBolt);

        playerEvent(player, "playWhispers");
        // Exactly one sound reaches this player, and it is the one checked here.
        assertEquals(List.of(SoundEvents.f_11689_.m_203334_()), player.heard);
    }

    @Test
    void serverEventsRunEachSuggestedName() throws Exception {
        List<String> ended = new CopyOnWriteArrayList<>();
        // finalCrash ends by throwing on another thread; this default handler records the message
        // of every uncaught exception and stays set for the rest of the run, and the list copes
        // with writes from other threads.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> ended.add(e.getMessage()));
        ServerPlayer player = operator("Listener");
        assertEquals(List.of("hopeJoin", "chatChaos", "darkness", "finalCrash"), suggestions(player, "events serverevents "));
        // Counted first so that the check at the end can ask for at least 30 new sounds whatever
        // other tests left in the level.
        int soundsBefore = level.sounds.size();

        serverEvent(player, "hopeJoin");
        assertEquals("Hope joined the game", last(player).getString());
        assertEquals(0xFFFF55, color(last(player)));
        serverEvent(player, "chatChaos");
        serverEvent(player, "darkness");
        // 20 * 60 * 60 = 72000 ticks, one hour at 20 ticks a second.
        assertEquals(20 * 60 * 60, player.effects.get(MobEffects.f_216964_).duration);
        assertEquals("[???] The fog is getting thicker...", last(player).getString());

        serverEvent(player, "finalCrash");
        // finalCrash clears every effect, sets the day time to 18000 and turns on both rain and
        // thunder.
        assertTrue(player.effects.isEmpty());
        assertEquals(18000, level.m_46468_());
        assertTrue(level.raining && level.thundering);
        assertTrue(last(player).getString().startsWith("[ALONE] "));

        // Waits up to 35 real seconds for the closing line, then 3 more so the lines and the
        // exception that come after it arrive too.
        tickUntil(() -> texts(player).contains("[Alone] I see you now..."), 35);
        tickUntil(() -> false, 3);
        List<String> texts = texts(player);
        assertTrue(texts.contains("[Hope] Hi there, I'm Hope! I'm here to guide and protect you! If you need someone to talk to im right here!"));
        assertTrue(texts.indexOf("[UNABLE TO LOAD...]") < texts.indexOf("[TASK COMPLETE]"));
        assertTrue(level.sounds.size() - soundsBefore >= 30);
        assertTrue(texts.contains("[Alone] I see you now...") && ended.contains("Alone has found you."));
    }

    @Test
    void serverEventsRunPhaseTwoByItsMinute() {
        ServerPlayer player = operator("Phase");
        // floor(-1000.5) puts at on block (-1001, 64, 7), far from the blocks of the other tests.
        player.m_6021_(-1000.5, 64, 7.5);
        BlockPos at = player.m_20183_();

        // The phases are called out of numeric order, so each is checked to work on its own, not
        // as a continuation of the one before.
        serverEvent(player, "phaseTwo35");
        assertTrue(last(player).getString().startsWith("[Hope] Phew! You're alright."));
        serverEvent(player, "phaseTwo45");
        assertEquals(144000, player.effects.get(MobEffects.f_216964_).duration);
        serverEvent(player, "phaseTwo55");
        assertTrue(level.sounds.contains(new Level.Sound(SoundEvents.f_12084_, at, SoundSource.RECORDS)));
        // The block is placed at (7, 49, -8) from the player only so that phaseTwo75 can be seen
        // removing it.
        level.m_46597_(at.m_7918_(7, 49, -8), Blocks.f_152550_.m_49966_());
        serverEvent(player, "phaseTwo75");
        assertTrue(level.m_46859_(at.m_7918_(7, 49, -8)));
        serverEvent(player, "phaseTwo65");
        // x and z 0.5 are the centre of block column (0, 0).
        assertEquals(List.of(0.5, 0.5), List.of(player.x, player.z));
        serverEvent(player, "phaseTwo90");
        assertTrue(last(player).getString().startsWith("[ALONE] "));
        serverEvent(player, "phaseTwo50");
        // 564 is 500 above the 64 the player stood at; the next tick disconnects the player for
        // that position.
        assertEquals(564, player.m_20186_());
        server.tick();
        assertEquals("Player move data invalid position.", player.f_8906_.disconnectReason.getString());
    }

    @Test
    void unknownEventNamesAreAnswered() {
        ServerPlayer player = operator("Lost");
        ServerPlayer other = server.m_6846_().login("Bystander");
        // The events commands are told apart by the word after events: fakeJoin is a player event,
        // so as a server event it is unknown.
        playerEvent(player, "nope");
        assertEquals("Unknown player event: nope", last(player).getString());
        serverEvent(player, "fakeJoin");
        assertEquals("Unknown server event: fakeJoin", last(player).getString());
        // The unknown-server-event answer goes to every player, not only to the one who typed it.
        assertEquals("Unknown server event: fakeJoin", last(other).getString());
        // Bystander lacks the permission level, so the dispatcher cannot reach the events node at
        // all and rejects the whole line as unknown.
        Main.input(server, other, "/events playerevents areaClear");
        assertEquals("Unknown or incomplete command: events playerevents areaClear", last(other).getString());
    }

    @Test
    void timelineFiresEachMinuteOnce() throws Exception {
        ServerPlayer first = server.m_6846_().login("Watcher");
        WorldTimeTracker tracker = WorldTimeTracker.get(server);
        // The tracker keeps counting across tests on this server, so the number of ticks this loop
        // takes depends on what ran before it.
        while (tracker.getMinutesPassed() < 51) {
            server.tick();
        }
        // By minute 51 the first player has been lifted to y 564 and disconnected for it.
        assertEquals("Player move data invalid position.", first.f_8906_.disconnectReason.getString());
        assertEquals(564, first.m_20186_());
        assertNotNull(first.effects.get(MobEffects.f_19591_));

        // Latecomer joins only after minute 51 and stands on block (9, 64, 9); the block at (3,
        // 74, 3) is there for a later minute to remove.
        ServerPlayer second = server.m_6846_().login("Latecomer");
        second.m_6021_(9.5, 64, 9.5);
        level.m_46597_(new BlockPos(3, 74, 3), Blocks.f_152550_.m_49966_());
        while (tracker.getMinutesPassed() < 91) {
            server.tick();
        }
        tickUntil(() -> false, 3);

        for (String once : List.of("Hope joined the game", "[UNABLE TO LOAD...]", "[???] The fog is getting thicker...",
                "[???] Do you hear it?", "[???] The fog hit its maximum... Its coming...",
                "The fog is getting thicker again...")) {
            // Ticking through 91 minutes must show each of these lines exactly once, so none of
            // those events fires twice.
            assertEquals(1, texts(first).stream().filter(once::equals).count(), once);
        }
        assertEquals(1, texts(first).stream().filter(t -> t.startsWith("[ALONE] ")).count());
        assertEquals(1, texts(first).stream().filter(t -> t.startsWith("[Hope] Phew!")).count());
        assertTrue(level.sounds.contains(new Level.Sound(SoundEvents.f_12084_, new BlockPos(9, 64, 9), SoundSource.RECORDS)));
        // The minute events also act on a player who joined after the earlier ones had run.
        assertEquals(List.of(0.5, 0.5), List.of(second.x, second.z));
        assertTrue(level.m_46859_(new BlockPos(3, 74, 3)));
        assertEquals(1, texts(second).stream().filter(t -> t.startsWith("[ALONE] ")).count());
    }

    @Test
    void tickCountSurvivesARestart(@TempDir Path world) throws Exception {
        // A separate server on a folder of its own; 6100 ticks is just past minute 5 at 1200 ticks
        // a minute.
        MinecraftServer first = new MinecraftServer(world);
        for (int i = 0; i < 6100; i++) {
            first.tick();
        }
        first.stop();
        // Stopping writes the tracker's count to data/in_the_fog_time_data.dat in the world
        // folder.
        assertTrue(Files.exists(world.resolve("data/in_the_fog_time_data.dat")));

        MinecraftServer second = new MinecraftServer(world);
        ServerPlayer back = second.m_6846_().login("Back");
        second.tick();
        // The count resumes from the saved 6100 and the one tick after login adds 1, giving 6101.
        assertEquals(6101, WorldTimeTracker.get(second).getTicksPassed());
        while (WorldTimeTracker.get(second).getMinutesPassed() < 6) {
            second.tick();
        }
        // Minute 5 was passed before the restart, so the restored count does not fire Hope's join
        // again for the player who logs in afterwards.
        assertFalse(texts(back).contains("Hope joined the game"));

        // Another world in the same run starts its timeline from the beginning
        MinecraftServer other = new MinecraftServer(world.resolve("other"));
        ServerPlayer fresh = other.m_6846_().login("Fresh");
        // The count in world/other starts at zero, so reaching minute 5 there brings Hope's join.
        while (WorldTimeTracker.get(other).getMinutesPassed() < 5) {
            other.tick();
        }
        assertTrue(texts(fresh).contains("Hope joined the game"));
    }

    /** A player on the server's operators list, as the start's own player is. */
    private static ServerPlayer operator(String name) {
        ServerPlayer player = server.m_6846_().login(name);
        // Level 4 lets the player through the events commands' requirement, which a player left at
        // the default level, such as Bystander, does not pass.
        player.permissionLevel = 4;
        return player;
    }

    private static void playerEvent(ServerPlayer player, String name) {
        // Goes through Main.input just as a typed line does; the leading slash sends it to the
        // command dispatcher.
        Main.input(server, player, "/events playerevents " + name);
    }

    private static void serverEvent(ServerPlayer player, String name) {
        Main.input(server, player, "/events serverevents " + name);
    }

    private static List<String> suggestions(ServerPlayer player, String input) throws Exception {
        CommandDispatcher<CommandSourceStack> dispatcher = server.m_129892_().m_82094_();
        // The input ends in a space, so its last word is empty and every child of the node the
        // earlier words reach is suggested.
        return dispatcher.getCompletionSuggestions(dispatcher.parse(input, player.m_20203_())).get()
                .getList().stream().map(Suggestion::getText).toList();
    }

    private static List<String> texts(ServerPlayer player) {
        return player.messages.stream().map(Component::getString).toList();
    }

    private static Component last(ServerPlayer player) {
        // Throws when the player has had no messages yet.
        return player.messages.get(player.messages.size() - 1);
    }

    private static Integer color(Component message) {
        // null when the message was never given a colour.
        return ((MutableComponent) message).getColor();
    }

    /** The entity added last, which must stand within 2 blocks of the player. */
    private static Entity near(ServerPlayer player) {
        Entity entity = level.entities.get(level.entities.size() - 1);
        // x and z may differ from the player's by up to 2, but y must be exactly the same.
        assertTrue(Math.abs(entity.x - player.x) <= 2 && Math.abs(entity.z - player.z) <= 2 && entity.y == player.y);
        return entity;
    }

    /** Ticks the server 20 times a second, as the start does, until the condition holds or the seconds run out. */
    private static void tickUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The condition is checked before each tick, and the 50 ms sleep comes on top of the
        // tick's own time, so somewhat fewer than 20 ticks may run in a real second.
        for (long end = System.currentTimeMillis() + seconds * 1000L; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            server.tick();
            Thread.sleep(50);
        }
    }
}
