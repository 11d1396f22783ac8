/*
 * Works out the weight of a U-profile from a leg a, a web b and a wall thickness s. The weight is
 * only reported when all three are entered. The cross-section is two legs plus the web, minus the
 * 2·s² counted twice at the corners. On bad input the field ids to mark go into the errorFieldIds
 * of the shared ShapeCalculator singleton, and are then read back from it.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class UProfileFragment extends BaseCalculatorFragment {
    private final String labelSideA;
    private final String labelSideB;
    private final String labelThickness;

    /**
     * These are not final. recalculate stores the last entered values here, and setupViews shows
     * them.
     */
    private double valueSideA;
    private double valueSideB;
    private double valueThickness;

    public UProfileFragment() {
        labelSideA = "a";
        valueSideA = 0;

        labelSideB = "b";
        valueSideB = 0;

        labelThickness = "s";
        valueThickness = 0;
    }


    public static UProfileFragment newInstance(long materialId, long descriptionId) {
        final UProfileFragment fragment = new UProfileFragment();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View v) {
        setShapePreview(R.drawable.shapes_uprofil);

        showValue(R.id.value1, valueSideA, labelSideA);
        showValue(R.id.value2, valueSideB, labelSideB);
        showValue(R.id.value3, valueThickness, labelThickness);
    }

    @Override
    protected void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount); //number of pieces

        if (hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3)) {
            valueSideA = getFirstValue(R.id.value1);
            valueSideB = getFirstValue(R.id.value2);
            valueThickness = getFirstValue(R.id.value3);

            final ShapeCalculator calculator = ShapeCalculator.getInstance();
            final int[] indices = { R.id.value2, R.id.value3 };

            double mass;
            boolean valid = true;

            // Cross-section (2·a·s + b·s − 2·s²) times length times density. For example, a 50, b
            // 100 and s 5 give 500 + 500 − 50 = 950 before the length is applied.
            mass = (((valueSideA * 2.0 * valueThickness) + (valueSideB * valueThickness) - (2.0 * valueThickness * valueThickness)) * lengthMm * density);

            // The thickness must be under half the web. For example, b 100 with s 50 is rejected,
            // and b and s are marked.
            if (valueThickness >= valueSideB/2.0) {
                valid = false;
                mass = 0;
                // fields to highlight for the invalid input
                calculator.errorFieldIds = indices;
            }

            // The third constructor argument is 0.0 here, since no dimensions are computed for
            // this shape.
            CalcResult result = new CalcResult(mass, lengthMm, 0.0, valid);

            if (result.valid) {
                updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
            } else {
                showError();
                // This reads back the ids that were just stored on the same singleton a few lines
                // above.
                highlightErrors(ShapeCalculator.getInstance().errorFieldIds);
            }

        } else {
            // Any empty field clears both the inputs and the results.
            resetFields();
            resetResults();
            return;
        }
    }
}
