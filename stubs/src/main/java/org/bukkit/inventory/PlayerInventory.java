// Stand-in for Bukkit's PlayerInventory: slot 0 is the hand, empty slots are null.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Material;

public class PlayerInventory implements Iterable<ItemStack>{
	public final ItemStack[] slots = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[4];

	public PlayerInventory(){
		clear();
	}
	public void clear(){
		Arrays.fill(slots, null);
		Arrays.fill(armor, new ItemStack(Material.AIR));
	}
	public Iterator<ItemStack> iterator(){
		return Arrays.asList(slots).iterator();
	}
	public void addItem(ItemStack... items){
		for(ItemStack i : items){
			// A full inventory throws here, where Bukkit returns the leftovers; nothing stacks
			// either.
			slots[Arrays.asList(slots).indexOf(null)] = i;
		}
	}
	public boolean contains(ItemStack item){
		return item != null && Arrays.asList(slots).contains(item);
	}
	public ItemStack[] getArmorContents(){
		return armor;
	}
}
