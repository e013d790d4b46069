/*
 * Fixed main menu list whose Select and Exit commands and implicit picks are handled by
 * Main.instance.
 */
package ixvalix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class MainUI extends List {

	public MainUI() {
		super("MAIN MENU", List.IMPLICIT);
		setCommandListener(Main.instance);
		addCommand(new Command("Select", Command.SCREEN, 1));
		addCommand(new Command("Exit", Command.EXIT, 2));
		
		// Append order sets each choice's row index, 0 for My Trips through 4 for Exit.
		append("My Trips", null);
		append("Create Trip", null);
		append("Clock", null);
		append("Currency", null);
		append("Exit", null);
	}

}
