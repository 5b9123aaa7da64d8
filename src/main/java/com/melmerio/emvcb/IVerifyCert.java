package com.melmerio.emvcb;

/**
 * 验证证书
 */
public interface IVerifyCert {
    /**
     * 验证证书
     * @return 成功与否
     */
    int onVerifyCert();
}
