/*
 * Names the int codes that ZenvodorListener.onSuccess receives: successes run from 1 to 9 and
 * failures from 101 to 110.
 */
package com.belvenor;

/**
 * The result codes that belvenor reports through ZenvodorListener, one value each.
 */
public class ZenvodorCallBackNumber {
    public static final int CallBack_Start = 1;
    public static final int CallBack_Login = 2;
    public static final int CallBack_CutLogin = 3;
    public static final int CallBack_PaySuccess = 4;
    public static final int CallBack_CreatRole = 5;
    public static final int CallBack_Role = 6;
    public static final int CallBack_Renzheng = 7;
    public static final int CallBack_LoginExit = 8;
    public static final int CallBack_LoginExitGame = 9;

    /**
     * Up to payment each failure is its success plus 100, so PaySuccess 4 fails as 104; PayExit
     * takes 105 with no success of its own, and the rest shift by one, so CreatRole 5 fails as
     * 106.
     */
    public static final int CallBack_StartFail = 101;
    public static final int CallBack_LoginFail = 102;
    public static final int CallBack_CutLoginFail = 103;
    public static final int CallBack_PayFail = 104;
    public static final int CallBack_PayExit = 105;
    public static final int CallBack_CreatRoleFail = 106;
    public static final int CallBack_RoleFail = 107;
    public static final int CallBack_RenzhengFail = 108;
    public static final int CallBack_LoginExitFail = 109;
    public static final int CallBack_LoginExitGameFail = 110;
}
