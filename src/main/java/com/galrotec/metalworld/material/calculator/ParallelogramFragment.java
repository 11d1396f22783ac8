/*
 * Solves a parallelogram bar from sides a, b, height h and the two angles α and β in degrees, and
 * shows weight results. recalculate tests five input combinations in a fixed order. Each
 * combination fills two other fields through setValues, pairing each id with res.dimensions by
 * position. Three of the combinations use ShapeCalculator; the a, b, h case computes the angles
 * inline.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class ParallelogramFragment extends BaseCalculatorFragment {
    public static ParallelogramFragment newInstance(final long materialId, final long descriptionId) {
        final ParallelogramFragment f = new ParallelogramFragment();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected final void setupViews(final View view) {
        setShapePreview(R.drawable.shapes_parallelogram);
        showValue(R.id.value1, sideA, sideALabel);
        showValue(R.id.value2, sideB, sideBLabel);
        showValue(R.id.value3, height, heightLabel);
        // The two angle fields are set up through showValueField with a false flag, unlike the
        // plain showValue fields above.
        showValueField(R.id.value5, angleAlpha, angleAlphaLabel, false);
        showValueField(R.id.value6, angleBeta, angleBetaLabel, false);
        // INVISIBLE hides the seventh field and its label while keeping their layout space.
        view.findViewById(R.id.value7).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.text7).setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        final CalcResult res;
        // The branches are checked in order, so a, b and h together win even if an angle is also
        // filled.
        if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3)) {
            // Calculate angles.
            final double a = getFirstValue(R.id.value1);
            final double b = getFirstValue(R.id.value2);
            final double h = getFirstValue(R.id.value3);
            final int[] ids = {R.id.value5, R.id.value6};
            // α = asin(h / b), and β is its supplement. For example, b = 20 and h = 10 give
            // asin(0.5) = 30°, so α = 30 and β = 150. If h / b falls outside −1..1, asin returns
            // NaN.
            final double aRad = Math.asin(h / b);
            final double[] dim = {
                Math.toDegrees(aRad),
                Math.toDegrees(Math.PI - aRad)
            };
            // The first argument is the product a·h·length·density, computed here from the inputs;
            // the flag true is passed along with the angles.
            res = new CalcResult((a * h * lengthMm * density), lengthMm, dim, true);
            setValues(ids, res.dimensions);
        } else if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value5)) {
            // Calculate height.
            final double a = getFirstValue(R.id.value1);
            final double b = getFirstValue(R.id.value2);
            final double angle = getFirstValue(R.id.value5);
            // The parallelogram result is expected as [h, β], filling value3 and value6 in that
            // order.
            final int[] ids = {R.id.value3, R.id.value6};
            res = ShapeCalculator.getInstance().parallelogram(a, b, angle, lengthMm, density);
            setValues(ids, res.dimensions);
        } else if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value6)) {
            // Calculate height.
            final double a = getFirstValue(R.id.value1);
            final double b = getFirstValue(R.id.value2);
            final double angle = getFirstValue(R.id.value6);
            // This case is the same as the α case but with β as input, so the outputs go to h and
            // α instead.
            final int[] ids = {R.id.value3, R.id.value5};
            res = ShapeCalculator.getInstance().parallelogram(a, b, angle, lengthMm, density);
            setValues(ids, res.dimensions);
        } else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value5)) {
            // Calculate b.
            final double a = getFirstValue(R.id.value1);
            final double h = getFirstValue(R.id.value3);
            final double angle = getFirstValue(R.id.value5);
            final int[] ids = {R.id.value2, R.id.value6};
            // slantedSection works from a, h and an angle, and its two dimensions fill b and the
            // other angle.
            res = ShapeCalculator.getInstance().slantedSection(a, h, angle, lengthMm, density);
            setValues(ids, res.dimensions);
        } else if (hasValue(R.id.value1) && hasValue(R.id.value3) && hasValue(R.id.value6)) {
            // Calculate b.
            final double a = getFirstValue(R.id.value1);
            final double h = getFirstValue(R.id.value3);
            final double angle = getFirstValue(R.id.value6);
            final int[] ids = {R.id.value2, R.id.value5};
            res = ShapeCalculator.getInstance().slantedSection(a, h, angle, lengthMm, density);
            setValues(ids, res.dimensions);
        } else {
            // No listed combination matched, for example only a and one angle, so the form is
            // cleared and res is never read.
            resetFields();
            resetResults();
            return;
        }

        // Show result.
        if (res.valid) {
            updateResults(res.weightPerLength(), res.mass, res.mass * pieceCount);
        } else {
            // Invalid result.
            showError();
        }
    }


    // Input/output values.
    private final String sideALabel = "a";
    /**
     * setupViews shows these cached values, while recalculate works on locals read from the
     * fields.
     */
    private double sideA;
    private final String sideBLabel = "b";
    private double sideB;
    private final String heightLabel = "h";
    private double height;
    private final String angleAlphaLabel = "\u03b1 (\u00b0)";
    private double angleAlpha;
    private final String angleBetaLabel = "\u03b2 (\u00b0)";
    private double angleBeta;
}
