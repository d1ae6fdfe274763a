// Stand-in for a Minecraft server: loads plugins/*.jar, reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final PluginManager pm = new PluginManager();
	private final CommandSender console = System.out::println;

	public Server(){
		Bukkit.server = this;
	}
	public PluginManager getPluginManager(){
		return pm;
	}
	public Player getPlayer(String name){
		// Finds a player only by full name, ignoring case; Bukkit's getPlayer also matches a name
		// prefix.
		return players.get(name.toLowerCase());
	}
	public static void main(String[] args) throws Exception{
		Server s = new Server();
		File[] jars = new File("plugins").listFiles((d, n) -> n.endsWith(".jar"));
		for(File j : jars == null ? new File[0] : jars){
			s.load(new URLClassLoader(new URL[]{j.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String l; (l = in.readLine()) != null;){
			s.run(l);
		}
	}
	public void load(ClassLoader cl) throws Exception{
		Map<String, Object> y = new Yaml().load(cl.getResourceAsStream("plugin.yml"));
		JavaPlugin p = (JavaPlugin)cl.loadClass((String)y.get("main")).getDeclaredConstructor().newInstance();
		p.init(new File("plugins", (String)y.get("name")));
		for(Object c : ((Map<?, ?>)y.get("commands")).keySet()){
			commands.put((String)c, p);
		}
		p.onEnable();
		System.out.println("Enabled " + y.get("name") + " " + y.get("version"));
	}
	public void run(String line) throws Exception{
		String[] w = line.trim().split(" ");
		Player p = w.length > 1 ? getPlayer(w[1]) : null;
		PlayerInventory inv = p == null ? null : p.getInventory();
		ItemStack[] s = inv == null ? null : inv.slots;
		switch(w[0]){
		case "join":
			players.put(w[1].toLowerCase(), new Player(w[1]));
			break;
		case "op":
			p.op = true;
			break;
		case "perm":
			p.perms.add(w[2]);
			break;
		case "hold":
			inv.addItem(s[0]);
			s[0] = new ItemStack(Material.valueOf(w[2].toUpperCase()));
			break;
		case "wear":
			ItemStack[] a = inv.getArmorContents();
			a[Arrays.asList(a).indexOf(new ItemStack(Material.AIR))] = s[0];
			s[0] = null;
			break;
		case "look":
			List<ItemStack> items = new ArrayList<>();
			inv.forEach(i -> { if(i != null) items.add(i); });
			System.out.println(w[1] + " " + items + " " + Arrays.toString(inv.getArmorContents()));
			break;
		case "as":
			dispatch(p, line.substring(line.indexOf('/')));
			break;
		case "drop":
			Item it = new Item(p.getItemInHand());
			PlayerDropItemEvent d = new PlayerDropItemEvent(p, it);
			pm.callEvent(d);
			if(!d.isCancelled()){
				s[0] = null;
			}
			System.out.println(d.isCancelled() ? "drop cancelled" : it.removed ? "drop removed" : "dropped");
			break;
		case "click":
			InventoryClickEvent c = new InventoryClickEvent(p, s[0]);
			pm.callEvent(c);
			System.out.println(c.isCancelled() ? "click cancelled" : "clicked");
			break;
		case "die":
			List<ItemStack> drops = new ArrayList<>();
			inv.forEach(i -> { if(i != null) drops.add(i); });
			for(ItemStack i : inv.getArmorContents()){
				if(i.getType() != Material.AIR){
					drops.add(i);
				}
			}
			pm.callEvent(new PlayerDeathEvent(p, drops));
			System.out.println("drops " + drops);
			inv.clear();
			pm.callEvent(new PlayerRespawnEvent(p));
			break;
		default:
			dispatch(console, line);
		}
	}
	private void dispatch(CommandSender sender, String line){
		String[] w = line.trim().replaceFirst("^/", "").split(" ");
		JavaPlugin p = commands.get(w[0].toLowerCase());
		if(p == null){
			sender.sendMessage("Unknown command");
		}else{
			// The boolean from onCommand is dropped here, while Bukkit shows the command's usage
			// text when it is false.
			p.onCommand(sender, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
		}
	}
}
