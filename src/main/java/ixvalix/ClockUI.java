/*
 * Draws a live clock for a chosen city, shifted by that city's hour offset and daylight saving
 * relative to a home city. setTimezone stores each city's index and offset in milliseconds. showui
 * starts a Timer thread that queues this canvas every second through callSerially, whose run()
 * repaints, and stopui ends that loop. paint recomputes daylight saving from the Cities tables on
 * each frame and formats the result with a UTC calendar.
 */
package ixvalix;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ClockUI extends Canvas implements Runnable {
	public static final String[] WEEK_STR = {"","Sun","Mon","Tue","Wed","Thur","Fri","Sat"}; 

	Calendar cal;
	int city1 = 12; //London
	int offset1 = 0;
	int cityh = 12; //London
	int offseth = 0;
	Timer timer = null;

	public ClockUI(){
		addCommand(new Command("MAIN",Command.BACK,1));
		addCommand(new Command("Pick City",Command.SCREEN,1));
		addCommand(new Command("Pick Home City",Command.SCREEN,1));
		addCommand(new Command("MAIN MENU",Command.SCREEN,4));
		cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		setCommandListener(Main.instance);
	}

	public void showui(){
		if(timer == null){
			timer = new Timer();
			new Thread(timer).start();
		}
	}

	public void stopui(){
		if(timer!= null){
			timer.done = true;
			timer = null;
		}
	}

	public void paint(Graphics g) {      
		int w = getWidth();
		int h = getHeight();
		int x2 = 3;
		int txtcol = 58;
		int y = 1;
		int dy = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight()+3;

		g.setColor(255, 255, 255);
		g.fillRect(0, 0, w, h);
		long dst1 = 0L;
		long dst2 = 0L;
		g.setColor(0,0,0);
		int anchor = Graphics.TOP|Graphics.LEFT;
		long d = System.currentTimeMillis();


		// The first entry of a dststarts row picks the rule: 0 means no daylight saving, 1 means
		// borrow row 0's windows, and anything else means the row holds its own start times,
		// paired by position with dstends.
		if(Cities.dststarts[city1][0] == 0){
			//no dst 
		}else{
			int idx = city1;
			if(Cities.dststarts[city1][0]==1){
				//dst for northern hemisphere
				idx = 0;//use Amsterdam rules for DST start/end times for other cities in the northern hemisphere
			}
			for(int i=0;i<Cities.dststarts[idx].length;i++){
				long startms = Cities.dststarts[idx][i] ;
				long endms =   Cities.dstends[idx][i] ;

				// Adds one hour when now falls inside any half-open [start, end) window; after the
				// last listed window no hour is added.
				if(d >= startms && d < endms){
					dst1 = 1L*60*60*1000;
				}
			}
		}
		if(Cities.dststarts[cityh][0] == 0){
			//no dst 
		}else{
			int idx = cityh;
			if(Cities.dststarts[cityh][0]==1){
				//dst for northern hemisphere
				idx = 0;//use Amsterdam rules for DST start/end times for other cities in the northern hemisphere
			}
			for(int i=0;i<Cities.dststarts[idx].length;i++){
				long startms = Cities.dststarts[idx][i] ;
				long endms =   Cities.dstends[idx][i] ;

				if(d >= startms && d < endms){
					dst2 = 1L*60*60*1000;
				}
			}
		}



		// The shown time is UTC plus the city's offset and DST, minus the home city's. For
		// example, Tokyo (+9) with home London (+0) shows UTC+9h, while with home New York (-5)
		// inside its DST window it shows UTC+9-(-5+1) = UTC+13h.
		cal.setTime(new Date(d+offset1+dst1-(offseth+dst2)));
		int 
		h1 = cal.get(Calendar.HOUR_OF_DAY),
		m1 = cal.get(Calendar.MINUTE),
		s1 = cal.get(Calendar.SECOND);
		int 
		day1 = cal.get(Calendar.DATE),
		month1 = cal.get(Calendar.MONTH)+1,
		year1 = cal.get(Calendar.YEAR),
		wday1 = cal.get(Calendar.DAY_OF_WEEK);

		String 
		s1s = String.valueOf(s1),
		m1s = String.valueOf(m1);
		if(s1 < 10) s1s = "0"+s1s;
		if(m1 < 10) m1s = "0"+m1s;


		g.drawString( h1+":"+m1s+":"+s1s, x2+1, y+45, anchor);
		g.drawString( Cities.names[city1], x2, y+dy, anchor);        
		g.drawString( day1+"/"+month1+"/"+year1, x2, y+dy*2, anchor);
		g.drawString( WEEK_STR[wday1], txtcol+20, y+dy*2, anchor);

	}


	public void run() {
		repaint();
	}

	class Timer implements Runnable{
		public volatile boolean done = false;
		public void run() {
			done = false;
			while(!done){
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
				// The flag is checked only after the sleep and this call, so a stopped loop may
				// still queue one last repaint.
				Main.display.callSerially(ClockUI.this);
			}

		}
	}

	public void setTimezone(int which,int city) {
		if(which==1){
			city1 = city;
			// which 1 sets the shown city and 3 the home city; other values do nothing. Hours
			// become milliseconds, so -5 gives -18,000,000.
			offset1 = Cities.offsets[city]*(60*60*1000);
		}else if(which==3){
			cityh = city;
			offseth = Cities.offsets[city]*(60*60*1000);
		}
	}


}
