package com.melmerio.emvcb;

/**
 * 获取未识别的TLV
 */
public interface IGetUnknowTLV {
    /**
     * 获取未识别的TLV
     * @return 是否获取tag的值成功
     */
    int onGetUnknowTLV(int Tag, byte[] Value, int len);
}
