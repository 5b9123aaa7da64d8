package com.melmerio.emvcb;

/**
 * 显示卡号
 */
public interface IDispCardNo {
    /**
     * 显示卡号
     * @return 成功与否
     */
    int onDispCardNo();
}
