/* Stand-in for the ad SDK (ads are not rebuilt): only the members that the project calls. */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

/**
 * A plain coloured view stands for the splash ad: it is shown, then dismissed.
 */
public class MMAdSplash {

    private final Context context;
    private final String adId;

    public MMAdSplash(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        if (!MiMoNewSdk.isInitialized() || TextUtils.isEmpty(adId)) {
            listener.onError(new MMAdError(MMAdError.NO_AD));
            return;
        }
        View ad = new View(context);
        ad.setBackgroundColor(Color.DKGRAY);
        config.getSplashContainer().addView(ad);
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public interface SplashAdInteractionListener {

        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
