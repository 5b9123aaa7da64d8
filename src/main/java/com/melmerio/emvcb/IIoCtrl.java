package com.melmerio.emvcb;

/**
 * 与外设交互输入输出
 */
public interface IIoCtrl {
    /**
     * 与外设交互输入输出
     */
    void onIoCtrl(int ioname, byte[] iovalue);
}
