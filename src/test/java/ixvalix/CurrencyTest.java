/*
 * Drives the currency screen through its commands. It checks the paged currency picker, the
 * converted amounts and the OVERFLOW result, and the FROM/TO swap. It also checks that the picked
 * currencies are restored by load() and that the screen still takes key presses after Calc.
 */
package ixvalix;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class CurrencyTest extends MidletTestCase {

	@BeforeClass
	public static void startMidlet() throws Exception {
		start(new String[0]);
	}

	/**
	 * Types the amount into the FROM field and presses Calc, which must stay on the same screen,
	 * then returns the TO field's text.
	 */
	static String calc(String amount) throws Exception {
		Main.currencyui.value1.setString(amount);
		assertSame(Main.currencyui, press("Calc", Main.currencyui));
		return Main.currencyui.value2.getText();
	}

	/**
	 * The command opens the picker and the page command jumps to a letter range. The row picked is
	 * counted within that page, and picking it returns to the currency screen.
	 */
	static void choose(String command, String page, int row) throws Exception {
		assertSame(Main.selectcurui, press(command, Main.currencyui));
		press(page, Main.selectcurui);
		assertSame(Main.currencyui, pick(Main.selectcurui, row));
	}

	@Test
	public void convertsBetweenPickedCurrenciesAndKeepsTheChoice() throws Exception {
		assertSame(Main.currencyui, pick(Main.mainui, 3));
		// This is the rate date shown before any download.
		assertEquals("05/17/2002", Main.currencyui.update.getText());

		assertSame(Main.selectcurui, press("Pick FROM Currency", Main.currencyui));
		assertEquals(18, Main.selectcurui.size());
		press("Go to I..P", Main.selectcurui);
		assertEquals("Icelandic kronur", Main.selectcurui.getString(0));
		press("Go to Q..Z", Main.selectcurui);
		assertEquals(11, Main.selectcurui.size());
		assertEquals("U.A.E. dirhams", Main.selectcurui.getString(10));
		assertSame(Main.currencyui, press("Back", Main.selectcurui));

		choose("Pick FROM Currency", "Go to A..H", 3);
		choose("Pick TO Currency", "Go to A..H", 0);
		assertEquals("From U. S. dollars", Main.currencyui.value1.getLabel());
		assertEquals("To Euro", Main.currencyui.value2.getLabel());
		// 100 dollars gives 87.01782 euros. An empty amount gives 0.0, and 32768 is past the
		// largest whole part of 16.16 fixed point (32767), so it shows OVERFLOW.
		assertEquals("87.01782", calc("100"));
		assertEquals("-87.01782", calc("-100"));
		assertEquals("0.0", calc(""));
		assertEquals("OVERFLOW", calc("32768"));

		choose("Pick TO Currency", "Go to I..P", 1);
		assertEquals("To Indian rupees", Main.currencyui.value2.getLabel());
		// 1000 dollars in rupees is beyond the 16.16 range.
		assertEquals("OVERFLOW", calc("1000"));

		// Swap exchanges the two currencies, so 1000 rupees now converts back to 21.16394 dollars.
		assertSame(Main.currencyui, press("Swap FROM/TO", Main.currencyui));
		assertEquals("From Indian rupees", Main.currencyui.value1.getLabel());
		assertEquals("To U. S. dollars", Main.currencyui.value2.getLabel());
		assertEquals("21.16394", calc("1000"));

		// The choices are zeroed in memory, so the 19 (rupees) and 3 (dollars) seen after load()
		// prove they were saved.
		Main.currencyui.cur1 = 0;
		Main.currencyui.cur2 = 0;
		Main.instance.load();
		assertEquals(19, Main.currencyui.cur1);
		assertEquals(3, Main.currencyui.cur2);
		assertSame(Main.mainui, press("MAIN MENU", Main.currencyui));
	}

	@Test
	public void takesKeysAfterCalc() throws Exception {
		assertSame(Main.currencyui, pick(Main.mainui, 3));
		assertSame(Main.currencyui, press("Calc", Main.currencyui));
		// The key is sent through the emulator's display access, as a phone key would be, and
		// current() must still return the currency screen.
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Canvas.KEY_NUM1);
		assertSame(Main.currencyui, current());
	}
}
