/*
 * Stores named per-player coordinates in the plugin configuration and handles five commands: a
 * help listing, saving the player's current position, showing a saved position, teleporting to it,
 * and reloading the configuration. Every command arrives through onCommand, which branches on the
 * command name and on the matching permission node. Entries live under Players.<player
 * name>.<location name> with rounded X, Y and Z values. Each successful set writes the file to
 * disk, and a reload rereads it from disk.
 */
package me.welbera.locationsetter;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public final Logger logger = Logger.getLogger("Minecraft");
	public static Main plugin;

	/**
	 * Writes the in-memory configuration to the plugin's config file, so the file exists on disk
	 * from enable onward.
	 */
	public void loadConfiguration() {
		saveConfig();
	}

	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has Been Disabled!");
	}

	/**
	 * Logs the name and version from the plugin description, then saves the configuration before
	 * any command can read it.
	 */
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion()+ " Has Been Enabled!");
		loadConfiguration();
   		try {
    			Class.forName("me.welbera.locationsetter.Main");
   		} catch (ClassNotFoundException e) {
   		}
	}

	/**
	 * Every path returns true, so Bukkit never prints the command's usage text; invalid input is
	 * answered by the messages here instead.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The console may only reload.
		if (!(sender instanceof Player)) {
			if (cmd.getName().equalsIgnoreCase("reloadlocation")) {
				reloadConfig();
				sender.sendMessage(ChatColor.YELLOW + "LocationSetter Version " + getDescription().getVersion() + " Reloaded.");
			} else {
				sender.sendMessage(ChatColor.RED + "Only a player can use this command!");
			}
			return true;
		}
		Player player = (Player)sender;
		PluginDescriptionFile pdfFile = this.getDescription();
		// The help listing colours each command yellow or red by the sender's permission, so the
		// same text shows different colours per player.
		if (cmd.getName().equalsIgnoreCase("locationsetter")) {
			player.sendMessage(ChatColor.YELLOW + "LocationSetter Version " + pdfFile.getVersion() + " by examplemaker.");
			player.sendMessage(ChatColor.YELLOW + "Yellow = " + ChatColor.WHITE + "You have permission. ");
			player.sendMessage(ChatColor.RED + "Red = "+ ChatColor.WHITE + "You don't have permission.");
			player.sendMessage(ChatColor.YELLOW + "Commands: ");
			player.sendMessage(ChatColor.YELLOW + "- /locationsetter: " + ChatColor.WHITE + "Show this.");
			if (player.hasPermission("locationsetter.set")) {
				player.sendMessage(ChatColor.YELLOW + "- /setlocation: " + ChatColor.WHITE + "Set a location.");
			} else if (!player.hasPermission("locationsetter.set")) {
				player.sendMessage(ChatColor.RED + "- /setlocation: " + ChatColor.WHITE + "Set a location.");
			}
			if (player.hasPermission("locationsetter.view")) {
				player.sendMessage(ChatColor.YELLOW + "- /location: " + ChatColor.WHITE + "Show a set location.");
			} else if (!player.hasPermission("locationsetter.view")) {
				player.sendMessage(ChatColor.RED + "- /location: " + ChatColor.WHITE + "Show a set location.");
			}
			if (player.hasPermission("locationsetter.tp")) {
				player.sendMessage(ChatColor.YELLOW + "- /tplocation: " + ChatColor.WHITE + "Teleport to a set location.");
			} else if (!player.hasPermission("locationsetter.tp")) {
				player.sendMessage(ChatColor.RED + "- /tplocation: " + ChatColor.WHITE + "Teleport to a set location.");
			}
			if (player.hasPermission("locationsetter.reload")) {
				player.sendMessage(ChatColor.YELLOW + "- /reloadlocation: " + ChatColor.WHITE + "Reload the plugin.");
			} else if (!player.hasPermission("locationsetter.reload")) {
				player.sendMessage(ChatColor.RED + "- /reloadlocation: " + ChatColor.WHITE + "Reload the plugin.");
			}
		}
			// The set, view, teleport and reload blocks are checked one after another rather than
			// as one chain. Since a command has a single name, at most one inner name check
			// matches.
			if (player.hasPermission("locationsetter.set")) {
				if (cmd.getName().equalsIgnoreCase("setlocation")) {
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "/setlocation <location name>");
					}
					// Only exactly one argument saves; two or more arguments produce no message
					// and save nothing.
					if (args.length == 1) {
						Location location = player.getLocation();
						player.sendMessage(ChatColor.YELLOW + "New location " + args[0] + " set at:");
						player.sendMessage("X: " + Math.round(location.getX()) + " Y: " + Math.round(location.getY()) + " Z: " + Math.round(location.getZ()));
						// Math.round returns a long, so the stored values are whole numbers: X
						// 10.6 becomes 11 and X -3.5 becomes -3. Saving the same name again
						// overwrites the earlier entry.
						getConfig().set("Players." + player.getName() + "." + args[0] + ".X", Math.round(location.getX()));
						getConfig().set("Players." + player.getName() + "." + args[0] + ".Y", Math.round(location.getY()));
						getConfig().set("Players." + player.getName() + "." + args[0] + ".Z", Math.round(location.getZ()));
						// Saving right away keeps the file in step, so a later reload does not
						// discard this entry.
						saveConfig();
					}
				}
			} else if (!player.hasPermission("locationsetter.set")) {
				if (cmd.getName().equalsIgnoreCase("setlocation")) {
					player.sendMessage(ChatColor.RED + "You do not have permission to set a location!");
				}
			} if (player.hasPermission("locationsetter.view")) {
				if (cmd.getName().equalsIgnoreCase("location")) {
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "/location <location name>");
					}
					// The contains check runs before reading the coordinates, because getInt
					// returns 0 for a missing path and would otherwise report a false position at
					// 0, 0, 0.
					if (args.length == 1 && !getConfig().contains("Players." + player.getName() + "." + args[0])) {
						player.sendMessage(ChatColor.RED + "Location " + args[0] + " is not set!");
					} else if (args.length == 1) {
					    player.sendMessage(ChatColor.YELLOW + "Location " + args[0] + " set at:");
					    player.sendMessage("X: " + getConfig().getInt("Players." + player.getName() + "." + args[0] + ".X") + " Y: " + getConfig().getInt("Players." + player.getName() + "." + args[0] + ".Y") + " Z: " + getConfig().getInt("Players." + player.getName() + "." + args[0] + ".Z"));
					}
				}
			} else if (!player.hasPermission("locationsetter.view")) {
				if (cmd.getName().equalsIgnoreCase("location")) {
					player.sendMessage(ChatColor.RED + "You do not have permission to view a location!");
				}
			} if (player.hasPermission("locationsetter.tp")) {
				if (cmd.getName().equalsIgnoreCase("tplocation")) {
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "/tplocation <location name>");
					}
					// The same existence check as for viewing guards against teleporting to the
					// default coordinates 0, 0, 0.
					if (args.length == 1 && !getConfig().contains("Players." + player.getName() + "." + args[0])) {
						player.sendMessage(ChatColor.RED + "Location " + args[0] + " is not set!");
					} else if (args.length == 1) {
						int X = getConfig().getInt("Players." + player.getName() + "." + args[0] + ".X");
						int Y = getConfig().getInt("Players." + player.getName() + "." + args[0] + ".Y");
						int Z = getConfig().getInt("Players." + player.getName() + "." + args[0] + ".Z");
						// No world is stored with an entry, so the player is moved within whatever
						// world they are in now, at the saved whole-number coordinates.
						player.teleport(new Location(player.getWorld(), X, Y, Z));
						player.sendMessage(ChatColor.YELLOW + "Teleported to location " + args[0] + ".");
					}
				}
			} else if (!player.hasPermission("locationsetter.tp")) {
				if (cmd.getName().equalsIgnoreCase("tplocation")) {
					player.sendMessage(ChatColor.RED + "You do not have permission to teleport to a location!");
				}
			} if (player.hasPermission("locationsetter.reload")) {
				if (cmd.getName().equalsIgnoreCase("reloadlocation")) {
					// Reloading replaces the in-memory configuration with the file's contents.
					// Entries saved with setlocation are already on disk, so they survive.
					reloadConfig();
					sender.sendMessage(ChatColor.YELLOW + "LocationSetter Version " + pdfFile.getVersion() + " Reloaded.");
					return true;
				}
			} else if (!player.hasPermission("locationsetter.reload")) {
				if (cmd.getName().equalsIgnoreCase("reloadlocation")) {
					sender.sendMessage(ChatColor.RED + "You do not have permission to reload!");
					return true;
				}
			}
		return true;
	}

}
