/* Stand-in for the ad SDK (ads are not rebuilt): only the members that the project calls. */
package com.xiaomi.ad.mediation;

public class MMAdError {

    /** No ad: the SDK was not initialised or the ad id is empty. */
    public static final int NO_AD = -1;

    public final int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }
}
