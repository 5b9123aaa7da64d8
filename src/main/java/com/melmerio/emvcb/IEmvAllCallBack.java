package com.melmerio.emvcb;

/**
 * EMV所有的回调函数（脱机持卡人密码除外）
 */
public interface IEmvAllCallBack extends IWaitAppSelect,
        IGetUnknowTLV,
        IGetDateTime,
        IIoCtrl,
        IInputAmt,
        IAdviceProc,
        IVerifyCert,
        IVerifyPINOK,
        IGetHolderPwd,
        IReferProc,
        IGetAllAmt,
        IDispCardNo,
        IAppConfirmBeforeSelect,
        IReadAndHandleQPbocExData,
        IUpdateQPbocExData,
        IAccountTypeSelect,
        IGetIFDSerialNum,
        IGetEccSignAndAmt,
        IHandleBeforeGPO,
        ICardInQPSBinList,
        ISpecifyQPSHandle,
        IHandleAfterReadCardNo {
}
