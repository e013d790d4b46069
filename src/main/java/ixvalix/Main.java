/*
 * Runs a travel organiser on the MIDP platform: trips of dated expenses, meals, meetings, work
 * hours, mileage and flights, plus a world clock and a currency converter. The constructor builds
 * each screen once into static fields, then load fills the shared projects Vector and the
 * converter and clock settings from three record stores. Every screen reports its commands to the
 * single commandAction, which works out the next screen from the source screen and the command
 * label and changes projects or curProj. After each trip change it calls save, which rewrites the
 * whole "projects" store. Static fields such as curProj, curViewType, curItemType, curPick,
 * curZone and curCur carry state between screens, so a list or edit screen can hand its result
 * back to the screen that opened it.
 */
package ixvalix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet and the one CommandListener for all screens; its UI objects and working state are
 * static so the screen classes and quitApp can reach them without holding a Main reference.
 */
public class Main extends MIDlet implements CommandListener {
    /**
     * Screens are created before load is called because load writes its results straight into
     * currencyui and clockui.
     */
    public Main() { 
        // Set first so quitApp can reach this MIDlet through the static field.
        instance = this;
        projects = new Vector();

        // setup UI objects
        mainui = new MainUI();
        newprojui = new NewProjUI();
        expui = new NewExpUI();
        timeui = new NewTimeUI();
        milageui = new NewMilUI();
        keywordui = new KeywordUI();
        clockui = new ClockUI();
        zoneui = new ZoneUI();
        currencyui = new CurrencyUI();
        itineraryui = new ItineraryUI();
        selectcurui = new SelectCurUI();
        tripsui = new TripsUI();
        flightui = new FlightUI();
        
        // One shared error alert; each invalid save shows it and then returns to whichever screen
        // is passed as the second argument of setCurrent.
        badentry = new Alert("Wrong Input", 
                "Some of your input are invalid or required " + 
                "fields are left empty. Please fill in all empty fields.",
                null, AlertType.ERROR);
        // With Alert.FOREVER the alert stays until the user dismisses it, so it does not time out
        // before the message is read.
        badentry.setTimeout(Alert.FOREVER);    
        
        // Restores trips, rates and preferences before startApp shows anything; if a store is
        // missing, the defaults set by the screens or by load are kept.
        load();
    }
    public void startApp() { 
        // The Display is taken here, not in the constructor; save's failure alert and every screen
        // switch in commandAction depend on this field.
        display = Display.getDisplay(this);
        display.setCurrent(mainui);
    }

    public void pauseApp() {}
    public void destroyApp(boolean unconditional) {
        // Stops the world clock screen's updates before the MIDlet is destroyed.
        clockui.stopui();
    }
    
    /**
     * Static so a screen can end the app without a Main reference; destroyApp runs first so the
     * clock is stopped before notifyDestroyed hands control back to the platform.
     */
    public static void quitApp() {
        instance.destroyApp(true);
        instance.notifyDestroyed();
        // Clearing the statics drops the references to this MIDlet and its Display once it has
        // been destroyed.
        instance = null;
        display = null;
    }

    /**
     * Serialises every project and item into one byte array and stores it as the only record of
     * the "projects" store, replacing the whole previous contents on each call.
     */
    public void save() {
        RecordStore recordStore = null;
        try {
            // The second argument true creates the store on first use, so a first save finds zero
            // records and takes the addRecord path below.
            recordStore = RecordStore.
                    openRecordStore("projects", true );
            int nrec = recordStore.getNumRecords();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream oos = new DataOutputStream(baos);

            // The project count goes first; load reads this int to know how many project blocks
            // follow.
            int np = projects.size();
            oos.writeInt(np);

            for(int i=0; i<np; i++) {
                Project proj = null;
                try { proj = (Project)projects.elementAt(i); } 
                catch(Exception e) { continue; }

                // Per project: name, note, item count, then one block per item; load reads the
                // same fields in the same order.
                oos.writeUTF(proj.name);
                oos.writeUTF(proj.note);
                int na = proj.all.size();
                oos.writeInt(na);
                for(int j=0; j<na; j++) {
                    PItem it = null;
                    try { it = (PItem)proj.all.elementAt(j); } 
                    catch(Exception e) { continue; }

                    // Per item: type, the two dates as millisecond longs, then four UTF strings. A
                    // null date or string would throw here, which is why the save branches in
                    // commandAction fill every field, using DUMMY for an unused second date.
                    oos.writeInt(it.type);
                    oos.writeLong(it.date1.getTime());
                    oos.writeLong(it.date2.getTime());
                    oos.writeUTF(it.note);
                    oos.writeUTF(it.data1);
                    oos.writeUTF(it.data2);
                    oos.writeUTF(it.data3);
                }
            }

            // Flushing pushes any data still held by the DataOutputStream into the byte array
            // before it is copied out.
            oos.flush();
            byte b[] = baos.toByteArray();
            // The store is meant to hold exactly one record: with one it is overwritten, with none
            // it is added, and with two or more nothing is written and only a console message is
            // printed.
            if(nrec==1) 
                recordStore.setRecord(1, b, 0, b.length);
            else if(nrec==0) 
                recordStore.addRecord(b, 0, b.length);
            else 
                System.out.println("ERROR: Corrupted data store");
           
            oos.close();
        }
        catch(Exception e) {
            // Any I/O or record-store failure tells the user through an alert; this needs display,
            // so it relies on startApp having run.
            Alert a = new Alert("Save Failed", "Your trips could not be saved.", null, AlertType.ERROR);
            a.setTimeout(Alert.FOREVER);
            display.setCurrent(a);
        }
        finally {
            // If openRecordStore failed, recordStore is still null; the NullPointerException from
            // closing it is caught here.
            try { recordStore.closeRecordStore(); } catch(Exception e) {}
        }
    }

    /**
     * Selects which store to write: 0 writes the "pref" store, 1 writes the "rates" store, and 2
     * writes both, because each block tests its own pair of values.
     */
    public void savePref(int which) {
        if(which == 0 || which == 2) {
            RecordStore recordStore = null;
            try {
                recordStore = RecordStore.
                        openRecordStore("pref", true);
                int nrec = recordStore.getNumRecords();
                ByteArrayOutputStream baos = 
                        new ByteArrayOutputStream();
                DataOutputStream oos = new DataOutputStream(baos);

                // Five ints in the order load reads them back: from-currency, to-currency, clock
                // slot 1, a fixed 0 for slot 2, and the home-city slot 3.
                oos.writeInt(currencyui.cur1);
                oos.writeInt(currencyui.cur2);
                oos.writeInt(clockui.city1);
                oos.writeInt(0);
                oos.writeInt(clockui.cityh);

                oos.flush();
                byte b[] = baos.toByteArray();
                // Record 1 is overwritten once it exists; otherwise the first record is added.
                // Failures in this method are ignored without any message.
                if(nrec > 0)
                    recordStore.setRecord(1, b, 0, b.length);
                else
                    recordStore.addRecord(b, 0, b.length);
            }
            catch(Exception e) {}
            finally {
                try { recordStore.closeRecordStore(); } catch(Exception e) {}
            }
        }

        if(which == 1 || which == 2) {
            RecordStore recordStore = null;
            try {
                recordStore = RecordStore.
                        openRecordStore("rates", true);
                int nrec = recordStore.getNumRecords();
                ByteArrayOutputStream baos = 
                        new ByteArrayOutputStream();
                DataOutputStream oos = new DataOutputStream(baos);

                // The update text followed by one int per rate; load reads back exactly
                // PRESET_RATES.length ints, so the rate array is expected to keep that length.
                oos.writeUTF(currencyui.lastUpdate);
                for(int i=0; i<currencyui.rate.length; i++) 
                    oos.writeInt(currencyui.rate[i]);

                oos.flush();
                byte b[] = baos.toByteArray();
                if(nrec > 0)
                    recordStore.setRecord(1, b, 0, b.length);
                else
                    recordStore.addRecord(b, 0, b.length);
            }
            catch(Exception e) {}
            finally {
                try { recordStore.closeRecordStore(); } catch(Exception e) {}
            }
        }
    }

    /**
     * Reads the three stores in turn. Each has its own try block, so a missing or unreadable store
     * only affects its own data and the later stores are still read.
     */
    public void load() {
        RecordStore recordStore = null;
        try {
            // The second argument false means a missing store throws instead of being created; the
            // empty catch then leaves projects as built by the constructor.
            recordStore = RecordStore.openRecordStore(
                    "projects", false);
            recordStore.getNumRecords();
            byte b[] = recordStore.getRecord(1);
            ByteArrayInputStream bais = 
                    new ByteArrayInputStream(b);
            DataInputStream ois = 
                    new DataInputStream(bais);

            // Cleared before decoding so that calling load again replaces the list instead of
            // appending duplicates; a failure partway through keeps the projects read so far.
            projects.removeAllElements();
            int np = ois.readInt();
            for(int p=0; p<np; p++) {
                Project proj = new Project();
                proj.name = ois.readUTF();
                proj.note = ois.readUTF();
                int na = ois.readInt();
                for(int j=0; j<na; j++) {
                    PItem it = new PItem();
                    it.type = ois.readInt();
                    // Dates come back from the millisecond values save wrote, so a DUMMY date
                    // round-trips as the epoch time 0.
                    it.date1 = new Date(ois.readLong());
                    it.date2 = new Date(ois.readLong());
                    it.note = ois.readUTF();
                    it.data1 = ois.readUTF();
                    it.data2 = ois.readUTF();
                    it.data3 = ois.readUTF();
                    proj.all.addElement(it);
                }
                projects.addElement(proj);
            }
        } 
        catch (Exception e) {}
        finally {
            // Runs even when the open failed; closing a null store throws and is swallowed.
            // Resetting to null keeps a failed open of the next store from closing this one again.
            try { recordStore.closeRecordStore(); } catch(Exception e) {}
            recordStore = null;
        }
        try {
            recordStore = RecordStore.openRecordStore(
                    "rates", false);
            // When the store exists but is empty, this branch is skipped and the converter keeps
            // the rate and update text it already had.
            if(recordStore.getNumRecords() > 0) {
                byte b[] = recordStore.getRecord(1);
                ByteArrayInputStream bais = 
                        new ByteArrayInputStream(b);
                DataInputStream ois = 
                        new DataInputStream(bais);

                currencyui.lastUpdate = ois.readUTF();
                // A fresh array sized from PRESET_RATES, so the number of ints read equals the
                // built-in table's length.
                currencyui.rate = new int[PRESET_RATES.length];
                for(int i=0; i<currencyui.rate.length; i++) 
                    currencyui.rate[i] = ois.readInt();
                ois.close();
            }
        } 
        catch (Exception e) {
            // Any failure, including a missing "rates" store, falls back to the built-in table and
            // its matching update text.
            currencyui.rate = PRESET_RATES;
            currencyui.lastUpdate = "05/17/2002";
        }
        finally {
            try { recordStore.closeRecordStore(); } catch(Exception e) {}
            recordStore = null;
        }
        try {
            recordStore = RecordStore.openRecordStore(
                    "pref", false);
            if(recordStore.getNumRecords() > 0) {
                byte b[] = recordStore.getRecord(1);
                ByteArrayInputStream bais = 
                        new ByteArrayInputStream(b);
                DataInputStream ois = 
                        new DataInputStream(bais);

                // Read in the order savePref(0) writes them, and the three ints go through
                // setTimezone to clock slots 1, 2 and 3.
                currencyui.cur1 = ois.readInt();
                currencyui.cur2 = ois.readInt();
                clockui.setTimezone(1, ois.readInt());
                clockui.setTimezone(2, ois.readInt());
                clockui.setTimezone(3, ois.readInt());
                ois.close();
            }
        } 
        catch (Exception e) {}
        finally {
            try { recordStore.closeRecordStore(); } catch(Exception e) {}
        }
    }

    /**
     * One if-else chain routes every command. Each branch tests the source screen and the command
     * label (or List.SELECT_COMMAND), and only the first match runs, so branch order matters
     * whenever two tests could both hold.
     */
    public void commandAction(Command c, 
            Displayable d) {
        // Every exception thrown while handling a command is swallowed, so a failing branch leaves
        // the current screen as it is.
        try {
            //////////////////
            //
            // The main menu
            //
            //////////////////

            if(d == mainui && 
                    (c.getLabel().equals("Select") ||
                    c == List.SELECT_COMMAND) &&
                    mainui.getSelectedIndex() == 0) {
                // The main menu's list position selects the action: 0 trips, 1 new trip, 2 world
                // clock, 3 currency converter, 4 quit.
                tripsui.showui();
                display.setCurrent(tripsui);
            }
            else if(d == mainui && 
                    (c.getLabel().equals("Select") ||
                    c == List.SELECT_COMMAND) &&
                    mainui.getSelectedIndex() == 1) {
                display.setCurrent(newprojui);
                // View type 5 tells the keyword screen to return to the new-trip screen and to use
                // PROJ_WORDS.
                curViewType = 5;
                // backTo 0 sends the new-trip screen's Back to the main menu; from the trips list
                // it is set to 1 instead.
                newprojui.backTo = 0;
                newprojui.showui();
            }
            else if(d == mainui && 
                    (c.getLabel().equals("Select") ||
                    c == List.SELECT_COMMAND) &&
                    mainui.getSelectedIndex() == 2) {
                clockui.showui();
                display.setCurrent(clockui);
            }
            else if(d == mainui && 
                    (c.getLabel().equals("Select") ||
                    c == List.SELECT_COMMAND) &&
                    mainui.getSelectedIndex() == 3) {
                currencyui.showui();
                display.setCurrent(currencyui);
            }
            else if(d == mainui && 
                    (c.getLabel().equals("Select") ||
                    c == List.SELECT_COMMAND) &&
                    mainui.getSelectedIndex() == 4) {
                quitApp();
            }
            else if(d == mainui && c.getLabel().equals("Exit")) {
                quitApp();
            }

            /////////////////////
            //
            // My Trips screen
            //
            /////////////////////

            else if(d == tripsui && 
                    (c.getLabel().equals("Select") ||
                    c.getLabel().equals("Trip Details") ||
                    c == List.SELECT_COMMAND)) {
                // With no trips there is nothing to open, and elementAt would throw.
                if(projects.size() == 0) return;
                int si = tripsui.getSelectedIndex();
                // The selected trip becomes curProj, which the itinerary screen and all later item
                // saves and deletes work on.
                curProj = (Project)projects.elementAt(si);
                itineraryui.showui();
                display.setCurrent(itineraryui);
            }
            else if(d == tripsui && c.getLabel().equals("Create Trip")) {
                display.setCurrent(newprojui);
                curViewType = 5;
                newprojui.backTo = 1;
                newprojui.showui();
            }
            else if(d == tripsui && c.getLabel().equals("Delete Trip")) {
                if(projects.size() == 0) return;
                int si = tripsui.getSelectedIndex();
                // -1 means no row is selected; without this check removeElementAt would throw.
                if(si == -1) return;
                projects.removeElementAt(si);
                tripsui.showui();
                display.setCurrent(tripsui);
                // The list is redrawn first, then the change is written to the store.
                save();
            }

            //////////////////////
            //            
            // The new project screen 
            //
            //////////////////////

            else if(d == newprojui && c.getLabel().equals("Save")) {
                Project proj = new Project();
                proj.name = newprojui.name.getString();
                // A trip needs a name; an empty one shows the error alert and keeps the user on
                // the form with what they typed.
                if(proj.name.length()==0) {
                    display.setCurrent(badentry, newprojui);
                }
                else {
                    proj.note = newprojui.note.getString();
                    projects.addElement(proj);
                    tripsui.showui();
                    display.setCurrent(tripsui);
                    save();
                }
            }

            //////////////////
            //            
            // The itinerary screen 
            //
            //////////////////

            else if(d == itineraryui && c.getLabel().equals("Add Meeting")) {
                // A null editItem tells the form and its Save branch that this is a new item, not
                // an edit of an existing one.
                timeui.editItem = null;
                display.setCurrent(timeui);
                curViewType = 2;
                // Item type codes set by these branches: 1 expense, 2 meal, 5 meeting, 6 work
                // hour, 7 mileage, 8 flight. View type codes: 1 expense form, 2 time form, 3
                // mileage form, 6 flight form.
                curItemType = 5;
                timeui.showui();
            }
            else if(d == itineraryui && c.getLabel().equals("Add Work Hour")) {
                timeui.editItem = null;
                display.setCurrent(timeui);
                curViewType = 2;
                curItemType = 6;
                timeui.showui();
            }
            else if(d == itineraryui && c.getLabel().equals("Add Meal")) {
                expui.editItem = null;
                display.setCurrent(expui);
                curViewType = 1;
                curItemType = 2;
                expui.showui();
            }
            else if(d == itineraryui && c.getLabel().equals("Add Expense")) {
                expui.editItem = null;
                display.setCurrent(expui);
                curViewType = 1;
                curItemType = 1;
                expui.showui();
            }
            else if(d == itineraryui && c.getLabel().equals("Add Mileage")) {
                milageui.editItem = null;
                display.setCurrent(milageui);
                curViewType = 3;
                curItemType = 7;
                milageui.showui();
            }
            else if(d == itineraryui && c.getLabel().equals("Add Flight")) {
                flightui.editItem = null;
                curViewType = 6;
                curItemType = 8;
                flightui.showui();
                display.setCurrent(flightui);
            }
            else if(d == itineraryui && c.getLabel().equals("Delete Item")) {
                int si = itineraryui.getSelectedIndex();
                if(si == -1) return;
                // The itinerary keeps a map from list position to item, since its rows do not line
                // up one-to-one with curProj.all.
                PItem it = (PItem)itineraryui.map.get(new Integer(si));
                if(it == null) return;
                // A row whose item has a master stands for that master; the master is what is
                // stored in curProj.all, so it is the one removed.
                if(it.master != null) it = it.master;

                curProj.all.removeElement(it);
                itineraryui.showui();
                save();
            }

            //////////////////////
            //            
            // The new expense screen 
            //
            //////////////////////

            else if(d == expui && c.getLabel().equals("Save")) {
                // Both amount parts must be non-empty before anything is stored.
                String dollar = expui.dollar.getString();
                String cent = expui.cent.getString();
                if(dollar.length()==0 || cent.length()==0) {
                    display.setCurrent(badentry, expui);
                    return;
                }
                // Editing reuses the existing object in place, so the stored item changes without
                // being re-added; a new item is created otherwise.
                PItem e = expui.editItem == null ? 
                        new PItem() : expui.editItem;
                e.type = curItemType;
                // A new Date is built from the form's time value so the item does not hold the
                // form's own Date object.
                e.date1 = new Date(expui.date.getDate().getTime());
                // Items with one date store DUMMY (epoch 0) as date2 so save always has a non-null
                // date to write.
                e.date2 = DUMMY;
                e.note = expui.note.getString();
                e.data1 = expui.dollar.getString();
                e.data2 = expui.cent.getString();
                // Only new items are appended; an edited item is already in curProj.all.
                if(expui.editItem == null) 
                    curProj.all.addElement(e);
                itineraryui.showui();
                display.setCurrent(itineraryui);
                save();
            }

            //////////////////////
            //            
            // The new time screen 
            //
            //////////////////////

            else if(d == timeui && c.getLabel().equals("Save")) {
                String hour = timeui.hour.getString();
                String minute = timeui.minute.getString();
                // Hour and minute are both required; they are stored as typed strings in data1 and
                // data2.
                if(hour.length()==0 || minute.length()==0) {
                    display.setCurrent(badentry, timeui);
                    return;
                }
                PItem e = timeui.editItem == null ? 
                        new PItem() : timeui.editItem;
                e.type = curItemType;
                e.date1 = new Date(timeui.date.getDate().getTime());
                e.date2 = DUMMY;
                e.note = timeui.note.getString();
                e.data1 = timeui.hour.getString();
                e.data2 = timeui.minute.getString();
                if(timeui.editItem == null) 
                    curProj.all.addElement(e);
                itineraryui.showui();
                display.setCurrent(itineraryui);
                save();
            }

            /////////////////////////
            //            
            // The new mileage screen 
            //
            /////////////////////////

            else if(d == milageui && c.getLabel().equals("Save")) {
                String milage = milageui.milage.getString();
                // Only the distance is required; data2 and data3 keep the values the PItem already
                // has.
                if(milage.length()==0) {
                    display.setCurrent(badentry, milageui);
                    return;
                }
                PItem e = milageui.editItem == null ? 
                        new PItem() : milageui.editItem;
                e.type = curItemType;
                e.date1 = new Date(milageui.date.getDate().getTime());
                e.date2 = DUMMY;
                e.note = milageui.note.getString();
                e.data1 = milageui.milage.getString();
                if(milageui.editItem == null) 
                    curProj.all.addElement(e);
                itineraryui.showui();
                display.setCurrent(itineraryui);
                save();
            }

            //////////////////////
            //            
            // The new flight screen 
            //
            //////////////////////
	

            else if(d == flightui && c.getLabel().equals("Save")) {
                String dep = flightui.depCity.getString();
                String arr = flightui.arrCity.getString();

                // Departure and arrival cities are required; the two date fields supply date1 and
                // date2.
                if(dep.length()==0 || arr.length()==0) {
                    display.setCurrent(badentry, flightui);
                    return;
                }
                PItem e = flightui.editItem == null ? 
                        new PItem() : flightui.editItem;

                e.type = curItemType;
                // Flights are the only items here that use both dates: departure in date1 and
                // arrival in date2.
                e.date1 = new Date(flightui.depDate.getDate().getTime());
                e.date2 = new Date(flightui.arrDate.getDate().getTime());
                e.note = flightui.note.getString();
                e.data1 = dep;
                e.data2 = arr;

                if(flightui.editItem == null) 
                    curProj.all.addElement(e);
                itineraryui.showui();
                display.setCurrent(itineraryui);
                save();
            }

            else if(d == flightui && c.getLabel().equals("Quick Departure City")) {
                // curPick records which flight field the city list fills: 1 departure, 2 arrival.
                curPick = 1;
		// backTo 1 makes the zone list's Select and Back return to the flight form instead of the
		// clock.
		zoneui.backTo = 1;
                // Opens the city list on its first page, entries 0 to 29.
                zoneui.showui(0, 29);
                display.setCurrent(zoneui);
            }

            else if(d == flightui && c.getLabel().equals("Quick Arrival City")) {
                curPick = 2;
		zoneui.backTo = 1;
                zoneui.showui(0, 29);
                display.setCurrent(zoneui);
            }
            //////////////////////
            //            
            // Keyword screen 
            //
            //////////////////////

            else if(c.getLabel().equals("Quick Note")) {
                // This branch does not check the source screen, so "Quick Note" from any screen
                // opens the keyword list; it comes before the keyword-screen branches.
                keywordui.showui();
                display.setCurrent(keywordui);
            }

            else if(d == keywordui && 
                    (c.getLabel().equals("Pick") ||
                    c == List.SELECT_COMMAND)) {
                int i = keywordui.getSelectedIndex();
                TextField field = null;
                String[] words = null;
                // curViewType says which form opened the keyword list, which decides both the note
                // field to fill and the word list the picked index refers to.
                if(curViewType == 1) {
                    display.setCurrent(expui);
                    field = expui.note;
                    words = EXP_WORDS;
                }
                else if(curViewType == 2) {
                    display.setCurrent(timeui);
                    field = timeui.note;
                    words = TIME_WORDS;
                }
                else if(curViewType == 3) {
                    display.setCurrent(milageui);
                    field = milageui.note;
                    words = MIL_WORDS;
                }
                else if(curViewType == 4 && curItemType == 3 ||
		    curViewType == 4 && curItemType == 4) {
		    // these item types have no note field to fill
                }
                else if(curViewType == 5) {
                    display.setCurrent(newprojui);
                    field = newprojui.note;
                    words = PROJ_WORDS;
                }
                else if(curViewType == 6) {
                    display.setCurrent(flightui);
                    field = flightui.note;
                    words = FLI_WORDS;
                }
                // A null field means no form matched, so nothing is written.
                if(field != null) {
                    String str = field.getString();
                    // A word is appended with a space separator unless the note is empty: a note
                    // "Lunch" plus a pick of "Dinner" becomes "Lunch Dinner", while an empty note
                    // becomes just "Dinner".
                    if(str.length() == 0) 
                        str = str + words[i];
                    else
                        str = str + " " + words[i];
                    field.setString(str);
                }
            }

            //////////////////////
            //            
            // The item selection 
            //
            //////////////////////

            else if(d == itineraryui && 
                    (c.getLabel().equals("Select") ||
                    c == List.SELECT_COMMAND)) {
                int si = itineraryui.getSelectedIndex();

                // Same position-to-item lookup and master redirect as Delete Item, so the edit
                // form gets the stored item.
                PItem it = (PItem)itineraryui.map.get(new Integer(si));
                if(it == null) return;
                if(it.master != null) it = it.master;
                // The item type picks the edit form, and curItemType is set so Save writes the
                // same type back.
                if(it.type == 1 || it.type == 2) {
                    curItemType = it.type;
                    curViewType = 1;
                    expui.editItem = it;
                    display.setCurrent(expui);
                    expui.showui();
                }
                else if(it.type == 3 || it.type == 4) {
                    // no edit screen for these item types
                }
                else if(it.type == 5 || it.type == 6) {
                    curItemType = it.type;
                    timeui.editItem = it;
                    curViewType = 2;
                    display.setCurrent(timeui);
                    timeui.showui();
                }
                else if(it.type == 7) {
                    curItemType = it.type;
                    milageui.editItem = it;
                    curViewType = 3;
                    display.setCurrent(milageui);
                    milageui.showui();
                }
                else if(it.type == 8) {
                    curItemType = it.type;
                    flightui.editItem = it;
                    curViewType = 6;
                    display.setCurrent(flightui);
                    flightui.showui();
                }
            }

            //////////////////////
            //            
            // World Clock
            //
            //////////////////////

            else if(d == clockui && c.getLabel().equals("Pick City")) {
                // curZone is the clock slot the picked city goes to: 1 for "Pick City", 3 for the
                // home city.
                curZone = 1;
		zoneui.backTo = 0;
                zoneui.showui(0, 13);
                display.setCurrent(zoneui);
            }
            else if(d == clockui && c.getLabel().equals("Pick Home City")) {
                curZone = 3;
		zoneui.backTo = 0;
                zoneui.showui(0, 13);
                display.setCurrent(zoneui);
            }
            else if(d == zoneui && 
                    (c.getLabel().equals("Select") ||
                    c == List.SELECT_COMMAND)) {
		if(zoneui.backTo == 0) {
		    // The list's page offset baseIdx is added so an on-screen position becomes an index
		    // into the full city list.
		    int i = zoneui.getSelectedIndex()+zoneui.baseIdx;
		    clockui.setTimezone(curZone, i);
		    // The new city is written to the "pref" store at once.
		    savePref(0);
		    display.setCurrent(clockui);
		}
		else {
	 	    int i = zoneui.getSelectedIndex()+zoneui.baseIdx;
		    // The flight fields get the city's name, not a zone index.
		    if(curPick == 1) flightui.depCity.setString(Cities.names[i]);
		    else flightui.arrCity.setString(Cities.names[i]);
		    display.setCurrent(flightui);
		}
            }
            else if(d == zoneui && c.getLabel().equals("Go to A..L")) {
                // Page changes only redraw the list: entries 0 to 13 for A..L, 14 to 29 for M..Z.
                zoneui.showui(0, 13);
            }
            else if(d == zoneui && c.getLabel().equals("Go to M..Z")) {
                zoneui.showui(14, 29);
            }

            //////////////////////
            //            
            // Currency Converter
            //
            //////////////////////

            else if(d == currencyui && 
                    c.getLabel().equals("Pick FROM Currency")) {
		// curCur records which side of the converter the picked currency sets: 1 FROM, 2 TO.
		curCur = 1;
                selectcurui.showui(0, 17);
                display.setCurrent(selectcurui);
            }
            else if(d == currencyui && 
                    c.getLabel().equals("Pick TO Currency")) {
		curCur = 2;
                selectcurui.showui(0, 17);
                display.setCurrent(selectcurui);
            }
            else if(d == currencyui && c.getLabel().equals("Calc")) {
                currencyui.calculate();
            }
            else if(d == currencyui && c.getLabel().equals("Download Rate")) {
                currencyui.download();
            }
            else if(d == currencyui && c.getLabel().equals("Swap FROM/TO")) {
                // The old FROM index is held in tmp because setCurrency(1, ...) overwrites cur1
                // first; the result is recalculated and the new pair saved.
                int tmp = currencyui.cur1;
                currencyui.setCurrency(1, currencyui.cur2);
                currencyui.setCurrency(2, tmp);
                currencyui.calculate();
                savePref(0);
            }
            else if(d == selectcurui && c.getLabel().equals("Go to A..H")) {
                // Currency list pages: entries 0 to 17, 18 to 35, and 36 to 46.
                selectcurui.showui(0, 17);
            }
            else if(d == selectcurui && c.getLabel().equals("Go to I..P")) {
                selectcurui.showui(18, 35);
            }
            else if(d == selectcurui && c.getLabel().equals("Go to Q..Z")) {
                selectcurui.showui(36, 46);
            }
            else if(d == selectcurui && 
                    (c.getLabel().equals("Select") ||
                    c == List.SELECT_COMMAND)) {
		// As with the city list, baseIdx turns the on-screen position into a full-list currency
		// index before it is stored and saved.
		int i = selectcurui.getSelectedIndex()+selectcurui.baseIdx;
		currencyui.setCurrency(curCur, i);
		currencyui.calculate();
		savePref(0);
		display.setCurrent(currencyui);
            }

            //////////////////////
            //            
            // def delete.
            //
            //////////////////////

            else if(
		    (d == expui || d == timeui || 
		    d == milageui || d == flightui) && 
                    c.getLabel().equals("Delete")) {
		// Delete on an edit form removes the item being edited; on a form opened for a new item,
		// editItem is null and nothing happens.
		PItem it = null;	
		if(d == expui) it = expui.editItem;
		else if(d == timeui) it = timeui.editItem;
		else if(d == milageui) it = milageui.editItem;
		else if(d == flightui) it = flightui.editItem;
                if(it == null) return;
                // Same master redirect as the itinerary's Delete Item, so the stored item is
                // removed.
                if(it.master != null) it = it.master;
                curProj.all.removeElement(it);
                itineraryui.showui();
                display.setCurrent(itineraryui);
                save();
            }

            //////////////////////
            //            
            // Back to my trip
            //
            //////////////////////

	    else if(d == zoneui && c.getLabel().equals("Back")) {
		// zoneui.backTo, set when the list was opened, decides whether Back returns to the clock
		// or to the flight form.
		if(zoneui.backTo == 0) {
                    display.setCurrent(clockui);
                    clockui.showui();
		} else {
		    display.setCurrent(flightui);
		}
            }
	    else if(d == selectcurui && c.getLabel().equals("Back")) {		
                display.setCurrent(currencyui);
                currencyui.showui();
            }
            
	    else if(d == flightui && c.getLabel().equals("Back")) {
		display.setCurrent(itineraryui);
            }
	    else if(d == newprojui && c.getLabel().equals("Back")) {
		// Back from the new-trip form goes to the screen that opened it, as recorded in backTo.
		if(newprojui.backTo == 0) {
		    display.setCurrent(mainui);
		} else if (newprojui.backTo == 1) {                    
		    tripsui.showui();
		    display.setCurrent(tripsui);
		}
            }
	    else if(d == expui && c.getLabel().equals("Back")) {
                itineraryui.showui();
                display.setCurrent(itineraryui);
            }
	    else if(d == timeui && c.getLabel().equals("Back")) {
                itineraryui.showui();
                display.setCurrent(itineraryui);
            }
	    else if(d == milageui && c.getLabel().equals("Back")) {
                itineraryui.showui();
                display.setCurrent(itineraryui);
            }
	    else if(d == itineraryui && c.getLabel().equals("Back My Trips")) {
		tripsui.showui();
		display.setCurrent(tripsui);
	    }
            else if(d == itineraryui && c.getLabel().equals("MAIN")) {
                display.setCurrent(mainui);
            }
            else if(d == tripsui && c.getLabel().equals("MAIN")) {
                display.setCurrent(mainui);
            }
	    else if(d == keywordui && c.getLabel().equals("Back")) {
                // Back from the keyword list returns to the form shown by curViewType, with its
                // note unchanged.
                if(curViewType == 1) {
                    display.setCurrent(expui);
                }
                else if(curViewType == 2) {
                    display.setCurrent(timeui);
                }
                else if(curViewType == 3) {
                    display.setCurrent(milageui);
                }
                else if (curViewType == 5) {
                    display.setCurrent(newprojui);
                }
                else if (curViewType == 6) {
                    display.setCurrent(flightui);
                }
            }
            else if(d == clockui && c.getLabel().startsWith("MAIN")) {
                // Matched with startsWith, so any label beginning with "MAIN" works here; the
                // clock is stopped before leaving its screen.
                clockui.stopui();
                display.setCurrent(mainui);
            }
	    else if(d == currencyui && c.getLabel().equals("MAIN MENU")) {
                display.setCurrent(mainui);
            }
        }
        catch(Exception e) {}
    }



    // the built-in preset currency exchage rate
    static final int[] PRESET_RATES = new int[] {
        53628,401,75669,46666,16699,29968,
        124112,9260,15927,27116,34144,65,
        5638,16,90985,1712,7190,216,637,988,5,5,0,10391,
        38,156323,39845,12280,125224,4497,602,26701,6828,121369,807,
        12355,12820,12443,27116,228,5946,479,5815,35441,
        1106,7438,12686,28
    };
    
    // UI objects
    static Display display;
    /**
     * Screen singletons, created in the constructor and compared by reference in commandAction to
     * tell which screen sent a command.
     */
    static MainUI mainui;
    /**
     * Fixed epoch-zero date that fills the unused second date of single-date items.
     */
    public final static Date DUMMY = new Date(0L);
    static NewProjUI newprojui;
    static NewExpUI expui;
    static NewTimeUI timeui;
    static NewMilUI milageui;
    static KeywordUI keywordui;
    static ClockUI clockui;
    static ItineraryUI itineraryui;
    static ZoneUI zoneui;
    static CurrencyUI currencyui;
    static SelectCurUI selectcurui;
    static TripsUI tripsui;
    static FlightUI flightui;
    
    /**
     * Shared alert shown when required fields are empty.
     */
    static Alert badentry;
    
    /**
     * Word lists for the keyword screen; the picked list position indexes the array chosen by
     * curViewType, so each array's order must match what the keyword screen lists.
     */
    static final String[] EXP_WORDS = {
        "Breakfest", "Lunch", "Dinner", "Parking", "Transportation", 
        "Gas", "Phone", "Airfare", "Bus fare", "Train fare", "Cab fare"
    };
    /**
     * Note words for meetings and work hours, used when curViewType is 2.
     */
    static final String[] TIME_WORDS = {
        "Meeting with", "Conference", "Lunch with", "Dinner with", 
        "Service", "Consulting", "Support", "Sales", "Seminar"
    };
    /**
     * Note words for mileage items, used when curViewType is 3.
     */
    static final String[] MIL_WORDS = {
        "To Office", "To Client", "To Hotel", "To Exhibition", 
        "To Meeting", "To Airport", "To Train Station", "To Home", "To Restaurant"
    };
    /**
     * Rental-car word list; none of the keyword branches above selects this array.
     */
    static final String[] CAR_WORDS = {
        // Rental Cars
        "Enterprise Rental", "Hertz",
        "Avis",
        "Alamo",
        "Thriffty",
        "Payless",
        "Rent-A-Wreck",
        "Travel Ranatic",
        "Budget",

        "Europcar"
    };
    /**
     * Hotel word list; none of the keyword branches above selects this array.
     */
    static final String[] HOTEL_WORDS = {
        // Hotel Chains
        "Best Western",
        "Hilton",
        "Marriottt",
        "Travelodge",
        "Holiday Inn",
        "Sheraton",
        "Inter-Continental",
        "Countryard",
        "Days Inn",
        "Hyatt",
        "Days Inn",
        "Radisson",
        "Ramada"
    };
    /**
     * Note words for the new-trip form, used when curViewType is 5.
     */
    static final String[] PROJ_WORDS = {
        "Business", "Personal", "Project", "Trade Show", "Conference",
        "Client Project", "Vacation", "Field Trip", "On Site", "Off Site"
    };

    /**
     * Note words for the flight form, used when curViewType is 6.
     */
    static final String[] FLI_WORDS = {
	// Airlines
	"Alaska Airlines AS",
	"America West Airlines HP",
	"American Airlines AA",
	"American Trans Air TZ",
	"Continental Airlines CO",
	"Delta Air Lines DL",
	"Northwest Airlines NW",
	"Southwest Airlines WN",
	"United Airlines UA",
	"US Airways US"
    };
    
    
    /**
     * 1 or 2, set before the city list opens for a flight, and read when a city is selected.
     */
    static int curPick;
    // the main access to the persistent data
    static Vector projects;
    
    // the current project
    static Project curProj;
    // the current UI type
    static int curViewType;
    // the current item type
    static int curItemType;
    // custom global status
    static int curZone; static int curCur;
    
    /**
     * Set in the constructor and cleared in quitApp.
     */
    static Main instance;
    
}
