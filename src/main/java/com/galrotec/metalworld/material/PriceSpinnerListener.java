/*
 * Spinner callback that stores the selected position in spinnerPosition and recomputes the price
 * views, so the entered value is read as the new price type.
 */
package com.galrotec.metalworld.material;

import android.view.View;
import android.widget.AdapterView;

final class PriceSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final MaterialPriceFragment fragment;
	
	PriceSpinnerListener(MaterialPriceFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		fragment.spinnerPosition = position;
		MaterialPriceFragment.updatePrices(fragment);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// can leave it empty
	}

}
