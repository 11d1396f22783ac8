/*
 * Computes the mass of an angle profile with legs a and b and thickness s from the three value
 * fields plus the shared length, count and density state of BaseCalculatorFragment. recalculate
 * reads the inputs and checks that s is smaller than both legs. It then either pushes weight per
 * length, piece mass and total mass to the result views, or shows an error and highlights the
 * offending pair of fields.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class AngleProfile extends BaseCalculatorFragment {
	private final String symbolA = "a";
	private double legA = 0;
	private final String symbolB = "b";
	private double legB = 0;
	private final String symbolS = "s";
	private double thickness = 0;

	public static AngleProfile newInstance(long materialId, long descriptionId) {
		AngleProfile fragment = new AngleProfile();
		Bundle args = new Bundle();
		args.putLong("mtrlid", materialId);
		args.putLong("descid", descriptionId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void setupViews(View v) {
		setShapePreview(R.drawable.shapes_winkelprofil);
		showValue(R.id.value1, legA, symbolA);
		showValue(R.id.value2, legB, symbolB);
		showValue(R.id.value3, thickness, symbolS);
	}

	@Override
	protected void recalculate() {
		lengthMm = getFirstValue(R.id.length);
		pieceCount = getFirstValue(R.id.amount);

		// If any leg or the thickness is empty, the fields and results are cleared and the method
		// stops, even though length and count were already read.
		if (!hasValue(R.id.value1) || !hasValue(R.id.value2) || !hasValue(R.id.value3)) {
			resetFields();
			resetResults();
			return;
		}

		legA = getFirstValue(R.id.value1);
		legB = getFirstValue(R.id.value2);
		thickness = getFirstValue(R.id.value3);

		ShapeCalculator calculator = ShapeCalculator.getInstance();
		int[] errorFields = { R.id.value2, R.id.value3 };
		double a = legA;
		double b = legB;
		double s = thickness;
		double length = lengthMm;
		// The cross-section is both leg strips minus the s by s corner they share: a=50, b=40, s=5
		// gives 250+200-25=425, which is then multiplied by length and density.
		double mass = density * ((a * s + b * s - s * s) * length);
		boolean valid = true;
		// the thickness must be smaller than both legs
		if (s >= a || s >= b) {
			valid = false;
			mass = 0;
			// errorFieldIds lives on the shared calculator and is read back by highlightErrors below, so
			// it must be set first.
			calculator.errorFieldIds = s >= a ? new int[] { R.id.value1, R.id.value3 } : errorFields;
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
