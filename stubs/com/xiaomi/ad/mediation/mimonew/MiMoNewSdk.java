/* Stand-in for the ad SDK (ads are not rebuilt): only the members that the project calls. */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Init succeeds for a non-empty app id; the ads serve only after it succeeded.
 */
public class MiMoNewSdk {

    private static boolean initialized;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        initialized = !TextUtils.isEmpty(appId);
        if (initialized) {
            listener.onSuccess();
        } else {
            listener.onFailed(-1);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
