package com.melmerio.emvcb;

/**
 * 从卡里面读取ECC签名和金额
 */
public interface IGetEccSignAndAmt {
    /**
     * 从卡里面读取ECC签名和金额
     * @return 成功与否
     */
    int onGetEccSignAndAmt(byte[] eccSign, byte[] tradeAmt, byte[] eccTradeLimit);
}
