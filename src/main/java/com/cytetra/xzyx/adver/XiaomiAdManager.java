/*
 * Adapts the plug-in calls to the ad SDK. applicationOnCreate initialises the SDK with the app id
 * and debug flag from XiaomiAdConst. onCreate starts the splash activity. displayAdvertive loads a
 * reward video, shows it once it has loaded, and sends its outcome through adEnd to
 * SdkManager.onAdEndAction, along with the caller's code. The other hooks do nothing, and
 * getPermissionList returns an empty list, so this plug-in adds no permissions.
 */
package com.cytetra.xzyx.adver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.cytetra.xzyx.SdkManager;
import com.cytetra.xzyx.inferface.AdverInterface;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter from AdverInterface to the ad SDK: the splash ad over the game and the reward video.
 * Each reward video's result goes back to SdkManager as a JSON string with a status field.
 */
public class XiaomiAdManager implements AdverInterface {
    /**
     * Created by the first call to getInstance and shared by every later caller.
     */
    private static XiaomiAdManager instance;

    public static XiaomiAdManager getInstance() {
        if (instance == null) {
            instance = new XiaomiAdManager();
        }
        return instance;
    }

    private static String TAG = "XiaomiAdManager => ";

    @Override
    public List<String> getPermissionList() {
        // A fresh empty list on each call, so callers may add to it without touching this object.
        return new ArrayList<>();
    }

    @Override
    public void setSDKListener(Activity activity) {

    }

    @Override
    public void beforeApplyingForPermission(Activity activity) {

    }

    @Override
    public void initSdk(Activity activity) {

    }

    @Override
    public void displayAdvertive(final Activity activity, final int code, String tag, String school) {
        // Each call builds its own reward video object, and XiaomiAdConst maps school to the ad
        // slot id, so two requests share no load state.
        MMAdRewardVideo rewardVideo = new MMAdRewardVideo(activity, XiaomiAdConst.getRewardAdId(school));
        rewardVideo.onCreate();
        MMAdConfig config = new MMAdConfig();
        // Names the activity that hosts the video while it plays.
        config.setRewardVideoActivity(activity);
        rewardVideo.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                // The listener is attached before showAd, so callbacks from the shown ad already
                // have a handler.
                ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    // Only a reward earned before the ad closes counts as success.
                    private boolean rewarded = false;

                    @Override
                    public void onAdShown(MMRewardVideoAd ad) {
                        Log.e(TAG, "reward ad shown");
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                        // Only records the reward and sends nothing yet: reward then close gives
                        // success, and close without a reward gives fail.
                        rewarded = true;
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd ad) {
                        // The result is sent only when the ad closes, using whatever the flag
                        // holds at that moment.
                        adEnd(code, rewarded);
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                        Log.e(TAG, "reward ad error " + error.errorCode);
                        // An error reports fail even if a reward was already recorded.
                        adEnd(code, false);
                    }
                });
                ad.showAd(activity);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.e(TAG, "reward ad load error " + error.errorCode);
                // When loading fails, nothing is shown, but the game still gets a fail with its
                // own code. AdTest checks this path with isTest switched off.
                adEnd(code, false);
            }
        });
    }

    /**
     * Turns the flag into one of two fixed JSON strings and passes code through unchanged, so the
     * reply can be matched to the request. For example, code 3 with rewarded true becomes
     * onAdEndAction(3, "{\"status\":\"success\"}").
     */
    private void adEnd(int code, boolean rewarded) {
        SdkManager.getInstance().onAdEndAction(code,
                rewarded ? "{\"status\":\"success\"}" : "{\"status\":\"fail\"}");
    }

    @Override
    public void applicationOnCreate(Application application) {
        // Debug mode follows XiaomiAdConst.isTest. Both success and failure are only logged, so
        // startup goes on either way.
        MiMoNewSdk.init(application, XiaomiAdConst.getAppId(), application.getPackageName(),
                new MIMOAdSdkConfig.Builder().setDebug(XiaomiAdConst.isTest).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "广告初始化成功");
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        Log.e(TAG, "广告初始化失败 " + errorCode);
                    }
                });
    }

    @Override
    public void applicationAttachBaseContext(Context context) {

    }

    /**
     * Starts the splash on every onCreate that the host forwards here.
     */
    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        // 开屏广告盖在游戏之上，结束后回到游戏
        activity.startActivity(new Intent(activity, XMSplashActivity.class));
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onKeyDown(Activity activity, int keyCode, KeyEvent event) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
