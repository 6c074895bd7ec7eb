/* Stand-in for the channel SDK (sign-in and billing, not rebuilt): only the members that the project calls. */
package com.velsarex.notifier;

import com.velsarex.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
