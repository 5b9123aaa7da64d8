package com.melmerio.emvcb;

/**
 * 等待应用选择
 */
public interface IWaitAppSelect {
    /**
     * 等待应用选择
     * @return 选择的应用序号或错误码
     */
    int onWaitAppSel(int TryCnt, byte[] AppNameBuf, int AppNum);
}
