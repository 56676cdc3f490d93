// Stand-in for a Minecraft server: runs the plugins in plugins/ for one player and the console.
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public static void main(String[] args) throws Exception {
		File folder = new File("plugins");
		List<JavaPlugin> plugins = new ArrayList<>();
		for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
			plugins.add(load(jar, folder));
		}
		Player player = new Player(args[0], Set.of(Arrays.copyOfRange(args, 1, args.length)), new Location(new World("world"), 0.5, 64, 0.5));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			run(plugins, player, in.nextLine());
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	// Loads and enables a plugin from a jar or folder.
	public static JavaPlugin load(File file, File folder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(folder, description.getName()));
		plugin.onEnable();
		return plugin;
	}

	public static void run(List<JavaPlugin> plugins, Player player, String line) {
		// A line without / is the console's.
		CommandSender sender = line.startsWith("/") ? player : System.out::println;
		String[] words = line.replaceFirst("^/", "").split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (words[0].equals("tp")) {
			player.teleport(new Location(player.getWorld(), Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2])));
		}
		for (JavaPlugin plugin : plugins) {
			if (plugin.getDescription().getCommands().containsKey(words[0])) {
				// Bukkit sends the command's plugin.yml usage when onCommand returns false and
				// also matches aliases; here the result is ignored and only exact names match.
				plugin.onCommand(sender, new Command(words[0]), words[0], args);
			}
		}
	}
}
