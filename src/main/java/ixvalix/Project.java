/*
 * Holds a project's name, its note, a dirty flag and a Vector of its entries.
 */
package ixvalix;

import java.util.Vector;

public class Project {

	boolean dirty = false;
	
	String name ="";
	String note ="";
	Vector all;
	
	public Project(){
		all = new Vector();
	}
}
