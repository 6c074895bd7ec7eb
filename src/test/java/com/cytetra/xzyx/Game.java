package com.cytetra.xzyx;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device and the game under Robolectric: starts MainActivity as Android does, sends
 * messages as the game's script does, and reads what the game receives.
 */
final class Game {

    static final String INIT_CALLBACK = "{\"msgName\":\"initCallback\",\"backName\":\"\","
            + "\"params\":{\"login\":\"onLogin\",\"logout\":\"onLogout\",\"pay\":\"onPay\"}}";

    private Game() {
    }

    static void setGlEs2(boolean supported) {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the high 16 bits: 0x20000 is ES 2.0 and
        // 0x10000 is ES 1.0.
        info.reqGlEsVersion = supported ? 0x20000 : 0x10000;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    static String[] manifestPermissions() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions;
    }

    /** MainActivity on a device with OpenGL ES 2, whose user has granted the manifest's permissions. */
    static ActivityController<MainActivity> start() throws PackageManager.NameNotFoundException {
        setGlEs2(true);
        // With every manifest permission granted up front, MainActivity has nothing to ask for and
        // goes straight on to SDK init.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(manifestPermissions());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void send(String message) {
        // This is the entry point the game's script calls. Idling the main looper runs whatever
        // was posted, so results are in the log when send returns.
        EgretHandle.getInstance().nativeAndroid.callNativeInterface("sendToNative", message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game has received, in order, each as "name: message". */
    static List<String> received() {
        List<String> messages = new ArrayList<>();
        // What the game receives is read back from the log entries under this tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EgretNativeAndroid.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String lastReceived() {
        List<String> messages = received();
        // Gives null when nothing has been received yet.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
