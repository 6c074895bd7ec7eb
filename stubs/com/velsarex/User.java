/* Stand-in for the channel SDK (sign-in and billing, not rebuilt): only the members that the project calls. */
package com.velsarex;

import android.app.Activity;
import android.util.Log;

import com.velsarex.entity.GameRoleInfo;
import com.velsarex.entity.UserInfo;
import com.velsarex.utility.InfoChecker;

import java.util.UUID;

/**
 * Each login signs in a new guest user with a uid and token made for it. The role that the game
 * uploads is kept as InfoChecker leaves it.
 */
public class User {

    private static final String TAG = "ChannelUser";
    private static final User instance = new User();
    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        String uid = UUID.randomUUID().toString().replace("-", "");
        userInfo = new UserInfo(uid, "guest_" + uid.substring(0, 8), UUID.randomUUID().toString());
        Platform.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        userInfo = null;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        InfoChecker.checkRoleInfo(roleInfo);
        gameRoleInfo = roleInfo;
        Log.i(TAG, (isCreate ? "new role " : "role ") + roleInfo.getGameRoleID() + " " + roleInfo.getGameRoleName()
                + " level " + roleInfo.getGameRoleLevel() + " on server " + roleInfo.getServerID() + " "
                + roleInfo.getServerName() + ", balance " + roleInfo.getGameBalance());
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
