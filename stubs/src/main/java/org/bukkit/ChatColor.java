// Stand-in for Bukkit's ChatColor: chat colours that print as their colour codes.
package org.bukkit;

public enum ChatColor {
	RED, YELLOW, WHITE;

	public String toString() {
		return "\u00a7" + "cef".charAt(ordinal());
	}
}
