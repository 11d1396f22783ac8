package com.galrotec.metalworld.material.calculator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.material.MaterialActivity;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

/**
 * A fragment that calculates the weight of a half round bar as a circular segment.
 * Any two of the values h, s and ø are entered and the third one is calculated; clicking the
 * result toggles between the two results of the segment.
 */
public final class HalfRoundBar extends BaseCalculatorFragment {
    /**
     * The label of the segment height h.
     */
    private final String heightLabel = "h";

    /**
     * The segment height h.
     */
    private double height = 0.0d;

    /**
     * The label of the chord s.
     */
    private final String chordLabel = "s";

    /**
     * The chord s.
     */
    private double chord = 0.0d;

    /**
     * The label of the circle diameter ø.
     */
    private final String diameterLabel = "ø";

    /**
     * The circle diameter ø.
     */
    private double diameter = 0.0d;

    /**
     * A field representing the value switcher image which shows which of the two results is
     * displayed.
     */
    private ImageView valueImage;

    /**
     * A flag determining whenever the first image, and with it the first result, is shown.
     */
    private boolean firstImageShown = true;

    /**
     * Stores both ids under the keys "mtrlid" and "descid" and passes the Bundle to setArguments.
     */
    public static HalfRoundBar newInstance(final long materialId, final long descriptionId) {
        final HalfRoundBar fragment = new HalfRoundBar();
        final Bundle args = new Bundle();
        args.putLong("mtrlid", materialId);
        args.putLong("descid", descriptionId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle saved) {
        // The cast requires the activity to be a MaterialActivity. Any other type throws
        // ClassCastException.
        super.onCreate(saved);

        // Assign the extra info text.
        ((MaterialActivity) getActivity()).extraInfo = getString(R.string.ALERT_MSG_RESULTSWITCHER);
    }

    @Override
    protected void setupViews(final View view) {
        // Set the shape preview.
        setShapePreview(R.drawable.shapes_halbrundstange);

        // Display the values.
        showValue(R.id.value1, height, heightLabel);
        showValue(R.id.value2, chord, chordLabel);
        showValue(R.id.value3, diameter, diameterLabel);

        // Toggle the shown result when the result is clicked.
        view.findViewById(R.id.resultValue).setOnClickListener(new ToggleClickListener(this));

        // Assign the value switcher image and prepare display.
        valueImage = (ImageView) view.findViewById(R.id.valueImage);
        // Made visible because this calculator has two results to switch between. Its picture
        // follows firstImageShown.
        valueImage.setVisibility(View.VISIBLE);
        valueImage.setImageResource(firstImageShown ? R.drawable.ui_v1 : R.drawable.ui_v2);

        // Get the shared preference's (remind preference).
        final SharedPreferences prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // The preference defaults to true, so the reminder appears until the user answers No,
        // which stores false.
        if (prefs.getBoolean("valueRemind", true)) {
            // Build an alert dialog.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // setCancelable(false) means the dialog closes through Yes or No rather than by back
            // or an outside touch.
            builder.setMessage(getText(R.string.ALERT_MSG_RESULTSWITCHER))
                    .setCancelable(false)
                    .setPositiveButton(getString(android.R.string.yes), new DismissListener(this))
                    .setNegativeButton(android.R.string.no,
                                       new RemindDisableListener(this, prefs));

            // Show the alert.
            builder.create().show();
        }
    }

    @Override
    protected void recalculate() {
        lengthMm = getFirstValue(R.id.length);
        pieceCount = getFirstValue(R.id.amount);

        CalcResult result;

        // Exactly two of h, s and ø must be entered, and the empty one is derived. All three, or
        // fewer than two, reset everything.
        if (hasValue(R.id.value1) && hasValue(R.id.value2) && !hasValue(R.id.value3)) {
            // Here it's H and S, we calculate D which is the circle diameter.
            height = getFirstValue(R.id.value1);
            chord = getFirstValue(R.id.value2);
            // ø = 2⋅(4⋅h² + s²) / (8⋅h). Example h=10, s=40: (400 + 1600) / 80 = 25, so ø = 50.
            result = ShapeCalculator.getInstance().circularSegment(
                    height, chord, ((4.0d * Math.pow(height, 2.0d) + Math.pow(chord, 2.0d)) / (8.0d * height)) * 2.0d,
                    ((4.0d * Math.pow(height, 2.0d) + Math.pow(chord, 2.0d)) / (8.0d * height)) * 2.0d,
                    lengthMm, density);
            // The shown value is taken from result.dimensions[0], not from the expression above.
            diameter = result.dimensions[0];
            setResultValue(R.id.value3, diameter);
        } else if (hasValue(R.id.value1) && !hasValue(R.id.value2) && hasValue(R.id.value3)) {
            // Here it's H and D, we calculate S.
            height = getFirstValue(R.id.value1);
            diameter = getFirstValue(R.id.value3);
            // s = 2⋅√(ø⋅h − h²). Example h=10, ø=50: √(500 − 100) = 20, so s = 40. The root is
            // real only for h ≤ ø.
            result = ShapeCalculator.getInstance().circularSegment(
                    height, Math.sqrt((diameter / 2.0d) * 2.0d * height - Math.pow(height, 2.0d)) * 2.0d, diameter,
                    Math.sqrt((diameter / 2.0d) * 2.0d * height - Math.pow(height, 2.0d)) * 2.0d,
                    lengthMm, density);
            chord = result.dimensions[0];
            setResultValue(R.id.value2, chord);
        } else if (!hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3)) {
            // Here it's S and D, we calculate H.
            chord = getFirstValue(R.id.value2);
            diameter = getFirstValue(R.id.value3);
            // h = ø/2 − ½⋅√(ø² − s²), the lower of the two heights for this chord. Example ø=50,
            // s=40: 25 − ½⋅30 = 10. The root is real only for s ≤ ø.
            result = ShapeCalculator.getInstance().circularSegment(
                    (diameter / 2.0d) - 0.5d * Math.sqrt(4 * Math.pow(diameter / 2.0d, 2.0d) - Math.pow(chord, 2.0d)), chord,
                    diameter,
                    (diameter / 2.0d) - 0.5d * Math.sqrt(4 * Math.pow(diameter / 2.0d, 2.0d) - Math.pow(chord, 2.0d)),
                    lengthMm, density);
            height = result.dimensions[0];
            setResultValue(R.id.value1, height);
        } else {
            resetFields();
            resetResults();
            // Returning here keeps result from being used unassigned and skips the update below.
            return;
        }

        if (result.valid) {
            // Use the second result while the second image is shown.
            if (!firstImageShown) result = result.next;

            updateResults(result.weightPerLength(), result.mass, pieceCount * result.mass);
        } else showError();
    }

    /**
     * Toggles the value switcher image and the shown result, then recalculates.
     */
    public void toggleResult() {
        // The listener set in setupViews calls this. valueImage is assigned there, so calling this
        // earlier would dereference null.
        if (firstImageShown) {
            firstImageShown = false;
            valueImage.setImageResource(R.drawable.ui_v2);
        } else {
            firstImageShown = true;
            valueImage.setImageResource(R.drawable.ui_v1);
        }

        recalculate();
    }
}
