/*
 * Works out the weight of a Z-profile from flange a, web b and thickness s, all three of which are
 * required. It uses the same cross-section formula as the U-profile, with density as the first
 * factor. Two thickness checks can make the input invalid. The failing check stores its field ids
 * in the shared ShapeCalculator singleton's errorFieldIds, and the error display then reads them
 * back from there.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class ZProfileFragment extends BaseCalculatorFragment {
    private final String labelSideA;
    private final String labelSideB;
    private final String labelThickness;

    /**
     * These keep the last entered values, which setupViews passes back to the fields.
     */
    private double valueSideA;
    private double valueSideB;
    private double valueThickness;

    public ZProfileFragment() {
        labelSideA = "a";
        valueSideA = 0;

        labelSideB = "b";
        valueSideB = 0;

        labelThickness = "s";
        valueThickness = 0;
    }


    public static ZProfileFragment newInstance(long materialId, long descriptionId) {
        final ZProfileFragment fragment = new ZProfileFragment();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View v) {
        setShapePreview(R.drawable.shapes_zprofil);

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
            // indices[0], [1] and [2] stand for a, b and s. Each failing check picks a pair from
            // them.
            final int[] indices = { R.id.value1, R.id.value2, R.id.value3 };

            double mass;
            boolean valid = true;

            // For example, a 40, b 80 and s 4 give 320 + 320 − 32 = 608 as the cross-section
            // before length and density are applied.
            mass = density * (((valueSideA * 2.0 * valueThickness) + (valueSideB * valueThickness) - (2.0 * valueThickness * valueThickness)) * lengthMm);

            // the thickness must stay below the flange width a and the web b
            if (valueThickness >= valueSideA) {
                // The a check runs first. So when s is too large for both a and b, only a and s
                // are marked. For example, a 40, b 30 and s 40 mark a and s.
                valid = false;
                mass = 0;
                calculator.errorFieldIds = new int[] {
                        indices[0],
                        indices[2]
                };
            } else if (valueThickness >= valueSideB) {
                valid = false;
                mass = 0;
                calculator.errorFieldIds = new int[] {
                        indices[1],
                        indices[2]
                };
            }

            // The mass is 0 whenever the input is invalid, so no partial weight is carried into
            // the result.
            CalcResult result = new CalcResult(mass, lengthMm, 0.0, valid);

            if (result.valid) {
                updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
            } else {
                showError();
                // These ids were set just above by whichever thickness check failed.
                highlightErrors(ShapeCalculator.getInstance().errorFieldIds);
            }

        } else {
            // This resets both fields and results until a, b and s are all entered.
            resetFields();
            resetResults();
            return;
        }
    }
}
