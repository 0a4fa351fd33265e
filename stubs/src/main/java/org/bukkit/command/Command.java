// Stand-in for the Bukkit API's org.bukkit.command.Command: a command that plugin.yml declares.
package org.bukkit.command;

public class Command {
}
