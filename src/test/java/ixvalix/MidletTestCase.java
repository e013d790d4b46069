package ixvalix;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless mode when it is not running, and drives it through
 * Main.commandAction, the way the phone's keys do.
 */
abstract class MidletTestCase {

	/** The MIDlet's display, kept for the checks after Exit has cleared Main.display. */
	static Display display;

	static void start(String[] extra) throws Exception {
		// One MIDlet per JVM is shared by all test classes; a new one starts only after Exit has
		// cleared Main.instance.
		if (Main.instance != null) return;
		String[] args = new String[2 + extra.length];
		// The system class loader makes the MIDlet use the same Main statics that the tests read.
		args[0] = "--usesystemclassloader";
		args[1] = "ixvalix.Main";
		System.arraycopy(extra, 0, args, 2, extra.length);
		Headless.main(args);
		// Waits up to 100 × 50 ms for the MIDlet to set Main.display.
		for (int i = 0; i < 100 && Main.display == null; i++) Thread.sleep(50);
		display = Main.display;
		assertSame(Main.mainui, current());
	}

	/** Runs the action on the MIDlet's event thread, where key presses run, and fails if it does not end. */
	static void serially(final Runnable action) throws Exception {
		final Object done = new Object();
		final boolean[] ran = new boolean[1];
		// The lock is taken before callSerially, so notify cannot come before wait. The flag tells
		// a finished run from the 5 s timeout.
		synchronized (done) {
			display.callSerially(new Runnable() {
				public void run() {
					action.run();
					synchronized (done) { ran[0] = true; done.notify(); }
				}
			});
			done.wait(5000);
		}
		assertTrue("the event thread stopped", ran[0]);
	}

	/** Waits until the MIDlet's queued screen changes are done, then returns the shown screen. */
	static Displayable current() throws Exception {
		// An empty action runs only after the actions queued before it.
		serially(new Runnable() {
			public void run() {}
		});
		return display.getCurrent();
	}

	static Displayable act(final Command command, final Displayable screen) throws Exception {
		serially(new Runnable() {
			public void run() {
				Main.instance.commandAction(command, screen);
			}
		});
		// After Exit there is no display to ask.
		return Main.display == null ? null : current();
	}

	static Displayable press(String label, Displayable screen) throws Exception {
		// Builds a new Command with the given label rather than using the screen's own one.
		return act(new Command(label, Command.SCREEN, 1), screen);
	}

	static Displayable pick(List list, int row) throws Exception {
		list.setSelectedIndex(row, true);
		// SELECT_COMMAND is what a List sends when a row is selected.
		return act(List.SELECT_COMMAND, list);
	}

	static String[] rows(List list) {
		String[] rows = new String[list.size()];
		for (int i = 0; i < rows.length; i++) rows[i] = list.getString(i);
		return rows;
	}
}
