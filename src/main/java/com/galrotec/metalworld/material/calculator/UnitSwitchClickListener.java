/*
 * Flips the unit switch when its surrounding layout is clicked and applies the new state through
 * updateUnits: checked selects metric (0), unchecked imperial (1).
 */
package com.galrotec.metalworld.material.calculator;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

final class UnitSwitchClickListener implements View.OnClickListener {

    final BaseCalculatorFragment fragment;
    final SwitchCompat unitSwitch;

    UnitSwitchClickListener(final BaseCalculatorFragment fragment,
	    final SwitchCompat unitSwitch) {
	this.fragment = fragment;
	this.unitSwitch = unitSwitch;
    }

    @Override
    public final void onClick(final View v) {
	unitSwitch.setChecked(!unitSwitch.isChecked());
	if (unitSwitch.isChecked()) {
	    fragment.updateUnits(0);
	} else {
	    fragment.updateUnits(1);
	}
    }
}
