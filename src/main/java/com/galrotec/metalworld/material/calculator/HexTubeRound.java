package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

/**
 * A fragment that calculates the weight of a hexagon tube with a round bore as the difference
 * between a hexagonal bar of across-flats size D and a round bar of diameter ø.
 */
public final class HexTubeRound extends BaseCalculatorFragment {
    /**
     * A constant representing the round-bore hexagon tube's 1st dimensional attribute's value alias.
     */
    private final String symbol1 = "D";

    /**
     * A field representing the round-bore hexagon tube's 1st dimensional attribute's value.
     */
    private double acrossFlats = 0.0d;

    /**
     * A constant representing the round-bore hexagon tube's 2nd dimensional attribute's value alias.
     */
    private final String symbol2 = "ø";

    /**
     * A field representing the round-bore hexagon tube's 2nd dimensional attribute's value.
     */
    private double boreDiameter = 0.0d;

    /**
     * Stores both ids under the keys "mtrlid" and "descid" and passes the Bundle to setArguments.
     */
    public static HexTubeRound newInstance(final long materialId, final long descriptionId) {
        final HexTubeRound fragment = new HexTubeRound();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setupViews(final View view) {
        // Set the shape preview.
        setShapePreview(R.drawable.shapes_sechskantrohr_rund);

        // Display the values.
        showValue(R.id.value1, acrossFlats, symbol1);
        showValue(R.id.value2, boreDiameter, symbol2);
    }

    @Override
    protected void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        CalcResult hexagon, circle, result;

        // Both D and ø are required. If either is empty, the fields and results are reset.
        if (hasValue(R.id.value1) && hasValue(R.id.value2)) {
            acrossFlats = getFirstValue(R.id.value1);
            boreDiameter = getFirstValue(R.id.value2);

            // Both parts use the same lengthMm and density, so their mass difference is the
            // tube's mass.
            hexagon = ShapeCalculator.getInstance().hexagonSection(
                    acrossFlats, lengthMm, density);
            circle = ShapeCalculator.solidCircleSection(
                    boreDiameter, lengthMm, density);
            double mass = hexagon.mass - circle.mass;
            boolean valid = true;

            // The hole must be smaller than the hexagon.
            if (boreDiameter >= acrossFlats) {
                // ø equal to D is rejected too. An invalid tube gets mass 0, and no fields are
                // highlighted.
                valid = false;
                mass = 0.0d;
            }

            // The mass is already final, so the third argument stays 0.0d.
            result = new CalcResult(
                    mass,
                    lengthMm,
                    0.0d,
                    valid);

            // The third result is the mass multiplied by the amount.
            if (result.valid) updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
            else showError();
        } else {
            resetFields();
            resetResults();
        }
    }
}
