/*
 * Turns each text change in one input field into a stored value pair in the fragment's session,
 * then calls recalculate. Length watchers store both units, converted and rounded to three
 * decimals, and skip disabled result fields; other watchers store the same number twice. Emptying
 * a field removes its value, or restores the default for amount and length.
 */
package com.galrotec.metalworld.material.calculator;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galrotec.metalworld.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Keeps the field's stored value pair in sync with what is typed, then recalculates.
 */
final class InputTextWatcher implements TextWatcher {

	private boolean isLength;
	private int viewId;
	final BaseCalculatorFragment fragment;
	private DecimalFormat formatter;
	/**
	 * Last text handled, so a repeat of the same text is ignored.
	 */
	private String lastText;
	
	public InputTextWatcher(BaseCalculatorFragment fragment, int viewId, boolean isLength) {
	    this.fragment = fragment;
		this.viewId = viewId;
		this.isLength = isLength;
		formatter = new DecimalFormat("0.000");
		DecimalFormatSymbols sym = formatter.getDecimalFormatSymbols();
		sym.setDecimalSeparator('.');
		formatter.setDecimalFormatSymbols(sym);
	}

	@Override
	public final void afterTextChanged(Editable text) {
		String currentText = text.toString();
		if (currentText.equals(lastText) || currentText.equals(fragment.getString(R.string.resultError))) {
			return;// Prevent recursive behavior
		}
		lastText = currentText;
		if (!currentText.equals("")) {
			// A leading point is accepted, so ".5" is read as 0.5.
			if (currentText.startsWith(".")) {
				currentText = "0" + currentText;
			}

			double newInput = Double.parseDouble(currentText);
			// Only a number that differs from the stored one for the current unit is stored, so
			// rewriting the same value, as updateUnits does, causes no extra recalculation.
			if (fragment.state.inputValues.get(viewId) == null
					|| newInput != ((Double[]) fragment.state.inputValues.get(viewId))[fragment.state.unitSystem]) {
				// Length fields store both units rounded to three decimals: 10 mm also gives 0.394
				// in, and 1 in also gives 25.400 mm. Disabled result fields are ignored.
				if (isLength) {
					View field = fragment.rootView.findViewById(viewId);
					if (field.isEnabled()) {
						Double[] pair = new Double[2];
						if (fragment.state.unitSystem == 0) {
							pair[0] = newInput;
							pair[1] = Double.valueOf(formatter.format(newInput * 0.0393700787));
						} else {
							pair[0] = Double.valueOf(formatter.format(25.4 * newInput));
							pair[1] = newInput;
						}
						fragment.state.inputValues.put(viewId, pair);
						fragment.recalculate();
					}
				} else {
					fragment.state.inputValues.put(viewId, new Double[] { newInput, newInput });
					fragment.recalculate();
				}
			}
		} else {
			// An emptied field disables the buttons until the next result; amount goes back to 1
			// and length to the shared defaultLengths array.
			fragment.priceButton.setEnabled(false);
			fragment.requestButton.setEnabled(false);
			fragment.state.inputValues.remove(viewId);
			if (viewId == R.id.amount) {
				fragment.state.inputValues.put(viewId, new Double[] { 1d, 1d });
			}
			if (viewId == R.id.length) {
				fragment.state.inputValues.put(viewId, fragment.defaultLengths);
			}
			fragment.recalculate();
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
