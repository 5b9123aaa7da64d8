package com.melmerio.emvcb;

/**
 * 获得IFD设备序列号
 */
public interface IGetIFDSerialNum {
    /**
     * 获得IFD设备序列号
     * @return 成功与否
     */
    int onGetIFDSerialNum(byte[] ifdSN);
}
