/*
 * Tests the reward video path end to end through the Game harness, checking the reply the game
 * receives. It also builds the splash activity on its own under Robolectric and checks when it
 * finishes.
 */
package com.cytetra.xzyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.cytetra.xzyx.adver.XMSplashActivity;
import com.cytetra.xzyx.adver.XiaomiAdConst;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * A displayAd request whose reply is addressed to onAdEnd; Game shows each reply as "name:
     * json".
     */
    private static final String DISPLAY_AD = "{\"msgName\":\"displayAd\",\"backName\":\"onAdEnd\","
            + "\"params\":{\"adId\":3,\"adIdStr\":\"不存在\"}}";

    @Test
    public void displayAdBringsSuccessToItsBackName() throws Exception {
        Game.start();
        Game.send(DISPLAY_AD);
        // With isTest left as set, the ad loads and rewards, so the reply carries success.
        assertEquals("onAdEnd: {\"status\":\"success\"}", Game.lastReceived());
    }

    @Test
    public void aRewardAdThatCannotLoadBringsFail() throws Exception {
        Game.start();
        // isTest is static, so it is restored in finally even if send throws, which keeps later
        // tests on the default path.
        XiaomiAdConst.isTest = false;
        try {
            Game.send(DISPLAY_AD);
        } finally {
            XiaomiAdConst.isTest = true;
        }
        assertEquals("onAdEnd: {\"status\":\"fail\"}", Game.lastReceived());
    }

    @Test
    public void theSplashShowsItsAdAndClosesOnceTheAdIsDismissed() {
        ActivityController<XMSplashActivity> splash = Robolectric.buildActivity(XMSplashActivity.class).create();
        // Straight after create, the content view holds one child, the ad, and the activity is
        // still open.
        assertEquals(1, ((ViewGroup) shadowOf(splash.get()).getContentView()).getChildCount());
        assertFalse(splash.get().isFinishing());

        // After start and resume, the test expects the ad to be dismissed and the activity to
        // finish.
        splash.start().resume();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void theSplashClosesAtOnceWhenItsAdFails() {
        // Initialises the SDK again with a different config before the splash is created. The test
        // expects the splash to be finishing already when create returns.
        MiMoNewSdk.init(RuntimeEnvironment.getApplication(), "", "", new MIMOAdSdkConfig.Builder().build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(int errorCode) {
                    }
                });

        XMSplashActivity splash = Robolectric.buildActivity(XMSplashActivity.class).create().get();
        assertTrue(splash.isFinishing());
    }
}
