package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class BushingFragment extends BaseCalculatorFragment {

	private double firstValue;
	private double secondValue;
	private double thirdValue;

	private final String firstSymbol;
	private final String secondSymbol;
	private final String thirdSymbol;

	/**
	 * All dimensions start at 0 so setupViews has values to show before any input.
	 */
	public BushingFragment() {
		this.firstSymbol = "ø1";
		this.firstValue = 0;

		this.secondSymbol = "ø2";
		this.secondValue = 0;

		this.thirdSymbol = "s";
		this.thirdValue = 0;
	}

	/*** {@link BushingFragment} 객체를 생성한다. */
	public static BushingFragment newInstance(final long materialId, final long descriptionId) {
		final BushingFragment fragment = new BushingFragment();
		final Bundle args = new Bundle();
		args.putLong("mtrlid", materialId);
		args.putLong("descid", descriptionId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setupViews(final View v) {
		this.setShapePreview(R.drawable.shapes_buchse);
		this.showValue(R.id.value1, this.firstValue, this.firstSymbol);
		this.showValue(R.id.value2, this.secondValue, this.secondSymbol);
		this.showValue(R.id.value3, this.thirdValue, this.thirdSymbol);
	}

	@Override
	protected void recalculate() {
		this.lengthMm = this.getFirstValue(R.id.length);
		this.pieceCount = this.getFirstValue(R.id.amount);

		// Stays null only on the reset path, which returns before c is read.
		CalcResult c = null;
		// Exactly two of the three dimensions must be filled; the empty one is derived from the
		// other two and picks the calculation. All three filled, or fewer than two, falls through
		// to the reset.
		if (this.hasValue(R.id.value1) && this.hasValue(R.id.value2) && !this.hasValue(R.id.value3)) {
			this.firstValue = this.getFirstValue(R.id.value1);
			this.secondValue = this.getFirstValue(R.id.value2);

			ShapeCalculator.getInstance();
			c = ShapeCalculator.hollowSection(this.firstValue, this.secondValue, this.lengthMm, this.density);
			// dimensions[0] holds the derived dimension, which is written back into the empty
			// field.
			this.thirdValue = c.dimensions[0];
			this.setResultValue(R.id.value3, this.thirdValue);
		} else if (this.hasValue(R.id.value1) && !this.hasValue(R.id.value2) && this.hasValue(R.id.value3)) {
			this.firstValue = this.getFirstValue(R.id.value1);
			this.thirdValue = this.getFirstValue(R.id.value3);

			ShapeCalculator.getInstance();
			c = ShapeCalculator.roundTube(this.firstValue, this.thirdValue, this.lengthMm, this.density);
			this.secondValue = c.dimensions[0];
			this.setResultValue(R.id.value2, this.secondValue);
		} else if (!this.hasValue(R.id.value1) && this.hasValue(R.id.value2) && this.hasValue(R.id.value3)) {
			this.secondValue = this.getFirstValue(R.id.value2);
			this.thirdValue = this.getFirstValue(R.id.value3);

			ShapeCalculator.getInstance();
			c = ShapeCalculator.roundTubeFromInner(this.secondValue, this.thirdValue, this.lengthMm, this.density);
			this.firstValue = c.dimensions[0];
			this.setResultValue(R.id.value1, this.firstValue);
		} else {
			// 최소한 두 개의 값이 입력되었어야 한다.
			this.resetFields();
			this.resetResults();
			return;
		}

		// An invalid result shows an error instead of weights; the total scales the mass by the
		// amount field.
		if (c.valid) {
			this.updateResults(c.weightPerLength(), c.mass, this.pieceCount * c.mass);
		} else {
			this.showError();
		}
	}
}
