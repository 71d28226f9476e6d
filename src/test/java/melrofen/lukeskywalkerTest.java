/*
 * Runs the stub server's console on scripted chat lines, with alice and bob as ops, and checks the
 * exact transcript: a reply to each misused /attach, then alice's plain chat and /exe text shown
 * under bob's name until she detaches.
 */
package melrofen;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class lukeskywalkerTest {
	@Test
	public void drivesAnotherPlayersChat() throws Exception {
		// Bob's first /attach alice fails because the console creates a player only on that
		// player's first line, and alice has typed nothing yet.
		System.setIn(new ByteArrayInputStream(("bob /attach alice\ncarol /attach alice\nalice /attach\nalice /attach Bob\n"
				+ "bob /attach alice\nalice hi\nalice /exe a b c\nalice /detach\nalice /detach\nalice d\n").getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(new String[] {"alice", "bob"});
		assertEquals("[bob] \u00a7calice does not exist!\n[carol] \u00a7cYou may not use that command!\n"
				+ "[alice] \u00a7cYou are missing an argument!\n[alice] \u00a7aSuccesfully attached to Bob\n"
				+ "[bob] \u00a7cYou can't attach to yourself, silly!\n<bob> hi\n<bob> a b c\n"
				+ "[alice] \u00a7aDetaching from bob\n[alice] \u00a7aSuccessfully detached!\n"
				+ "[alice] \u00a7cYou aren't attached to anyone!\n<alice> d\n",
				out.toString("UTF-8"));
	}
}
