// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender{
	private final String name;
	private final PlayerInventory inv = new PlayerInventory();
	public boolean op;
	public final Set<String> perms = new HashSet<>();

	public Player(String name){
		this.name = name;
	}
	public boolean isOp(){
		return op;
	}
	public boolean hasPermission(String node){
		// Op is ignored here; in Bukkit an op also holds nodes that default to op.
		return perms.contains(node);
	}
	public ItemStack getItemInHand(){
		ItemStack i = inv.slots[0];
		return i == null ? new ItemStack(Material.AIR) : i;
	}
	public PlayerInventory getInventory(){
		return inv;
	}
	public void sendMessage(String msg){
		System.out.println(name + " <- " + msg);
	}
}
