/*
 * Shared Robolectric harness for the calculator tests. open builds and starts a new
 * MaterialActivity, shows the given fragment and runs pending main-looper work so its views exist
 * before typing. type and text set and read any TextView by id. The tests read results straight
 * after type, so the calculators recalculate on each text change without further looper idling.
 * After every test the static CalcSession is cleared so no state carries into the next test.
 */
package com.galrotec.metalworld.material.calculator;

import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.material.MaterialActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * Opens a calculator in MaterialActivity as ContinueClickListener does, for steel EN S-X235
 * (description 11, material 301, 7.85 kg/dm³), and types into its fields.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CalculatorTestBase {
	/**
	 * Every subclass passes this description together with material id 301.
	 */
	protected static final long STEEL_DESCRIPTION = 11;
	protected MaterialActivity activity;

	@After
	public void resetSession() {
		// CalcSession holds a static instance, so it is reset after each test to keep sessions
		// from leaking between tests.
		CalcSession.setInstance(null);
	}

	protected void open(BaseCalculatorFragment calculator) {
		activity = Robolectric.buildActivity(MaterialActivity.class).setup().get();
		activity.showFragment(calculator);
		// Runs the posted work that attaches the fragment, so findViewById can reach its fields.
		ShadowLooper.idleMainLooper();
	}

	protected void type(int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Weight per metre (per m² for sheet), of one piece, and the total as shown. */
	protected void assertResults(String perLength, String perPiece, String total) {
		assertEquals(perLength, text(R.id.lengthValue));
		assertEquals(perPiece, text(R.id.unitValue));
		assertEquals(total, text(R.id.resultValue));
	}
}
