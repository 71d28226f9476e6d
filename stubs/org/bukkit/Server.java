// Stand-in for the Bukkit server; main is its console: args name the ops, each line is NAME TEXT.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final HashMap<String, Player> players = new HashMap<String, Player>();
	private JavaPlugin plugin;
	private Listener listener;

	public static void main(String[] ops) throws Exception {
		Server server = new Server();
		Properties description = new Properties();
		description.load(Server.class.getResourceAsStream("/plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName(description.getProperty("main")).newInstance();
		server.plugin.setServer(server);
		server.plugin.onEnable();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			String[] typed = line.split(" ", 2);
			if (server.getPlayer(typed[0]) == null) {
				server.players.put(typed[0].toLowerCase(), new Player(server, typed[0], Arrays.asList(ops).contains(typed[0])));
			}
			server.getPlayer(typed[0]).chat(typed[1]);
		}
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * Returns this server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * Keeps only the latest listener and ignores the plugin, unlike Bukkit, which keeps every
	 * registered listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listener = listener;
	}

	public void chat(Player player, String text) {
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" ");
			// Sends every slash line to onCommand, unlike Bukkit, which dispatches only commands
			// declared in plugin.yml.
			plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		try {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class)) {
					method.invoke(listener, event);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		if (!event.isCancelled()) {
			System.out.println("<" + player.getName() + "> " + text);
		}
	}
}
