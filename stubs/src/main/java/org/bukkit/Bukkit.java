// Stand-in for the Bukkit API's org.bukkit.Bukkit: static access to the running stand-in Server.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
