package com.melmerio.emvcb;

/**
 * 获取持卡人密码
 */
public interface IGetHolderPwd {
    /**
     * 获取持卡人密码
     * @return 成功与否
     */
    int onGetHolderPwd(int TryFlag, int RemainCnt, byte[] PlainPin);
}
