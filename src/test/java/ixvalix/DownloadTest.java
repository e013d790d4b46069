/*
 * Tests Download Rate on the currency screen against a local RateServer on a free port. The tests
 * run in name order: a_ finds no server and checks that nothing changes. b_ starts the server,
 * downloads, and checks the saved rates, the date and a conversion made with them.
 */
package ixvalix;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Download Rate against the stand-in rate server of stubs/, on a free local port. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DownloadTest extends MidletTestCase {

	static int port;
	static File rates;

	@BeforeClass
	public static void startMidlet() throws Exception {
		// Binding port 0 makes the OS choose a free port; the socket is closed so that RateServer
		// can bind it later.
		ServerSocket free = new ServerSocket(0);
		port = free.getLocalPort();
		free.close();
		rates = File.createTempFile("rates", ".txt");
		FileWriter out = new FileWriter(rates);
		// The rates file holds 48 lines: 0.25, 0.5, ... 12.0. In 16.16 fixed point, line i is (i +
		// 1) * 0.25 * 65536 = (i + 1) * 16384, which is what b_ checks.
		for (int i = 0; i < 48; i++) out.write((i + 1) * 0.25 + "\n");
		out.close();
		File jad = File.createTempFile("ixvalix", ".jad");
		out = new FileWriter(jad);
		out.write("Rate-URL: http://localhost:" + port + "/servlet/RateServlet2\n");
		out.close();
		// The JAD passed with --propertiesjad gives the MIDlet its Rate-URL; row 3 of the main
		// menu then opens the currency screen.
		start(new String[] {"--propertiesjad", jad.getPath()});
		pick(Main.mainui, 3);
	}

	static Alert download() throws Exception {
		press("Download Rate", Main.currencyui);
		// Checks up to 100 times, 100 ms apart (about 10 s), for an Alert to be shown.
		for (int i = 0; i < 100; i++) {
			Displayable shown = current();
			if (shown instanceof Alert) return (Alert) shown;
			Thread.sleep(100);
		}
		throw new AssertionError("no alert after Download Rate");
	}

	@Test
	public void a_withNoServerDownloadFailsAndKeepsTheRates() throws Exception {
		// The copy lets the test compare the rates after the failed download.
		int[] before = (int[]) Main.currencyui.rate.clone();
		assertEquals("Download Failed", download().getTitle());
		assertArrayEquals(before, Main.currencyui.rate);
		assertEquals("05/17/2002", Main.currencyui.lastUpdate);
	}

	@Test
	public void b_downloadSavesTheServedRatesAndCalcUsesThem() throws Exception {
		// RateServer is in the default package, which a named package cannot import, so it is
		// found and called by reflection.
		Class.forName("RateServer").getMethod("main", new Class[] {String[].class})
				.invoke(null, new Object[] {new String[] {String.valueOf(port), rates.getPath()}});
		Alert done = download();
		assertEquals("Download Completed", done.getTitle());
		Calendar today = Calendar.getInstance();
		// The date is expected without zero padding, month first: 3/2/2026, for example.
		String date = (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DAY_OF_MONTH) + "/" + today.get(Calendar.YEAR);
		assertEquals(date, Main.currencyui.update.getText());

		// Memory is cleared before load(), so the values checked come from what the download
		// saved.
		Main.currencyui.rate = new int[48];
		Main.currencyui.lastUpdate = null;
		Main.instance.load();
		assertEquals(date, Main.currencyui.lastUpdate);
		for (int i = 0; i < 48; i++) assertEquals((i + 1) * 16384, Main.currencyui.rate[i]);

		Main.display.setCurrent(Main.currencyui);
		CurrencyTest.choose("Pick FROM Currency", "Go to A..H", 3);
		CurrencyTest.choose("Pick TO Currency", "Go to A..H", 1);
		// Rows 3 and 1 have rates 4 * 0.25 = 1.0 and 2 * 0.25 = 0.5, so 100 converts to 200.
		assertEquals("200", CurrencyTest.calc("100"));
	}
}
