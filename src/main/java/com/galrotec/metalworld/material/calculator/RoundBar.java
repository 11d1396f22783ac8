package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

/**
 * A fragment that calculates the weight of a round disc (shape "Round disc") from its diameter ø;
 * the round bar is RoundBarFragment.
 */
public final class RoundBar extends BaseCalculatorFragment {
    /**
     * A constant representing the diameter's value alias.
     */
    private final String symbol = "ø";

    /**
     * A field representing the diameter's value.
     */
    private double diameter = 0.0d;

    /**
     * Stores both ids under the keys "mtrlid" and "descid" and passes the Bundle to setArguments.
     */
    public static RoundBar newInstance(final long materialId, final long descriptionId) {
        final RoundBar fragment = new RoundBar();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setupViews(final View view) {
        // Set the shape preview.
        setShapePreview(R.drawable.shapes_ronde);

        // Display the values.
        super.showValue(R.id.value1, diameter, symbol);
    }

    @Override
    protected void recalculate() {
        // Length and amount are read before the check, so both branches see their current values.
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        CalcResult result;

        if (hasValue(R.id.value1)) {
            diameter = getFirstValue(R.id.value1);
            result = ShapeCalculator.getInstance().solidCircleSection(
                    diameter, lengthMm, density);

            // The third result is the mass multiplied by the amount. An invalid result only shows
            // the error.
            if (result.valid) updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
            else showError();
        } else {
            resetFields();
            resetResults();
        }
    }
}
