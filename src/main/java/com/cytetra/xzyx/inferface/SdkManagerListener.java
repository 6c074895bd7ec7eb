package com.cytetra.xzyx.inferface;

/**
 * Receives the plug-ins' results from SdkManager, each as a code from SdkConst and a JSON string.
 */
public interface SdkManagerListener {

    void onLogout(int code, String str);

    void onLogin(int code, String str);

    void onPay(int code, String str);

    /**
     * For ad results, str is {"status":"success"} or {"status":"fail"}, as AdTest expects.
     */
    void onAdEnd(int code, String str);

    void onExit(int code, String str);

    void onInit(int code, String str);
}
