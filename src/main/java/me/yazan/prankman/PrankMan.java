/*
 * Bukkit plugin whose one command handler serves a set of prank commands that send fake server
 * messages. Each command checks that a player ran it, matches the typed label, checks a
 * per-command permission and validates its arguments. It then either messages one online player,
 * broadcasts a line to everyone, or kicks a target. Enable and disable only log the version read
 * from the plugin description. No state is kept between calls, so each reply depends only on the
 * sender, the label and the arguments.
 */
package me.yazan.prankman;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PrankMan extends JavaPlugin {
	public void onEnable() {
		Bukkit.getServer().getLogger()
				.info("PrankMan v" + getDescription().getVersion() + " by ExampleDev Enabled!");
	}

	public void onDisable() {
		Bukkit.getServer().getLogger()
				.info("PrankMan v" + getDescription().getVersion() + " by ExampleDev Disabled!");
	}

	/**
	 * Branches on the label as the player typed it rather than on cmd. Every path returns true,
	 * either inside its branch or through the final return, so Bukkit never shows usage text for
	 * any input.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		// Console and command blocks are turned away before any label is checked, so even the
		// version command needs a player.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You must be a player to run this command!");
			return true;
		} else {
			Player player = (Player) sender;
			// Needs no permission, unlike every other branch.
			if (commandlabel.equalsIgnoreCase("prankman")) {
				player.sendMessage(ChatColor.AQUA + "PrankMan v" + getDescription().getVersion() + " by ExampleDev");
				return true;
			}
			if (commandlabel.equalsIgnoreCase("pranks")) {
				// The help list shows all eight commands whatever per-command permissions the
				// player holds.
				if (!(player.hasPermission("prankman.view"))) {
					player.sendMessage(ChatColor.RED + "You don't have permission to run this command!");
					return true;
				}
				player.sendMessage(ChatColor.DARK_AQUA + "--------------- " + ChatColor.AQUA + "PrankMan v" + getDescription().getVersion()
						+ ChatColor.DARK_AQUA + " ---------------");
				player.sendMessage(ChatColor.YELLOW + "/fakeop <player>" + ChatColor.BLUE +
						": Sends a fake op message.");
				player.sendMessage(ChatColor.YELLOW + "/fakedeop <player>" + ChatColor.BLUE +
						": Sends a fake deop message.");
				player.sendMessage(ChatColor.YELLOW + "/fakechat <player> <message>" + ChatColor.BLUE +
						": Sends a fake chat message.");
				player.sendMessage(ChatColor.YELLOW + "/fakejoin <player>" + ChatColor.BLUE +
						": Sends a fake join message.");
				player.sendMessage(ChatColor.YELLOW + "/fakeleave <player>" + ChatColor.BLUE +
						": Sends a fake leave message.");
				player.sendMessage(ChatColor.YELLOW + "/fakepay <sender> <recepiant> <amount>" + ChatColor.BLUE +
						": Sends a fake pay message.");
				player.sendMessage(ChatColor.YELLOW + "/fakecreative <player>" + ChatColor.BLUE +
						": Sends a fake creative message.");
				player.sendMessage(ChatColor.YELLOW + "/fakeban <player> <message>" + ChatColor.BLUE +
						": Kicks a player with a fake ban message.");
				return true;
			}

			// Fake OP
			if (commandlabel.equalsIgnoreCase("fakeop")) {
				if (!(player.hasPermission("prankman.fakeop"))) {
					// Replies through sender, which here is the same object as player.
					sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
					return true;
				}
				if (args.length == 0) {
					player.sendMessage(ChatColor.RED + "Please specify a player!");
					return true;
				}
				// Looks up an online player by the name given. Null means no online match, and the
				// reply repeats the name exactly as typed.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target == null) {
					player.sendMessage(ChatColor.RED + args[0] + " doesn't exist or is offline!");
					return true;
				} else {
					player.sendMessage(ChatColor.GREEN + "Fake OP message sent to " + ChatColor.YELLOW +
							args[0] + ChatColor.GREEN + "!");
					// Only the target sees this line, and nothing about operator status changes.
					target.sendMessage(ChatColor.YELLOW + "You are now op");
				}

				return true;
			}

			// Fake DEOP
			if (commandlabel.equalsIgnoreCase("fakedeop")) {
				if (!(player.hasPermission("prankman.fakedeop"))) {
					player.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
					return true;
				} else {
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "Please specify a player!");
						return true;
					} else {
						Player target = Bukkit.getServer().getPlayer(args[0]);
						if (target == null) {
							player.sendMessage(ChatColor.RED + args[0] + " doesn't exist or is offline!");
							return true;
						} else {
							player.sendMessage(ChatColor.GREEN + "Fake Deop message sent to " + ChatColor.YELLOW
									+ args[0] + ChatColor.GREEN + "!");
							target.sendMessage(ChatColor.YELLOW + "You are no longer op");
							return true;
						}
					}
				}
			}

			// Fake chat
			if (commandlabel.equalsIgnoreCase("fakechat")) {
				// The permission node is prankman.fakemessage rather than one named after the
				// command.
				if (!(player.hasPermission("prankman.fakemessage"))) {
					player.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
					return true;
				} else {
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "Please specify a player!");
						return true;
					} else {
						if (args.length == 1) {
							player.sendMessage(ChatColor.RED + "Please specify a message!");
							return true;
						} else {
							player.sendMessage(ChatColor.GREEN + "Fake chat message sent!");

							// Joins args[1] onward, each followed by a space. For example,
							// "/fakechat Steve hi there" broadcasts "<Steve> hi there " with a
							// trailing space.
							StringBuilder message = new StringBuilder();
							for (int msg = 1; msg < args.length; msg++) {
								message.append(args[msg] + " ");
							}
							// Mimics the chat line format. args[0] is not checked against online
							// players, so any name can be used.
							Bukkit.broadcastMessage("<" + args[0] + ">" + " " + message);
							return true;
						}
					}
				}
			}

			// Fake jOIN
			if (commandlabel.equalsIgnoreCase("fakejoin")) {
				if (!(player.hasPermission("prankman.fakejoin"))) {
					player.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
					return true;
				} else {
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "Please specify a player!");
						return true;
					} else {
						player.sendMessage(ChatColor.GREEN + "Fake join message sent!");
						// No online check, so the name can belong to a player already online or to
						// nobody at all.
						Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + args[0] + " joined the game");
						return true;
					}
				}
			}

			// Fake leave
			if (commandlabel.equalsIgnoreCase("fakeleave")) {
				if (!(player.hasPermission("prankman.fakeleave"))) {
					player.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
					return true;
				} else {
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "Please specify a player!");
						return true;
					} else {
						player.sendMessage(ChatColor.GREEN + "Fake leave message sent!");
						// No return here. Control falls to the final return true, since no later
						// label test can match "fakeleave".
						Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + args[0] + " left the game");
					}
				}
			}

			// Fake pay
			if (commandlabel.equalsIgnoreCase("fakepay")) {
				if (!(player.hasPermission("prankman.fakepay"))) {
					player.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
					return true;
				} else {
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "Please specify a sender!");
						return true;
					} else {
						// Both the sender and the recipient must be online. They are checked in
						// argument order, so a bad sender is reported before the recipient is
						// looked at.
						Player payman = Bukkit.getServer().getPlayer(args[0]);
						if (payman == null) {
							player.sendMessage(ChatColor.RED + args[0] + " doesn't exist or is offline!");
							return true;
						} else {
							if (args.length == 1) {
								player.sendMessage(ChatColor.RED + "Please specify a recepiant!");
								return true;
							} else {
								Player recepiant = Bukkit.getServer().getPlayer(args[1]);
								if (recepiant == null) {
									player.sendMessage(ChatColor.RED + args[1] + " doesn't exist or is offline!");
									return true;
								} else {
									if (args.length == 2) {
										player.sendMessage(ChatColor.RED + "Please specify a number!");
										return true;
									} else {
										player.sendMessage(ChatColor.GREEN + "Fake pay message sent!");
										// The amount is shown verbatim and never parsed as a
										// number. For example, "/fakepay Alex Steve 50" shows
										// Steve "$50 has been recieved from Alex". Alex sees
										// nothing, and any arguments after the third are ignored.
										recepiant.sendMessage(ChatColor.GREEN + "$" + args[2] + " has been recieved from " + args[0]);
									}
								}
							}
						}
					}
				}

			}
			// Fake Creative
			if (commandlabel.equalsIgnoreCase("fakecreative")) {
				if (!(player.hasPermission("prankman.fakecreative"))) {
					player.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
					return true;
				} else {
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "Please specify a player!");
						return true;
					} else {
						Player target = Bukkit.getServer().getPlayer(args[0]);
						if (target == null) {
							player.sendMessage(ChatColor.RED + args[0] + " doesn't exist or is offline!");
							return true;
						} else {
							// The target must be online, but their game mode is left unchanged.
							player.sendMessage(ChatColor.GREEN + "Fake creative message send to " + args[0]);
							target.sendMessage(ChatColor.GOLD + "Set game mode creative");
						}
					}
				}

			}

			// Fake ban
			if (commandlabel.equalsIgnoreCase("fakeban")) {
				if (!player.hasPermission("prankman.fakeban")) {
					player.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
					return true;
				} else {
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "Please specify a player!");
						return true;
					} else {
						Player target = Bukkit.getServer().getPlayer(args[0]);
						if (target == null) {
							player.sendMessage(ChatColor.RED + args[0] + " doesn't exist or is offline!");
							return true;
						} else if (args.length == 1) {
							player.sendMessage(ChatColor.RED + "Please specify a message!");
							return true;
						} else {
							// Builds the reason the same way as the chat branch, from args[1]
							// onward with a trailing space after each word.
							StringBuilder message = new StringBuilder();
							for (int msg = 1; msg < args.length; msg++) {
								message.append(args[msg] + " ");
							}
							String banmessage = message.toString();
							player.sendMessage(ChatColor.GREEN + "Fake ban message sent!");
							// Really disconnects the target with the fake reason. The code only
							// kicks and records no ban, so the target can rejoin.
							target.kickPlayer("You have been banned: " + banmessage);
							// The broadcast uses args[0] as typed and the name of the player who
							// ran the command.
							Bukkit.getServer().broadcastMessage(
									ChatColor.GREEN + args[0] + " has been banned by " + player.getName());
						}
					}
				}
			}
		}
		// Reached after successful fakeleave, fakepay, fakecreative and fakeban runs, and for any
		// label no branch matched.
		return true;
	}
}
