// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin{
	private File dir;
	private FileConfiguration config;

	public void init(File dataFolder){
		dir = dataFolder;
	}
	public void onEnable(){
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
	public void saveDefaultConfig(){
		File f = new File(dir, "config.yml");
		if(f.exists()){
			return;
		}
		dir.mkdirs();
		try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")){
			Files.copy(in, f.toPath());
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig(){
		// A missing file throws here; Bukkit instead gives an empty config backed by the jar's
		// config.yml defaults.
		try(Reader r = new FileReader(new File(dir, "config.yml"))){
			config = new FileConfiguration(new Yaml().load(r));
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
}
