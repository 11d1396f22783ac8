/*
 * Application subclass that adds nothing to the default lifecycle.
 */
package com.galrotec.metalworld.provider;

import android.app.Application;

public final class GalrotecApplication extends Application {
}
