// Stand-in for the Bukkit API's org.bukkit.Server, and a plain stand-in for the Minecraft server that
// loads a plugin jar by its plugin.yml and lets players and the console type its commands. Not a game.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	// Online players by their name in lower case.
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Logger logger = Logger.getAnonymousLogger();
	private final CommandSender console;

	private Server(PrintStream out) {
		console = message -> out.println("[CONSOLE] " + message);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	public Logger getLogger() {
		return logger;
	}

	// The player whose name is the one given, ignoring case; else one whose name starts with it.
	public Player getPlayer(String name) {
		String lower = name.toLowerCase();
		if (online.containsKey(lower)) {
			return online.get(lower);
		}
		for (Map.Entry<String, Player> entry : online.entrySet()) {
			if (entry.getKey().startsWith(lower)) {
				return entry.getValue();
			}
		}
		return null;
	}

	public void broadcastMessage(String message) {
		for (Player player : online.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in)), System.out, new File(args[0]));
	}

	// Loads the plugin from a jar or a classes folder, then takes lines until "stop":
	// "join NAME [PERMISSION...]", "NAME /LABEL [ARGS...]" or, for the console, "/LABEL [ARGS...]".
	public static void run(BufferedReader in, PrintStream out, File plugin) throws Exception {
		Server server = new Server(out);
		Bukkit.server = server;
		URLClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> yaml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		Map<?, ?> commands = (Map<?, ?>) yaml.get("commands");
		JavaPlugin main = (JavaPlugin) loader.loadClass((String) yaml.get("main")).getDeclaredConstructor().newInstance();
		main.setDescription(new PluginDescriptionFile(yaml));
		main.onEnable();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +");
			int at = words[0].startsWith("/") ? 0 : 1;
			CommandSender sender = at == 0 ? server.console : server.online.get(words[0].toLowerCase());
			if (words[0].equals("join") && words.length > 1) {
				List<String> permissions = Arrays.asList(words).subList(2, words.length);
				server.online.put(words[1].toLowerCase(), new Player(words[1], permissions, out, server.online));
			} else if (sender == null || words.length <= at || !words[at].startsWith("/")) {
				out.println("Not understood: " + line);
			} else if (commands.containsKey(words[at].substring(1).toLowerCase())) {
				String[] args = Arrays.copyOfRange(words, at + 1, words.length);
				main.onCommand(sender, new Command(), words[at].substring(1), args);
			} else {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			}
		}
		main.onDisable();
	}
}
