/* Stand-in for the channel SDK (sign-in and billing, not rebuilt): only the members that the project calls. */
package com.velsarex;

import android.app.Activity;
import android.util.Log;

/**
 * This channel supports function 304, its game centre, alone.
 */
public class Extend {

    public static final String TAG = "ChannelExtend";
    private static final int GAME_CENTER = 304;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int functionType) {
        return functionType == GAME_CENTER;
    }

    public void callFunction(Activity activity, int functionType) {
        Log.i(TAG, "opens function " + functionType);
    }
}
