/*
 * Computes the mass of a solid square bar from its single side a, handing the cross-section to
 * ShapeCalculator as a rectangle whose two sides are equal.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class SquareBar extends BaseCalculatorFragment {

	private final String symbolA = "a";
	private double side = 0;

	/**
	 * Stores the material and description ids in the fragment arguments under "mtrlid" and
	 * "descid", which Android keeps when the fragment is recreated.
	 */
	public static SquareBar newInstance(long materialId, long descriptionId) {
		SquareBar fragment = new SquareBar();
		Bundle args = new Bundle();
		args.putLong("mtrlid", materialId);
		args.putLong("descid", descriptionId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void setupViews(View v) {
		setShapePreview(R.drawable.shapes_vierkantstange);
		showValue(R.id.value1, side, symbolA);
	}

	@Override
	protected void recalculate() {
		lengthMm = getFirstValue(R.id.length);
		pieceCount = getFirstValue(R.id.amount);

		if (!hasValue(R.id.value1)) {
			resetFields();
			resetResults();
			return;
		}

		side = getFirstValue(R.id.value1);

		CalcResult result = ShapeCalculator.getInstance().rectangularSection(side, side, lengthMm, density);
		if (result.valid) {
			updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
		} else {
			// No fields are highlighted here, unlike the profiles that set errorFieldIds.
			showError();
		}
	}

	// calculation methods can be found in ShapeCalculator
}
