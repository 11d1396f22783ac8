/*
 * Computes a sphere's weight from either its diameter or its radius, and fills in the other field.
 * The length input is hidden. recalculate calls ShapeCalculator.sphere with a radius and a second
 * size, and reads the derived field from dimensions[0]. It then shows the result or an error.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class SphereFragment extends BaseCalculatorFragment {
    public static SphereFragment newInstance(final long materialId, final long descriptionId) {
        final SphereFragment fragment = new SphereFragment();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void setupViews(final View view) {
        setShapePreview(R.drawable.shapes_kugel);
        showValue(R.id.value1, diameter, diameterLabel);
        showValue(R.id.value2, radius, radiusLabel);

        // Hide the length input.
        hideView(R.id.length);
        hideView(R.id.textLength);
    }

    @Override
    protected final void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        final CalcResult res;
        // Exactly one of diameter or radius must be filled. Both filled, or neither, clears the
        // form.
        if (hasValue(R.id.value1) && !hasValue(R.id.value2)) {
            // Calculate mass from diameter.
            diameter = getFirstValue(R.id.value1);
            final double halfDiameter = diameter / 2.0;
            // The radius is passed twice. For example, a diameter of 50 gives sphere(25, 25,
            // density), and dimensions[0] then fills the radius field.
            res = ShapeCalculator.getInstance().sphere(halfDiameter, halfDiameter, density);
            radius = res.dimensions[0];
            setResultValue(R.id.value2, radius);
        } else if (!hasValue(R.id.value1) && hasValue(R.id.value2)) {
            // Calculate mass from radius.
            radius = getFirstValue(R.id.value2);
            // Here the second argument is the doubled radius. For example, r = 25 gives sphere(25,
            // 50, density), and dimensions[0] fills the diameter field.
            res = ShapeCalculator.getInstance().sphere(radius, radius * 2.0, density);
            diameter = res.dimensions[0];
            setResultValue(R.id.value1, diameter);
        } else {
            resetFields();
            resetResults();
            return;
        }

        // Show result.
        if (res.valid) {
            // The first slot shows the result's weightPerLength, and the total is mass times
            // pieceCount.
            updateResults(res.weightPerLength(), res.mass, res.mass * pieceCount);
        } else {
            // Invalid result.
            showError();
        }
    }


    // Input/output values.
    private final String diameterLabel = "\u00f8";
    /**
     * These cached values let setupViews show the last diameter and radius again. They start at
     * zero.
     */
    private double diameter;
    private final String radiusLabel = "r";
    private double radius;
}
