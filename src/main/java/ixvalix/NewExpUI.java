/*
 * Form for entering or editing an amount split into dollar and cent fields, plus a note and a
 * date; showui either resets the fields or loads them from editItem. Its title follows
 * Main.curItemType, and Save, Quick Note, Delete and Back go to Main.instance.
 */
package ixvalix;

import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class NewExpUI extends Form {

	DateField date;
	TextField dollar;
	TextField cent;
	TextField note;

	/**
	 * When null, showui treats the form as a new entry; otherwise its fields are filled from this
	 * item.
	 */
	PItem editItem = null;

	public NewExpUI() {
		super("Edit Expense");
		setCommandListener(Main.instance);

		date = new DateField("Date", DateField.DATE);

		dollar = new TextField("Dollar", "", 10, TextField.NUMERIC);
		cent = new TextField("Cent", "00", 2, TextField.NUMERIC);
		note = new TextField("Note", "", 40, TextField.ANY);

		append(note);
		append(dollar);
		append(cent);
		append(date);

		addCommand(new Command("Save", Command.SCREEN, 1));
		addCommand(new Command("Quick Note", Command.SCREEN, 2));
		addCommand(new Command("Delete", Command.SCREEN, 3));
		addCommand(new Command("Back", Command.BACK, 10));
	}

	public void showui() {
		if (editItem == null) {

			if (Main.curItemType == 1) {
				setTitle("Edit Expense");
			} else if (Main.curItemType == 2) {
				setTitle("Edit Meal");
			}
			
			date.setDate(new Date());
			dollar.setString("");
			cent.setString("00");
			note.setString("");
		} else {
			if (Main.curItemType == 1) {
				setTitle("Edit Expense");
			} else if (Main.curItemType == 2) {
				setTitle("Edit Meal");
			}

			// Builds a separate Date from the stored milliseconds rather than handing the item's
			// own Date to the field; data1 holds the dollars and data2 the cents.
			date.setDate(new Date(editItem.date1.getTime()));
			dollar.setString(editItem.data1);
			cent.setString(editItem.data2);

			note.setString(editItem.note);
		}
	}

}
