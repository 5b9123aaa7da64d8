package com.melmerio.emvcb;

/**
 * 选择应用前的确认
 */
public interface IAppConfirmBeforeSelect {
    /**
     * 选择应用前的确认
     * @return 成功与否
     */
    int onAppConfirmBeforeSelect(byte[] Aid, int nAidLen);
}
