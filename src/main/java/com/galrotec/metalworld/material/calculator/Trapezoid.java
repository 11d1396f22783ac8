/*
 * Works out a trapezoid's missing dimensions and its mass from whichever four known values the
 * user entered: parallel sides a and c, legs b and d, height h, and angles α and β in degrees,
 * where α belongs to leg d and β to leg b. recalculate tries fixed input combinations in order and
 * the first complete one wins, so when more than four fields are filled, earlier branches take
 * priority. Each branch writes its derived values into the fields listed in resultFields, matched
 * by position to result.dimensions, and the shared tail reports the mass or an error.
 */
package com.galrotec.metalworld.material.calculator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

import java.util.Arrays;

public final class Trapezoid extends BaseCalculatorFragment {
	private final String symbolA = "a";
	private double sideA = 0;
	private final String symbolB = "b";
	private double sideB = 0;
	private final String symbolC = "c";
	private double sideC = 0;
	private final String symbolD = "d";
	private double sideD = 0;
	private final String symbolH = "h";
	private double height = 0;
	/**
	 * Angle values read from these fields are in degrees, as the toRadians calls in the α and β
	 * branch show.
	 */
	private final String alphaLabel = "α (°)";
	private double alphaAngle = 0;
	private final String betaLabel = "β (°)";
	private double betaAngle = 0;

	public static Trapezoid newInstance(long materialId, long descriptionId) {
		Trapezoid f = new Trapezoid();
		Bundle args = new Bundle();
		args.putLong("mtrlid", materialId);
		args.putLong("descid", descriptionId);
		f.setArguments(args);
		return f;
	}

	@SuppressLint("NewApi")
	@Override
	protected void setupViews(View v) {
		setShapePreview(R.drawable.shapes_trapez);
		showValue(R.id.value1, sideA, symbolA);
		showValue(R.id.value2, sideB, symbolB);
		showValue(R.id.value3, sideC, symbolC);
		showValue(R.id.value4, sideD, symbolD);
		showValue(R.id.value5, height, symbolH);
		showValueField(R.id.value6, alphaAngle, alphaLabel, false);
		showValueField(R.id.value7, betaAngle, betaLabel, false);
	}

	@Override
	protected void recalculate() {
		lengthMm = getFirstValue(R.id.length);
		pieceCount = getFirstValue(R.id.amount);

		CalcResult result;

		// In the all-four-sides branch no angle is known, so the sides must first be checked to
		// see whether they can form a trapezoid at all.
		if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3) && hasValue(R.id.value4)) {

			double a = getFirstValue(R.id.value1);
			double b = getFirstValue(R.id.value2);
			double c = getFirstValue(R.id.value3);
			double d = getFirstValue(R.id.value4);

			// Ids are in side order a, b, c, d; positions 1 and 3 are the legs, which are
			// highlighted when the parallel sides match but the legs differ.
			int[] indices = { R.id.value1, R.id.value2, R.id.value3, R.id.value4 };
			int[] resultFields = { R.id.value5, R.id.value6, R.id.value7 };
			double[] values = { a, b, c, d };

			ShapeCalculator calculator = ShapeCalculator.getInstance();

			boolean isValidInput = true;
			// Sliding leg d over to meet leg b leaves a triangle with sides b, d and |a - c|;
			// after sorting, the two shortest sides must sum to more than the longest. Example
			// a=100, c=60, b=30, d=30: sorted 30, 30, 40 and 60 > 40, so the input is valid. With
			// b=10, d=20 the sorted sides are 10, 20, 40 and 30 < 40, so all four sides are
			// highlighted.
			double sideDifference = Math.abs((values[0] - values[2]));
			double[] otherSides = { values[1], values[3], sideDifference };
			Arrays.sort(otherSides);
			// Equal parallel sides leave no triangle; the legs must then be equal.
			if (sideDifference == 0 || otherSides[0] + otherSides[1] > otherSides[2]) {
				if (sideDifference == 0 && values[1] != values[3]) {
					isValidInput = false;
					calculator.errorFieldIds = new int[] { indices[1], indices[3] };
				} else {
					isValidInput = true;
				}
			} else {
				isValidInput = false;
				calculator.errorFieldIds = indices;
			}

			// check if valid input
			if (!isValidInput) {
				// invalid data
				int[] errorFields = ShapeCalculator.getInstance().errorFieldIds;
				showError();
				highlightErrors(errorFields);
				// The derived fields are cleared so no h, α or β stays beside invalid sides, and
				// the early return skips the shared result tail.
				clearFields(resultFields);
				return;
			}

			double length = lengthMm;
			double alpha;
			double beta;
			double height;

			// alpha and beta are in radians here: the else branch uses π/2 and toDegrees converts
			// them below. Equal parallel sides are set to right angles, which makes h equal to d.
			if (sideDifference > 0) {
				alpha = ShapeCalculator.angleFromSides(b, d, sideDifference);
				beta = ShapeCalculator.angleFromSides(d, b, sideDifference);
			} else {
				alpha = beta = Math.PI / 2;
			}
			height = d * Math.sin(alpha);

			// The area is the mean of the parallel sides times the height, then multiplied by
			// length and density.
			double mass = 0.5 * ((a + c) * height) * length * density;
			// the angles are mirrored when the top side is longer than the bottom side
			double[] sizes = { height, a < c ? 180.0 - Math.toDegrees(alpha) : Math.toDegrees(alpha),
					a < c ? 180.0 - Math.toDegrees(beta) : Math.toDegrees(beta) };

			// sizes is built in resultFields order: h first, then α and β in degrees.
			result = new CalcResult(mass, length, sizes, true);

			setValues(resultFields, result.dimensions);

		} else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value4) && hasValue(R.id.value5)) {
			double a = getFirstValue(R.id.value1);
			double c = getFirstValue(R.id.value3);
			double d = getFirstValue(R.id.value4);
			double h = getFirstValue(R.id.value5);

			// slotSection gives the other leg b, its angle β, then d's angle α.
			int[] resultFields = { R.id.value2, R.id.value7, R.id.value6 };

			result = ShapeCalculator.getInstance().slotSection(a, c, d, h, lengthMm, density);
			setValues(resultFields, result.dimensions);

		} else if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3) && hasValue(R.id.value5)) {
			double a = getFirstValue(R.id.value1);
			double b = getFirstValue(R.id.value2);
			double c = getFirstValue(R.id.value3);
			double h = getFirstValue(R.id.value5);

			int[] resultFields = { R.id.value4, R.id.value6, R.id.value7 };

			// With b passed in the leg slot, the same call returns the other leg d and then α and
			// β, so the swapped order of resultFields mirrors the branch above.
			result = ShapeCalculator.getInstance().slotSection(a, c, b, h, lengthMm, density);
			setValues(resultFields, result.dimensions);

		} else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value5) && hasValue(R.id.value6)) {
			double a = getFirstValue(R.id.value1);
			double c = getFirstValue(R.id.value3);
			double h = getFirstValue(R.id.value5);
			double alpha = getFirstValue(R.id.value6);

			int[] resultFields = { R.id.value2, R.id.value4, R.id.value7 };

			// angledBar with α returns b, d and β; the next branch feeds it β and takes d first.
			result = ShapeCalculator.getInstance().angledBar(a, c, h, alpha, lengthMm, density);
			setValues(resultFields, result.dimensions);

		} else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value5) && hasValue(R.id.value7)) {
			double a = getFirstValue(R.id.value1);
			double c = getFirstValue(R.id.value3);
			double h = getFirstValue(R.id.value5);
			double beta = getFirstValue(R.id.value7);

			// angledBar gives the other leg d first, then b at β.
			int[] resultFields = { R.id.value4, R.id.value2, R.id.value6 };

			result = ShapeCalculator.getInstance().angledBar(a, c, h, beta, lengthMm, density);
			setValues(resultFields, result.dimensions);

		} else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value4) && hasValue(R.id.value6)) {
			double a = getFirstValue(R.id.value1);
			double c = getFirstValue(R.id.value3);
			double d = getFirstValue(R.id.value4);
			double alpha = getFirstValue(R.id.value6);

			int[] resultFields = { R.id.value2, R.id.value5, R.id.value7 };

			// obliqueSection takes a leg together with its own angle (d with α here, b with β
			// further down) and returns the other leg, h and the remaining angle.
			result = ShapeCalculator.getInstance().obliqueSection(a, c, d, alpha, lengthMm, density);
			setValues(resultFields, result.dimensions);

		} else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value4) && hasValue(R.id.value7)) {
			double a = getFirstValue(R.id.value1);
			double c = getFirstValue(R.id.value3);
			double d = getFirstValue(R.id.value4);
			double beta = getFirstValue(R.id.value7);

			int[] resultFields = { R.id.value2, R.id.value5, R.id.value6 };

			// trapezoidFromLegAndOtherAngle takes a leg together with the angle of the opposite
			// leg, here d with β, and returns b, h and α; the next branch passes b with α.
			result = ShapeCalculator.getInstance().trapezoidFromLegAndOtherAngle(a, c, d, beta, lengthMm, density);
			setValues(resultFields, result.dimensions);

		} else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value2) && hasValue(R.id.value6)) {
			double a = getFirstValue(R.id.value1);
			double c = getFirstValue(R.id.value3);
			double b = getFirstValue(R.id.value2);
			double alpha = getFirstValue(R.id.value6);

			int[] resultFields = { R.id.value4, R.id.value5, R.id.value7 };

			result = ShapeCalculator.getInstance().trapezoidFromLegAndOtherAngle(a, c, b, alpha, lengthMm, density);
			setValues(resultFields, result.dimensions);

		} else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value2) && hasValue(R.id.value7)) {
			double a = getFirstValue(R.id.value1);
			double c = getFirstValue(R.id.value3);
			double b = getFirstValue(R.id.value2);
			double beta = getFirstValue(R.id.value7);

			int[] resultFields = { R.id.value4, R.id.value5, R.id.value6 };

			result = ShapeCalculator.getInstance().obliqueSection(a, c, b, beta, lengthMm, density);
			setValues(resultFields, result.dimensions);

		} else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value6) && hasValue(R.id.value7)) {
			double a = getFirstValue(R.id.value1);
			double c = getFirstValue(R.id.value3);
			double alpha = getFirstValue(R.id.value6);
			double beta = getFirstValue(R.id.value7);

			int[] resultFields = { R.id.value2, R.id.value4, R.id.value5 };

			// calculation
			double length = lengthMm;
			// The legs and |a - c| again form a triangle, now known by one side and its two
			// adjacent angles, so the law of sines gives both legs. Example a=100, c=60, α=β=60°:
			// base 40 and γ=60°, so b = d = 40, h = 40·sin 60° ≈ 34.64 and the area ≈ 2771.
			double base = Math.abs(a - c);
			double alphaRad = Math.toRadians(alpha);
			double betaRad = Math.toRadians(beta);
			// Third angle of that triangle. α + β of 180° or more leaves none: the sides below would
			// be infinite or negative, so the result is invalid and the derived fields are cleared.
			double gamma = Math.PI - alphaRad - betaRad;

			double legB = Math.sin(alphaRad) * base / Math.sin(gamma);
			double legD = Math.sin(betaRad) * base / Math.sin(gamma);
			// The height is leg b times the sine of its own angle β.
			double height = legB * Math.sin(betaRad);
			double mass = (a + c) * height * 0.5 * length * density;
			// Kept in the same order as resultFields: legs b and d, then height h.
			double[] sizes = { legB, legD, height };

			// Validity rests only on α + β being under 180°.
			result = new CalcResult(mass, length, sizes, alpha + beta < 180.0);

			if (result.valid) setValues(resultFields, result.dimensions);
			else clearFields(resultFields);

		} else if (hasValue(R.id.value2) && hasValue(R.id.value3) && hasValue(R.id.value6) && hasValue(R.id.value7)) {
			double b = getFirstValue(R.id.value2);
			double c = getFirstValue(R.id.value3);
			double alpha = getFirstValue(R.id.value6);
			double beta = getFirstValue(R.id.value7);

			int[] resultFields = { R.id.value1, R.id.value4, R.id.value5 };

			// Here c, both angles and leg b are known; the call returns a, d and h.
			result = ShapeCalculator.getInstance().trapezoidFromLegAndAngles(b, c, alpha, beta, lengthMm, density);
			setValues(resultFields, result.dimensions);

		} else if (hasValue(R.id.value4) && hasValue(R.id.value3) && hasValue(R.id.value6) && hasValue(R.id.value7)) {
			double d = getFirstValue(R.id.value4);
			double c = getFirstValue(R.id.value3);
			double alpha = getFirstValue(R.id.value6);
			double beta = getFirstValue(R.id.value7);

			// The output order is a, then the other leg b, then h, mirroring the branch above.
			int[] resultFields = { R.id.value1, R.id.value2, R.id.value5 };

			// d's own angle α goes last.
			result = ShapeCalculator.getInstance().trapezoidFromLegAndAngles(d, c, beta, alpha, lengthMm, density);
			setValues(resultFields, result.dimensions);

		} else {
			// None of the listed four-field combinations is complete, so the inputs and results
			// are reset.
			resetFields();
			resetResults();
			return;
		}

		// Every branch except the early returns arrives here with a result.
		if (result.valid) {
			updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
		} else {
			// Only the four-sides branch highlights fields; other invalid results just show the
			// error.
			showError();
		}
	}

	// calculation methods can be found in ShapeCalculator
}
