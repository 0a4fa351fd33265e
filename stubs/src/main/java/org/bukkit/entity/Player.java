// Stand-in for the Bukkit API's org.bukkit.entity.Player: an online player of the stand-in Server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Map;

import org.bukkit.command.CommandSender;

/**
 * A concrete class built from a name, a permission list and the shared online map, whereas
 * Bukkit's Player is an interface the server implements.
 */
public class Player implements CommandSender {
	private final String name;
	private final Collection<String> permissions;
	private final PrintStream out;
	private final Map<String, Player> online;

	public Player(String name, Collection<String> permissions, PrintStream out, Map<String, Player> online) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
		this.online = online;
	}

	public String getName() {
		return name;
	}

	// "op" stands for every permission.
	public boolean hasPermission(String permission) {
		return permissions.contains(permission) || permissions.contains("op");
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	/**
	 * Removes the player from the online map at once and prints the reason, whereas Bukkit
	 * disconnects the client and shows it the reason.
	 */
	public void kickPlayer(String reason) {
		online.remove(name.toLowerCase());
		out.println("[" + name + "] Kicked: " + reason);
	}
}
