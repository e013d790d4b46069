/*
 * Implicit list of project names taken from Main.projects, rebuilt by showui; commands go to
 * Main.instance.
 */
package ixvalix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class TripsUI extends List {

	public TripsUI() {
		super("My Trips", List.IMPLICIT);
		setCommandListener(Main.instance);
		
		addCommand(new Command("Select", Command.SCREEN, 1));
		addCommand(new Command("Create Trip", Command.SCREEN, 3));
		addCommand(new Command("Delete Trip", Command.SCREEN, 7));
		addCommand(new Command("MAIN", Command.BACK, 10));
	}
	
	public void showui() {
		int size = size();
		for (int i = 0; i < size; i++) {
			delete(0);
		}		
		// With no projects, two hint rows are shown instead, so those row indexes correspond to no
		// project.
		if (Main.projects.size() == 0) {
			append("No trip available", null);
			append("Select [Create Trip] first", null);
		} else {
			for (int i=0;i<Main.projects.size();i++) {
				append(((Project)Main.projects.elementAt(i)).name, null);
			}
		}
	}
}
