/*
 * Form for one flight entry, used both for new and for existing flights. Callers set editItem
 * (null for a new one) before showui, which fills the fields either with blanks and the current
 * time or with the item's cities, dates and note. Commands go to Main.instance.
 */
package ixvalix;

import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class FlightUI extends Form{
	TextField depCity;
	DateField depDate;
	TextField arrCity;
	DateField arrDate;
	TextField note;
	PItem editItem;

	public FlightUI(){
		super("New Flight");
		setCommandListener(Main.instance);

		depCity = new TextField("Departure City","",40,TextField.ANY);
		depDate = new DateField("Departure Date",DateField.DATE_TIME);
		arrCity = new TextField("Arrival City","",40,TextField.ANY);
		arrDate = new DateField("Arrival Date",DateField.DATE_TIME);
		note = new TextField("Airline/Note","",40,TextField.ANY);
		// The note field is appended first, so it sits above the cities.
		append(note);
		append(depCity);
		append(depDate);
		append(arrCity);
		append(arrDate);
		addCommand(new Command("Save",Command.SCREEN,1));
		addCommand(new Command("Quick Note",Command.SCREEN,2));
		addCommand(new Command("Quick Departure City",Command.SCREEN,2));
		addCommand(new Command("Quick Arrival City",Command.SCREEN,2));
		addCommand(new Command("Delete",Command.SCREEN,3));
		addCommand(new Command("Back", Command.BACK,10));
	}

	public void showui(){
		if(editItem == null){
			setTitle("New Flight");
			depCity.setString("");
			depDate.setDate(new Date());
			arrCity.setString("");
			arrDate.setDate(new Date());
			note.setString("");
		}else{
			setTitle("Edit Flight");
			depCity.setString(editItem.data1);
			// Copies each Date so that editing in the DateField does not change the stored item's
			// dates before Save.
			depDate.setDate(new Date(editItem.date1.getTime()));
			arrCity.setString(editItem.data2);
			arrDate.setDate(new Date(editItem.date2.getTime()));
			note.setString(editItem.note);
		}
	}




}
