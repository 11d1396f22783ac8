/*
 * Checks the price screen reached through a steel calculator's price button. A price typed as any
 * of four kinds (per kg, per metre, per piece or total) is converted into the other three from the
 * piece weight, the length and the amount, and each is shown with two decimals. Clear resets them.
 * A sheet is priced per square metre, a sphere has no price per metre, and a notice dialog shown
 * on opening can be turned off with No.
 */
package com.galrotec.metalworld.material;

import android.app.AlertDialog;
import android.widget.TextView;

import com.galrotec.metalworld.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PriceCalculatorTest extends MaterialFlowTestBase {
	/**
	 * The order here matches the typed values in the first test.
	 */
	private static final int[] TYPES = { R.string.material_price_per_kg, R.string.material_price_per_meter,
			R.string.material_price_per_piece, R.string.material_price_total };

	/** Steel in the shape, values typed into value1, value2, …, then the price button. */
	private void openPrices(String shape, String... values) {
		openCalculator(shape);
		toPrices(values);
	}

	private void toPrices(String... values) {
		for (int i = 0; i < values.length; i++) {
			// The fields value1, value2 and so on are found by name, so any number of values can
			// be typed in order.
			type(activity.getResources().getIdentifier("value" + (i + 1), "id", activity.getPackageName()), values[i]);
		}
		// The price button must be enabled once the values are typed.
		assertTrue(activity.findViewById(R.id.button_price).isEnabled());
		click(R.id.button_price);
		assertTrue(shown() instanceof MaterialPriceFragment);
	}

	private void price(int type, String value) {
		// The price kind is chosen by its label in the spinner.
		select(R.id.price_spinner, activity.getString(type));
		type(R.id.price_input, value);
	}

	private void assertPrices(String perKg, String perMetre, String perPiece, String total) {
		assertEquals(perKg, text(R.id.per_kg_value));
		assertEquals(perMetre, text(R.id.per_meter_value));
		assertEquals(perPiece, text(R.id.per_unit_value));
		assertEquals(total, text(R.id.price_sum_value));
	}

	@Test
	public void eachPriceTypeGivesTheOtherThreeAndClearResets() {
		openCalculator("Flat bar");
		type(R.id.length, "2000");
		type(R.id.amount, "3");
		// Width 20 and thickness 10, with the length 2000 and the amount 3 typed above.
		toPrices("20", "10");
		// 20 × 10 mm × 2000 mm × 7.85e-6 kg/mm³ = 3.14 kg a piece, 1.57 kg a metre, 3 pieces:
		// 2.00 a kg = 6.28 a piece = 3.14 a metre, 18.84 in total
		String[] typed = { "2", "3.14", "6.28", "18.84" };
		for (int i = 0; i < TYPES.length; i++) {
			// Each kind is typed in turn, and each must lead to the same four figures.
			price(TYPES[i], typed[i]);
			assertPrices("2.00", "3.14", "6.28", "18.84");
		}
		click(R.id.clearButton);
		assertEquals("", text(R.id.price_input));
		assertPrices("0.00", "0.00", "0.00", "0.00");
	}

	@Test
	public void sheetIsPricedPerSquareMetre() {
		openPrices("Sheet", "1000", "500", "2");
		assertEquals(activity.getString(R.string.PRICE_PER_METER2), text(R.id.per_meter));
		// 1000 × 500 × 2 mm × 7.85e-6 kg/mm³ = 7.85 kg; 0.5 m²: 15.70 a piece, 31.40 a m²
		price(R.string.material_price_per_kg, "2");
		// The total equals the price of one piece here, since no amount is typed.
		assertPrices("2.00", "31.40", "15.70", "15.70");
	}

	@Test
	public void sphereHasNoPricePerMetre() {
		openPrices("Sphere", "100");
		// 4/3 × π × 50³ mm³ × 7.85e-6 kg/mm³ = 4.110 kg; 10.00 a piece is 2.43 a kg
		price(R.string.material_price_per_piece, "10");
		// A sphere has no length, so the price per metre stays at 0.00 and its value is greyed.
		assertPrices("2.43", "0.00", "10.00", "10.00");
		assertEquals(activity.getColor(R.color.lightgrey), ((TextView) activity.findViewById(R.id.per_meter_value)).getCurrentTextColor());
	}

	@Test
	public void noticeNoTurnsItOff() {
		openPrices("Round bar", "20");
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notice.isShowing());
		notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(notice.isShowing());
		// No stores valueRemindCalc as false.
		assertFalse(activity.getSharedPreferences("prefs", 0).getBoolean("valueRemindCalc", true));
		back();
		// Back returns to the calculator. Opening the prices again shows no new dialog.
		click(R.id.button_price);
		assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
	}
}
