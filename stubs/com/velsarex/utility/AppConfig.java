/* Stand-in for the channel SDK (sign-in and billing, not rebuilt): only the members that the project calls. */
package com.velsarex.utility;

/**
 * Holds the product code and key that Sdk.init was given. This channel has no config values:
 * each reads as empty, and the channel type is 0.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();
    private String productCode;
    private String productKey;

    public static AppConfig getInstance() {
        return instance;
    }

    public void setProduct(String productCode, String productKey) {
        this.productCode = productCode;
        this.productKey = productKey;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getConfigValue(String key) {
        return "";
    }

    public int getChannelType() {
        return 0;
    }
}
