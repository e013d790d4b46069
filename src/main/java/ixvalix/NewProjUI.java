/*
 * Form for a new project's title and note; showui only blanks both fields, and commands go to
 * Main.instance.
 */
package ixvalix;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class NewProjUI extends Form {

	TextField name;
	TextField note;
	
	public int backTo;
	
	public NewProjUI() {
		super("New Project");
		addCommand(new Command("Save", Command.SCREEN, 1));
		addCommand(new Command("Quick Note", Command.SCREEN, 2));
		addCommand(new Command("Back", Command.BACK, 10));
		
		name = new TextField("Title", "", 40, TextField.ANY);
		note = new TextField("Note", "", 40, TextField.ANY);
		
		append(name);
		append(note);
		
		setCommandListener(Main.instance);
	}
	
	/**
	 * Run before display so text from the previous entry does not carry over.
	 */
	public void showui() {
		name.setString("");
		note.setString("");
	}
	
}
