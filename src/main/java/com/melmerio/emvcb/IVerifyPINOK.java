package com.melmerio.emvcb;

/**
 * 验证PIN成功的通知
 */
public interface IVerifyPINOK {
    /**
     * 验证PIN成功的通知
     */
    void onVerifyPINOK();
}
