package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

/**
 * A fragment that calculates the weight of a hexagonal bar from its value D.
 */
public final class HexBar extends BaseCalculatorFragment {
    /**
     * A constant representing the hexagonal bar's 1st dimensional attribute's value alias.
     */
    private final String symbol = "D";

    /**
     * A field representing the hexagonal bar's 1st dimensional attribute's value.
     */
    private double acrossFlats = 0.0d;

    /**
     * Stores both ids under the keys "mtrlid" and "descid" and passes the Bundle to setArguments.
     */
    public static HexBar newInstance(final long materialId, final long descriptionId) {
        final HexBar fragment = new HexBar();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setupViews(final View view) {
        // Set the shape preview.
        setShapePreview(R.drawable.shapes_sechskantstange);

        // Display the values.
        super.showValue(R.id.value1, acrossFlats, symbol);
    }

    @Override
    protected void recalculate() {
        // Length and amount are read first, so both branches use their current values.
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        CalcResult result;

        // D alone decides between calculating and resetting the fields and results.
        if (hasValue(R.id.value1)) {
            acrossFlats = getFirstValue(R.id.value1);
            result = ShapeCalculator.getInstance().hexagonSection(
                    acrossFlats, lengthMm, density);

            // The third result is the mass multiplied by the amount. Invalid input only shows the
            // error.
            if (result.valid) updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
            else showError();
        } else {
            resetFields();
            resetResults();
        }
    }
}
