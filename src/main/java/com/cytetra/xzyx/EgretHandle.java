/*
 * Bridges the Egret game runtime and SdkManager. JSON messages the game sends through the
 * "sendToNative" interface are parsed on the UI thread and turned into SDK calls. SDK results go
 * back to the game by calling a runtime interface whose name is stored for each event. The
 * singleton registers its SdkManagerListener when it is built. setEgretNativeAndroid must run
 * before setExternalInterfaces, because both the callbacks and the SDK calls use the stored
 * activity and runtime. The callback names are shared state: initCallback sets the login, logout
 * and pay names, and later login and displayAd messages overwrite the login and ad-end names.
 */
package com.cytetra.xzyx;

import android.app.Activity;
import android.util.Log;

import com.cytetra.xzyx.inferface.SdkManagerListener;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONObject;

public class EgretHandle {
    /**
     * Log tag prefix; handleMsg appends its own name to it.
     */
    private static String TAG = "SdkManager => ";

    public EgretNativeAndroid nativeAndroid;
    public Activity actContext;
    private SdkManager sdkInstance;

    /**
     * Names of runtime interfaces to call when the matching SDK event arrives; each stays null
     * until initCallback or the matching request sets it.
     */
    private String onLogin = null;
    private String onLogout = null;
    private String onPay = null;
    private String onAdEnd = null;

    /**
     * Registers the listener at construction, so SDK events that arrive after the handle exists
     * are routed here.
     */
    public EgretHandle() {
        sdkInstance = SdkManager.getInstance();
        setSDKListener();
    }

    private static EgretHandle instance = null;
    /**
     * Lazily creates one shared handle on first call and returns it afterwards.
     */
    public static EgretHandle getInstance() {
        if (instance == null) {
            instance = new EgretHandle();
        }
        return instance;
    }

    /**
     * Routes SDK events to the matching forwarder. The integer code is dropped except for ad end,
     * and exit and init events do nothing.
     */
    public void setSDKListener() {
        sdkInstance.setManagerListener(new SdkManagerListener() {
            @Override
            public void onLogout(int code, String str) {
                EgretHandle.this.onLogout(str);
            }

            @Override
            public void onLogin(int code, String str) {
                EgretHandle.this.onLogin(str);
            }

            @Override
            public void onPay(int code, String str) {
                EgretHandle.this.onPay(str);
            }

            @Override
            public void onAdEnd(int code, String str) {
                EgretHandle.this.adEndAction(code, str);
            }

            @Override
            public void onExit(int code, String str) {

            }

            @Override
            public void onInit(int code, String str) {

            }
        });
    }

    /**
     * Must be called before setExternalInterfaces or any SDK callback, since both dereference
     * these fields.
     */
    public void setEgretNativeAndroid(Activity ct, EgretNativeAndroid n) {
        actContext = ct;
        nativeAndroid = n;
    }

    public void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Get message: " + message);

                // Reposting to the activity's UI thread means every SDK call triggered by a game
                // message runs there.
                actContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleMsg(message);
                    }
                });
            }
        });
    }

    /**
     * Expects JSON such as {"msgName":"loginSdk","backName":"cb","params":{...}}, and every branch
     * reads both params and backName. A missing key throws, and the catch below only prints it, so
     * the game gets no reply.
     */
    private void handleMsg(String msg) {
        Log.d(TAG + "handleMsg", msg);

        try {
            JSONObject mObject = new JSONObject(msg);
            String msgName = mObject.getString("msgName");
            // An empty name is ignored, and unknown names fall through every branch without
            // effect.
            if (msgName.isEmpty()) return;

            if (msgName.equals("initCallback")) {
                JSONObject paramObject = mObject.getJSONObject("params");
                initCallback(mObject.getString("backName"), paramObject);
            }
            if (msgName.equals("displayAd")) {
                JSONObject paramObject = mObject.getJSONObject("params");
                // displayAd needs params.adId as an int and params.adIdStr; the whole raw message
                // is also handed to the SDK.
                playAD(paramObject.getInt("adId"), mObject.getString("backName"), paramObject.getString("adIdStr"), msg);
            }
            if (msgName.equals("loginSdk")) {
                JSONObject paramObject = mObject.getJSONObject("params");
                login(mObject.getString("backName"), paramObject);
            }
            if (msgName.equals("uploadRoleInfo")) {
                JSONObject paramObject = mObject.getJSONObject("params");
                uploadRoleInfo(mObject.getString("backName"), paramObject);
            }
            if (msgName.equals("pay")) {
                JSONObject paramObject = mObject.getJSONObject("params");
                pay(mObject.getString("backName"), paramObject);
            }
            if (msgName.equals("gotoGameCenter")) {
                JSONObject paramObject = mObject.getJSONObject("params");
                gotoGameCenter(mObject.getString("backName"), paramObject);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置各种回调接口
     */
    public void initCallback(String backName, JSONObject params) {
        // Keys are read in order and the first missing one aborts the rest. Example: params with
        // "login" but no "logout" updates onLogin and keeps the old onLogout and onPay.
        try {
            onLogin = params.getString("login");
            onLogout = params.getString("logout");
            onPay = params.getString("pay");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 平台支持打开广告接口
     */
    private void playAD(int adID, String backName, String tag, String msg) {
        // Only one ad callback is kept, so a second displayAd before the first ad ends redirects
        // the result to the newer name.
        onAdEnd = backName;
        sdkInstance.displayAdvertive(actContext, adID, tag, msg);
    }

    public void adEndAction(int code, String msg) {
        // The SDK message passes through unchanged, and the code is not forwarded.
        nativeAndroid.callExternalInterface(onAdEnd, msg);
    }


    private void login(String backName, JSONObject params) {
        // Replaces the login name set by initCallback, so later login results go to this request's
        // backName.
        onLogin = backName;
        sdkInstance.login(actContext, params);
    }


    /**
     * backName is not stored, and the role info is only forwarded.
     */
    private void uploadRoleInfo(String backName, JSONObject params) {
        Log.e(TAG, "测试uploadRoleInfo接口成功");
        sdkInstance.uploadRoleInfo(actContext, params);
    }

    /**
     * No callback name is stored here; pay results go to the name set by initCallback.
     */
    private void pay(String backName, JSONObject params) {
        sdkInstance.pay(actContext, params);
    }

    /**
     * params are ignored, and only the activity is passed on.
     */
    private void gotoGameCenter(String backName, JSONObject params) {
        sdkInstance.gotoGameCenter(actContext);
    }

    /**
     * No message in handleMsg maps to logout or exit; these are public entry points only.
     */
    public void logout() {
        sdkInstance.logout(actContext);
    }

    public void exit() {
        sdkInstance.exit(actContext);
    }

    /**
     * If no name has been set, null is passed to callExternalInterface as is.
     */
    public void onLogin(String msg) {
        nativeAndroid.callExternalInterface(onLogin, msg);
    }

    public void onLogout(String msg) {
        nativeAndroid.callExternalInterface(onLogout, msg);
    }

    public void onPay(String msg) {
        nativeAndroid.callExternalInterface(onPay, msg);
    }
}
