/*
 * Tests the main menu and the trip list: the menu rows, creating a trip with a title required,
 * opening a trip's itinerary and deleting a trip. Before each test all trips are cleared and the
 * main menu is shown.
 */
package ixvalix;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TripsTest extends MidletTestCase {

	@BeforeClass
	public static void startMidlet() throws Exception {
		start(new String[0]);
	}

	@Before
	public void noTrips() throws Exception {
		Main.projects.removeAllElements();
		Main.display.setCurrent(Main.mainui);
	}

	@Test
	public void startShowsMainMenu() throws Exception {
		assertSame(Main.mainui, current());
		// The rows are in this order; other tests pick by these indexes: 0 My Trips, 1 Create
		// Trip, 2 Clock, 3 Currency, 4 Exit.
		assertArrayEquals(new String[] {"My Trips", "Create Trip", "Clock", "Currency", "Exit"}, rows(Main.mainui));
	}

	@Test
	public void createTripNeedsTitleAndGoesBackWhereOpened() throws Exception {
		assertSame(Main.newprojui, pick(Main.mainui, 1));
		assertSame(Main.mainui, press("Back", Main.newprojui));

		pick(Main.mainui, 1);
		Main.newprojui.note.setString("Fair");
		// Saving with no title shows the bad-entry alert, adds no trip, and keeps the note that
		// was typed.
		assertSame(Main.badentry, press("Save", Main.newprojui));
		assertEquals(0, Main.projects.size());
		assertEquals("Fair", Main.newprojui.note.getString());

		Main.newprojui.name.setString("Berlin");
		// Save goes to the trip list, even though the form was opened from the main menu.
		assertSame(Main.tripsui, press("Save", Main.newprojui));
		assertArrayEquals(new String[] {"Berlin"}, rows(Main.tripsui));
		assertEquals("Fair", ((Project) Main.projects.elementAt(0)).note);

		assertSame(Main.newprojui, press("Create Trip", Main.tripsui));
		// The form is opened with an empty title. Back then returns to the trip list, because the
		// form was opened from there.
		assertEquals("", Main.newprojui.name.getString());
		assertSame(Main.tripsui, press("Back", Main.newprojui));
	}

	@Test
	public void myTripsListsOpensAndDeletes() throws Exception {
		assertSame(Main.tripsui, pick(Main.mainui, 0));
		assertArrayEquals(new String[] {"No trip available", "Select [Create Trip] first"}, rows(Main.tripsui));
		// With no trips, picking a hint row stays on the list.
		assertSame(Main.tripsui, pick(Main.tripsui, 1));

		for (int i = 0; i < 3; i++) {
			press("Create Trip", Main.tripsui);
			Main.newprojui.name.setString("Trip " + i);
			press("Save", Main.newprojui);
		}
		assertSame(Main.itineraryui, pick(Main.tripsui, 1));
		assertEquals("Trip 1", Main.itineraryui.getTitle());
		// Opening a trip makes Main.curProj the same Project object as the row picked.
		assertSame(Main.curProj, Main.projects.elementAt(1));
		assertSame(Main.tripsui, press("Back My Trips", Main.itineraryui));

		Main.tripsui.setSelectedIndex(1, true);
		assertSame(Main.tripsui, press("Delete Trip", Main.tripsui));
		// Deleting removes only the selected trip, and the others keep their order.
		assertArrayEquals(new String[] {"Trip 0", "Trip 2"}, rows(Main.tripsui));
		assertSame(Main.mainui, press("MAIN", Main.tripsui));
	}
}
