package ixvalix;

import java.util.Date;

public class PItem {
	
	// first date
	Date date1;

	// second date in case it is a date range
	Date date2;
	
	int type;
	
	// a general note
	String note = "";

	// data fields
	String data1="";
	String data2="";
	String data3="";
	
	/**
	 * Left null unless an item is given a master.
	 */
	PItem master = null;
	
}
