/*
 * Each test loads the plugin built under target/classes into a fresh temporary folder, which
 * enables it, then types command lines through Server as a player and checks either the chat
 * messages caught in sent or the config.yml the plugin writes. The config path assumes the data
 * folder is named LocationSetter, since Server names it after the plugin's plugin.yml name.
 */
package me.welbera.locationsetter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

// Runs the plugin as the server stand-in does.
public class MainTest {
	/**
	 * Only messages sent to players made by player() land here; lines without a leading slash run
	 * as the console, whose replies go to standard output instead.
	 */
	final List<String> sent = new ArrayList<>();
	@TempDir
	Path folder;
	Path config;
	List<JavaPlugin> plugins;

	@BeforeEach
	void load() throws Exception {
		plugins = List.of(Server.load(new File("target/classes"), folder.toFile()));
		config = folder.resolve("LocationSetter/config.yml");
	}

	Player player(String name, String... permissions) {
		// The start point 12.6, 64.2, -3.5 is stored as 13, 64, -3 in setStoresRounded, so -3.5
		// must round up toward -3, not down to -4.
		return new Player(name, Set.of(permissions), new Location(new World("world"), 12.6, 64.2, -3.5)) {
			public void sendMessage(String message) {
				sent.add(message);
			}
		};
	}

	Player steve() {
		return player("Steve", "locationsetter.set", "locationsetter.view", "locationsetter.tp", "locationsetter.reload");
	}

	// Returns the last message sent.
	String type(Player player, String... lines) {
		for (String line : lines) {
			Server.run(plugins, player, line);
		}
		// Throws IndexOutOfBoundsException if no line gave a player any message.
		return sent.get(sent.size() - 1);
	}

	@Test
	void enableWritesConfig() {
		assertEquals(true, Files.exists(config));
	}

	@Test
	void helpColoursByPermission() {
		type(player("Steve", "locationsetter.view"), "/locationsetter");
		// The help lines sit at indexes 5 and 6: set shows §c, red, for the missing set
		// permission, and location shows §e, yellow, for the granted view permission.
		assertEquals(List.of("§c- /setlocation: §fSet a location.", "§e- /location: §fShow a set location."), sent.subList(5, 7));
	}

	@Test
	void setStoresRounded() throws Exception {
		type(steve(), "/setlocation home");
		assertEquals("Players:\n  Steve:\n    home:\n      X: 13\n      Y: 64\n      Z: -3\n", Files.readString(config));
	}

	@Test
	void locationShowsStored() {
		assertEquals("X: 13 Y: 64 Z: -3", type(steve(), "/setlocation home", "/location home"));
	}

	@Test
	void tplocationMovesBack() {
		Player steve = steve();
		// The last line names a location never set, so it must leave the player at home rather
		// than move them.
		type(steve, "/setlocation home", "/tp 100 70 100", "/tplocation home", "/tplocation work");
		assertEquals(new Location(new World("world"), 13, 64, -3), steve.getLocation());
	}

	@Test
	void reloadRereadsConfig() throws Exception {
		Files.writeString(config, "Players: {Steve: {home: {X: 1, Y: 2, Z: 3}}}");
		assertEquals("X: 1 Y: 2 Z: 3", type(steve(), "/reloadlocation", "/location home"));
		Files.writeString(config, "Players: {Steve: {home: {X: 4, Y: 5, Z: 6}}}");
		// Without the slash this reload runs as the console, so the returned message still comes
		// from /location home.
		assertEquals("X: 4 Y: 5 Z: 6", type(steve(), "reloadlocation", "/location home"));
	}

	@Test
	void noNameGivesUsage() {
		assertEquals("§c/setlocation <location name>", type(steve(), "/setlocation"));
		assertEquals("§c/location <location name>", type(steve(), "/location"));
		assertEquals("§c/tplocation <location name>", type(steve(), "/tplocation"));
	}

	@Test
	void missingPermissionIsRefused() {
		Player alex = player("Alex");
		assertEquals("§cYou do not have permission to set a location!", type(alex, "/setlocation home"));
		assertEquals("§cYou do not have permission to view a location!", type(alex, "/location home"));
		assertEquals("§cYou do not have permission to teleport to a location!", type(alex, "/tplocation home"));
		assertEquals("§cYou do not have permission to reload!", type(alex, "/reloadlocation"));
	}
}
