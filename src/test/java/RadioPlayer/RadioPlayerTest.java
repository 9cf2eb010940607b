package RadioPlayer;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class RadioPlayerTest {

	/**
	 * Each test gets a fresh folder, so one test's config and MIDI files never reach the next.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	// StandInServer is in the unnamed package: called by reflection.
	private static Object console(String method, Object... args) throws Exception {
		for(Method m : Class.forName("StandInServer").getMethods())
			if(m.getName().equals(method))
				return m.invoke(null, args);
		return null;
	}

	private void start(String worlds, String... lines) throws Exception {
		// This must be set before start, since the plug-in's constructor builds its data folder
		// from this path.
		Bukkit.pluginsFolder = plugins.getRoot();
		// The cast passes the world array as the one String... argument; without it, invoke would
		// spread it into separate arguments.
		console("start", (Object) worlds.split(" "));
		for(String line : lines)
			console("line", line);
	}

	private static List<String> log(String name, int lines) throws Exception {
		List<String> log = ((CommandSender) console("sender", name)).log;
		// Polls every 20 ms, up to 500 times (about 10 s), until the live log holds the given
		// number of lines. It returns the list either way, so 0 returns at once.
		for(int i = 0; i < 500 && log.size() < lines; i++)
			Thread.sleep(20);
		return log;
	}

	private Path file(String path) throws Exception {
		Path file = plugins.getRoot().toPath().resolve("RadioPlayer/" + path);
		Files.createDirectories(file.getParent());
		return file;
	}

	// Each is one note, F#3 (b.mid: F#4), half a second long.
	private void midi(String... names) throws Exception {
		for(String name : names)
			Files.copy(getClass().getResourceAsStream("/" + name), file("MidiFiles/" + name));
	}

	@Test
	public void enableWritesEveryDefaultAndKeepsSetValues() throws Exception {
		Files.write(file("config.yml"), "Prefix: '[R]'".getBytes());
		start("world world_nether");
		Map<String, Object> config = new Yaml().load(Files.newInputStream(file("config.yml")));
		assertEquals(11, config.size());
		assertEquals("[R]", config.get("Prefix"));
		assertEquals(Arrays.asList("world", "world_nether"), config.get("EnabledWorlds"));
	}

	@Test
	public void toggleAnswersOperatorsAndUsageOthers() throws Exception {
		start("world", "ann join world", "ann op", "ann /radioplayer", "ann /radioplayer toggle", "ann /radioplayer toggle",
				"bob join world", "bob /radioplayer toggle", "console /radioplayer");
		String ann = "ann < §7[§9RadioPlayer§7] ";
		assertEquals(Arrays.asList(ann + "/radioplayer toggle §8| §9Toggle your Radio On/Off",
				ann + "Your Radio Player has been toggled off", ann + "Your Radio Player has been toggled on"), log("ann", 0));
		assertEquals("[bob < /radioplayer][console < /radioplayer]", log("bob", 0) + "" + log("console", 0));
	}

	@Test
	public void onlyPlayersInEnabledWorldsListen() throws Exception {
		midi("a.mid");
		start("world world_nether", "ann join world", "ann join world_nether", "bob join world_the_end", "cat join world",
				"cat join world_the_end", "eve join world", "fay join world", "dan join world_the_end", "dan join world");
		List<List<String>> silent = Arrays.asList(log("bob", 0), log("cat", 0), log("eve", 0), log("fay", 0));
		console("line", "eve quit");
		console("line", "fay kick");
		// Waits for dan's first note. The lists in silent are live, so checking them afterwards
		// shows nobody else heard it.
		log("dan", 1);
		assertEquals(1, log("ann", 0).size());
		assertEquals("[[], [], [], []]", silent.toString());
	}

	@Test
	public void radioPlaysEachFileInTurnAndResumesAfterRestart() throws Exception {
		midi("a.mid", "b.mid");
		start("world", "ann join world");
		// With the default config only the notes reach ann.
		List<String> heard = log("ann", 4);
		start("world", "ann join world");
		// The two files sound at pitch 0.5 and 1.0 (keys 54 and 66), so alternating plays make
		// entries 0 and 2 match and entries 0 and 1 differ.
		assertEquals(heard.get(0), heard.get(2));
		assertNotEquals(heard.get(0), heard.get(1));
		// After the restart ann is a new Player, and her first note must equal the fourth one
		// heard before it.
		assertEquals(heard.get(3), log("ann", 1).get(0));
	}

	@Test
	public void nowPlayingShownWhenTurnedOn() throws Exception {
		Files.write(file("config.yml"), "LoadedAPI.ActionBarAPI.Enabled: true\nLoadedAPI.TitleAPI.Enabled: true".getBytes());
		midi("My Song.midi");
		start("world", "ann join world");
		// The name is the file name without its .midi ending, and containsAll lets the note line
		// fall anywhere among the four lines awaited.
		assertTrue(log("ann", 4).containsAll(Arrays.asList("ann < [action bar] §eNow playing §fMy Song",
				"ann < [title] §eNow playing", "ann < [subtitle] §fMy Song")));
	}
}
