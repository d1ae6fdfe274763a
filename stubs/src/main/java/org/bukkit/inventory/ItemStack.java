// Stand-in for Bukkit's ItemStack: equal when type and lore match.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type){
		this.type = type;
	}
	public Material getType(){
		return type;
	}
	public boolean hasItemMeta(){
		return meta != null;
	}
	public ItemMeta getItemMeta(){
		return copy(meta);
	}
	public void setItemMeta(ItemMeta m){
		meta = copy(m);
	}
	private static ItemMeta copy(ItemMeta m){
		ItemMeta c = new ItemMeta();
		if(m != null){
			c.setLore(m.getLore());
		}
		return c;
	}
	@Override
	public boolean equals(Object o){
		// Compares only type and lore; Bukkit's equals also compares amount and all other meta.
		return o instanceof ItemStack && type == ((ItemStack)o).type && Objects.equals(getItemMeta().getLore(), ((ItemStack)o).getItemMeta().getLore());
	}
	@Override
	public String toString(){
		return meta != null && meta.hasLore() ? type + " " + meta.getLore() : type.toString();
	}
}
