package com.melmerio.emvcb;

/**
 * 账户类型的选择
 */
public interface IAccountTypeSelect {
    /**
     * 账户类型的选择
     * @return 成功与否
     */
    int onAccountTypeSelect(byte[][] accTypeNameList, int num, byte[] selItemNo);
}
