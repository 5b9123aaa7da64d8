package com.melmerio.emvcb;

/**
 * 通知应用处理TC上送
 */
public interface IAdviceProc {
    /**
     * 通知应用处理TC上送
     */
    void onAdviceProc();
}
