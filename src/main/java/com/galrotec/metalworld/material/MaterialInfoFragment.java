/*
 * Base of the calculator and price screens, which share the material detail views in their
 * layouts. bindDetails fills those views from the CalcSession singleton: name, shape, density in
 * the session's unit, and the delivery note. onCreate turns on the options menu for both
 * subclasses.
 */
package com.galrotec.metalworld.material;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcSession;

/**
 * Base of the calculator and price screens. Fills the material details their layouts share from
 * CalcSession.
 */
public class MaterialInfoFragment extends Fragment {

	/**
	 * Both subclasses bring their own options menu.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	/**
	 * Shows the material name, the shape, the density in the unit of unitSystem and the
	 * delivery note. densityTexts holds the density as text, index 0 in kg/dm³ and 1 in lb/in³.
	 */
	public void bindDetails(View v) {
		CalcSession session = CalcSession.getInstance();
		((TextView) v.findViewById(R.id.materialName)).setText(session.materialName);
		((TextView) v.findViewById(R.id.materialShape)).setText(session.shapeName);
		// unitSystem selects both the format string and the index into densityTexts, so it must be
		// 0 or 1; for example, 1 picks the imperial format and densityTexts[1].
		String density = getString((session.unitSystem == 0 ? R.string.MATERIALGROUPVIEW_SPEC_WEIGHT2 : R.string.MATERIALGROUPVIEW_SPEC_WEIGHT2_IMPERIAL),
				session.densityTexts[session.unitSystem]);
		((TextView) v.findViewById(R.id.materialDensity)).setText(getString(R.string.MATERIALGROUPVIEW_SPEC_WEIGHT, density));
		// deliveryInfo is null when the material is not delivered in this shape.
		TextView delivery = (TextView) v.findViewById(R.id.materialDelivery);
		delivery.setText(session.deliveryInfo);
		// An empty string is treated like null, so the view never takes space with nothing in it.
		delivery.setVisibility(session.deliveryInfo == null || session.deliveryInfo.equals("") ? View.GONE : View.VISIBLE);
	}
}
