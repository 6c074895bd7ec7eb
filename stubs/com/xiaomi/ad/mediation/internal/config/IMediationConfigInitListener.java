/* Stand-in for the ad SDK (ads are not rebuilt): only the members that the project calls. */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {

    void onSuccess();

    void onFailed(int errorCode);
}
