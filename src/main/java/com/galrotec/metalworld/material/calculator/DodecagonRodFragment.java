/*
 * Weight calculator for a twelve-sided bar sized by one value, D. recalculate reads length and
 * piece count, and whenever D is filled it turns D into a cross-section area, builds a CalcResult
 * from area, length and density, and shows weight per length, single mass and total mass, or an
 * error if the result is invalid. With D empty, inputs and results are cleared. The last D is kept
 * in a field so setupViews shows it again.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;

public final class DodecagonRodFragment extends BaseCalculatorFragment {

	private double acrossFlats;

	private final String acrossFlatsLabel;

	public DodecagonRodFragment() {
		this.acrossFlatsLabel = "D";
		this.acrossFlats = 0;
	}

	/*** {@link DodecagonRodFragment} 객체를 생성한다. */
	public static DodecagonRodFragment newInstance(final long materialId, final long descriptionId) {
		final DodecagonRodFragment fragment = new DodecagonRodFragment();
		final Bundle args = new Bundle();
		args.putLong("mtrlid", materialId);
		args.putLong("descid", descriptionId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setupViews(final View v) {
		this.setShapePreview(R.drawable.shapes_zwoelfkantstange);
		this.showValue(R.id.value1, this.acrossFlats, this.acrossFlatsLabel);
	}

	@Override
	protected void recalculate() {
		this.lengthMm = this.getFirstValue(R.id.length);
		this.pieceCount = this.getFirstValue(R.id.amount);

		if (this.hasValue(R.id.value1)) {
			this.acrossFlats = this.getFirstValue(R.id.value1);

			// 계산을 수행한다.
			// 12각형 단면적 계산 (Fa12) -> Fa12 = 3 * D² / (2 + √3)
			// Dividing by (√3 + 2) here and multiplying back below leaves 3·D²/(√3 + 2); for D =
			// 10 that is about 80.4.
			final double squared = Math.pow(this.acrossFlats / (Math.sqrt(3.0) + 2.0), 2.0) * 3.0;
			final double area = (Math.sqrt(3.0) + 2.0) * squared;
			// Validity is decided inside CalcResult; this class only branches on it.
			final CalcResult result = new CalcResult(area, this.lengthMm, this.density);
			if (result.valid) {
				this.updateResults(result.weightPerLength(), result.mass, this.pieceCount * result.mass);
			} else {
				this.showError();
			}
		} else {
			// 최소한 하나의 값이 입력되었어야 한다.
			this.resetFields();
			this.resetResults();
		}
	}
}
