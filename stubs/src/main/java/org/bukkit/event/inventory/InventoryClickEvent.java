// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InventoryClickEvent extends Event{
	private final Player p;
	private final ItemStack item;

	public InventoryClickEvent(Player p, ItemStack item){
		this.p = p;
		this.item = item;
	}
	public Player getWhoClicked(){
		return p;
	}
	/**
	 * Clicker's inventory here; Bukkit: the view's top one.
	 */
	public PlayerInventory getInventory(){
		return p.getInventory();
	}
	public ItemStack getCurrentItem(){
		return item;
	}
}
