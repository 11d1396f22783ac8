/*
 * Works out the missing sides, height and angles of a triangular bar from whichever values the
 * user has entered, then reports its weight. recalculate first reads the length and piece count,
 * checks any entered angles, and then tests a fixed list of field combinations in order. The first
 * combination that matches is passed to a ShapeCalculator method, and that method's dimensions
 * array is written back into the empty fields. Each branch gives its own list of field ids, so the
 * order of results is set per branch. The shared density, lengthMm and pieceCount come from
 * BaseCalculatorFragment.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

/**
 * Uses seven input fields, value1 to value7, for sides a, b, c, the height h, and the angles α, β,
 * γ.
 */
public final class TriangleShapeFragment extends BaseCalculatorFragment {
    /**
     * Labels shown next to the fields; the angle labels carry a degree unit.
     */
    private final String labelSideA;
    private final String labelSideB;
    private final String labelSideC;
    private final String labelHeight;
    private final String labelAlpha;
    private final String labelBeta;
    private final String labelGamma;

    /**
     * Starting values passed to the fields in setupViews; all are 0 and never change, since they
     * are final.
     */
    private final double valueSideA;
    private final double valueSideB;
    private final double valueSideC;
    private final double valueHeight;
    private final double valueAlpha;
    private final double valueBeta;
    private final double valueGamma;

    public TriangleShapeFragment() {
        labelSideA = "a";
        valueSideA = 0;

        labelSideB = "b";
        valueSideB = 0;

        labelSideC = "c";
        valueSideC = 0;

        labelHeight = "h";
        valueHeight = 0;

        labelAlpha = "\u03b1 (\u00b0)";
        valueAlpha = 0;

        labelBeta = "\u03b2 (\u00b0)";
        valueBeta = 0;

        labelGamma = "\u03b3 (\u00b0)";
        valueGamma = 0;
    }

    /**
     * The material id and description id go into the argument bundle under the "mtrlid" and
     * "descid" keys, so they stay with the fragment when the framework recreates it.
     */
    public static TriangleShapeFragment newInstance(long materialId, long descriptionId) {
        final TriangleShapeFragment f = new TriangleShapeFragment();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        f.setArguments(args);
        return f;
    }

    /**
     * The side and height fields use showValue, while the three angle fields use showValueField
     * with a false flag.
     */
    @Override
    protected void setupViews(View v) {
        setShapePreview(R.drawable.shapes_triangle);

        showValue(R.id.value1, valueSideA, labelSideA);
        showValue(R.id.value2, valueSideB, labelSideB);
        showValue(R.id.value3, valueSideC, labelSideC);
        showValue(R.id.value4, valueHeight, labelHeight);
        showValueField(R.id.value5, valueAlpha, labelAlpha, false);
        showValueField(R.id.value6, valueBeta, labelBeta, false);
        showValueField(R.id.value7, valueGamma, labelGamma, false);
    }

    /**
     * Checks come first and each can return early, so no side combination is tried with bad
     * angles. After that, the first matching branch wins, and its result overwrites the output
     * fields it names, even if the user typed into them. With no matching branch, all fields and
     * results are reset.
     */
    @Override
    protected void recalculate() {
        final CalcResult result;
        final double a;
        final double b;
        final double c;
        final double h;
        double alpha;
        double beta;
        double gamma;

        // The length and piece count are read on every pass, even when the method later returns
        // early.
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount); //number of pieces

        if (hasValue(R.id.value5) && hasValue(R.id.value6) && hasValue(R.id.value7)) {
            alpha = getFirstValue(R.id.value5);
            beta = getFirstValue(R.id.value6);
            gamma = getFirstValue(R.id.value7);

            // All three angles must add up to 180, allowing for rounding. For example, 60 + 60 + 60
            // passes, but 60.5 + 60 + 60 fails and all three fields are marked.
            if (Math.abs(alpha + beta + gamma - 180.0) >= 1e-9) {
                showError();
                highlightErrors(R.id.value5, R.id.value6, R.id.value7);
                return;
            }
        } else if (hasValue(R.id.value5) && hasValue(R.id.value6)) {
            alpha = getFirstValue(R.id.value5);
            beta = getFirstValue(R.id.value6);

            if ((alpha + beta) >= 180.0) {
                showError();
                highlightErrors(R.id.value5, R.id.value6);
                return;
            }
        } else if (hasValue(R.id.value6) && hasValue(R.id.value7)) {
            beta = getFirstValue(R.id.value6);
            gamma = getFirstValue(R.id.value7);

            if ((beta + gamma) >= 180.0) {
                showError();
                highlightErrors(R.id.value6, R.id.value7);
                return;
            }
        } else if (hasValue(R.id.value5) && hasValue(R.id.value7)) {
            alpha = getFirstValue(R.id.value5);
            gamma = getFirstValue(R.id.value7);

            if ((alpha + gamma) >= 180.0) {
                showError();
                highlightErrors(R.id.value5, R.id.value7);
                return;
            }
        }

        // All three sides given. For example, 3, 4, 5 fill h, α, β and γ in that order, from
        // dimensions[0..3].
        if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3)) {
            a = getFirstValue(R.id.value1);
            b = getFirstValue(R.id.value2);
            c = getFirstValue(R.id.value3);

            result = ShapeCalculator.getInstance().triangleSides(a, b, c, lengthMm, density);
            setValues(new int[] { R.id.value4, R.id.value5, R.id.value6, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value7)) {
            a = getFirstValue(R.id.value1);
            b = getFirstValue(R.id.value2);
            gamma = getFirstValue(R.id.value7);

            // The given angle γ lies between a and b. The result fills h, c, α and β.
            result = ShapeCalculator.getInstance().triangleTwoSidesAngle(a, gamma, b, lengthMm, density);
            setValues(new int[] { R.id.value4, R.id.value3, R.id.value5, R.id.value6 }, result.dimensions);

        } else if (hasValue(R.id.value2) && hasValue(R.id.value3) && hasValue(R.id.value5)) {
            b = getFirstValue(R.id.value2);
            c = getFirstValue(R.id.value3);
            alpha = getFirstValue(R.id.value5);

            result = ShapeCalculator.getInstance().triangleTwoSidesAngle(b, alpha, c, lengthMm, density);
            // h is the height onto c, not onto the computed side.
            result.dimensions[0] = b * Math.sin(Math.toRadians(alpha));
            setValues(new int[] { R.id.value4, R.id.value1, R.id.value6, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value6)) {
            a = getFirstValue(R.id.value1);
            c = getFirstValue(R.id.value3);
            beta = getFirstValue(R.id.value6);

            result = ShapeCalculator.getInstance().triangleTwoSidesAngle(a, beta, c, lengthMm, density);
            // The height here is a·sin β onto c. For example, a 10 and β 30° give h = 5.
            result.dimensions[0] = a * Math.sin(Math.toRadians(beta));
            setValues(new int[] { R.id.value4, R.id.value2, R.id.value5, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value5)) {
            a = getFirstValue(R.id.value1);
            b = getFirstValue(R.id.value2);
            alpha = getFirstValue(R.id.value5);

            // This rejects a smaller than b without marking any field. Because the test is
            // negated, a NaN in a or b is also rejected.
            if (!(a >= b)) {
                showError();
                return;
            }

            // The result fills h, c, β and γ.
            result = ShapeCalculator.getInstance().triangleAngleSideSide(a, b, alpha, lengthMm, density);
            setValues(new int[] { R.id.value4, R.id.value3, R.id.value6, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value2) && hasValue(R.id.value3) && hasValue(R.id.value6)) {
            b = getFirstValue(R.id.value2);
            c = getFirstValue(R.id.value3);
            beta = getFirstValue(R.id.value6);

            if (!(b >= c)) {
                showError();
                return;
            }

            // The result's second value is written to a, and the next two go to γ and then α.
            result = ShapeCalculator.getInstance().triangleAngleSideSide(b, c, beta, lengthMm, density);
            // h becomes a·sin β, where a is the side just computed in dimensions[1].
            result.dimensions[0] = result.dimensions[1] * Math.sin(Math.toRadians(beta));
            setValues(new int[] { R.id.value4, R.id.value1, R.id.value7, R.id.value5 }, result.dimensions);

        } else if (hasValue(R.id.value3) && hasValue(R.id.value1) && hasValue(R.id.value7)) {
            c = getFirstValue(R.id.value3);
            a = getFirstValue(R.id.value1);
            gamma = getFirstValue(R.id.value7);

            if (!(c >= a)) {
                showError();
                return;
            }

            result = ShapeCalculator.getInstance().triangleAngleSideSide(c, a, gamma, lengthMm, density);
            // dimensions[3] is written to β, so h becomes a·sin β, which matches the branch above.
            result.dimensions[0] = a * Math.sin(Math.toRadians(result.dimensions[3]));
            setValues(new int[] { R.id.value4, R.id.value2, R.id.value5, R.id.value6 }, result.dimensions);

        } else if (hasValue(R.id.value6) && hasValue(R.id.value1) && hasValue(R.id.value7)) {
            beta = getFirstValue(R.id.value6);
            a = getFirstValue(R.id.value1);
            gamma = getFirstValue(R.id.value7);

            // Two angles with the side a between them, chosen by SideVariant.SIDE_A. The result
            // fills h, b, c and α.
            result = ShapeCalculator.getInstance().triangleAngleSide(beta, a, gamma, SideVariant.SIDE_A, lengthMm, density);
            setValues(new int[] { R.id.value4, R.id.value2, R.id.value3, R.id.value5 }, result.dimensions);

        } else if (hasValue(R.id.value7) && hasValue(R.id.value2) && hasValue(R.id.value5)) {
            gamma = getFirstValue(R.id.value7);
            b = getFirstValue(R.id.value2);
            alpha = getFirstValue(R.id.value5);

            result = ShapeCalculator.getInstance().triangleAngleSide(gamma, b, alpha, SideVariant.SIDE_B, lengthMm, density);
            // The sides follow the rotated order of the result, so c comes before a here.
            setValues(new int[] { R.id.value4, R.id.value3, R.id.value1, R.id.value6 }, result.dimensions);

        } else if (hasValue(R.id.value5) && hasValue(R.id.value3) && hasValue(R.id.value6)) {
            alpha = getFirstValue(R.id.value5);
            c = getFirstValue(R.id.value3);
            beta = getFirstValue(R.id.value6);

            // SIDE_C variant: α and β with c between them. The result fills h, a, b and γ.
            result = ShapeCalculator.getInstance().triangleAngleSide(alpha, c, beta, SideVariant.SIDE_C, lengthMm, density);
            setValues(new int[] { R.id.value4, R.id.value1, R.id.value2, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value3) && hasValue(R.id.value4) && hasValue(R.id.value1)) {
            c = getFirstValue(R.id.value3);
            h = getFirstValue(R.id.value4);
            a = getFirstValue(R.id.value1);

            // c, h and a give b and all three angles, so the entered height is kept rather than
            // overwritten.
            result = ShapeCalculator.getInstance().cornerSection(c, h, a, lengthMm, density);
            setValues(new int[] { R.id.value2, R.id.value5, R.id.value6, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value3) && hasValue(R.id.value4) && hasValue(R.id.value2)) {
            c = getFirstValue(R.id.value3);
            h = getFirstValue(R.id.value4);
            b = getFirstValue(R.id.value2);

            result = ShapeCalculator.getInstance().cornerSection(c, h, b, lengthMm, density);
            // Mirror case: the computed side (b in the branch above) lands in a, and α and β swap.
            setValues(new int[] { R.id.value1, R.id.value6, R.id.value5, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value3) && hasValue(R.id.value4) && hasValue(R.id.value5)) {
            c = getFirstValue(R.id.value3);
            h = getFirstValue(R.id.value4);
            alpha = getFirstValue(R.id.value5);

            result = ShapeCalculator.getInstance().triangleAAS(c, h, alpha, lengthMm, density);
            // The result holds b, a, β, γ, since h = b·sin α here.
            setValues(new int[] { R.id.value2, R.id.value1, R.id.value6, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value3) && hasValue(R.id.value4) && hasValue(R.id.value6)) {
            c = getFirstValue(R.id.value3);
            h = getFirstValue(R.id.value4);
            beta = getFirstValue(R.id.value6);

            result = ShapeCalculator.getInstance().triangleAAS(c, h, beta, lengthMm, density);
            setValues(new int[] { R.id.value1, R.id.value2, R.id.value5, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value4)) {
            a = getFirstValue(R.id.value1);
            b = getFirstValue(R.id.value2);
            h = getFirstValue(R.id.value4);

            // side c from the two right triangles on either side of the height
            c = Math.sqrt(Math.pow(a, 2) - Math.pow(h, 2)) + Math.sqrt(Math.pow(b, 2) - Math.pow(h, 2));

            // Because c is rebuilt from a, b and h, an h larger than a or b makes a square root
            // negative, and c becomes NaN. For example, a 5, b 5 and h 3 give c = 4 + 4 = 8.
            final CalcResult sides = ShapeCalculator.getInstance().triangleSides(a, b, c, lengthMm, density);
            // the computed side c takes the first slot instead of the height
            result = new CalcResult(sides.mass, lengthMm,
                    new double[] { c, sides.dimensions[1], sides.dimensions[2], sides.dimensions[3] },
                    sides.valid && ShapeCalculator.isAngleSumValid(sides.dimensions[1], sides.dimensions[2], sides.dimensions[3], false));

            setValues(new int[] { R.id.value3, R.id.value5, R.id.value6, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value3) && hasValue(R.id.value4)) {
            //isosceles
            c = getFirstValue(R.id.value3);
            h = getFirstValue(R.id.value4);

            // equal legs from half the base and the height at a right angle
            a = ShapeCalculator.getInstance().thirdSide(c / 2.0, Math.toRadians(90), h);

            // The base c is one of the sides, and the two equal legs a are the other two.
            final CalcResult sides = ShapeCalculator.triangleSides(a, a, c, lengthMm, density);
            // This result has five values, a, a, α, β, γ, so the array of target fields below also
            // has five ids.
            result = new CalcResult(sides.mass, lengthMm,
                    new double[] { a, a, sides.dimensions[1], sides.dimensions[2], sides.dimensions[3] },
                    sides.valid && ShapeCalculator.isAngleSumValid(sides.dimensions[1], sides.dimensions[2], sides.dimensions[3], false));

            setValues(new int[] { R.id.value1, R.id.value2, R.id.value5, R.id.value6, R.id.value7 }, result.dimensions);

        } else if (hasValue(R.id.value3) && hasValue(R.id.value2) && hasValue(R.id.value7)) {
            c = getFirstValue(R.id.value3);
            b = getFirstValue(R.id.value2);
            gamma = getFirstValue(R.id.value7);

            // c, b and γ fill a, h, α and β.
            result = ShapeCalculator.getInstance().triangleTwoAngles(c, b, gamma, lengthMm, density);
            setValues(new int[] { R.id.value1, R.id.value4, R.id.value5, R.id.value6 }, result.dimensions);

        } else if (hasValue(R.id.value3) && hasValue(R.id.value1) && hasValue(R.id.value7)) {
            c = getFirstValue(R.id.value3);
            a = getFirstValue(R.id.value1);
            gamma = getFirstValue(R.id.value7);

            result = ShapeCalculator.getInstance().triangleTwoAngles(c, a, gamma, lengthMm, density);
            setValues(new int[] { R.id.value2, R.id.value4, R.id.value5, R.id.value6 }, result.dimensions);

        } else {
            //not enough values to continue calculation
            resetFields();
            resetResults();
            return;
        }

        // The total is pieceCount times the mass of one piece. For example, a mass of 2.5 and 4
        // pieces give 10.
        if (result.valid) {
            updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
        } else {
            showError();
        }

    }

    /**
     * After the base reset, highlightErrors is called with no field ids.
     */
    @Override
    protected void resetFields() {
        super.resetFields();

        highlightErrors();
    }
}
