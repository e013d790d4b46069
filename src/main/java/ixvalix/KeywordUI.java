/*
 * Implicit list screen offering canned words to pick into a note, refilled by showui from the word
 * array that matches Main.curViewType; its commands go to Main.instance.
 */
package ixvalix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class KeywordUI extends List {

	public KeywordUI() {
		super("Pick word into Note", List.IMPLICIT);
		setCommandListener(Main.instance);
		this.addCommand(new Command("Pick", Command.SCREEN, 1));
		addCommand(new Command("Back", Command.BACK, 10));
	}

	public void showui() {

		// Deletes index 0 once per existing entry, because each delete shifts the remaining
		// entries up; this empties the list before refilling it.
		int size = size();
		for (int i = 0; i < size; i++) {
			delete(0);
		}

		// word list depends on the current view type
		String[] SRC = null;
		if (Main.curViewType == 1) {
			SRC = Main.EXP_WORDS;
		} else if (Main.curViewType == 2) {
			SRC = Main.TIME_WORDS;
		} else if (Main.curViewType == 3) {
			SRC = Main.MIL_WORDS;
		} else if (Main.curViewType == 5) {
			SRC = Main.PROJ_WORDS;
		} else if (Main.curViewType == 6) {
			SRC = Main.FLI_WORDS;
		}

		size = SRC.length;
		for (int i = 0; i < size; i++) {
			append(SRC[i], null);
		}

	}
}
