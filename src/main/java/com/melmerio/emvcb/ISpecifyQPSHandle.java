package com.melmerio.emvcb;

/**
 * 指定QPS的处理
 */
public interface ISpecifyQPSHandle {
    /**
     * 指定QPS的处理
     * @return 回调结果
     */
    int onSpecifyQPSHandle();
}
