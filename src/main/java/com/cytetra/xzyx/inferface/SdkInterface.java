package com.cytetra.xzyx.inferface;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The channel SDK plug-in that SdkManager loads from the manifest's meta-data xzyxPulin. It takes
 * every call that an ad plug-in takes, and the account, pay and game centre calls.
 */
public interface SdkInterface extends AdverInterface {

    void login(Activity activity, JSONObject jsonObject);

    void uploadRoleInfo(Activity activity, JSONObject jsonObject);

    void pay(Activity activity, JSONObject jsonObject);

    void logout(Activity activity);

    void exit(Activity activity);

    /**
     * Gets an ad's end as a code and a message; unlike the other calls, it takes no activity.
     */
    void adEndAction(int code, String msg);

    void gotoGameCenter(Activity activity);
}
