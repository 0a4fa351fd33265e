// Stand-in for the Bukkit API's org.bukkit.plugin.PluginDescriptionFile: what a plugin's plugin.yml says.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(Map<String, Object> yaml) {
		this.yaml = yaml;
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}
}
