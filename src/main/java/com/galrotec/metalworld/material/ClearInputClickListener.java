/*
 * Empties the price field and recomputes the price views; setText also fires PriceTextWatcher,
 * which reads the empty text as 0.
 */
package com.galrotec.metalworld.material;

import android.view.View;

final class ClearInputClickListener implements View.OnClickListener {
    final MaterialPriceFragment fragment;
 
    ClearInputClickListener(MaterialPriceFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	fragment.priceInput.setText("");
		MaterialPriceFragment.updatePrices(fragment);
    }
}
