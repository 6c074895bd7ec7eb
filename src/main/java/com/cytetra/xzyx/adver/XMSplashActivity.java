/*
 * Full-screen activity that shows one splash ad through MMAdSplash and finishes itself when the ad
 * is over. onCreate builds a transparent FrameLayout as the ad container, creates the splash
 * object with the configured splash id and starts loading at once. The canJump flag is shared by
 * the ad callbacks and onPause/onResume. It makes the activity finish either when the ad ends
 * while the activity is resumed or on the next resume after the ad ended in the background. An
 * error finishes the activity immediately.
 */
package com.cytetra.xzyx.adver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class XMSplashActivity extends Activity {

    private static String TAG = "XiaomiSplashActivity => ";

    private MMAdSplash mAdSplash;
    /**
     * False until the first onResume. Trace: onResume sets it true and a later dismiss sees true
     * and finishes. If the user leaves, onPause sets it false, the dismiss only sets it true, and
     * the return through onResume finishes.
     */
    private boolean canJump = false;
    private FrameLayout containerviewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature has to come before setContentView, because Android refuses window
        // features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(setContainerView());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        //获取广告位ID
        String splashId = XiaomiAdConst.getSplashId();

        Log.e(TAG, "splashId " + splashId);
        //创建开屏实例
        mAdSplash = new MMAdSplash(this, splashId);
        //调用开屏onCreate
        mAdSplash.onCreate();
        //播放开屏广告
        playSplashAd();
    }

    //设置广告容器
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "NewApi"})
    private View setContainerView() {
        // The container is kept in a field because playSplashAd hands it to the config, so this
        // must run before playSplashAd.
        containerviewLayout = new FrameLayout(this);

        //容器背景透明
        containerviewLayout.setBackgroundColor(Color.TRANSPARENT);
        return containerviewLayout;
    }

    private void playSplashAd() {
        //配置相关的广告参数
        MMAdConfig config = new MMAdConfig();
        // Sets the image and view sizes to a 1080 by 1920 portrait frame, along with the load
        // timeout and the activity and container the ad is drawn into.
        config.supportDeeplink = true;
        config.imageHeight = 1920;
        config.imageWidth  = 1080;
        config.viewWidth   = 1080;
        config.viewHeight  = 1920;
        config.splashAdTimeOut = 10000;
        config.setSplashActivity(this);
        config.setSplashContainer(containerviewLayout);

        //调用广告加载请求
        mAdSplash.load(config, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                Log.e(TAG, "advertise onAdSkip");
                // Skip and dismiss share one rule: finish if the activity is resumed, otherwise
                // record that the ad ended so onResume finishes.
                if (canJump) {
                    activityClose();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onError(MMAdError error) {
                Log.e(TAG, "advertise onError code == " + error.errorCode);
                // Any load or display error finishes the activity at once, whatever canJump holds.
                activityClose();
                // 广告展示失败的回调，错误信息从 MMAdError 中获取
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "advertise onAdShow");
                // 开屏广告展示的曝光回调
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "advertise onAdClicked");
                // 开屏广告点击回调
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG, "advertise onAdDismissed");
                if (canJump) {
                    activityClose();
                } else {
                    canJump = true;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the activity is paused, an ad end is only recorded instead of finishing.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the ad ended while the activity was away, finish now; otherwise mark the activity as
        // resumed so the ad's end can finish it.
        if (canJump) {
            activityClose();
        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void activityClose() {
        // finish is posted to the UI thread, so a callback on any thread can close the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the superclass, so no key, back included, gets the default
        // Activity handling here.
        return false;
    }
}
