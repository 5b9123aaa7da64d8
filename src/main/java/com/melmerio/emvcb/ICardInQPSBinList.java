package com.melmerio.emvcb;

/**
 * 判断卡号在不在QPS列表里
 */
public interface ICardInQPSBinList {
    /**
     * 判断卡号在不在QPS列表里
     * @return 回调结果
     */
    int onCardInQPSBinList(byte stageForQPS);
}
