package com.galrotec.metalworld.material.calculator;

import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * An on-click listener for the reminder dialog that stops the reminder from being shown again.
 */
final class RemindDisableListener implements DialogInterface.OnClickListener {
    /**
     * Stores the parent fragment's reference.
     */
    final HalfRoundBar owner;

    /**
     * A handler to the application's shared preferences.
     */
    final SharedPreferences prefs;

    /**
     * Class constructor.
     */
    RemindDisableListener(final HalfRoundBar host, final SharedPreferences sharedPrefs) {
        owner = host;
        prefs = sharedPrefs;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final SharedPreferences.Editor editor = prefs.edit();
        // The key must match the "valueRemind" read in HalfRoundBar.setupViews. Storing false
        // stops the reminder from appearing again.
        editor.putBoolean("valueRemind", false);
        // apply() writes asynchronously, so the click does not block on storage.
        editor.apply();

        // Cancel the dialog.
        dialog.cancel();
    }
}
