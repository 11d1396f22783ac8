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
    private double flangeWidthA = 0.0d;

    /**
     * A constant representing the double profile's 2nd dimensional attribute's value alias.
     */
    private final String symbol2 = "b";

    /**
     * A field representing the double profile's 2nd dimensional attribute's value.
     */
    private double flangeWidthB = 0.0d;

    /**
     * A constant representing the double profile's 3rd dimensional attribute's value alias.
     */
    private final String symbol3 = "s";

    /**
     * A field representing the double profile's 3rd dimensional attribute's value.
     */
    private double thickness = 0.0d;

    /**
     * A constant representing the double profile's 4th dimensional attribute's value alias.
     */
    private final String symbol4 = "h";

    /**
     * A field representing the double profile's 4th dimensional attribute's value.
     */
    private double height = 0.0d;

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
        showValue(R.id.value1, flangeWidthA, symbol1);
        showValue(R.id.value2, flangeWidthB, symbol2);
        showValue(R.id.value3, thickness, symbol3);
        showValue(R.id.value4, height, symbol4);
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
            flangeWidthA = getFirstValue(R.id.value1);
            flangeWidthB = getFirstValue(R.id.value2);
            thickness = getFirstValue(R.id.value3);
            height = getFirstValue(R.id.value4);

            final ShapeCalculator calculator = ShapeCalculator.getInstance();
            final int[] fieldIds = { R.id.value1, R.id.value2, R.id.value3, R.id.value4 };
            // Example a=100, b=80, h=200, s=10: 1000 + 800 + 2000 − 200 = 3600, then multiplied by
            // lengthMm and density.
            double mass = density * ((flangeWidthA * thickness + flangeWidthB * thickness + height * thickness - 2.0d * thickness * thickness) * lengthMm);
            // The first failing check wins. s is highlighted together with b, a or h, whichever it
            // first reaches or exceeds.
            boolean valid = true;

            // Invalid dimensions give no mass and mark the fields in conflict.
            if (thickness >= flangeWidthB) {
                valid = false;
                mass = 0.0d;
                // errorFieldIds is set on the calculator from getInstance() and read back from there for
                // highlighting.
                calculator.errorFieldIds = new int[] { fieldIds[1], fieldIds[2] };
            } else if (thickness >= flangeWidthA) {
                valid = false;
                mass = 0.0d;
                calculator.errorFieldIds = new int[] { fieldIds[0], fieldIds[2] };
            } else if (thickness >= height) {
                valid = false;
                mass = 0.0d;
                calculator.errorFieldIds = new int[] { fieldIds[2], fieldIds[3] };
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
