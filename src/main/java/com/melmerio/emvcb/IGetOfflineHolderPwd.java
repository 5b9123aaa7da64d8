package com.melmerio.emvcb;

/**
 * 脱机持卡人密码
 */
public interface IGetOfflineHolderPwd {
    /**
     * Compile-time constant: classes that read it inline the value, so changing it requires
     * recompiling them.
     */
    public static final int EMVCBF_INDEX=9;
     /**
     * 脱机输入密码
     * @param TryFlag 输入标志
     * @param TryCnt 剩余输入次数
     * @return 回调结果
     */
    int onGetOfflineHolderPwd(int TryFlag,int TryCnt);
}
