package com.melmerio.emvcb;

/**
 * 更新扩展数据
 */
public interface IUpdateQPbocExData {
    /**
     * 更新扩展数据
     * @return 成功与否
     */
    int onUpdateQPbocExData();
}
