/*
 * Checks the triangle, trapezoid and parallelogram calculators. Each accepts any sufficient set of
 * sides, angles and heights and fills in the rest. Triangle fields are value1 to value3 for the
 * sides a, b and c, value4 for the height onto c, and value5 to value7 for the angles α, β and γ
 * opposite them. Trapezoid fields are value1 a, value2 b, value3 c, value4 d, value5 h, value6 α
 * and value7 β. Most tests enter the same two figures in different input sets and orders, so the
 * derived values and weights stay fixed.
 */
package com.galrotec.metalworld.material.calculator;

import android.widget.TextView;

import com.galrotec.metalworld.R;

import org.junit.Test;

import static com.galrotec.metalworld.R.id.*;
import static org.junit.Assert.assertEquals;

/**
 * Triangle: the 130-140-150 triangle, area 8400 mm² (Heron: √(210·80·70·60)), 65.94 kg/m of steel.
 * Angles opposite 130, 140, 150: acos(0.6) = 53.13°, acos(198/390) = 59.49°, acos(140/364) = 67.38°;
 * heights onto 130, 140, 150: 129.231, 120, 112.
 * Trapezoid: a = 80, c = 41, h = 24; d = 25 rises 24 over 7, α = atan(24/7) = 73.74°; b = 40 rises
 * 24 over 32, β = atan(24/32) = 36.87°; 7 + 41 + 32 = 80. Area (80 + 41)/2·24 = 1452 mm² → 11.398 kg/m.
 */
public class PolygonCalculatorsTest extends CalculatorTestBase {
	/**
	 * Typed angles are given as full-precision doubles, so sides derived from them match the
	 * expected whole numbers at the shown precision.
	 */
	private static final String A53 = "53.13010235415599", B59 = "59.48976259388446", G67 = "67.38013505195957";
	private static final String ALPHA = "73.73979529168804", BETA = "36.86989764584402";

	/**
	 * Each helper opens a new fragment and types the id–text pairs in the order given, which is
	 * the order the calculator sees.
	 */
	private void triangle(Object... idsAndTexts) {
		open(TriangleShapeFragment.newInstance(301, STEEL_DESCRIPTION));
		enter(idsAndTexts);
	}

	private void trapezoid(Object... idsAndTexts) {
		open(Trapezoid.newInstance(301, STEEL_DESCRIPTION));
		enter(idsAndTexts);
	}

	/**
	 * Arguments alternate an Integer id and a String text. An odd count fails with an index
	 * exception on the last id.
	 */
	private void enter(Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			type((Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
		}
	}

	/**
	 * Compares each expected text with the shown one, pair by pair.
	 */
	private void expect(Object... idsAndTexts) {
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			assertEquals(idsAndTexts[i + 1], text((Integer) idsAndTexts[i]));
		}
	}

	/**
	 * All the standard triangle tests describe the same 8400 mm² triangle, so the three results
	 * are always 65.94.
	 */
	private void expectTriangle(Object... idsAndTexts) {
		expect(idsAndTexts);
		assertResults("65.94", "65.94", "65.94 kg");
	}

	/**
	 * All the standard trapezoid tests describe the same 1452 mm² trapezoid: 11.398 kg/m, shown as
	 * "11.4".
	 */
	private void expectTrapezoid(Object... idsAndTexts) {
		expect(idsAndTexts);
		assertResults("11.4", "11.4", "11.4 kg");
	}

	@Test
	public void triangleFromThreeSides() {
		// From three sides, the height 112 comes from 2·8400 / 150, and each angle from the law of
		// cosines.
		triangle(value1, "130", value2, "140", value3, "150");
		expectTriangle(value4, "112", value5, "53.13", value6, "59.49", value7, "67.38");
	}

	@Test
	public void triangleFromABAndGamma() {
		// Two sides and the included angle: c² = 130² + 140² − 2·130·140·cos γ = 150².
		triangle(value1, "130", value2, "140", value7, G67);
		expectTriangle(value3, "150", value4, "112", value5, "53.13", value6, "59.49");
	}

	@Test
	public void triangleFromBCAndAlpha() {
		triangle(value2, "140", value3, "150", value5, A53);
		expectTriangle(value1, "130", value4, "112", value6, "59.49", value7, "67.38");
	}

	@Test
	public void triangleFromACAndBeta() {
		triangle(value1, "130", value3, "150", value6, B59);
		expectTriangle(value2, "140", value4, "112", value5, "53.13", value7, "67.38");
	}

	@Test
	public void triangleFromABAndAlphaOppositeA() {
		// a = 150, b = 140, c = 130: h onto c = 129.231
		triangle(value1, "150", value2, "140", value5, G67);
		expectTriangle(value3, "130", value4, "129.231", value6, "59.49", value7, "53.13");
	}

	@Test
	public void triangleFromBCAndBetaOppositeB() {
		// b = 150, c = 140, a = 130: h onto c = 120
		triangle(value2, "150", value3, "140", value6, G67);
		expectTriangle(value1, "130", value4, "120", value5, "53.13", value7, "59.49");
	}

	@Test
	public void triangleFromCAAndGammaOppositeC() {
		// c and a with γ opposite c, typed c first, take another route to the same triangle.
		triangle(value3, "150", value1, "130", value7, G67);
		expectTriangle(value2, "140", value4, "112", value5, "53.13", value6, "59.49");
	}

	@Test
	public void triangleFromCBAndGammaOppositeC() {
		// This time the side with γ is paired with b instead of a; c = 150 > 140, so the result is
		// unique.
		triangle(value3, "150", value2, "140", value7, G67);
		expectTriangle(value1, "130", value4, "112", value5, "53.13", value6, "59.49");
	}

	@Test
	public void triangleFromSideABetweenBetaAndGamma() {
		// 30-60-90: a = 80 opposite 30°, c = 160, b = 160·sin 60° = 138.564, h = b·sin 30° = 69.282;
		// area 80·138.564/2 = 5542.56 mm² → 43.509 kg/m
		triangle(value6, "60", value1, "80", value7, "90");
		expect(value2, "138.564", value3, "160", value4, "69.282", value5, "30");
		assertResults("43.51", "43.51", "43.51 kg");
	}

	@Test
	public void triangleFromSideBBetweenGammaAndAlpha() {
		triangle(value7, G67, value2, "140", value5, A53);
		expectTriangle(value1, "130", value3, "150", value4, "112", value6, "59.49");
	}

	@Test
	public void triangleFromSideCBetweenAlphaAndBeta() {
		// The side c between α and β gives γ = 180 − α − β, then a and b by the law of sines.
		triangle(value5, A53, value3, "150", value6, B59);
		expectTriangle(value1, "130", value2, "140", value4, "112", value7, "67.38");
	}

	@Test
	public void triangleFromCHeightAndAlpha() {
		// From the height onto c and α: b = h / sin α = 112 / 0.8 = 140, and the rest follows from
		// b, c and α.
		triangle(value5, A53, value3, "150", value4, "112");
		expectTriangle(value1, "130", value2, "140", value6, "59.49", value7, "67.38");
	}

	@Test
	public void triangleAcceptsDecimalAnglesSummingTo180() {
		// 38.2 + 89.9 + 51.9 is 180.00000000000003 in doubles; b = 20·sin β / sin α, c = 20·sin γ / sin α,
		// area 20·b·sin γ / 2 = 254.503 mm² → 1.998 kg/m
		triangle(value1, "20", value5, "38.2", value6, "89.9", value7, "51.9");
		expect(value2, "32.341", value3, "25.45");
		assertResults("2", "2", "2 kg");
	}

	@Test
	public void triangleIncludedAngleOfMoreThanHalfATurnShowsError() {
		// An included angle of 200° admits no triangle, so all three results show the error text.
		triangle(value1, "130", value2, "140", value7, "200");
		String error = activity.getString(R.string.resultError);
		assertResults(error, error, error);
	}

	@Test
	public void triangleAnglesOfHalfATurnShowTheErrorOnThoseAngles() {
		// α + β = 180 leaves nothing for γ. Only the two offending angles turn red, and the side a
		// keeps the normal colour.
		triangle(value1, "130", value5, "100", value6, "80");
		String error = activity.getString(R.string.resultError);
		assertResults(error, error, error);
		int red = activity.getColor(R.color.result_error);
		assertEquals(red, ((TextView) activity.findViewById(value5)).getCurrentTextColor());
		assertEquals(red, ((TextView) activity.findViewById(value6)).getCurrentTextColor());
		assertEquals(activity.getColor(R.color.result_normal), ((TextView) activity.findViewById(value1)).getCurrentTextColor());
	}

	@Test
	public void trapezoidFromFourSides() {
		// From four sides: 80 − 41 = 39 is split into 7 + 32 so that 25² − 7² = 40² − 32² = 24²,
		// which fixes h and both angles.
		trapezoid(value1, "80", value2, "40", value3, "41", value4, "25");
		expectTrapezoid(value5, "24", value6, "73.74", value7, "36.87");
	}

	@Test
	public void trapezoidFromACDAndHeight() {
		// From d and h the offset under d is √(25² − 24²) = 7, the offset under b is 39 − 7 = 32,
		// and b = √(24² + 32²) = 40.
		trapezoid(value1, "80", value3, "41", value4, "25", value5, "24");
		expectTrapezoid(value2, "40", value6, "73.74", value7, "36.87");
	}

	@Test
	public void trapezoidFromABCAndHeight() {
		// From b and h the offset is 32, which leaves 7 under d and gives d = √(24² + 7²) = 25.
		trapezoid(value1, "80", value2, "40", value3, "41", value5, "24");
		expectTrapezoid(value4, "25", value6, "73.74", value7, "36.87");
	}

	@Test
	public void trapezoidFromACHeightAndAlpha() {
		// With α, the offset under d is h / tan α = 7, which leaves 32 under b.
		trapezoid(value1, "80", value3, "41", value5, "24", value6, ALPHA);
		expectTrapezoid(value2, "40", value4, "25", value7, "36.87");
	}

	@Test
	public void trapezoidFromACHeightAndBeta() {
		trapezoid(value1, "80", value3, "41", value5, "24", value7, BETA);
		expectTrapezoid(value2, "40", value4, "25", value6, "73.74");
	}

	@Test
	public void trapezoidFromACDAndAlpha() {
		trapezoid(value1, "80", value3, "41", value4, "25", value6, ALPHA);
		// From d and α: h = d·sin α = 24.
		expectTrapezoid(value2, "40", value5, "24", value7, "36.87");
	}

	@Test
	public void trapezoidFromACDAndBeta() {
		trapezoid(value1, "80", value3, "41", value4, "25", value7, BETA);
		expectTrapezoid(value2, "40", value5, "24", value6, "73.74");
	}

	@Test
	public void trapezoidFromACBAndAlpha() {
		trapezoid(value1, "80", value3, "41", value2, "40", value6, ALPHA);
		expectTrapezoid(value4, "25", value5, "24", value7, "36.87");
	}

	@Test
	public void trapezoidFromACBAndBeta() {
		trapezoid(value1, "80", value3, "41", value2, "40", value7, BETA);
		expectTrapezoid(value4, "25", value5, "24", value6, "73.74");
	}

	@Test
	public void trapezoidFromACAndBothAngles() {
		// With both angles, h·(7/24 + 32/24) must equal 80 − 41 = 39, which gives h = 24.
		trapezoid(value1, "80", value3, "41", value6, ALPHA, value7, BETA);
		expectTrapezoid(value2, "40", value4, "25", value5, "24");
	}

	@Test
	public void trapezoidAnglesOfHalfATurnShowError() {
		// Base angles summing to 180 make the legs parallel. That cannot join sides of 80 and 41,
		// so all results show the error.
		trapezoid(value1, "80", value3, "41", value6, "100", value7, "80");
		String error = activity.getString(R.string.resultError);
		assertResults(error, error, error);
	}

	@Test
	public void trapezoidFromBCAndBothAngles() {
		// h = b·sin β = 24, d = h / sin α = 25, and a = 41 + 7 + 32 = 80.
		trapezoid(value2, "40", value3, "41", value6, ALPHA, value7, BETA);
		expectTrapezoid(value1, "80", value4, "25", value5, "24");
	}

	@Test
	public void trapezoidFromDCAndBothAngles() {
		// h = d·sin α = 24, b = h / sin β = 40, and a = c plus both offsets = 80.
		trapezoid(value4, "25", value3, "41", value6, ALPHA, value7, BETA);
		expectTrapezoid(value1, "80", value2, "40", value5, "24");
	}

	@Test
	public void parallelogramTakesItsAnglesFromSideAndHeight() {
		// Fields are base 60, side 20 and height 10. The angles come from the side and height, the
		// area from base × height.
		open(ParallelogramFragment.newInstance(301, STEEL_DESCRIPTION));
		enter(value1, "60", value2, "20", value3, "10", amount, "2");
		// α = asin(10/20) = 30°, β = 150°; 60·10 = 600 mm² → 4.71 kg/m, × 2 = 9.42
		expect(value5, "30", value6, "150");
		assertResults("4.71", "4.71", "9.42 kg");
	}
}
