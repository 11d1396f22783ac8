/*
 * Parses the price field after each edit into the fragment's priceValue and recomputes every price
 * view from it.
 */
package com.galrotec.metalworld.material;

import android.text.Editable;
import android.text.TextWatcher;

final class PriceTextWatcher implements TextWatcher
{
	final MaterialPriceFragment fragment;
	
	PriceTextWatcher(MaterialPriceFragment fragment) {
			this.fragment=fragment;
	}
    @Override
    public void afterTextChanged(Editable s) 
    {
		String value = "0";
		// An empty field counts as 0, and a leading dot gets a 0 in front, so ".5" becomes "0.5"
		// before parsing.
		if (s.length() != 0) value = s.toString();
		if (value.startsWith(".")) {
			value = "0" + value;
		}
        fragment.priceValue = Double.parseDouble(value);
        
        MaterialPriceFragment.updatePrices(fragment);
	}
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){
        // nothing to do...
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,int count){
    	// nothing to do...
    }
}
