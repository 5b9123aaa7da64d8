package com.melmerio.emvcb;

/**
 * 读完卡号之后的处理
 */
public interface IHandleAfterReadCardNo {
    /**
     * 读完卡号之后的处理
     * @return 回调结果
     */
    int onHandleAfterReadCardNo(String cardNo);
}
