// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta{
	private List<String> lore;

	public boolean hasLore(){
		return lore != null;
	}
	public List<String> getLore(){
		return lore == null ? null : new ArrayList<>(lore);
	}
	public void setLore(List<String> l){
		lore = l == null || l.isEmpty() ? null : new ArrayList<>(l);
	}
}
