package com.melmerio.emvcb;

/**
 * 获得总金额
 */
public interface IGetAllAmt {
    /**
     * 获得总金额
     */
    void onGetAllAmt(byte[] bcdPAN, int iPanLen, byte[] bcdAmt, byte[] bcdTotalAmt);
}
