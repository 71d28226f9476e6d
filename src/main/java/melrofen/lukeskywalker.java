/*
 * Lets a permitted player attach to another online player so that the sender's chat, and the text
 * given to exe, is spoken by that player instead. One shared map links each attached sender to a
 * target: onCommand adds and removes entries, and the chat listener reads them to cancel the
 * sender's message and replay it as the target.
 */
package melrofen;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class lukeskywalker extends JavaPlugin implements Listener  {
	
	/**
	 * Maps each sender to a single target. It is synchronized because the async chat handler reads
	 * it off the main thread.
	 */
	private Map<Player, Player> ForceChatters = Collections.synchronizedMap(new HashMap<Player, Player>());
	
		public Player getTarget(String t) {
			return getServer().getPlayer(t);
		}

		public Player getSender(CommandSender s) {
			return getServer().getPlayer(s.getName());
		}
		public void onEnable() {
			getServer().getPluginManager().registerEvents(this, this);
		}

		public boolean onCommand(CommandSender s, Command command, String label,
				String[] args) {
			String cmd = command.getName();
			if (cmd.equalsIgnoreCase("attach")) {
				if (!s.hasPermission("forcechat.attach")) {
					s.sendMessage(ChatColor.RED + "You may not use that command!");
					return true;
					
				}
				if (args.length != 1) {
					s.sendMessage(ChatColor.RED + "You are missing an argument!");
					// Returning false makes the server show the command's usage text.
					return false;
				}
				if (getTarget(args[0]) == null) {
					s.sendMessage(ChatColor.RED + args[0] + " does not exist!");
					return true;
				}
				//If person is already FC'ing it removes the Chatter first.
				if (ForceChatters.containsKey(getSender(s))) {
					// Dropping the old link first keeps the loop check below from passing through
					// the sender's previous target.
					ForceChatters.remove(getSender(s));
				}
				
				// Follows sender, then target, then the target's target, and so on. If it reaches
				// the sender, the new link would form a cycle. For example, if A is attached to B
				// and B tries to attach to A, chat would bounce forever. Because cycles are
				// refused, the walk always ends.
				for (Player p = getTarget(args[0]); p != null; p = ForceChatters.get(p)) if (p == getSender(s)) {
					s.sendMessage(ChatColor.RED + "You can't attach to yourself, silly!");
					return true;
				}
				//Starts FC'ing.
				ForceChatters.put(getSender(s), getTarget(args[0]));
				s.sendMessage(ChatColor.GREEN + "Succesfully attached to " + args[0]);
				return true;
				
				
			}
			if (cmd.equalsIgnoreCase("detach")) {
				if (!s.hasPermission("forcechat.attach")) {
					s.sendMessage(ChatColor.RED + "You may not use that command!");
					return true;
				}
				if (!ForceChatters.containsKey(getSender(s))) {
					s.sendMessage(ChatColor.RED + "You aren't attached to anyone!");
					return true;
				}
				// Not null here, since containsKey was checked above.
				s.sendMessage(ChatColor.GREEN + "Detaching from " + ForceChatters.get(getSender(s)).getName());
				ForceChatters.remove(getSender(s));
				s.sendMessage(ChatColor.GREEN + "Successfully detached!");
				return true;
				
					
			}
			if (cmd.equalsIgnoreCase("exe")) {
				if (!s.hasPermission("forcechat.exe")) {
					s.sendMessage(ChatColor.RED + "You may not use that command!");
					return true;
				}
				if (!ForceChatters.containsKey(getSender(s))) {
					s.sendMessage(ChatColor.RED + "You aren't attached to anyone!");
					return true;
				}
				
				String message = "";
			      // Joins the arguments with single spaces, so "hi" and "there" become "hi there".
			      // With no arguments the target chats an empty string.
			      for(int i = 0; i < args.length; i++){
			              if(message.isEmpty()){
			                    message = args[i] + message;
			              }else{
			                    message = message + " " + args[i];
			              }
			        }
				
				ForceChatters.get(getSender(s)).chat(message);
				
				return true;
			}
			return false;	
		}
		
		@EventHandler
		public void Chat(AsyncPlayerChatEvent e) {
			Player target = ForceChatters.get(e.getPlayer());
			if (target != null) {
				// A target that is itself attached triggers this handler again, so the message
				// passes down the chain.
				target.chat(e.getMessage());
				e.setCancelled(true);
			}
			
		}
}
