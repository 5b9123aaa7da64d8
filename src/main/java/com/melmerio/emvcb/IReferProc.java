package com.melmerio.emvcb;

/**
 * 参考处理
 */
public interface IReferProc {
    /**
     * 参考处理
     * @return 成功与否
     */
    int onReferProc();
}
