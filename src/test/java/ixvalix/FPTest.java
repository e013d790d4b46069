/*
 * Tests FP, which holds numbers in 16.16 fixed point. It covers parsing text, multiplying and
 * dividing, and printing with five fraction digits. An amount that does not fit is returned as -1.
 */
package ixvalix;

import static org.junit.Assert.*;

import org.junit.Test;

public class FPTest {

	@Test
	public void parsesWholeAndDecimalAmountsAndFlagsTooLarge() {
		assertEquals(12 << 16, FP.toFP("12"));
		assertEquals(-3 << 16, FP.toFP("-3"));
		// 1.5 is 98304 exactly, yet the parse gives one unit more, away from zero, as the negative
		// cases show.
		assertEquals(98304 + 1, FP.toFP("1.5"));
		assertEquals(-98304 - 1, FP.toFP("-1.5"));
		assertEquals(-32768 - 1, FP.toFP("-0.5"));
		// Digits after the fifth decimal place are ignored.
		assertEquals(FP.toFP("2.12345"), FP.toFP("2.123456789"));
		// 0.12345 * 65536 = 8090.4, which becomes 8090 plus the extra unit.
		assertEquals((2 << 16) + 8090 + 1, FP.toFP("2.12345"));
		// 32768 and above do not fit the 15-bit whole part, so the result is -1.
		assertEquals(-1, FP.toFP("32768"));
		assertEquals(-1, FP.toFP("40000.5"));
		assertEquals(32767 << 16, FP.toFP("32767"));
	}

	@Test
	public void multipliesDividesAndFlagsOverflow() {
		// 32768 is 0.5 in 16.16, so 6 * 0.5 = 3.
		assertEquals(3 << 16, FP.Mul(FP.toFP(6), 32768));
		// 256 * 128 = 32768 is too large and gives -1, while 255 * 128 = 32640 still fits.
		assertEquals(-1, FP.Mul(FP.toFP(256), FP.toFP(128)));
		assertEquals(FP.toFP(32640), FP.Mul(FP.toFP(255), FP.toFP(128)));
		assertEquals(98304, FP.Div(FP.toFP(3), FP.toFP(2)));
		// One third is 21845.33 units, which is truncated to 21845.
		assertEquals(21845, FP.Div(FP.toFP(1), FP.toFP(3)));
		try {
			FP.Div(1, 0);
			fail();
		} catch (ArithmeticException e) {
		}
	}

	@Test
	public void printsFiveFractionDigitsWithTheSignInFront() {
		assertEquals("1.50000", FP.toString(98304));
		// 500 / 65536 = 0.0076293..., printed as five digits.
		assertEquals("0.00762", FP.toString(500));
		// A whole number prints with no fraction.
		assertEquals("7", FP.toString(FP.toFP(7)));
		assertEquals("-1.50000", FP.toString(-98304));
		assertEquals("-0.00762", FP.toString(-500));
		assertEquals("-7", FP.toString(FP.toFP(-7)));
		// Integer.MIN_VALUE is exactly -32768.0 in 16.16.
		assertEquals("-32768", FP.toString(Integer.MIN_VALUE));
	}
}
