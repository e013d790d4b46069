/*
 * Checks both ways of quitting, the main menu's row 4 and the Exit command. Each must clear
 * Main.instance and Main.display and leave the emulator no longer running Main.
 */
package ixvalix;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends MidletTestCase {

	@Before
	public void startMidlet() throws Exception {
		start(new String[0]);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Main);
	}

	static void assertEnded() throws Exception {
		assertNull(Main.instance);
		assertNull(Main.display);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Main);
	}

	@Test
	public void exitEntryEndsTheMidlet() throws Exception {
		pick(Main.mainui, 4);
		assertEnded();
	}

	@Test
	public void exitCommandEndsTheMidlet() throws Exception {
		press("Exit", Main.mainui);
		assertEnded();
	}
}
