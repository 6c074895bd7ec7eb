/*
 * Holds the product code and key that QuickSdkManager.initSdk passes to Sdk.init.
 */
package com.cytetra.xzyx.quick;

public class QuickConst {

    // 配置Product_Code
    public static String Product_Code = "YOUR_PRODUCT_CODE";

    // 配置Product_Key
    public static String Product_Key = "YOUR_PRODUCT_KEY";
}
