/*
 * Integer result codes for login, logout, pay and init, each as a success/fail pair numbered 1 to
 * 8.
 */
package com.cytetra.xzyx;

public class SdkConst {
    public static int LOGIN_SUCCESS = 1;
    public static int LOGIN_FAIL = 2;

    public static int LOGOUT_SUCCESS = 3;
    public static int LOGOUT_FAIL = 4;

    public static int PAY_SUCCESS = 5;
    public static int PAY_FAIL = 6;


    public static int INIT_SUCCESS = 7;
    public static int INIT_FAIL = 8;

}
