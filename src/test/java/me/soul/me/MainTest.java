/*
 * Runs the Soulbound plugin through the console-line Server harness and compares its exact printed
 * output. Before each test, a fresh Server loads the plugin from the test class path and joins
 * operator A and plain B. run() returns only what its lines printed, and edit() rewrites
 * config.yml on disk and reloads it with a console command.
 */
package me.soul.me;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Path cfg = new File("plugins/Soulbound/config.yml").toPath();
	private Server s;

	@Before
	public void start() throws Exception{
		// Deleting the config first keeps a file rewritten by an earlier test's edit() out of this
		// one.
		Files.deleteIfExists(cfg);
		// Players, the console and the server all print to standard out, so every reply lands in
		// this buffer; UTF-8 keeps the § characters intact.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		s = new Server();
		s.load(getClass().getClassLoader());
		// B stays without op or permission nodes, which the refusal expected in bindsOwnItem
		// depends on.
		run("join A", "op A", "join B");
	}
	private String run(String... lines) throws Exception{
		// Resetting first discards earlier output such as the enable line or a reload reply, so
		// the result holds only these lines.
		out.reset();
		for(String l : lines){
			s.run(l);
		}
		return out.toString("UTF-8");
	}
	private void edit(String from, String to) throws Exception{
		// String.replace changes every match and does nothing when none is found, so the search
		// text must match the file as earlier edits left it.
		Files.write(cfg, new String(Files.readAllBytes(cfg), "UTF-8").replace(from, to).getBytes("UTF-8"));
		run("/soulbound reload");
	}
	@Test
	public void bindsOwnItem() throws Exception{
		// An empty hand reads as Air, and each hold moves the held item to the first free slot, so
		// after bow then stone the listing is STONE then BOW.
		assertEquals("A <- §cYou can't soulbound Air!\nA <- §5Item Soulbound\nA <- §5Item Soulbound\nA [STONE [§5Soulbound], BOW [§5Soulbound]] [AIR, AIR, AIR, AIR]\n",
			run("as A /soulbound", "hold A bow", "as A /soulbound", "hold A stone", "as A /soulbound", "look A"));
		assertEquals("B <- §cYou don't have permission to use Soulbound!\nB <- §5Item Soulbound\n",
			run("hold B apple", "as B /soulbound", "perm B soulbound.use", "as B /soulbound"));
	}
	@Test
	public void bindsOtherPlayersItem() throws Exception{
		assertEquals("A <- §ab Soulbound!\n§aA Soulbound!\nA <- §cPlayer not found\n§cC not found\nB [APPLE [§5Soulbound]] [AIR, AIR, AIR, AIR]\n",
			run("hold B apple", "as A /soulbound b", "hold A bow", "/soulbound A", "as A /soulbound C", "/soulbound C", "look B"));
	}
	@Test
	public void removesBinding() throws Exception{
		run("hold A bow", "hold B apple", "as A /soulbound", "as A /soulbound B");
		assertEquals("A <- §aSoulbound removed!\nA <- §cThat item dosen't have soulbound!\n§aSoulbound removed from B!\n§cB dosen't have a soulbound item in his hands\nB [APPLE] [AIR, AIR, AIR, AIR]\n",
			run("as A /soulbound remove", "as A /soulbound remove", "/soulbound remove B", "/soulbound remove B", "look B"));
	}
	@Test
	public void reloadsAndPrintsUsage() throws Exception{
		edit("&5Soulbound", "&6Bound");
		run("hold A stone", "as A /soulbound");
		assertEquals("A [STONE [§6Bound]] [AIR, AIR, AIR, AIR]\n", run("look A"));
		String usage = "§f/soulbound <Player>\n§f/soulbound remove <Player>\n§f/soulbound reload\n";
		assertEquals(usage + usage, run("/soulbound", "/soulbound remove"));
	}
	@Test
	public void boundItemsStayOutOfDrops() throws Exception{
		run("hold A bow", "as A /soulbound", "hold A apple", "hold A diamond_helmet", "as A /soulbound", "wear A");
		assertEquals("drops [APPLE]\nA [BOW [§5Soulbound], DIAMOND_HELMET [§5Soulbound]] [AIR, AIR, AIR, AIR]\n", run("die A", "look A"));
	}
	@Test
	public void dropAndClick() throws Exception{
		run("hold A bow", "as A /soulbound");
		// Quoting every true value checks that the switches still act as on when YAML hands them
		// back as strings.
		edit(": true", ": 'true'");
		assertEquals("A <- §cYou can't drop a soulbound item!\ndrop cancelled\nA <- §cYou can't move a soulbound item!\nclick cancelled\nclicked\ndropped\n",
			run("drop A", "click A", "hold A apple", "click A", "drop A"));
		run("hold A stone", "as A /soulbound");
		// The quotes in the search text come from the edit above.
		edit("No Drop: 'true'", "No Drop: false");
		edit("Remove on drop: false", "Remove on drop: 'true'");
		assertEquals("A <- §cYour soulbound item was removed!\ndrop removed\n", run("drop A"));
	}
}
