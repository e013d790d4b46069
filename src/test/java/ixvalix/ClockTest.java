/*
 * Checks the clock screen by reading what it paints and comparing that with a time worked out
 * independently from UTC. painted() swaps in a Graphics that records each drawn string, expected()
 * builds the same text from UTC plus a shift in hours, and assertShows() compares the two. The
 * main test opens the clock from the main menu, picks a city and then a home city through the zone
 * list, and checks that the clock's timer is kept or stopped as screens change. It also checks
 * that the picks survive a reload. Two smaller tests check that every daylight-saving window in
 * Cities ends after it starts, and that the screen repaints about once a second.
 */
package ixvalix;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClockTest extends MidletTestCase {

	@BeforeClass
	public static void startMidlet() throws Exception {
		// start returns at once when the MIDlet is already running, so test classes in the same
		// JVM share one instance.
		start(new String[0]);
	}

	/** Paints the clock and returns what it wrote, one string after another. */
	static String painted() {
		final StringBuffer text = new StringBuffer();
		// Only drawString records anything, and it puts '|' after each string, so expected() must
		// end every field with the same separator; colours and fills are ignored.
		Main.clockui.paint(new Graphics() {
			public void setColor(int r, int g, int b) {}
			public void fillRect(int x, int y, int w, int h) {}
			public void drawString(String s, int x, int y, int anchor) {
				text.append(s).append('|');
			}
		});
		return text.toString();
	}

	/** What the clock must show at UTC time now shifted by the given hours. */
	static String expected(String city, long now, int hours) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// The hours are multiplied by a long literal, so the product is long; 9 hours adds
		// 32,400,000 ms.
		cal.setTime(new Date(now + hours * 3600000L));
		int m = cal.get(Calendar.MINUTE), s = cal.get(Calendar.SECOND);
		// Hours are not padded, while minutes and seconds are, so 9:05:07 rather than 09:05:07.
		// WEEK_STR is indexed by Calendar's DAY_OF_WEEK, which runs from 1 (Sunday) to 7.
		return cal.get(Calendar.HOUR_OF_DAY) + ":" + (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "") + s
				+ "|" + city + "|" + cal.get(Calendar.DATE) + "/" + (cal.get(Calendar.MONTH) + 1) + "/"
				+ cal.get(Calendar.YEAR) + "|" + ClockUI.WEEK_STR[cal.get(Calendar.DAY_OF_WEEK)] + "|";
	}

	static void assertShows(String city, int hours) {
		// The time is read before painting, and the check is retried with a later time only if the
		// first one fails, so a second that ticks over during the paint does not fail the test.
		long before = System.currentTimeMillis();
		String shown = painted();
		if (!shown.equals(expected(city, before, hours)))
			assertEquals(expected(city, System.currentTimeMillis(), hours), shown);
	}

	@Test
	public void clockShowsPickedCityRelativeToHomeAndKeepsTheChoice() throws Exception {
		assertSame(Main.clockui, pick(Main.mainui, 2));
		assertShows("London, United Kingdom", 0);
		// The timer is kept so that later steps can show the same object survives a trip to the
		// zone list and is stopped on leaving.
		ClockUI.Timer timer = Main.clockui.timer;
		assertNotNull(timer);

		assertSame(Main.zoneui, press("Pick City", Main.clockui));
		// The list is paged: the first page holds 14 cities and M..Z holds 16, so city 26 sits at
		// row 26 - 14 = 12 of the second page.
		assertEquals(14, Main.zoneui.size());
		assertEquals("Amsterdam,Netherlands", Main.zoneui.getString(0));
		press("Go to M..Z", Main.zoneui);
		assertEquals(16, Main.zoneui.size());
		assertSame(Main.clockui, pick(Main.zoneui, 26 - 14));
		assertShows("Tokyo, Japan", 9);

		press("Pick Home City", Main.clockui);
		press("Go to M..Z", Main.zoneui);
		// City 18 is row 18 - 14 = 4 on the M..Z page; with it as home, Tokyo's shift changes from
		// 9 to 14 hours.
		assertSame(Main.clockui, pick(Main.zoneui, 18 - 14));
		assertShows("Tokyo, Japan", 14);

		press("Pick Home City", Main.clockui);
		// Going Back without a pick leaves the clock's timer unchanged.
		assertSame(Main.clockui, press("Back", Main.zoneui));
		assertSame(timer, Main.clockui.timer);

		// Leaving with MAIN clears the timer field and sets the old timer's done flag.
		assertSame(Main.mainui, press("MAIN", Main.clockui));
		assertNull(Main.clockui.timer);
		assertTrue(timer.done);

		// The clock's state is changed before load(), so the 26 and 18 asserted afterwards must
		// come from what was saved.
		Main.clockui.setTimezone(1, 0);
		Main.clockui.setTimezone(3, 0);
		Main.instance.load();
		assertEquals(26, Main.clockui.city1);
		assertEquals(18, Main.clockui.cityh);
		assertSame(Main.clockui, pick(Main.mainui, 2));
		assertShows("Tokyo, Japan", 14);
		press("MAIN MENU", Main.clockui);
	}

	@Test
	public void everyDstWindowEndsAfterItStarts() {
		// For a city whose dststarts row has length 0 or 1, the loop condition is false at once
		// and that city is skipped.
		for (int city = 0; city < Cities.dststarts.length; city++)
			for (int i = 0; Cities.dststarts[city].length > 1 && i < Cities.dststarts[city].length; i++)
				assertTrue(Cities.names[city], Cities.dststarts[city][i] < Cities.dstends[city][i]);
	}

	@Test
	public void clockRepaintsEverySecond() throws Exception {
		final int[] paints = new int[1];
		// This subclass only counts paint calls, so the test measures how often the screen
		// repaints.
		ClockUI clock = new ClockUI() {
			public void paint(Graphics g) {
				paints[0]++;
			}
		};
		Main.display.setCurrent(clock);
		clock.showui();
		// A 3.5 s wait at one repaint a second gives about 3; the bounds 3..5 allow for thread
		// scheduling.
		Thread.sleep(3500);
		clock.stopui();
		assertTrue("repaints: " + paints[0], paints[0] >= 3 && paints[0] <= 5);
		// Shows the main menu again, since the other tests share this MIDlet.
		Main.display.setCurrent(Main.mainui);
	}
}
