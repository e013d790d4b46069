/*
 * Implicit list showing an inclusive slice of Cities.names; showui records the slice start in
 * baseIdx, so row i holds Cities.names[baseIdx + i].
 */
package ixvalix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class ZoneUI extends List {

	int baseIdx = 0;
	int backTo = 0;
	
	public ZoneUI() {
		super("Select Time Zone", List.IMPLICIT);
		addCommand(new Command("Select", Command.SCREEN, 1));
		this.setCommandListener(Main.instance);
		addCommand(new Command("Go to A..L", Command.SCREEN, 2));
		addCommand(new Command("Go to M..Z", Command.SCREEN, 3));
		addCommand(new Command("Back", Command.BACK, 10));
	}

	public void showui(int baseIdx, int endIdx) {

		int size = size();
		for (int i = 0; i < size; i++) {
			delete(0);
		}

		// The endIdx + 1 bound makes the end inclusive, so showui(0, 9) appends ten names.
		for (int i = baseIdx; i < endIdx + 1; i++) {
			append(Cities.names[i], null);
		}

		this.baseIdx = baseIdx;
	}
}
