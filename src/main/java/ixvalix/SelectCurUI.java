/*
 * Implicit list that shows a contiguous slice of the CURRENCY names, chosen by showui's start and
 * end indexes, with jump commands, Select and Back handled by Main.instance.
 */
package ixvalix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class SelectCurUI extends List {

	/**
	 * Index in CURRENCY of the first row shown, so row i holds CURRENCY[baseIdx + i].
	 */
	public int baseIdx;

	public static final String[] CURRENCY = { 
		"Euro", 
		"Japanese yen", 
		"Pounds sterling", 
		"U. S. dollars", 
		"Argentine pesos", 
		"Australian dollars", 
		"Bahrain dinars", 
		"Botswana pula",
		"Brazilian reais", 
		"Brunei dollar", 
		"Canadian dollars", 
		"Chilean pesos", 
		"Chinese yuan", 
		"Colombian pesos", 
		"Cyprus pounds", 
		"Czech koruny", 
		"Danish kroner", 
		"Hungarian forint",
		"Icelandic kronur", 
		"Indian rupees",
		"Indonesian rupiah", 
		"Iranian rials", 
		"Iraqi dinars", 
		"Israeli new sheqel", 
		"Korean won",
		"Kuwaiti dinars", 
		"Libyan dinars", 
		"Malaysian ringgit", 
		"Maltese liri", 
		"Mexican peso",
		"Nepalese rupees", 
		"New Zealand dollars", 
		"Norwegian kroner", 
		"Omani rials",
		"Pakistan rupees", 
		"Polish zlotys", 
		"Qatar riyals", 
		"Saudi Arabian riyals", 
		"Singapore dollars", 
		"Slovenian tolars", 
		"South African rand",  
		"Sri Lanka rupees", 
		"Swedish kronor", 
		"Swiss francs", 
		"Thai baht", 
		"Trinidad & Tobago dollars", 
		"U.A.E. dirhams" };

	public SelectCurUI() {
		super("Select Currency", List.IMPLICIT);
		setCommandListener(Main.instance);
		addCommand(new Command("Select", Command.SCREEN, 1));
		this.addCommand(new Command("Go to A..H", Command.SCREEN, 1));
		this.addCommand(new Command("Go to I..P", Command.SCREEN, 1));
		this.addCommand(new Command("Go to Q..Z", Command.SCREEN, 1));
		addCommand(new Command("Back", Command.BACK, 10));
	}

	/**
	 * Both bounds are inclusive: showui(4, 16) clears the list and appends 13 names, with row 0
	 * being Argentine pesos and row 12 Danish kroner; endIdx must be below CURRENCY.length.
	 */
	public void showui(int baseIdx, int endIdx) {
		int size = size();
		for (int i = 0; i < size; i++) {
			delete(0);
		}

		for (int i = baseIdx; i < endIdx + 1; i++) {
			append(CURRENCY[i], null);
		}

		this.baseIdx = baseIdx;
	}

}
