/*
 * Tests the items of a trip: expenses, meals, work hours, meetings, mileage and flights. Each test
 * starts on a newly created, empty trip. The helpers fill a form, press Save and expect the
 * itinerary list back. The tests cover the row text of each item kind and its stored type code,
 * and the checks that reject empty required fields. They also cover the Quick Note word lists, the
 * order by date with day headers, editing an item in place, and deleting an item from the list,
 * from its form, or through a flight's arrival row.
 */
package ixvalix;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ItemsTest extends MidletTestCase {

	@BeforeClass
	public static void startMidlet() throws Exception {
		start(new String[0]);
	}

	@Before
	public void openNewTrip() throws Exception {
		Main.projects.removeAllElements();
		PersistenceTest.createTrip("Expo", "");
		assertSame(Main.itineraryui, pick(Main.tripsui, 0));
	}

	/**
	 * The date uses the default time zone and year 2026. The month is given 1-based and turned
	 * into Calendar's 0-based month, and milliseconds are zeroed so that dates read back compare
	 * equal.
	 */
	static Date day(int month, int date, int hour) {
		Calendar cal = Calendar.getInstance();
		cal.set(2026, month - 1, date, hour, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	static void expense(String add, String note, String dollar, String cent, Date date) throws Exception {
		assertSame(Main.expui, press(add, Main.itineraryui));
		Main.expui.note.setString(note);
		Main.expui.dollar.setString(dollar);
		Main.expui.cent.setString(cent);
		Main.expui.date.setDate(date);
		assertSame(Main.itineraryui, press("Save", Main.expui));
	}

	static void time(String add, String note, String hour, String minute, Date date) throws Exception {
		assertSame(Main.timeui, press(add, Main.itineraryui));
		Main.timeui.note.setString(note);
		Main.timeui.hour.setString(hour);
		Main.timeui.minute.setString(minute);
		Main.timeui.date.setDate(date);
		assertSame(Main.itineraryui, press("Save", Main.timeui));
	}

	static void mileage(String note, String miles, Date date) throws Exception {
		assertSame(Main.milageui, press("Add Mileage", Main.itineraryui));
		Main.milageui.note.setString(note);
		Main.milageui.milage.setString(miles);
		Main.milageui.date.setDate(date);
		assertSame(Main.itineraryui, press("Save", Main.milageui));
	}

	/** Saves the form with its required fields cleared: the alert shows and nothing is added. */
	static void rejectsEmpty(Form form, javax.microedition.lcdui.TextField field) throws Exception {
		// Counts the project's items, empties one required field and saves. The bad-entry alert
		// must show, and the count must stay the same.
		int items = Main.curProj.all.size();
		field.setString("");
		assertSame(Main.badentry, press("Save", form));
		assertEquals(items, Main.curProj.all.size());
	}

	@Test
	public void expensesAndMeals() throws Exception {
		// Row 0 of the itinerary is the day header, so the items start at row 1. Expenses store
		// type 1 and meals type 2.
		expense("Add Expense", "Taxi", "12", "50", day(3, 2, 0));
		expense("Add Meal", "Lunch", "8", "05", day(3, 2, 0));
		// The form keeps the title set for the last use, here a meal.
		assertEquals("Edit Meal", Main.expui.getTitle());
		assertEquals("Taxi $12.50", Main.itineraryui.getString(1));
		assertEquals("Lunch $8.05", Main.itineraryui.getString(2));
		assertEquals(1, ((PItem) Main.curProj.all.elementAt(0)).type);
		assertEquals(2, ((PItem) Main.curProj.all.elementAt(1)).type);

		press("Add Expense", Main.itineraryui);
		Main.expui.dollar.setString("3");
		// Each required field is tested alone: cents cleared while dollars are filled, then
		// dollars cleared while cents are filled.
		rejectsEmpty(Main.expui, Main.expui.cent);
		Main.expui.cent.setString("10");
		rejectsEmpty(Main.expui, Main.expui.dollar);
	}

	@Test
	public void workHoursAndMeetings() throws Exception {
		time("Add Work Hour", "Setup", "3", "15", day(3, 2, 0));
		time("Add Meeting", "Client", "1", "0", day(3, 2, 0));
		// Minutes appear as typed, so "0" shows as 0m here and "00" as 00m in a later test.
		assertEquals("Setup 3h 15m", Main.itineraryui.getString(1));
		assertEquals("Client 1h 0m", Main.itineraryui.getString(2));
		// Work hours store type 6 and meetings type 5.
		assertEquals(6, ((PItem) Main.curProj.all.elementAt(0)).type);
		assertEquals(5, ((PItem) Main.curProj.all.elementAt(1)).type);

		press("Add Meeting", Main.itineraryui);
		rejectsEmpty(Main.timeui, Main.timeui.hour);
		Main.timeui.hour.setString("2");
		rejectsEmpty(Main.timeui, Main.timeui.minute);
	}

	@Test
	public void mileage() throws Exception {
		mileage("To Hotel", "42", day(3, 2, 0));
		// Mileage rows end with a space after "mile", and mileage stores type 7.
		assertEquals("To Hotel 42 mile ", Main.itineraryui.getString(1));
		assertEquals(7, ((PItem) Main.curProj.all.elementAt(0)).type);

		press("Add Mileage", Main.itineraryui);
		rejectsEmpty(Main.milageui, Main.milageui.milage);
	}

	@Test
	public void flightWithQuickCitiesShowsDepartAndArrival() throws Exception {
		// In this case the zone list first shows every city in Cities.names on one page. Row 29
		// fills the departure city, and row 4 of the M..Z page fills the arrival city.
		assertSame(Main.flightui, press("Add Flight", Main.itineraryui));
		assertSame(Main.zoneui, press("Quick Departure City", Main.flightui));
		assertEquals(Cities.names.length, Main.zoneui.size());
		assertSame(Main.flightui, pick(Main.zoneui, 29));
		press("Quick Arrival City", Main.flightui);
		assertSame(Main.zoneui, press("Go to M..Z", Main.zoneui));
		assertSame(Main.flightui, pick(Main.zoneui, 4));
		assertEquals("Zurich, Switzerland", Main.flightui.depCity.getString());
		assertEquals("New York, USA", Main.flightui.arrCity.getString());
		Main.flightui.note.setString("LX 14");
		Main.flightui.depDate.setDate(day(3, 2, 10));
		Main.flightui.arrDate.setDate(day(3, 3, 8));
		assertSame(Main.itineraryui, press("Save", Main.flightui));
		// A flight makes two rows, each under its own day header in the form -M/D/YY Day-:
		// departure on 3/2 and arrival on 3/3.
		assertArrayEquals(new String[] {"-3/2/26 Mon-", "Zurich, Switzerland (Depart)",
				"-3/3/26 Tue-", "New York, USA (Arrival)"}, rows(Main.itineraryui));

		press("Add Flight", Main.itineraryui);
		Main.flightui.depCity.setString("Rome");
		// Both city fields are required; each is cleared in turn while the other holds text.
		rejectsEmpty(Main.flightui, Main.flightui.arrCity);
		Main.flightui.arrCity.setString("Rome");
		rejectsEmpty(Main.flightui, Main.flightui.depCity);
		assertSame(Main.itineraryui, press("Back", Main.flightui));
	}

	@Test
	public void quickNotePicksFromTheScreensOwnList() throws Exception {
		press("Add Meal", Main.itineraryui);
		Main.expui.note.setString("");
		// Each pick from the Quick Note list adds its word to the note with a space between, so
		// starting from empty, rows 1 and 3 give "Lunch Parking". Back leaves the note as it was.
		assertSame(Main.keywordui, press("Quick Note", Main.expui));
		assertArrayEquals(Main.EXP_WORDS, rows(Main.keywordui));
		assertSame(Main.expui, pick(Main.keywordui, 1));
		press("Quick Note", Main.expui);
		assertSame(Main.expui, pick(Main.keywordui, 3));
		assertEquals("Lunch Parking", Main.expui.note.getString());
		press("Quick Note", Main.expui);
		assertSame(Main.expui, press("Back", Main.keywordui));
		press("Back", Main.expui);

		// Each row holds the add command, the form it opens and the word list that form's Quick
		// Note must show.
		Object[][] forms = {
			{"Add Work Hour", Main.timeui, Main.TIME_WORDS},
			{"Add Mileage", Main.milageui, Main.MIL_WORDS},
			{"Add Flight", Main.flightui, Main.FLI_WORDS}};
		for (int i = 0; i < forms.length; i++) {
			press((String) forms[i][0], Main.itineraryui);
			press("Quick Note", (Form) forms[i][1]);
			assertArrayEquals((String[]) forms[i][2], rows(Main.keywordui));
			assertSame(forms[i][1], pick(Main.keywordui, 0));
			press("Back", (Form) forms[i][1]);
		}
		assertEquals("Alaska Airlines AS", Main.flightui.note.getString());

		// The new-trip form has its own list, PROJ_WORDS, and row 2 of it fills the note with
		// "Project".
		press("Back My Trips", Main.itineraryui);
		press("Create Trip", Main.tripsui);
		press("Quick Note", Main.newprojui);
		assertArrayEquals(Main.PROJ_WORDS, rows(Main.keywordui));
		assertSame(Main.newprojui, pick(Main.keywordui, 2));
		assertEquals("Project", Main.newprojui.note.getString());
	}

	@Test
	public void itineraryIsSortedByDateWithDayHeaders() throws Exception {
		// An empty itinerary shows two hint rows instead of items.
		assertArrayEquals(new String[] {"No item available.", "Select [Add ...] first."}, rows(Main.itineraryui));
		// The items are added out of date order. The list is sorted by date, with one header for
		// each day, and the two items on 3/4 stay in the order they were added.
		mileage("Late", "5", day(3, 4, 0));
		expense("Add Expense", "First", "1", "00", day(3, 2, 0));
		time("Add Meeting", "Same day", "1", "30", day(3, 4, 0));
		expense("Add Meal", "Early", "2", "00", day(2, 27, 0));
		assertArrayEquals(new String[] {"-2/27/26 Fri-", "Early $2.00", "-3/2/26 Mon-", "First $1.00",
				"-3/4/26 Wed-", "Late 5 mile ", "Same day 1h 30m"}, rows(Main.itineraryui));
	}

	@Test
	public void selectingARowEditsItsItemInPlace() throws Exception {
		expense("Add Expense", "Hotel", "99", "90", day(3, 2, 0));
		time("Add Work Hour", "Booth", "8", "00", day(3, 3, 0));
		PItem hotel = (PItem) Main.curProj.all.elementAt(0);

		// Row 1 is the first item under the first header. Picking it opens that item's form,
		// filled with its saved fields.
		assertSame(Main.expui, pick(Main.itineraryui, 1));
		assertEquals("Edit Expense", Main.expui.getTitle());
		assertEquals("Hotel", Main.expui.note.getString());
		assertEquals("99", Main.expui.dollar.getString());
		assertEquals("90", Main.expui.cent.getString());
		assertEquals(day(3, 2, 0), Main.expui.date.getDate());
		Main.expui.dollar.setString("89");
		Main.expui.date.setDate(day(3, 5, 0));
		assertSame(Main.itineraryui, press("Save", Main.expui));
		// Saving an edit updates the same PItem and does not add one. The changed date moves Hotel
		// after Booth in the list.
		assertSame(hotel, Main.curProj.all.elementAt(0));
		assertEquals(2, Main.curProj.all.size());
		assertArrayEquals(new String[] {"-3/3/26 Tue-", "Booth 8h 00m", "-3/5/26 Thu-", "Hotel $89.90"},
				rows(Main.itineraryui));

		assertSame(Main.timeui, pick(Main.itineraryui, 1));
		assertEquals("8", Main.timeui.hour.getString());
		assertEquals("Booth", Main.timeui.note.getString());
	}

	@Test
	public void deleteFromTheListFromTheFormAndByTheArrivalRow() throws Exception {
		// The rows are: 0 header 3/1, 1 Keep, 2 header 3/2, 3 Drop, 4 header 3/3, 5 Drop too, 6
		// header 3/4, 7 Oslo, 8 header 3/5, 9 Rome.
		expense("Add Expense", "Keep", "1", "00", day(3, 1, 0));
		mileage("Drop", "7", day(3, 2, 0));
		time("Add Meeting", "Drop too", "1", "00", day(3, 3, 0));
		press("Add Flight", Main.itineraryui);
		Main.flightui.depCity.setString("Oslo");
		Main.flightui.arrCity.setString("Rome");
		Main.flightui.depDate.setDate(day(3, 4, 9));
		Main.flightui.arrDate.setDate(day(3, 5, 9));
		press("Save", Main.flightui);

		// Deleting on a header row removes nothing, while deleting on row 3 removes the mileage.
		Main.itineraryui.setSelectedIndex(0, true);
		press("Delete Item", Main.itineraryui);
		assertEquals(4, Main.curProj.all.size());
		Main.itineraryui.setSelectedIndex(3, true);
		press("Delete Item", Main.itineraryui);
		assertEquals(3, Main.curProj.all.size());

		// Row 3 is now the meeting, and its form's Delete removes it. That leaves the Rome arrival
		// at row 5, and deleting it removes the whole flight, both of its rows.
		pick(Main.itineraryui, 3);
		assertSame(Main.itineraryui, press("Delete", Main.timeui));
		Main.itineraryui.setSelectedIndex(5, true);
		assertEquals("Rome (Arrival)", Main.itineraryui.getString(5));
		press("Delete Item", Main.itineraryui);
		assertArrayEquals(new String[] {"-3/1/26 Sun-", "Keep $1.00"}, rows(Main.itineraryui));
	}
}
