/*
 * Offers the same hollow-rod calculation under its own fragment class, with the same argument
 * keys, preview image and three value fields. recalculate picks one of three ShapeCalculator calls
 * based on which two of outer diameter, inner diameter and wall thickness are filled. It writes
 * the missing size back to the form and shows weight results or an error.
 */
package com.galrotec.metalworld.material.calculator;

import android.os.Bundle;
import android.view.View;
import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcResult;
import com.galrotec.metalworld.calc.ShapeCalculator;

/**
 * Same calculation as HollowRodFragment.
 */
public final class HollowRodTwinFragment extends BaseCalculatorFragment {
  /**
   * Packs the material and description ids under the same "mtrlid" and "descid" keys as the other
   * calculator fragments.
   */
  public static HollowRodTwinFragment newInstance(final long materialId, final long descriptionId) {
    final HollowRodTwinFragment fragment = new HollowRodTwinFragment();
    final Bundle args = new Bundle();
    args.putLong("mtrlid", materialId);
    args.putLong("descid", descriptionId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final void setupViews(final View view) {
    setShapePreview(R.drawable.shapes_hohlstange);
    showValue(R.id.value1, outerDiameter, outerDiameterLabel);
    showValue(R.id.value2, innerDiameter, innerDiameterLabel);
    showValue(R.id.value3, wallThickness, wallLabel);
  }

  @Override
  protected final void recalculate() {
    lengthMm = getFirstValue(R.id.length);
    pieceCount = getFirstValue(R.id.amount);

    // Starts as null, but every branch below either assigns res or returns, so res.valid is only
    // read after a calculator call.
    CalcResult res = null;
    // A branch is chosen only when exactly two fields are filled. Three or fewer than two filled
    // fields fall through to the reset.
    if (hasValue(R.id.value1) && hasValue(R.id.value2) && !hasValue(R.id.value3)) {
      // Calculate wall thickness.
      outerDiameter = getFirstValue(R.id.value1);
      innerDiameter = getFirstValue(R.id.value2);
      res = ShapeCalculator.getInstance().hollowSection(outerDiameter, innerDiameter, lengthMm, density);
      wallThickness = res.dimensions[0];
      setResultValue(R.id.value3, wallThickness);
    } else if (hasValue(R.id.value1) && !hasValue(R.id.value2) && hasValue(R.id.value3)) {
      // Calculate inner diameter.
      outerDiameter = getFirstValue(R.id.value1);
      wallThickness = getFirstValue(R.id.value3);
      res = ShapeCalculator.getInstance().roundTube(outerDiameter, wallThickness, lengthMm, density);
      // roundTube returns the inner diameter as dimensions[0]. It is cached and copied into the
      // empty inner field.
      innerDiameter = res.dimensions[0];
      setResultValue(R.id.value2, innerDiameter);
    } else if (!hasValue(R.id.value1) && hasValue(R.id.value2) && hasValue(R.id.value3)) {
      // Calculate outer diameter.
      innerDiameter = getFirstValue(R.id.value2);
      wallThickness = getFirstValue(R.id.value3);
      res = ShapeCalculator.getInstance().roundTubeFromInner(innerDiameter, wallThickness, lengthMm, density);
      outerDiameter = res.dimensions[0];
      setResultValue(R.id.value1, outerDiameter);
    } else {
      resetFields();
      resetResults();
      return;
    }

    // Show result.
    if (res.valid) {
      // The first slot gets the weight per length from the result, and the third gets res.mass
      // multiplied by pieceCount.
      updateResults(res.weightPerLength(), res.mass, res.mass * pieceCount);
    } else {
      // Invalid result (e.g. inner diameter > outer diameter).
      showError();
    }
  }


  // Input/output values.
  private final String outerDiameterLabel = "\u00f81";
  /**
   * Cached sizes start at zero, so setupViews shows zeros until a calculation fills them.
   */
  private double outerDiameter = 0.0;
  private final String innerDiameterLabel = "\u00f82";
  private double innerDiameter = 0.0;
  private final String wallLabel = "s";
  private double wallThickness = 0.0;
}
