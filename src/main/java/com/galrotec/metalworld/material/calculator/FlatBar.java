package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

/**
 * A fragment that calculates the weight of a flat bar by using the formula:
 * <b>A = a⋅s</b>
 */
public final class FlatBar extends BaseCalculatorFragment {
    /**
     * A constant representing the flat bar's 1st dimensional attribute's value alias.
     */
    private final String symbol1 = "a";

    /**
     * A field representing the flat bar's 1st dimensional attribute's value.
     */
    private double width = 0.0d;

    /**
     * A constant representing the flat bar's 2nd dimensional attribute's value alias.
     */
    private final String symbol2 = "s";

    /**
     * A field representing the flat bar's 2nd dimensional attribute's value.
     */
    private double thickness = 0.0d;

    /**
     * Stores both ids under the keys "mtrlid" and "descid" and passes the Bundle to setArguments.
     */
    public static FlatBar newInstance(final long materialId, final long descriptionId) {
        final FlatBar fragment = new FlatBar();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void setupViews(final View view) {
        // Set the shape preview.
        setShapePreview(R.drawable.shapes_flachstange);

        // Display the values.
        super.showValue(R.id.value1, width, symbol1);
        super.showValue(R.id.value2, thickness, symbol2);
    }

    @Override
    protected void recalculate() {
        // Length and amount are read first, so both branches use their current values.
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        // A = a⋅s

        CalcResult result;

        // Both a and s are required. With either one empty, the fields and results are reset.
        if (hasValue(R.id.value1) && hasValue(R.id.value2)) {
            width = getFirstValue(R.id.value1);
            thickness = getFirstValue(R.id.value2);
            result = ShapeCalculator.getInstance().rectangularSection(
                    width, thickness, lengthMm, density);

            // Validity is decided by rectangularSection. The third result is the mass multiplied
            // by the amount.
            if (result.valid) updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
            else showError();
        } else {
            resetFields();
            resetResults();
        }
    }
}
