/*
 * Computes the weight of a solid round bar from its diameter, the length and the material density.
 * A filled diameter field leads to one solidCircleSection call whose result feeds updateResults;
 * otherwise the form is cleared.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class RoundBarFragment extends BaseCalculatorFragment {
    public static RoundBarFragment newInstance(final long materialId, final long descriptionId) {
        final RoundBarFragment fragment = new RoundBarFragment();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void setupViews(final View view) {
        setShapePreview(R.drawable.shapes_rundstange);
        showValue(R.id.value1, diameter, diameterLabel);
    }

    @Override
    protected final void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        // Only the diameter field is required. Length and amount are read before this test but not
        // checked.
        if (hasValue(R.id.value1)) {
            // Calculate section for input dimension.
            diameter = getFirstValue(R.id.value1);
            // The diameter, length and density go to the calculator, which returns mass, weight
            // per length and a validity flag.
            final CalcResult res = ShapeCalculator.getInstance().solidCircleSection(diameter, lengthMm, density);

            // Show result.
            if (res.valid) {
                // The three result slots get weight per length, one piece's mass and that mass
                // times pieceCount.
                updateResults(res.weightPerLength(), res.mass, res.mass * pieceCount);
            } else {
                // Invalid result.
                showError();
            }
        } else {
            // With no diameter, inputs and results are cleared.
            resetFields();
            resetResults();
        }
    }


    // Input/output values.
    private final String diameterLabel = "\u00f8";
    private double diameter;
}
