package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

/**
 * A fragment that calculates the weight of a double profile widened by using the formula:
 * <b>A = (a⋅s3 + b⋅s1 + h⋅s2 − s2⋅s1 − s2⋅s3 + 4⋅r² − π⋅r²) × L × density</b>
 */
public final class DoubleWidenedProfile extends BaseCalculatorFragment {
    /**
     * A constant representing the double profile widened's 1st dimensional attribute's value alias.
     */
    private final String symbol1 = "a";

    /**
     * A field representing the double profile widened's 1st dimensional attribute's value.
     */
    private double flangeWidthA = 0.0d;

    /**
     * A constant representing the double profile widened's 2nd dimensional attribute's value alias.
     */
    private final String symbol2 = "b";

    /**
     * A field representing the double profile widened's 2nd dimensional attribute's value.
     */
    private double flangeWidthB = 0.0d;

    /**
     * A constant representing the double profile widened's 3rd dimensional attribute's value alias.
     */
    private final String symbol3 = "h";

    /**
     * A field representing the double profile widened's 3rd dimensional attribute's value.
     */
    private double height = 0.0d;

    /**
     * A constant representing the double profile widened's 4th dimensional attribute's value alias.
     */
    private final String symbol4 = "s1";

    /**
     * A field representing the double profile widened's 4th dimensional attribute's value.
     */
    private double thicknessS1 = 0.0d;

    /**
     * A constant representing the double profile widened's 5th dimensional attribute's value alias.
     */
    private final String symbol5 = "s2";

    /**
     * A field representing the double profile widened's 5th dimensional attribute's value.
     */
    private double thicknessS2 = 0.0d;

    /**
     * A constant representing the double profile widened's 6th dimensional attribute's value alias.
     */
    private final String symbol6 = "s3";

    /**
     * A field representing the double profile widened's 6th dimensional attribute's value.
     */
    private double thicknessS3 = 0.0d;

    /**
     * A constant representing the double profile widened's 7th dimensional attribute's value alias.
     */
    private final String symbol7 = "r";

    /**
     * A field representing the double profile widened's 7th dimensional attribute's value.
     */
    private double radius = 0.0d;

    /**
     * Stores both ids under the keys "mtrlid" and "descid" and passes the Bundle to setArguments.
     */
    public static DoubleWidenedProfile newInstance(final long materialId, final long descriptionId) {
        final DoubleWidenedProfile fragment = new DoubleWidenedProfile();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void setupViews(final View view) {
        // Set the shape preview.
        setShapePreview(R.drawable.shapes_doppelterweitert);

        // Display the values.
        showValue(R.id.value1, flangeWidthA, symbol1);
        showValue(R.id.value2, flangeWidthB, symbol2);
        showValue(R.id.value3, height, symbol3);
        showValue(R.id.value4, thicknessS1, symbol4);
        showValue(R.id.value5, thicknessS2, symbol5);
        showValue(R.id.value6, thicknessS3, symbol6);
        showValue(R.id.value7, radius, symbol7);
    }

    @Override
    protected void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        // A = (a⋅s3 + b⋅s1 + h⋅s2 − s2⋅s1 − s2⋅s3 + 4⋅r² − π⋅r²) × L × density

        if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3)
                && hasValue(R.id.value4) && hasValue(R.id.value5) && hasValue(R.id.value6)
                && hasValue(R.id.value7)) {
            flangeWidthA = getFirstValue(R.id.value1);
            flangeWidthB = getFirstValue(R.id.value2);
            height = getFirstValue(R.id.value3);
            thicknessS1 = getFirstValue(R.id.value4);
            thicknessS2 = getFirstValue(R.id.value5);
            thicknessS3 = getFirstValue(R.id.value6);
            radius = getFirstValue(R.id.value7);

            final ShapeCalculator calculator = ShapeCalculator.getInstance();
            // The order matters because the checks below pick ids by position, so fieldIds[k] must
            // stay R.id.value(k+1).
            final int[] fieldIds = {
                    R.id.value1,
                    R.id.value2,
                    R.id.value3,
                    R.id.value4,
                    R.id.value5,
                    R.id.value6,
                    R.id.value7
            };
            // 2⋅r⋅2⋅r is the 4⋅r² term. Example a=100, b=80, h=200, s1=10, s2=8, s3=12, r=5: 1200
            // + 800 + 1600 − 80 − 96 + 100 − 78.54 = 3445.46, then multiplied by lengthMm and
            // density.
            double mass = density * ((flangeWidthA * thicknessS3 + flangeWidthB * thicknessS1 + height * thicknessS2
                        - thicknessS2 * thicknessS1 - thicknessS2 * thicknessS3
                        + 2.0d * radius * 2.0d * radius
                        - Math.PI * radius * radius) * lengthMm);
            // The checks run in order and stop at the first conflict, so only that conflict's
            // fields are highlighted even if later checks would also fail.
            boolean valid = true;

            // Invalid dimensions give no mass and mark the fields in conflict.
            if (thicknessS2 >= flangeWidthB) {
                valid = false;
                mass = 0.0d;
                // This is stored on the calculator from getInstance(), and the error branch reads
                // it back from there.
                calculator.errorFieldIds = new int[] { fieldIds[1], fieldIds[4] };
            } else if (thicknessS2 >= flangeWidthA) {
                valid = false;
                mass = 0.0d;
                calculator.errorFieldIds = new int[] { fieldIds[0], fieldIds[4] };
            } else if (thicknessS3 >= height) {
                valid = false;
                mass = 0.0d;
                calculator.errorFieldIds = new int[] { fieldIds[2], fieldIds[5] };
            } else if (thicknessS1 >= height) {
                valid = false;
                mass = 0.0d;
                calculator.errorFieldIds = new int[] { fieldIds[2], fieldIds[3] };
            } else if (radius > ((height - thicknessS1 - thicknessS3) / 2.0d)) {
                // Reached when r exceeds (h − s1 − s3) / 2. With the example this limit is (200 −
                // 10 − 12) / 2 = 89, so r = 5 passes. r equal to a limit is allowed, while the
                // thickness checks reject equal values.
                valid = false;
                mass = 0.0d;
                calculator.errorFieldIds = new int[] { fieldIds[3], fieldIds[4], fieldIds[5], fieldIds[6] };
            } else if (radius > ((flangeWidthA - thicknessS2) / 2.0d)) {
                // The flange checks limit r to (a − s2) / 2 and (b − s2) / 2, which are 46 and 36
                // in the example.
                valid = false;
                mass = 0.0d;
                calculator.errorFieldIds = new int[] { fieldIds[0], fieldIds[4], fieldIds[6] };
            } else if (radius > ((flangeWidthB - thicknessS2) / 2.0d)) {
                valid = false;
                mass = 0.0d;
                calculator.errorFieldIds = new int[] { fieldIds[1], fieldIds[4], fieldIds[6] };
            }

            // The area is already folded into mass, so the third argument stays 0.0d. mass is 0
            // whenever valid is false.
            CalcResult result = new CalcResult(mass, lengthMm, 0.0d, valid);

            if (result.valid) updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
            else {
                showError();
                // Only a failed check sets errorFieldIds, so the highlight uses the array from the first
                // failed check.
                highlightErrors(ShapeCalculator.getInstance().errorFieldIds);
            }
        } else {
            resetFields();
            resetResults();
        }
    }
}
