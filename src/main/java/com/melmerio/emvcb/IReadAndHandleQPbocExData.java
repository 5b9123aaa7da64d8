package com.melmerio.emvcb;

/**
 * 读取扩展数据
 */
public interface IReadAndHandleQPbocExData {
    /**
     * 读取扩展数据
     * @return 成功与否
     */
    int onReadAndHandleQPbocExData(byte[] qpbocExData, byte[] qpbocExType);
}
