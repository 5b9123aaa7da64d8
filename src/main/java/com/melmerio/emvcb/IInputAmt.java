package com.melmerio.emvcb;

/**
 * 输入金额
 */
public interface IInputAmt {
    /**
     * 输入金额
     * @return 是否输入金额成功
     */
    int onInputAmt(byte[] AuthAmt, byte[] CashBackAmt);
}
