/*
 * Computes the weight of a regular octagonal bar from its across-flats size D, the entered length
 * and the material density. Unlike the other fragments it builds the cross-section area itself and
 * constructs a CalcResult directly. An empty D field clears the form.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

public final class OctagonBarFragment extends BaseCalculatorFragment {
    public static OctagonBarFragment newInstance(final long materialId, final long descriptionId) {
        final OctagonBarFragment fragment = new OctagonBarFragment();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void setupViews(final View view) {
        setShapePreview(R.drawable.shapes_achtkantstange);
        showValue(R.id.value1, acrossFlats, acrossFlatsLabel);
    }

    @Override
    protected final void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        // Only the across-flats field decides the branch. Length and amount are read regardless.
        if (hasValue(R.id.value1)) {
            // Calculate section from dimension.
            acrossFlats = getFirstValue(R.id.value1);
            final ShapeCalculator calc = ShapeCalculator.getInstance();
            // These use the octagon relations side = D / (sqrt2 + 1) and area = side² · 2(sqrt2 +
            // 1), which hold when sqrt2 is √2. For example, D = 24.142 gives side 10, factor 4.828
            // and area about 482.8.
            final double side = acrossFlats / (calc.sqrt2 + 1.0);
            final double factor = (calc.sqrt2 + 1.0) * 2.0;
            final double area = Math.pow(side, 2.0) * factor;
            // The area, length and density go to CalcResult, which provides mass, validity and
            // weightPerLength.
            final CalcResult res = new CalcResult(area, lengthMm, density);

            // Show result.
            if (res.valid) {
                updateResults(res.weightPerLength(), res.mass, res.mass * pieceCount);
            } else {
                // Invalid result.
                showError();
            }
        } else {
            // With no D value, the inputs and results are cleared.
            resetFields();
            resetResults();
        }
    }


    // Input/output values.
    private final String acrossFlatsLabel = "D";
    private double acrossFlats;
}
