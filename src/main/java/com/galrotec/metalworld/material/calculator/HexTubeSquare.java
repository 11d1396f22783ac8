package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

/**
 * A fragment that calculates the weight of a hexagon tube with a hexagonal bore (outer hexagon
 * minus inner hexagon) from two of the values D1, D2 and s; the third one is calculated.
 */
public final class HexTubeSquare extends BaseCalculatorFragment {
    /**
     * A constant representing the hexagonal-bore hexagon tube's 1st dimensional attribute's value alias.
     */
    private final String symbol1 = "D1";

    /**
     * A field representing the hexagonal-bore hexagon tube's 1st dimensional attribute's value.
     */
    private double outerAcrossFlats = 0.0d;

    /**
     * A constant representing the hexagonal-bore hexagon tube's 2nd dimensional attribute's value alias.
     */
    private final String symbol2 = "D2";

    /**
     * A field representing the hexagonal-bore hexagon tube's 2nd dimensional attribute's value.
     */
    private double innerAcrossFlats = 0.0d;

    /**
     * A constant representing the hexagonal-bore hexagon tube's 3rd dimensional attribute's value alias.
     */
    private final String symbol3 = "s";

    /**
     * A field representing the hexagonal-bore hexagon tube's 3rd dimensional attribute's value.
     */
    private double wallThickness = 0.0d;

    /**
     * Stores both ids under the keys "mtrlid" and "descid" and passes the Bundle to setArguments.
     */
    public static HexTubeSquare newInstance(final long materialId, final long descriptionId) {
        final HexTubeSquare fragment = new HexTubeSquare();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setupViews(final View view) {
        // Set the shape preview.
        setShapePreview(R.drawable.shapes_sechskantrohr_eckig);

        // Display the values.
        showValue(R.id.value1, outerAcrossFlats, symbol1);
        showValue(R.id.value2, innerAcrossFlats, symbol2);
        showValue(R.id.value3, wallThickness, symbol3);
    }

    @Override
    protected void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        CalcResult result;

        // Exactly two of D1, D2 and s must be entered and the third is derived. Otherwise
        // everything resets.
        if (hasValue(R.id.value1) && hasValue(R.id.value2) && !hasValue(R.id.value3)) {
            // Here it's D1 and D2 which are defined and we calculate the thickness.
            outerAcrossFlats = getFirstValue(R.id.value1);
            innerAcrossFlats = getFirstValue(R.id.value2);
            // s = (D1 − D2) / 2. Example D1=40, D2=30 gives s = 5. D2 above D1 makes s negative.
            result = ShapeCalculator.getInstance().differenceSection(
                    outerAcrossFlats, innerAcrossFlats, (outerAcrossFlats - innerAcrossFlats) / 2.0d, (outerAcrossFlats - innerAcrossFlats) / 2.0d, lengthMm, density);
            // The shown value comes from result.dimensions[0], not from the local expression.
            wallThickness = result.dimensions[0];
            setResultValue(R.id.value3, wallThickness);
        } else if (hasValue(R.id.value1) && !hasValue(R.id.value2) && hasValue(R.id.value3)) {
            // Here it's D1 and s which are defined and we calculate D2.
            outerAcrossFlats = getFirstValue(R.id.value1);
            wallThickness = getFirstValue(R.id.value3);
            // D2 = D1 − 2⋅s. Example D1=40, s=5 gives D2 = 30.
            result = ShapeCalculator.getInstance().differenceSection(
                    outerAcrossFlats, outerAcrossFlats - 2 * wallThickness, wallThickness, outerAcrossFlats - 2 * wallThickness, lengthMm, density);
            innerAcrossFlats = result.dimensions[0];
            setResultValue(R.id.value2, innerAcrossFlats);
        } else if (!hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3)) {
            // Here it's D2 and s which are defined and we calculate D1.
            innerAcrossFlats = getFirstValue(R.id.value2);
            wallThickness = getFirstValue(R.id.value3);
            // D1 = D2 + 2⋅s. Example D2=30, s=5 gives D1 = 40.
            result = ShapeCalculator.getInstance().differenceSection(
                    innerAcrossFlats + 2 * wallThickness, innerAcrossFlats, wallThickness, innerAcrossFlats + 2 * wallThickness, lengthMm, density);
            outerAcrossFlats = result.dimensions[0];
            setResultValue(R.id.value1, outerAcrossFlats);
        } else {
            resetFields();
            resetResults();
            // Returning keeps result from being used unassigned and skips the update below.
            return;
        }

        if (result.valid) updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
        else showError();
    }
}
