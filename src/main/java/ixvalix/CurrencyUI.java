/*
 * Converts an amount between two currencies using a 48-entry table of 16.16 fixed-point rates, and
 * can replace that table from an HTTP server. calculate scales the typed amount by
 * rate[cur1]/rate[cur2] through FP. download shows a Wait form and runs run() on a new thread,
 * which reads 48 ints and swaps in the new array. It then stamps lastUpdate, asks Main to save,
 * and returns to this form behind an alert.
 */
package ixvalix;

import java.io.DataInputStream;
import java.util.Calendar;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class CurrencyUI extends Form implements Runnable{
	public int cur1,cur2;
	public int rate[];
	public StringItem update;
	public String lastUpdate;
	Wait waitui;
	public TextField value1;
	public StringItem value2;

	public CurrencyUI(){
		super("Currency Conversion");
		cur1= 0;
		cur2= 0;
		rate= new int[48];
		
		waitui = null;	
		update = new StringItem("Rates updated on: ","");
		value1 = new TextField("From ","",20,TextField.NUMERIC);
		value2 = new StringItem("To ","0.0");
		append(value1);
		append(value2);
		append(update);
		addCommand(new Command("Calc",Command.BACK,1));
		addCommand(new Command("Pick FROM Currency",Command.SCREEN,2));
		addCommand(new Command("Pick TO Currency",Command.SCREEN,3));
		addCommand(new Command("Swap FROM/TO",Command.SCREEN,4));
		addCommand(new Command("Download Rate",Command.SCREEN,5));
		addCommand(new Command("MAIN MENU",Command.SCREEN,10));
		setCommandListener(Main.instance);

	}

	public void showui(){
		setCurrency(1,cur1);
		setCurrency(2,cur2);
		value1.setString("");
		value2.setText("0.0");
		update.setText(lastUpdate);
		
	}

	/**
	 * which 1 sets FROM; 2 sets TO and clears the stale result; other values are ignored.
	 */
	public void setCurrency(int which,int number){
		if(which==1) {
			cur1 = number;
			value1.setLabel("From "+SelectCurUI.CURRENCY[number]);
		}else if(which==2){
			cur2 = number;
			value2.setLabel("To "+SelectCurUI.CURRENCY[number]);
			value2.setText("0.0");
		}
	}

	public void calculate() {
		int f;
		try{
			// An empty field makes parsing throw and lands in the catch, as does a zero TO rate in
			// FP.Div.
			f = FP.toFP(value1.getString());
			int ra;
			String rr = "";
			if(f==-1) rr = "OVERFLOW";
			else{
				// Example: rates 131072 (2.0) and 65536 (1.0) give a ratio of 131072; amount 3
				// (196608) times that gives 393216, printed as 6. FP.Mul returns -1 when the
				// product passes Integer.MAX_VALUE.
				ra = FP.Mul(FP.Div(rate[cur1],rate[cur2]),f);
				if(ra==-1)rr = "OVERFLOW";
				else{
					rr = FP.toString(ra);
				}
			}
			value2.setText(rr);
		}catch(Exception e){
			value2.setText("0.0");
		}
	}
	
	public void download(){
		waitui = new Wait();
		Main.display.setCurrent(waitui);
		new Thread(this).start();
	}
	
	public void run() {
		HttpConnection conn = null;
		DataInputStream dis = null;
		try {
			String url = Main.instance.getAppProperty("Rate-URL");
			// The Rate-URL application property overrides the built-in address.
			conn = (HttpConnection)Connector.open(url != null ? url : "http://203.0.113.87/servlet/RateServlet2"); 
			conn.setRequestMethod("GET");
			// Forces the request out before reading; a short or error body then fails in readInt
			// and takes the failure branch.
			conn.getResponseCode();
			dis = conn.openDataInputStream();
			waitui.append("Waiting for reply..");
			// Read into a new array so a failed read leaves the old rates whole.
			int[] rates = new int[48];
			for(int i=0;i<48;i++){
				rates[i] = dis.readInt();
			}
			Main.currencyui.rate = rates;
			waitui.append("Downloading 100%...");
			
			Calendar cal = Calendar.getInstance();
			int d = cal.get(Calendar.DAY_OF_MONTH);
			int m = cal.get(Calendar.MONTH);
			int y = cal.get(Calendar.YEAR);
			// Stamped as month/day/year in the device's default time zone.
			Main.currencyui.lastUpdate = String.valueOf(m+1)+"/"+d+"/"+y;
			Main.instance.savePref(1);
			
			Alert a = new Alert("Download Completed","Exchange rates updated.",null,AlertType.INFO);
			a.setTimeout(Alert.FOREVER);
			Main.display.setCurrent(a,Main.currencyui);
			Main.currencyui.update.setText(Main.currencyui.lastUpdate);
			
		} catch (Exception e) {
			Alert a = new Alert("Download Failed","A network error had occurred.",null,AlertType.ERROR);
			a.setTimeout(Alert.FOREVER);
			Main.display.setCurrent(a,Main.currencyui);
		}finally{
			waitui = null;
			// dis or conn is still null when opening failed; the empty catches absorb that as well
			// as close errors.
			try { dis.close(); } catch (Exception e) {}
			try { conn.close(); } catch (Exception e) {}
		}
	}
	
	
	
	class Wait extends Form{

		public Wait() {
			super("Please Wait...");
			this.append("Downloading today exchange rate. Please wait...");
		}

	}
	
}
