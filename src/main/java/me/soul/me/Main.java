/*
 * Marks held items as soulbound by appending a configured, colour-translated lore line, and lets
 * players keep such items through death. The command handler adds or strips that line on the
 * sender's or a named player's held item, and reloads the config. On death, marked items are taken
 * out of the drop list and stored in the kept map under the player; the respawn handler takes that
 * entry out and gives the items back, so a restore needs a death before the respawn. The drop and
 * click handlers read config switches that count as on only when they equal the literal string
 * "true".
 */
package me.soul.me;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener{
	/**
	 * Items held back from a player's death drops until that player respawns; onDeath fills an
	 * entry and onRespawn drains it.
	 */
	private final Map<Player, List<ItemStack>> kept = new HashMap<>();

	@Override
	public void onEnable(){ // يتفعل أول ما يبدأ السيرفر 
		
		// Registers this instance as its own listener so the four @EventHandler methods receive
		// events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config.yml only when none exists yet, so the getString lookups below
		// find their keys.
		saveDefaultConfig();
	}
	public boolean onCommand(CommandSender sender, Command cmd, final String label, final String[] args){
		// The marker is rebuilt from config on every command, so a reload takes effect on the next
		// use; '&' codes become section-sign colour codes, e.g. "&5Soulbound" gains a purple
		// prefix.
		String lorename = ChatColor.translateAlternateColorCodes('&',getConfig().getString("Soulbound.Lore"));
		String perm = getConfig().getString("Soulbound.Permission");
		String noperm = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soulbound.No Permission Msg"));
		
		if(cmd.getName().equalsIgnoreCase("soulbound")){
			if(sender instanceof Player){
				Player p=(Player)sender;
				// Operators pass even without the configured permission node.
				if(p.isOp() || p.hasPermission(perm)){
					if  (args.length == 0) {
						if(p.getItemInHand().getType() != Material.AIR){
							List<String> newLore = new ArrayList<>(); 
							ItemMeta meta = p.getItemInHand().getItemMeta(); 
							// Existing lore is copied first so the marker is appended after it
							// instead of replacing it.
							if (meta.hasLore()){
								newLore.addAll(p.getItemInHand().getItemMeta().getLore());
							}
							// Nothing checks for an existing marker, so running the command twice
							// on one item appends a second copy.
							newLore.add(lorename);
							meta.setLore(newLore);
							// The edited meta only takes effect once it is written back to the
							// held stack.
							p.getItemInHand().setItemMeta(meta);
							
							p.sendMessage("§5Item Soulbound");
						}else{
							p.sendMessage("§cYou can't soulbound Air!");
						}
						
					}else if (args.length > 0) {
						// Reload is checked before the player-name branch, so a player named
						// "reload" can't be targeted with the one-argument form.
						if(args[0].equalsIgnoreCase("reload")){
							this.reloadConfig();
							p.sendMessage("§aSoulbound reloaded!");
							return true;
						}
						
						if(args[0].equalsIgnoreCase("remove")){
							// With just "remove", the sender's own held item is used; with a
							// second argument, that named player's item is used.
							if(args.length == 1){
								if(p.getItemInHand().getType() != Material.AIR){
									if(p.getItemInHand().hasItemMeta()){
										List<String> lore = p.getItemInHand().getItemMeta().getLore();
										if(lore != null && lore.contains(lorename)){
											List<String> newLore = new ArrayList<>(); 
											ItemMeta meta = p.getItemInHand().getItemMeta(); 
											newLore.addAll(p.getItemInHand().getItemMeta().getLore());
											// List.remove(Object) deletes only the first matching
											// line, so an item marked twice still keeps one copy.
											newLore.remove(lorename);
											meta.setLore(newLore);
											p.getItemInHand().setItemMeta(meta);
											p.sendMessage("§aSoulbound removed!");
										}else{
											p.sendMessage("§cThat item dosen't have soulbound!");
										}
									}else{
										p.sendMessage("§cThat item dosen't have soulbound!");
									}
								}else{
									p.sendMessage("§cAir dosen't have Soulbound!");
								}
							}else{
								// Bukkit.getPlayer resolves an online player by name and returns
								// null when none matches.
								Player target = Bukkit.getPlayer(args[1]);
								if(target == null){
									sender.sendMessage("§cPlayer not found");
									// Returning false makes Bukkit also print the command's usage
									// text from plugin.yml.
									return false;
								}else{
									if(target.getItemInHand().getType() != Material.AIR){
										if(target.getItemInHand().hasItemMeta()){
											List<String> lore = target.getItemInHand().getItemMeta().getLore();
											if(lore != null && lore.contains(lorename)){
												List<String> newLore = new ArrayList<>(); 
												ItemMeta meta = target.getItemInHand().getItemMeta(); 
												newLore.addAll(target.getItemInHand().getItemMeta().getLore());
												newLore.remove(lorename);
												meta.setLore(newLore);
												target.getItemInHand().setItemMeta(meta);
												p.sendMessage("§aSoulbound removed from " + args[1] + "!");
											}else{
												p.sendMessage("§c" + args[1] + " dosen't have a soulbound item in his hands");
											}
										}else{
											p.sendMessage("§c" + args[1] + " dosen't have a soulbound item in his hands");
										}
									}else{
										p.sendMessage("§c" + args[1] + " has Air in his hand");
									}
								}
							}
						}else {
							// Any first argument other than reload or remove is taken as a player
							// name whose held item gets the marker.
							Player target = Bukkit.getPlayer(args[0]);
							if(target == null){
								p.sendMessage("§cPlayer not found");
							}else{
								if(target.getItemInHand().getType() != Material.AIR){
									List<String> newLore = new ArrayList<>(); 
									ItemMeta meta = target.getItemInHand().getItemMeta(); 
									if (meta.hasLore()){
										newLore.addAll(target.getItemInHand().getItemMeta().getLore());
									}
									newLore.add(lorename);
									meta.setLore(newLore);
									target.getItemInHand().setItemMeta(meta);
									p.sendMessage("§a" + args[0] + " Soulbound!");
								}else{
									p.sendMessage("§cThe player has Air in his hand");
								}
							}
						}
					}
				}else{
					p.sendMessage(noperm);
				}
			}else{ //Console Cmd
				// Console senders have no hand, so they must name a target; the bare command only
				// prints usage.
				if(args.length == 0){
					sender.sendMessage("§f/soulbound <Player>");
					sender.sendMessage("§f/soulbound remove <Player>");
					sender.sendMessage("§f/soulbound reload");
					return false;
				}else if(args[0].equalsIgnoreCase("reload")){					
					this.reloadConfig();
					sender.sendMessage("§aSoulbound reloaded!");
					return true;
	    		}else if(args[0].equalsIgnoreCase("remove")){
	    			if(args.length == 1){
	    				sender.sendMessage("§f/soulbound <Player>");
	    				sender.sendMessage("§f/soulbound remove <Player>");
	    				sender.sendMessage("§f/soulbound reload");
	    			}else{
	    				// Mirrors the player-side remove branch, but replies go to the console
	    				// sender.
	    				Player target = Bukkit.getPlayer(args[1]);
	    				if(target == null){
		    				sender.sendMessage("§cPlayer not found");
		    				return false;
		    			}else{
		    				if(target.getItemInHand().getType() != Material.AIR){
			    				if(target.getItemInHand().hasItemMeta()){
			    					List<String> lore = target.getItemInHand().getItemMeta().getLore();
			    					if(lore != null && lore.contains(lorename)){
			    						List<String> newLore = new ArrayList<>(); 
				    	    	        ItemMeta meta = target.getItemInHand().getItemMeta(); 
				    	                newLore.addAll(target.getItemInHand().getItemMeta().getLore());
				    	                newLore.remove(lorename);
				    	                meta.setLore(newLore);
				    	                target.getItemInHand().setItemMeta(meta);
				    	                sender.sendMessage("§aSoulbound removed from " + args[1] + "!");
			    					}else{
			    						sender.sendMessage("§c" + args[1] + " dosen't have a soulbound item in his hands");
			    		    		}
			    				}else{
			    					sender.sendMessage("§c" + args[1] + " dosen't have a soulbound item in his hands");
			    	    		}
			    			}else{
			    				sender.sendMessage("§c" + args[1] + " has Air in his hand");
		    	    		}
		    			}
	    			}
	    		}else if (args.length > 0) {
	    			// Any other first argument names the player whose held item gets the marker,
	    			// as in the player branch.
	    			Player target = Bukkit.getPlayer(args[0]);
	    				if(target != null){
	    					if(target.getItemInHand().getType() != Material.AIR){
	    						List<String> newLore = new ArrayList<>(); 
			    	            ItemMeta meta = target.getItemInHand().getItemMeta(); 
			                    if (meta.hasLore()){
			                        newLore.addAll(target.getItemInHand().getItemMeta().getLore());
			                    }
			                    newLore.add(lorename);
			                    meta.setLore(newLore);
			                    target.getItemInHand().setItemMeta(meta);
				                    sender.sendMessage("§a" + args[0] + " Soulbound!");
	    					}else{
	    						sender.sendMessage("§c" + args[0] + " has air in his hand");
	    					}
				    	}else{
				    		sender.sendMessage("§c" + args[0] + " not found");
				    		return false;
			    		}
	    		}
			}
		}
		
		// Reaching here counts as handled, so Bukkit prints no usage.
		return true;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		Player p = e.getEntity();
		// The marker is matched by exact string against each lore line, so changing the Lore
		// setting after items were marked stops those older items from matching.
		String soul = ChatColor.translateAlternateColorCodes('&',getConfig().getString("Soulbound.Lore"));
		List<ItemStack> keep = new ArrayList<>();
		// A stack is kept only if removing it from the drop list succeeds, so when nothing drops
		// (for example, with keepInventory) nothing is stored and nothing is handed back twice on
		// respawn.
		for(ItemStack item : p.getInventory()){
			  if(p.getInventory().contains(item))
		          if (item.hasItemMeta() && item.getItemMeta().hasLore()) {
		        	  
		             if (item.getItemMeta().getLore().contains(soul)) {
		            	  if(e.getDrops().remove(item))
		            		  keep.add(item);
					  }
		          }
		}
				// Worn armour is checked the same way, separately from the main contents.
				for(ItemStack armor : p.getInventory().getArmorContents())
				if(armor.hasItemMeta() && armor.getItemMeta().hasLore()){
					if(armor.getItemMeta().getLore().contains(soul)){
						if(e.getDrops().remove(armor))
							keep.add(armor);
				}
			}
		// Overwrites any earlier entry for this player; an empty list is stored even when nothing
		// was marked.
		kept.put(p, keep);
	}
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e){
		// Removing the entry rather than reading it means each death's items are returned only
		// once.
		List<ItemStack> keep = kept.remove(e.getPlayer());
		// addItem puts stacks into free slots, so armour comes back into the inventory, not onto
		// the body.
		if(keep != null)
			e.getPlayer().getInventory().addItem(keep.toArray(new ItemStack[0]));
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent e){
		Player p = e.getPlayer();
		String lorename = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soulbound.Lore"));
		List<String> lore = e.getItemDrop().getItemStack().getItemMeta().getLore();
		
		String nodrop = getConfig().getString("Soulbound.No Drop");
		String nodropmsg = getConfig().getString("Soulbound.No Drop Msg");
		String msg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soulbound.MessageDrop"));
		
		String removeondrop = getConfig().getString("Soulbound.Remove on drop");
		String redropmsg = getConfig().getString("Soulbound.Remove Drop Msg");
		String remsg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soulbound.MessageRemove"));
		
		
		// Only items carrying the marker line are affected; other drops pass through unchanged.
		if(e.getItemDrop().getItemStack().hasItemMeta() && e.getItemDrop().getItemStack().getItemMeta().hasLore() && lore.contains(lorename)){
			// Cancelling the event leaves the item in the player's inventory.
			if("true".equals(nodrop)){
				e.setCancelled(true);
				if("true".equals(nodropmsg))
					p.sendMessage(msg);
			}if("true".equals(removeondrop)){
				// The two switches are checked independently; with Remove on drop, the dropped
				// entity is deleted from the world, so the item is lost.
				e.getItemDrop().remove();
				if("true".equals(redropmsg))
					p.sendMessage(remsg);
					
			}
		}
	}
	@EventHandler
	public void NoClick(InventoryClickEvent e){
		// The cast assumes that only players click in inventories.
		Player p = (Player) e.getWhoClicked();
		String lorename = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soulbound.Lore"));
		String noclick = getConfig().getString("Soulbound.No Click");
		String noclickmsg = getConfig().getString("Soulbound.No Click Msg");
		String msg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Soulbound.MessageClick"));
		if(e.getInventory() == null)
			return;
		// An empty slot or an item without meta can't carry the marker, so the handler stops
		// early.
		if(e.getCurrentItem() == null)
			return;
		if(!e.getCurrentItem().hasItemMeta())
			return;
		List<String> lore = e.getCurrentItem().getItemMeta().getLore();
		if(e.getCurrentItem().getItemMeta().hasLore()){
			// The check reads the item in the clicked slot, not the one on the cursor; cancelling
			// the click leaves it where it is.
			if(lore.contains(lorename) && "true".equals(noclick)){
				e.setCancelled(true);
				if("true".equals(noclickmsg)){
					p.sendMessage(msg);
				}
			}
		}
	}
}
