package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

/**
 * A fragment that calculates the weight of a double profile by using the formula:
 * <b>A = (a⋅s + b⋅s + h⋅s - 2⋅s⋅s) x L x density</b>
 */
public final class DoubleProfile extends BaseCalculatorFragment {
    /**
     * A constant representing the double profile's 1st dimensional attribute's value alias.
     */
    private final String symbol1 = "a";

    /**
     * A field representing the double profile's 1st dimensional attribute's value.
     */
    private double dim1 = 0.0d;

    /**
     * A constant representing the double profile's 2nd dimensional attribute's value alias.
     */
    private final String symbol2 = "b";

    /**
     * A field representing the double profile's 2nd dimensional attribute's value.
     */
    private double dim2 = 0.0d;

    /**
     * A constant representing the double profile's 3rd dimensional attribute's value alias.
     */
    private final String symbol3 = "s";

    /**
     * A field representing the double profile's 3rd dimensional attribute's value.
     */
    private double dim3 = 0.0d;

    /**
     * A constant representing the double profile's 4th dimensional attribute's value alias.
     */
    private final String symbol4 = "h";

    /**
     * A field representing the double profile's 4th dimensional attribute's value.
     */
    private double dim4 = 0.0d;

    /**
     * Stores both ids under the keys "mtrlid" and "descid" and passes the Bundle to setArguments.
     */
    public static DoubleProfile newInstance(final long materialId, final long descriptionId) {
        final DoubleProfile fragment = new DoubleProfile();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void setupViews(final View view) {
        // Set the shape preview.
        setShapePreview(R.drawable.shapes_doppeltprofil);

        // Display the values.
        showValue(R.id.value1, dim1, symbol1);
        showValue(R.id.value2, dim2, symbol2);
        showValue(R.id.value3, dim3, symbol3);
        showValue(R.id.value4, dim4, symbol4);
    }

    @Override
    protected void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        // A = (a⋅s + b⋅s + h⋅s − 2⋅s⋅s) × L × density

        CalcResult result;

        // All four fields are required. If any one is empty, the fields and results are cleared.
        if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3)
                && hasValue(R.id.value4)) {
            dim1 = getFirstValue(R.id.value1);
            dim2 = getFirstValue(R.id.value2);
            dim3 = getFirstValue(R.id.value3);
            dim4 = getFirstValue(R.id.value4);

            final ShapeCalculator calculator = ShapeCalculator.getInstance();
            final int[] IDs = { R.id.value1, R.id.value2, R.id.value3, R.id.value4 };
            // Example a=100, b=80, h=200, s=10: 1000 + 800 + 2000 − 200 = 3600, then multiplied by
            // lengthMm and density.
            double mass = density * ((dim1 * dim3 + dim2 * dim3 + dim4 * dim3 - 2.0d * dim3 * dim3) * lengthMm);
            // The first failing check wins. s is highlighted together with b, a or h, whichever it
            // first reaches or exceeds.
            boolean valid = true;

            // Invalid dimensions give no mass and mark the fields in conflict.
            if (dim3 >= dim2) {
                valid = false;
                mass = 0.0d;
                // errorFieldIds is set on the calculator from getInstance() and read back from there for
                // highlighting.
                calculator.errorFieldIds = new int[] { IDs[1], IDs[2] };
            } else if (dim3 >= dim1) {
                valid = false;
                mass = 0.0d;
                calculator.errorFieldIds = new int[] { IDs[0], IDs[2] };
            } else if (dim3 >= dim4) {
                valid = false;
                mass = 0.0d;
                calculator.errorFieldIds = new int[] { IDs[2], IDs[3] };
            }

            // mass is 0 when valid is false, and the third argument stays 0.0d.
            result = new CalcResult(mass, lengthMm, 0.0d, valid);

            // The third result is the mass multiplied by the amount.
            if (result.valid) updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
            else {
                showError();
                highlightErrors(ShapeCalculator.getInstance().errorFieldIds);
            }
        } else {
            resetFields();
            resetResults();
        }
    }
}
