/*
 * Computes the mass of a rectangular hollow tube with outer sides a and b and wall thickness s.
 * recalculate takes the outer rectangle minus the inner hole and rejects a wall that reaches half
 * of either side. It then reports the results, or an error with the two conflicting fields
 * highlighted.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class SquareTube extends BaseCalculatorFragment {
	private final String symbolA = "a";
	private double sideA = 0;
	private final String symbolB = "b";
	private double sideB = 0;
	private final String symbolS = "s";
	private double wallThickness = 0; // wall thickness

	public static SquareTube newInstance(long materialId, long descriptionId) {
		SquareTube fragment = new SquareTube();
		Bundle args = new Bundle();
		args.putLong("mtrlid", materialId);
		args.putLong("descid", descriptionId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void setupViews(View v) {
		setShapePreview(R.drawable.shapes_vierkantrohr);
		showValue(R.id.value1, sideA, symbolA);
		showValue(R.id.value2, sideB, symbolB);
		showValue(R.id.value3, wallThickness, symbolS);

	}

	@Override
	protected void recalculate() {
		lengthMm = getFirstValue(R.id.length);
		pieceCount = getFirstValue(R.id.amount);

		// All three dimensions are required; without them the inputs and results are reset.
		if (!hasValue(R.id.value1) || !hasValue(R.id.value2) || !hasValue(R.id.value3)) {
			resetFields();
			resetResults();
			return;
		}

		sideA = getFirstValue(R.id.value1);
		sideB = getFirstValue(R.id.value2);
		wallThickness = getFirstValue(R.id.value3);

		ShapeCalculator calculator = ShapeCalculator.getInstance();
		// Positions 0, 1 and 2 are the ids for a, b and s; the branches below pick two of them.
		int[] errorFields = { R.id.value1, R.id.value2, R.id.value3 };
		double a = sideA;
		double b = sideB;
		double s = wallThickness;
		double length = lengthMm;
		// Outer area minus hole area: a=40, b=30, s=2 gives 1200 - 36*26 = 264, which is then
		// multiplied by length and density.
		double mass = density * ((a * b - (a - 2.0 * s) * (b - 2.0 * s)) * length);
		boolean valid = true;
		// the wall thickness must be smaller than half of each side
		if (s >= b / 2.0) {
			// Because b is checked before a, a wall too thick for both sides highlights only b and
			// s.
			valid = false;
			mass = 0;
			// errorFieldIds is set on the shared calculator before highlightErrors reads it back below.
			calculator.errorFieldIds = new int[] { errorFields[1], errorFields[2] };
		} else if (s >= a / 2.0) {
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
