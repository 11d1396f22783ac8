/*
 * Weight calculator for a bushing (round tube) with three linked dimensions: outer diameter, inner
 * diameter and wall thickness. recalculate reads length and piece count, then needs exactly two of
 * the three dimensions, and the missing one is taken from the CalcResult's first dimension and
 * written back to its field. The resolved values stay in instance fields so setupViews can show
 * them again when the views are rebuilt. A valid result fills weight per length, single mass and
 * total mass; otherwise an error is shown.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class BushingFragment extends BaseCalculatorFragment {

	/**
	 * All three start at 0 and are overwritten with entered or derived values on each successful
	 * two-of-three recalculation.
	 */
	private double outerDiameter;
	private double innerDiameter;
	private double wallThickness;

	private final String outerDiameterLabel;
	private final String innerDiameterLabel;
	private final String wallLabel;

	public BushingFragment() {
		this.outerDiameterLabel = "ø1";
		this.outerDiameter = 0;

		this.innerDiameterLabel = "ø2";
		this.innerDiameter = 0;

		this.wallLabel = "s";
		this.wallThickness = 0;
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
		this.showValue(R.id.value1, this.outerDiameter, this.outerDiameterLabel);
		this.showValue(R.id.value2, this.innerDiameter, this.innerDiameterLabel);
		this.showValue(R.id.value3, this.wallThickness, this.wallLabel);
	}

	@Override
	protected void recalculate() {
		this.lengthMm = this.getFirstValue(R.id.length);
		this.pieceCount = this.getFirstValue(R.id.amount);

		// Stays null only on the reset path, which returns before result is read.
		CalcResult result = null;
		// Each branch needs exactly two filled fields; for example, ø1 and ø2 filled with s empty
		// derives s through hollowSection.
		if (this.hasValue(R.id.value1) && this.hasValue(R.id.value2) && !this.hasValue(R.id.value3)) {
			this.outerDiameter = this.getFirstValue(R.id.value1);
			this.innerDiameter = this.getFirstValue(R.id.value2);

			result = ShapeCalculator.hollowSection(this.outerDiameter, this.innerDiameter, this.lengthMm, this.density);
			this.wallThickness = result.dimensions[0];
			this.setResultValue(R.id.value3, this.wallThickness);
		} else if (this.hasValue(R.id.value1) && !this.hasValue(R.id.value2) && this.hasValue(R.id.value3)) {
			this.outerDiameter = this.getFirstValue(R.id.value1);
			this.wallThickness = this.getFirstValue(R.id.value3);

			result = ShapeCalculator.roundTube(this.outerDiameter, this.wallThickness, this.lengthMm, this.density);
			this.innerDiameter = result.dimensions[0];
			this.setResultValue(R.id.value2, this.innerDiameter);
		} else if (!this.hasValue(R.id.value1) && this.hasValue(R.id.value2) && this.hasValue(R.id.value3)) {
			this.innerDiameter = this.getFirstValue(R.id.value2);
			this.wallThickness = this.getFirstValue(R.id.value3);

			result = ShapeCalculator.roundTubeFromInner(this.innerDiameter, this.wallThickness, this.lengthMm, this.density);
			this.outerDiameter = result.dimensions[0];
			this.setResultValue(R.id.value1, this.outerDiameter);
		} else {
			// Zero, one or all three filled fields end up here, so inputs and results are cleared
			// because the shape would be under- or over-determined.
			this.resetFields();
			this.resetResults();
			return;
		}

		if (result.valid) {
			// Total mass is pieceCount times the single-piece mass, so 3 pieces of 2 kg give 6 kg.
			this.updateResults(result.weightPerLength(), result.mass, this.pieceCount * result.mass);
		} else {
			this.showError();
		}
	}
}
