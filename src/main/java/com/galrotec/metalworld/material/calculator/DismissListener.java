package com.galrotec.metalworld.material.calculator;

import android.content.DialogInterface;

/**
 * An on-click listener that closes the reminder dialog.
 */
final class DismissListener implements DialogInterface.OnClickListener {
    /**
     * Stores the parent fragment's reference.
     */
    final HalfRoundBar owner;

    DismissListener(final HalfRoundBar host) {
        owner = host;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Leaves "valueRemind" untouched, so the reminder shows again the next time setupViews
        // runs.
        dialog.cancel();
    }
}
