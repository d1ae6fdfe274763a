// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration{
	private final Map<String, Object> root;

	public FileConfiguration(Map<String, Object> root){
		this.root = root;
	}
	public String getString(String path){
		Object o = root;
		for(String k : path.split("\\.")){
			o = o instanceof Map ? ((Map<?, ?>)o).get(k) : null;
		}
		return o == null ? null : o.toString();
	}
}
