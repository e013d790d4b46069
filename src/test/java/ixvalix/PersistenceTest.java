/*
 * Runs the MIDlet with file-backed record stores under a temporary home. It checks that trips and
 * items are written on each create, edit and delete, by clearing memory and calling load().
 * createTrip and reloaded are also used by the other test classes. A second test turns the
 * "projects" store file into a folder to make the save fail, and expects the failure alert.
 */
package ixvalix;

import static org.junit.Assert.*;

import java.io.File;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

public class PersistenceTest extends MidletTestCase {

	@BeforeClass
	public static void startMidlet() throws Exception {
		// The record stores are files, as in the emulator's window, under a home of their own.
		File home = File.createTempFile("home", "");
		// createTempFile makes a file with a unique name; deleting it and creating a folder of the
		// same name gives a new empty directory.
		home.delete();
		home.mkdir();
		// user.home is set before start, so the store files go under this folder, where the second
		// test looks for them.
		System.setProperty("user.home", home.getPath());
		start(new String[] {"--rms", "file"});
	}

	/** Forgets the trips in memory and reads them back from the "projects" record store. */
	static Project reloaded(int trip) {
		// Removes the trips from memory, so the returned Project can only have come from the
		// record store.
		Main.projects.removeAllElements();
		Main.instance.load();
		return (Project) Main.projects.elementAt(trip);
	}

	/**
	 * Row 1 of the main menu opens the new-trip form, and Save stores the trip.
	 */
	static void createTrip(String name, String note) throws Exception {
		pick(Main.mainui, 1);
		Main.newprojui.name.setString(name);
		Main.newprojui.note.setString(note);
		press("Save", Main.newprojui);
	}

	@Test
	public void tripsAndItemsAreWrittenOnEveryChangeAndReadBack() throws Exception {
		createTrip("Alpha", "Fair");
		assertEquals("Fair", reloaded(0).note);
		pick(Main.tripsui, 0);
		ItemsTest.expense("Add Meal", "Dinner", "30", "75", ItemsTest.day(5, 1, 0));
		press("Add Flight", Main.itineraryui);
		Main.flightui.note.setString("AF 1");
		Main.flightui.depCity.setString("Paris");
		Main.flightui.arrCity.setString("Tokyo");
		Main.flightui.depDate.setDate(ItemsTest.day(5, 2, 11));
		Main.flightui.arrDate.setDate(ItemsTest.day(5, 3, 7));
		press("Save", Main.flightui);

		// After the reload the meal keeps one date, with date2 set to Main.DUMMY. The flight, type
		// 8, keeps both cities in data1 and data2 and both dates.
		Project alpha = reloaded(0);
		assertEquals("Alpha", alpha.name);
		assertEquals(2, alpha.all.size());
		PItem meal = (PItem) alpha.all.elementAt(0);
		assertEquals(2, meal.type);
		assertEquals("Dinner", meal.note);
		assertEquals("30", meal.data1);
		assertEquals("75", meal.data2);
		assertEquals(ItemsTest.day(5, 1, 0), meal.date1);
		assertEquals(Main.DUMMY, meal.date2);
		PItem flight = (PItem) alpha.all.elementAt(1);
		assertEquals(8, flight.type);
		assertEquals("AF 1", flight.note);
		assertEquals("Paris", flight.data1);
		assertEquals("Tokyo", flight.data2);
		assertEquals(ItemsTest.day(5, 2, 11), flight.date1);
		assertEquals(ItemsTest.day(5, 3, 7), flight.date2);

		// The trip is opened again from the reloaded list before the meal is edited.
		pick(Main.mainui, 0);
		pick(Main.tripsui, 0);
		pick(Main.itineraryui, 1);
		Main.expui.dollar.setString("31");
		press("Save", Main.expui);
		assertEquals("31", ((PItem) reloaded(0).all.elementAt(0)).data1);

		reloaded(0);
		pick(Main.mainui, 0);
		pick(Main.tripsui, 0);
		// The rows are header 5/1, Dinner, header 5/2, then the Paris departure at row 3. Deleting
		// that row removes the flight and leaves one item.
		Main.itineraryui.setSelectedIndex(3, true);
		press("Delete Item", Main.itineraryui);
		assertEquals(1, reloaded(0).all.size());

		// Beta is added after Alpha, so deleting row 0 leaves Beta first, and that holds after the
		// reload too.
		createTrip("Beta", "");
		Main.tripsui.setSelectedIndex(0, true);
		press("Delete Trip", Main.tripsui);
		assertEquals("Beta", reloaded(0).name);
		assertEquals(1, Main.projects.size());
	}

	@Test
	public void aTripThatCannotBeWrittenShowsTheFailure() throws Exception {
		createTrip("Gamma", "");
		File store = null;
		// Searches each suite folder of the emulator under the test home for the projects.rs
		// store.
		File[] suites = new File(System.getProperty("user.home"), ".microemulator").listFiles();
		for (int i = 0; i < suites.length; i++)
			if (new File(suites[i], "projects.rs").exists()) store = new File(suites[i], "projects.rs");
		// A folder in the store file's place makes every write of it fail.
		assertTrue(store.delete() && store.mkdir());
		try {
			createTrip("Delta", "");
			// The failed write shows the "Save Failed" alert.
			assertEquals("Save Failed", ((Alert) current()).getTitle());
		} finally {
			// The empty folder is removed and the main menu shown again, so later code starts from
			// that screen.
			store.delete();
			display.setCurrent(Main.mainui);
		}
	}
}
