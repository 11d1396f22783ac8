/*
 * Forwards a click on the clear button to the fragment's clearAll, which restores the default
 * inputs and empties the results.
 */
package com.galrotec.metalworld.material.calculator;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

    final BaseCalculatorFragment fragment;

    ClearClickListener(final BaseCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.clearAll();
    }
}
