// Stand-in for Bukkit's dropped Item.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item{
	private final ItemStack stack;
	public boolean removed;

	public Item(ItemStack stack){
		this.stack = stack;
	}
	public ItemStack getItemStack(){
		return stack;
	}
	public void remove(){
		// Only sets the flag, where Bukkit removes the entity from the world.
		removed = true;
	}
}
