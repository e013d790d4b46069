/*
 * Rebuilds the list for Main.curProj on each showui call. It clears old rows, merges the project's
 * items into a new Vector in date1 order, and adds end-date copies. It writes a date header row
 * whenever the day changes. map records which PItem each row index shows; header and placeholder
 * rows have no entry.
 */
package ixvalix;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

public class ItineraryUI extends List{

	public Hashtable map;

	public ItineraryUI(){
		super("Itinerary",List.IMPLICIT);
		map = new Hashtable();
		setCommandListener(Main.instance);
		addCommand(new Command("Select",Command.SCREEN,1));
		addCommand(new Command("Back My Trips",Command.SCREEN,1));
		addCommand(new Command("Add Meal",Command.SCREEN,1));
		addCommand(new Command("Add Expense",Command.SCREEN,1));
		addCommand(new Command("Add Mileage",Command.SCREEN,1));
		addCommand(new Command("Add Work Hour",Command.SCREEN,1));
		addCommand(new Command("Add Meeting",Command.SCREEN,1));
		addCommand(new Command("Add Flight",Command.SCREEN,1));
		addCommand(new Command("Delete Item",Command.SCREEN,1));
		addCommand(new Command("MAIN",Command.BACK,10));
	}

	public void showui(){
		Calendar cal = Calendar.getInstance(); 
		this.setTitle(Main.curProj.name);
		int len = size();
		for(int i=0;i<len;i++){
			// Deleting index 0 once per existing row empties the list, since each deletion shifts
			// the rest down.
			this.delete(0);
		}
		map.clear();

		if(Main.curProj.all.size()==0){
			this.append("No item available.",null);
			this.append("Select [Add ...] first.",null);
		}else{
			Vector orderAll = new Vector();
			for(int
					g=0;g<Main.curProj.all.size();g++){
				PItem p = (PItem)Main.curProj.all.elementAt(g);
				insert_item(orderAll,p);

				// items of type 3, 4 and 8 get a second entry at their end date
				if(p.type==3 
						|| (p.type==4 
								|| p.type==8)
				){
					PItem np = new PItem();
					// master links the copy back to its original, which is how the display step
					// tells the two apart.
					np.master=p;np.date1 = p.date2; np.date2 = null;
					np.type = p.type;
					np.data1 = p.data1; np.data2 = p.data2;np.data3=p.data3;
					if(p.type==8)
						np.note = p.note +" (Arrival)";
					else
						np.note = p.note;
					insert_item(orderAll,np);
				}
			}

			int lastY   =  0;
			int lastM   =  0;
			int lastD   =  0;

			for(int h=0;h<orderAll.size();h++){
				PItem p = (PItem) orderAll.elementAt(h);

				cal.setTime(p.date1);
				int y = cal.get(Calendar.YEAR);
				int m = cal.get(Calendar.MONTH);
				int d = cal.get(Calendar.DATE);
				// lastY is 0 only before the first row, which forces a header for the first item.
				// The header reads -M/D/YY Day-, with the year cut to its last two digits and Thur
				// trimmed to Thu.
				if(lastY==0 || lastY != y
						||lastD != d || lastM != m
				){
					lastY= y;
					lastM= m;
					lastD= d;
					String yyy = String.valueOf(cal.get(Calendar.YEAR));
					yyy = yyy.substring(2);
					append("-"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE)+"/"+yyy+" "+ClockUI.WEEK_STR[cal.get(Calendar.DAY_OF_WEEK)].substring(0,3)+"-",null);
				}


				int idx = -1;
				if(p.type >= 1&&p.type<=4){
					if(p.master==null){
						idx = this.append(p.note+" $"+p.data1+"."+p.data2,null);
					}else idx = this.append(p.note,null);
				}else if(p.type == 5 || p.type==6){
					idx = this.append(p.note+" "+p.data1+"h "+p.data2+"m",null);
				}else if(p.type == 7){
					idx = this.append(p.note+" "+p.data1+" mile ",null);
				}else if(p.type == 8){
					if(p.master==null){
						idx = this.append(p.data1+" (Depart)",null);
					}else idx = this.append(p.data2+" (Arrival)",null);
				}

				// Keys are the row indexes returned by append; a type outside 1 to 8 appends
				// nothing and is stored under -1.
				map.put(new Integer(idx),p);
			}
		}

	}

	public static void insert_item(Vector vector,PItem p){
		for(int i=0;i<vector.size();i++){
			PItem t = (PItem) vector.elementAt(i);
			// Strict less-than puts a new item after any with the same time, so ties keep their
			// order from curProj.all.
			if(p.date1.getTime()< t.date1.getTime()){
				vector.insertElementAt(p, i);
				return;
			}
		}
		vector.addElement(p);
	}



}
