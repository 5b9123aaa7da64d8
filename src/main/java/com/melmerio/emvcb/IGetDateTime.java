package com.melmerio.emvcb;

/**
 * 获取时间
 */
public interface IGetDateTime {
    /**
     * 获取时间
     * @return 是否获取成功
     */
    int onGetDateTime(byte[] DateTime);
}
