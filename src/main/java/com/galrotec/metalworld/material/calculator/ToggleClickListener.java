package com.galrotec.metalworld.material.calculator;

import android.view.View;

/**
 * An on-click listener that toggles the shown result of a half round bar.
 */
final class ToggleClickListener implements View.OnClickListener {
    /**
     * Reference to the parent fragment.
     */
    final HalfRoundBar owner;

    /**
     * Class constructor.
     */
    ToggleClickListener(final HalfRoundBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // Each click flips the shown result and image, then recalculates through toggleResult.
        owner.toggleResult();
    }
}
