package com.melmerio.emvcb;

/**
 * GPO之前处理
 */
public interface IHandleBeforeGPO {
    /**
     * GPO之前处理
     * @return 成功与否
     */
    int onHandleBeforeGPO();
}
