/*
 * Computes a rectangular sheet's weight from sides a, b and thickness s, with the length input
 * hidden. It stores the sheet's surface area in the shared CalcSession. It calls rectangleSection
 * twice: once for the entered sheet and once for a 1000 × 1000 sheet of the same thickness. The
 * reference sheet's mass goes in the first result slot, where other fragments show weight per
 * length.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class SheetFragment extends BaseCalculatorFragment {
    public static SheetFragment newInstance(final long materialId, final long descriptionId) {
        final SheetFragment fragment = new SheetFragment();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void setupViews(final View view) {
        setShapePreview(R.drawable.shapes_blech);
        showValue(R.id.value1, sideA, sideALabel);
        showValue(R.id.value2, sideB, sideBLabel);
        showValue(R.id.value3, thickness, thicknessLabel);

        // Hide the length input.
        hideView(R.id.length);
        hideView(R.id.textLength);
    }

    @Override
    protected final void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        // All three sizes must be filled; otherwise the form is cleared.
        if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3)) {
            // Calculate the sheet for the input dimensions.
            sideA = getFirstValue(R.id.value1);
            sideB = getFirstValue(R.id.value2);
            thickness = getFirstValue(R.id.value3);

            // Store surface area.
            CalcSession.getInstance().sheetArea = sideA * sideB;

            final CalcResult resLocal = ShapeCalculator.getInstance().rectangleSection(sideA, sideB, thickness, density);
            // The mass of a 1000 × 1000 sheet at thickness s gives a fixed-area reference weight.
            // It is shown in place of weight per length.
            final CalcResult resStandard = ShapeCalculator.getInstance().rectangleSection(1000.0, 1000.0, thickness, density);

            // Only the entered sheet's validity decides between results and error;
            // resStandard.valid is not checked.
            if (resLocal.valid) {
                // Show results.
                updateResults(resStandard.mass, resLocal.mass, resLocal.mass * pieceCount);
            } else {
                // Invalid result.
                showError();
            }
        } else {
            resetFields();
            resetResults();
        }
    }


    // Input/output values.
    private final String sideALabel = "a";
    private double sideA;
    private final String sideBLabel = "b";
    private double sideB;
    private final String thicknessLabel = "s";
    private double thickness;
}
