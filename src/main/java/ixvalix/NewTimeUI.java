/*
 * Form for a timesheet entry with hour and minute fields, a note and a date; showui resets them
 * for a new entry or loads them from editItem, and commands go to Main.instance.
 */
package ixvalix;

import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class NewTimeUI extends Form {

	DateField date;
	TextField hour;
	TextField minute;
	TextField note;

	PItem editItem = null;

	public NewTimeUI() {
		super("Edit Timesheet");
		addCommand(new Command("Save", Command.SCREEN, 1));
		addCommand(new Command("Quick Note", Command.SCREEN, 2));
		addCommand(new Command("Delete", Command.SCREEN, 3));
		addCommand(new Command("Back", Command.BACK, 10));

		setCommandListener(Main.instance);

		date = new DateField("Date", DateField.DATE);
		// Both time fields take at most two digits; for a new entry, showui replaces the initial
		// "01" hour with an empty string.
		hour = new TextField("Hour", "01", 2, TextField.NUMERIC);
		minute = new TextField("Minute", "00", 2, TextField.NUMERIC);
		note = new TextField("Note", "", 40, TextField.ANY);

		append(note);

		append(hour);
		append(minute);
		append(date);

	}

	public void showui() {
		if (editItem == null) {
			setTitle("Edit Timesheet");

			date.setDate(new Date());
			hour.setString("");
			minute.setString("00");
			note.setString("");
		} else {
			setTitle("Edit Timesheet");

			date.setDate(new Date(editItem.date1.getTime()));

			hour.setString(editItem.data1);
			minute.setString(editItem.data2);

			note.setString(editItem.note);
		}
	}

}
