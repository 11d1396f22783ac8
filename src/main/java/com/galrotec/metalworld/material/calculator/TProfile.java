/*
 * Computes the mass of a T profile whose two parts a and b share one thickness s. recalculate
 * reads the three dimensions and rejects a thickness that reaches either of them. It then sends
 * the results to the view, or shows an error with the conflicting pair highlighted; setupViews
 * supplies the shape drawing and seeds the inputs.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class TProfile extends BaseCalculatorFragment {
	private final String symbolA = "a";
	private double sideA = 0;
	private final String symbolB = "b";
	private double sideB = 0;
	private final String symbolS = "s";
	private double thickness = 0;

	public static TProfile newInstance(long materialId, long descriptionId) {
		TProfile fragment = new TProfile();
		Bundle args = new Bundle();
		args.putLong("mtrlid", materialId);
		args.putLong("descid", descriptionId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void setupViews(View v) {
		setShapePreview(R.drawable.shapes_tprofil);
		showValue(R.id.value1, sideA, symbolA);
		showValue(R.id.value2, sideB, symbolB);
		showValue(R.id.value3, thickness, symbolS);
	}

	@Override
	protected void recalculate() {
		lengthMm = getFirstValue(R.id.length);
		pieceCount = getFirstValue(R.id.amount);

		// If a, b or s is missing, everything is reset and the method returns before any
		// ShapeCalculator work.
		if (!hasValue(R.id.value1) || !hasValue(R.id.value2) || !hasValue(R.id.value3)) {
			resetFields();
			resetResults();
			return;
		}

		sideA = getFirstValue(R.id.value1);
		sideB = getFirstValue(R.id.value2);
		thickness = getFirstValue(R.id.value3);

		ShapeCalculator calculator = ShapeCalculator.getInstance();
		int[] errorFields = { R.id.value1, R.id.value2, R.id.value3 };
		double a = sideA;
		double b = sideB;
		double s = thickness;
		double length = lengthMm;
		// Same area rule as the angle profile: two strips of width s that overlap in one s by s
		// square. For example, a=60, b=60, s=6 gives 360+360-36=684 before length and density are
		// applied.
		double mass = density * ((a * s + b * s - s * s) * length);
		boolean valid = true;
		// the thickness must be smaller than both flange and web
		if (s >= b) {
			valid = false;
			mass = 0;
			// errorFields positions 0, 1 and 2 are a, b and s; errorFieldIds is set on the shared
			// calculator before highlightErrors reads it.
			calculator.errorFieldIds = new int[] { errorFields[1], errorFields[2] };
		} else if (s >= a) {
			// This is reached only when s is below b, so the pair to highlight is a and s.
			valid = false;
			mass = 0;
			calculator.errorFieldIds = new int[] { errorFields[0], errorFields[2] };
		}

		CalcResult result = new CalcResult(mass, length, 0.0, valid);
		if (result.valid) {
			updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
		} else {
			showError();
			highlightErrors(ShapeCalculator.getInstance().errorFieldIds);
		}
	}
}
