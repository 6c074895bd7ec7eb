/*
 * Stand-in for the Egret runtime (a renderer and script engine, not rebuilt). No game runs and
 * nothing is fetched: it keeps the external interfaces by name, logs what native code sends the
 * game, and has the call with which the game's script sends a message to a named interface.
 */
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {

    /** The tag of what the game receives, logged as "name: message". */
    public static final String TAG = "EgretGame";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public final Config config = new Config();
    private final Context context;
    private final FrameLayout rootLayout;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();

    public EgretNativeAndroid(Context context) {
        this.context = context;
        rootLayout = new FrameLayout(context);
    }

    public boolean checkGlEsVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public boolean initialize(String url) {
        Log.i("EgretRuntime", "game url " + url);
        return !TextUtils.isEmpty(url);
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    /**
     * This stub only logs the message, while Egret's runtime hands it to the callback the game's
     * script registered under that name.
     */
    public void callExternalInterface(String name, String message) {
        Log.i(TAG, name + ": " + message);
    }

    /** The game's script sends a message to the native interface of that name. */
    public void callNativeInterface(String name, String message) {
        INativePlayer.INativeInterface nativeInterface = interfaces.get(name);
        if (nativeInterface != null) {
            nativeInterface.callback(message);
        }
    }

    public void pause() {
    }

    public void resume() {
    }
}
