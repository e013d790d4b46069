/*
 * Form for a mileage entry with a numeric mileage field, a note and a date; showui clears the
 * fields for a new entry or fills them from editItem, and commands go to Main.instance.
 */
package ixvalix;

import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class NewMilUI extends Form {

	DateField date;
	TextField milage;
	TextField note;

	/**
	 * Null means a new entry; otherwise showui copies this item's date, data1 as the mileage, and
	 * note into the fields.
	 */
	PItem editItem = null;

	public NewMilUI() {
		super("Edit Mileage");
		setCommandListener(Main.instance);

		date = new DateField("Date", DateField.DATE);

		milage = new TextField("Mileage (mile)", "", 10, TextField.NUMERIC);
		note = new TextField("Note", "", 40, TextField.ANY);

		append(note);
		append(milage);
		append(date);

		addCommand(new Command("Save", Command.SCREEN, 1));
		addCommand(new Command("Quick Note", Command.SCREEN, 2));
		addCommand(new Command("Delete", Command.SCREEN, 3));
		addCommand(new Command("Back", Command.BACK, 10));
	}

	public void showui() {
		if (editItem == null) {
			setTitle("Edit Mileage");

			date.setDate(new Date());
			milage.setString("");
			note.setString("");
		} else {
			setTitle("Edit Mileage");
			date.setDate(new Date(editItem.date1.getTime()));
			milage.setString(editItem.data1);
			note.setString(editItem.note);
		}
	}

}
