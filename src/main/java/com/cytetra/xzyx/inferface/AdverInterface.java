/*
 * Lists every call a host activity or application forwards to an ad plug-in: the permissions it
 * needs, the SDK setup steps, showing an ad, and each lifecycle event, each with the activity it
 * concerns.
 */
package com.cytetra.xzyx.inferface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.List;

/**
 * The ad plug-in that SdkManager loads from the manifest's meta-data xzyxAdPulin.
 */
public interface AdverInterface {

    List<String> getPermissionList();

    void setSDKListener(Activity activity);

    void beforeApplyingForPermission(Activity activity);

    void initSdk(Activity activity);

    /**
     * XiaomiAdManager sends code back unchanged with the result, through SdkManager.onAdEndAction,
     * and uses school to pick the ad slot.
     */
    void displayAdvertive(Activity activity, int code, String tag, String school);

    void applicationOnCreate(Application application);

    void applicationAttachBaseContext(Context context);

    void onCreate(Activity activity, Bundle bundle);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onDestroy(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onStop(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onKeyDown(Activity activity, int keyCode, KeyEvent event);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
