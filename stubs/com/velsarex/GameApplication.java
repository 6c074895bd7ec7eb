/* Stand-in for the channel SDK (sign-in and billing, not rebuilt): only the members that the project calls. */
package com.velsarex;

import android.app.Application;

public class GameApplication extends Application {
}
