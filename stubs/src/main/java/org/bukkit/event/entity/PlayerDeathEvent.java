// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event{
	private final Player p;
	private final List<ItemStack> drops;

	public PlayerDeathEvent(Player p, List<ItemStack> drops){
		this.p = p;
		this.drops = drops;
	}
	public Player getEntity(){
		return p;
	}
	public List<ItemStack> getDrops(){
		return drops;
	}
}
