/*
 * Holds one static handler slot per EMV callback interface and routes each CEmv* entry point to
 * whatever handler is installed, so every caller in the process shares a single set of handlers.
 * Slots are filled one at a time through the setters, or several at once through the two
 * setEmvCallBack overloads, and most are emptied by emvClear. A bulk install overwrites only the
 * slots it covers and leaves the others as they were. When a slot is empty, most entry points log
 * and return -55; a few instead use built-in behaviour, such as a fixed tag value, the system
 * clock, copying the amount or reading the PIN pad serial. An offline PIN passed to setOfflinePin
 * sits in a static buffer until CEmvGetHolderPwd copies it out and wipes it.
 */
package com.melmerio.emvcb;

import com.melmerio.trans.api.MathsApi;
import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.Log;

/**
 * EMV回调实现
 */
public class EmvCallBackImpl {
    /**
     * 等待应用选择的回调
     */
    private static IWaitAppSelect pcbfWaitAppSel = null;
    /**
     * 获取未识别TLV的回调
     */
    private static IGetUnknowTLV pcbfGetUnknowTLV = null;
    /**
     * 获取时间的回调
     */
    private static IGetDateTime pcbfGetDateTime = null;
    /**
     * 与外设交互输入输出
     */
    private static IIoCtrl pcbfIoCtrl = null;
    /**
     * 输入金额的回调
     */
    private static IInputAmt pcbfInputAmt = null;
    /**
     * 建议处理的回调
     */
    private static IAdviceProc pcbfAdviceProc = null;
    /**
     * 验证证书的回调
     */
    private static IVerifyCert pcbfVerifyCert = null;
    /**
     * 验证PIN 回调
     */
    private static IVerifyPINOK pcbfVerifyPINOK = null;
    /**
     * 获取持卡人密码
     */
    private static IGetHolderPwd pcbfGetHolderPwd = null;
    /**
     * 脱机获取持卡人密码
     */
    private static IGetOfflineHolderPwd pcbfGetOfflineHolderPwd = null;
    /**
     * 参考处理的回调
     */
    private static IReferProc pcbfReferProc = null;
    /**
     * 获得总金额
     */
    private static IGetAllAmt pcbfGetAllAmt = null;
    /**
     * 显示卡号
     */
    private static IDispCardNo pcbfDispCardNo = null;
    /**
     * 选择应用前的确认
     */
    private static IAppConfirmBeforeSelect pcbfAppConfirmBeforeSelect = null;
    /**
     * 读取扩展数据回调
     */
    private static IReadAndHandleQPbocExData pcbfReadAndHandleQPbocExData = null;
    /**
     * 更新扩展数据的回调
     */
    private static IUpdateQPbocExData pcbfUpdateQPbocExData = null;
    /**
     * 账户类型的选择
     */
    private static IAccountTypeSelect pcbfAccountTypeSelect = null;
    /**
     * 获得IFD设备序列号
     */
    private static IGetIFDSerialNum pcbfGetIFDSerialNum = null;
    /**
     * 从卡里面读取ECC签名和金额
     */
    private static IGetEccSignAndAmt pcbfGetEccSignAndAmt = null;
    /**
     * GPO之前处理
     */
    private static IHandleBeforeGPO pcbfHandleBeforeGPO = null;
    /**
     * QPS判断卡号在不在QPS列表里
     */
    private static ICardInQPSBinList pcbfCardInQPSBinList = null;
    /**
     * 指定QPS的处理
     */
    private static ISpecifyQPSHandle pcbfSpecifyQPSHandle = null;
    /**
     * 读完卡号之后的回调函数
     */
    private static IHandleAfterReadCardNo pcbfHandleAfterReadCardNo = null;

    /**
     * Each getter and setter pair below reads or replaces exactly one slot. Passing null to a
     * setter empties that slot, and the matching CEmv* call then takes its fallback path: -55, a
     * built-in default, or doing nothing.
     */
    public static IWaitAppSelect getPcbfWaitAppSel() {
        return pcbfWaitAppSel;
    }

    public static void setPcbfWaitAppSel(IWaitAppSelect pcbfWaitAppSel) {
        EmvCallBackImpl.pcbfWaitAppSel = pcbfWaitAppSel;
    }

    public static IGetUnknowTLV getPcbfGetUnknowTLV() {
        return pcbfGetUnknowTLV;
    }

    public static void setPcbfGetUnknowTLV(IGetUnknowTLV pcbfGetUnknowTLV) {
        EmvCallBackImpl.pcbfGetUnknowTLV = pcbfGetUnknowTLV;
    }

    public static IGetDateTime getPcbfGetDateTime() {
        return pcbfGetDateTime;
    }

    public static void setPcbfGetDateTime(IGetDateTime pcbfGetDateTime) {
        EmvCallBackImpl.pcbfGetDateTime = pcbfGetDateTime;
    }

    public static IIoCtrl getPcbfIoCtrl() {
        return pcbfIoCtrl;
    }

    public static void setPcbfIoCtrl(IIoCtrl pcbfIoCtrl) {
        EmvCallBackImpl.pcbfIoCtrl = pcbfIoCtrl;
    }


    public static IInputAmt getPcbfInputAmt() {
        return pcbfInputAmt;
    }

    public static void setPcbfInputAmt(IInputAmt pcbfInputAmt) {
        EmvCallBackImpl.pcbfInputAmt = pcbfInputAmt;
    }

    public static IAdviceProc getPcbfAdviceProc() {
        return pcbfAdviceProc;
    }

    public static void setPcbfAdviceProc(IAdviceProc pcbfAdviceProc) {
        EmvCallBackImpl.pcbfAdviceProc = pcbfAdviceProc;
    }

    public static IVerifyCert getPcbfVerifyCert() {
        return pcbfVerifyCert;
    }

    public static void setPcbfVerifyCert(IVerifyCert pcbfVerifyCert) {
        EmvCallBackImpl.pcbfVerifyCert = pcbfVerifyCert;
    }


    public static IVerifyPINOK getPcbfVerifyPINOK() {
        return pcbfVerifyPINOK;
    }

    public static void setPcbfVerifyPINOK(IVerifyPINOK pcbfVerifyPINOK) {
        EmvCallBackImpl.pcbfVerifyPINOK = pcbfVerifyPINOK;
    }

    public static IGetHolderPwd getPcbfGetHolderPwd() {
        return pcbfGetHolderPwd;
    }

    public static void setPcbfGetHolderPwd(IGetHolderPwd pcbfGetHolderPwd) {
        EmvCallBackImpl.pcbfGetHolderPwd = pcbfGetHolderPwd;
    }

    public static IGetOfflineHolderPwd getPcbfGetOfflineHolderPwd() {
        return pcbfGetOfflineHolderPwd;
    }

    public static void setPcbfGetOfflineHolderPwd(IGetOfflineHolderPwd pcbfGetOfflineHolderPwd) {
        EmvCallBackImpl.pcbfGetOfflineHolderPwd = pcbfGetOfflineHolderPwd;
    }

    public static IReferProc getPcbfReferProc() {
        return pcbfReferProc;
    }

    public static void setPcbfReferProc(IReferProc pcbfReferProc) {
        EmvCallBackImpl.pcbfReferProc = pcbfReferProc;
    }

    public static IGetAllAmt getPcbfGetAllAmt() {
        return pcbfGetAllAmt;
    }

    public static void setPcbfGetAllAmt(IGetAllAmt pcbfGetAllAmt) {
        EmvCallBackImpl.pcbfGetAllAmt = pcbfGetAllAmt;
    }

    public static IDispCardNo getPcbfDispCardNo() {
        return pcbfDispCardNo;
    }

    public static void setPcbfDispCardNo(IDispCardNo pcbfDispCardNo) {
        EmvCallBackImpl.pcbfDispCardNo = pcbfDispCardNo;
    }

    public static IAppConfirmBeforeSelect getPcbfAppConfirmBeforeSelect() {
        return pcbfAppConfirmBeforeSelect;
    }

    public static void setPcbfAppConfirmBeforeSelect(IAppConfirmBeforeSelect pcbfAppConfirmBeforeSelect) {
        EmvCallBackImpl.pcbfAppConfirmBeforeSelect = pcbfAppConfirmBeforeSelect;
    }

    public static IReadAndHandleQPbocExData getPcbfReadAndHandleQPbocExData() {
        return pcbfReadAndHandleQPbocExData;
    }

    public static void setPcbfReadAndHandleQPbocExData(IReadAndHandleQPbocExData pcbfReadAndHandleQPbocExData) {
        EmvCallBackImpl.pcbfReadAndHandleQPbocExData = pcbfReadAndHandleQPbocExData;
    }

    public static IUpdateQPbocExData getPcbfUpdateQPbocExData() {
        return pcbfUpdateQPbocExData;
    }

    public static void setPcbfUpdateQPbocExData(IUpdateQPbocExData pcbfUpdateQPbocExData) {
        EmvCallBackImpl.pcbfUpdateQPbocExData = pcbfUpdateQPbocExData;
    }

    public static IAccountTypeSelect getPcbfAccountTypeSelect() {
        return pcbfAccountTypeSelect;
    }

    public static void setPcbfAccountTypeSelect(IAccountTypeSelect pcbfAccountTypeSelect) {
        EmvCallBackImpl.pcbfAccountTypeSelect = pcbfAccountTypeSelect;
    }

    public static IGetIFDSerialNum getPcbfGetIFDSerialNum() {
        return pcbfGetIFDSerialNum;
    }

    public static void setPcbfGetIFDSerialNum(IGetIFDSerialNum pcbfGetIFDSerialNum) {
        EmvCallBackImpl.pcbfGetIFDSerialNum = pcbfGetIFDSerialNum;
    }

    public static IGetEccSignAndAmt getPcbfGetEccSignAndAmt() {
        return pcbfGetEccSignAndAmt;
    }

    public static void setPcbfGetEccSignAndAmt(IGetEccSignAndAmt pcbfGetEccSignAndAmt) {
        EmvCallBackImpl.pcbfGetEccSignAndAmt = pcbfGetEccSignAndAmt;
    }

    public static IHandleBeforeGPO getPcbfHandleBeforeGPO() {
        return pcbfHandleBeforeGPO;
    }

    public static void setPcbfHandleBeforeGPO(IHandleBeforeGPO pcbfHandleBeforeGPO) {
        EmvCallBackImpl.pcbfHandleBeforeGPO = pcbfHandleBeforeGPO;
    }

    public static ICardInQPSBinList getPcbfCardInQPSBinList() {
        return pcbfCardInQPSBinList;
    }

    public static void setPcbfCardInQPSBinList(ICardInQPSBinList pcbfCardInQPSBinList) {
        EmvCallBackImpl.pcbfCardInQPSBinList = pcbfCardInQPSBinList;
    }

    public static ISpecifyQPSHandle getPcbfSpecifyQPSHandle() {
        return pcbfSpecifyQPSHandle;
    }

    public static void setPcbfSpecifyQPSHandle(ISpecifyQPSHandle pcbfSpecifyQPSHandle) {
        EmvCallBackImpl.pcbfSpecifyQPSHandle = pcbfSpecifyQPSHandle;
    }

    public static IHandleAfterReadCardNo getPcbfHandleAfterReadCardNo() {
        return pcbfHandleAfterReadCardNo;
    }

    public static void setPcbfHandleAfterReadCardNo(IHandleAfterReadCardNo pcbfHandleAfterReadCardNo) {
        EmvCallBackImpl.pcbfHandleAfterReadCardNo = pcbfHandleAfterReadCardNo;
    }

    /**
     * 设置简单的回调函数
     *
     * @param emvsimplecall 简单的调用接口
     */
    public static void setEmvCallBack(IEmvSimpleCallBack emvsimplecall) {
        // Fills only the five slots the simple interface covers, which compiles only because
        // IEmvSimpleCallBack is assignable to all five types. Handlers already in the other slots
        // stay in place, so a leftover advice or TLV handler from an earlier install still runs.
        pcbfDispCardNo = emvsimplecall;
        pcbfInputAmt = emvsimplecall;
        pcbfGetHolderPwd = emvsimplecall;
        pcbfVerifyCert = emvsimplecall;
        pcbfWaitAppSel = emvsimplecall;
    }

    /**
     * 设置所有的回调函数
     *
     * @param emvallcallback emv所有的回调函数
     */
    public static void setEmvCallBack(IEmvAllCallBack emvallcallback) {
        // Assigns the same object to 22 slots. The offline PIN slot is not among them and can only
        // be set through setPcbfGetOfflineHolderPwd. Because that slot takes priority in
        // CEmvGetHolderPwd, an earlier offline handler still overrides the onGetHolderPwd supplied
        // here.
        pcbfAccountTypeSelect = emvallcallback;
        pcbfAdviceProc = emvallcallback;
        pcbfAppConfirmBeforeSelect = emvallcallback;
        pcbfCardInQPSBinList = emvallcallback;
        pcbfDispCardNo = emvallcallback;
        pcbfGetAllAmt = emvallcallback;
        pcbfGetDateTime = emvallcallback;
        pcbfGetEccSignAndAmt = emvallcallback;
        pcbfGetHolderPwd = emvallcallback;
        pcbfGetIFDSerialNum = emvallcallback;
        pcbfGetUnknowTLV = emvallcallback;
        pcbfHandleAfterReadCardNo = emvallcallback;
        pcbfHandleBeforeGPO = emvallcallback;
        pcbfInputAmt = emvallcallback;
        pcbfIoCtrl = emvallcallback;
        pcbfReadAndHandleQPbocExData = emvallcallback;
        pcbfReferProc = emvallcallback;
        pcbfSpecifyQPSHandle = emvallcallback;
        pcbfUpdateQPbocExData = emvallcallback;
        pcbfVerifyCert = emvallcallback;
        pcbfVerifyPINOK = emvallcallback;
        pcbfWaitAppSel = emvallcallback;
    }

    /**
     * 卸载EMV回调
     */
    public static void emvClear() {
        // Empties the same 22 slots that the all-in-one install fills. The offline PIN slot and
        // the offlinePin buffer are left as they are, so an offline handler set earlier survives
        // this call.
        pcbfAccountTypeSelect = null;
        pcbfAdviceProc = null;
        pcbfAppConfirmBeforeSelect = null;
        pcbfCardInQPSBinList = null;
        pcbfDispCardNo = null;
        pcbfGetAllAmt = null;
        pcbfGetDateTime = null;
        pcbfGetEccSignAndAmt = null;
        pcbfGetHolderPwd = null;
        pcbfGetIFDSerialNum = null;
        pcbfGetUnknowTLV = null;
        pcbfHandleAfterReadCardNo = null;
        pcbfHandleBeforeGPO = null;
        pcbfInputAmt = null;
        pcbfIoCtrl = null;
        pcbfReadAndHandleQPbocExData = null;
        pcbfReferProc = null;
        pcbfSpecifyQPSHandle = null;
        pcbfUpdateQPbocExData = null;
        pcbfVerifyCert = null;
        pcbfVerifyPINOK = null;
        pcbfWaitAppSel = null;
    }

    /**
     * 等待应用选择
     *
     * @param TryCnt     尝试次数
     * @param AppNameBuf 存放应用列表应用的数组
     * @param AppNum     应用列表的应用数量
     * @return 回调结果，未设置回调时返回-55
     */
    public static int CEmvWaitAppSel(int TryCnt, byte[] AppNameBuf, int AppNum) {
        // -55 is the shared "no handler installed" result, and callers of these entry points must
        // handle it like any other non-zero status. The log line names the entry point that had no
        // handler.
        if (pcbfWaitAppSel != null) {
            return pcbfWaitAppSel.onWaitAppSel(TryCnt, AppNameBuf, AppNum);
        } else {
            Log.writeLog("CEmvWaitAppSel -55");
            return -55;
        }
    }

    /**
     * 获取未识别的TLV
     *
     * @param Tag   tag值
     * @param Value tag数值容器
     * @param len   tag数值长度
     * @return 是否获取tag的值成功
     */
    public static int CEmvGetUnknowTLV(int Tag, byte[] Value, int len) {
        if (pcbfGetUnknowTLV != null) {
            return pcbfGetUnknowTLV.onGetUnknowTLV(Tag, Value, len);
        } else {
            // Without a handler, the only tag answered is 0x9f53. Its one-byte value 0x52 goes
            // into Value[0] and 0 is returned, while len is ignored. Any other tag returns -1.
            // Value must therefore hold at least one byte.
            switch (Tag) {
                case 0x9f53:
                    Value[0] = 0x52;
                    return 0;
            }
            return -1;
        }
    }

    /**
     * 获取时间
     *
     * @param DateTime 返回时间
     * @return 是否获取成功
     */
    public static int CEmvGetDateTime(byte[] DateTime) {
        if (pcbfGetDateTime != null) {
            return pcbfGetDateTime.onGetDateTime(DateTime);
        } else {
            // Without a handler, the system time is read into a 10-byte scratch buffer and the six
            // bytes after its first byte are copied to DateTime. DateTime must hold at least 6
            // bytes. The result is 0 whatever GetSysTime_Api reports.
            byte[] DateTimeTemp = new byte[10];
            SystemApi.GetSysTime_Api(DateTimeTemp);
            ByteUtils.memcpy(DateTime, ByteUtils.subBytes(DateTimeTemp, 1), 6);
            return 0;
        }
    }

    /**
     * 与外设交互输入输出
     *
     * @param ioname  输入输出参数
     * @param iovalue 输入输出数值
     */
    public static void CEmvIoCtrl(int ioname, byte[] iovalue) {
        // Without a handler this does nothing, and the caller gets no result that could show the
        // I/O was skipped.
        if (pcbfIoCtrl != null) {
            pcbfIoCtrl.onIoCtrl(ioname, iovalue);
        }
    }

    /**
     * 输入金额
     *
     * @param AuthAmt     返回输入的交易金额
     * @param CashBackAmt 返回输入的返现金额
     * @return 是否输入金额成功
     */
    public static int CEmvInputAmt(byte[] AuthAmt, byte[] CashBackAmt) {
        // A handler is expected to fill both AuthAmt and CashBackAmt. On -55 neither array is
        // touched.
        if (pcbfInputAmt != null) {
            return pcbfInputAmt.onInputAmt(AuthAmt, CashBackAmt);
        } else {
            Log.writeLog("CEmvInputAmt -55");
            return -55;
        }
    }

    /**
     * 内置验证证书的一个通知
     *
     * @return 成功与否
     */
    public static int CEmvVerifyCert() {
        // Only the handler's result is passed through. Without one, -55 goes back to the caller.
        if (pcbfVerifyCert != null) {
            return pcbfVerifyCert.onVerifyCert();
        } else {
            Log.writeLog("CEmvVerifyCert -55");
            return -55;
        }
    }

    /**
     * 验证PIN 成功的通知
     */
    public static void CEmvVerifyPINOK() {
        // This is a notification with no result, so a missing handler is silently ignored.
        if (pcbfVerifyPINOK != null) {
            pcbfVerifyPINOK.onVerifyPINOK();
        }
    }


    /**
     * 获取持卡人密码，设置了脱机密码回调时优先使用脱机密码
     *
     * @param iTryFlag      尝试标志
     * @param iRemainCnt    PIN剩余重试次数
     * @param pszPlainPin   返回输入的密码
     * @return 成功与否
     */
    public static int CEmvGetHolderPwd(int iTryFlag, int iRemainCnt, byte[] pszPlainPin) {
        // The offline path is taken only when the output buffer is non-null and an offline handler
        // is set. Otherwise the online handler is used, and it receives pszPlainPin even when that
        // is null.
        if (pszPlainPin != null && pcbfGetOfflineHolderPwd != null) {
            // The offline handler gets no buffer to fill. It is expected to supply the PIN by
            // calling setOfflinePin before it returns, because the copy below reads from that
            // static buffer.
            int ret = pcbfGetOfflineHolderPwd.onGetOfflineHolderPwd(iTryFlag, iRemainCnt);
            // Copies 12 bytes whatever ret is, so pszPlainPin must be at least 12 bytes long.
            // Example: the handler calls setOfflinePin with "1234" followed by a zero byte, and
            // pszPlainPin receives '1','2','3','4' followed by eight zero bytes.
            ByteUtils.memcpy(pszPlainPin, 0, offlinePin, 0, 12);
            // Wipes the stored PIN right after handing it over, so a later call with a handler
            // that sets nothing yields zero bytes rather than the previous PIN.
            ByteUtils.memset(offlinePin, 0, offlinePin.length);

            return ret;
        } else if (pcbfGetHolderPwd != null) {
            return pcbfGetHolderPwd.onGetHolderPwd(iTryFlag, iRemainCnt, pszPlainPin);
        } else {
            Log.writeLog("CEmvGetHolderPwd -55");
            return -55;
        }
    }

    /**
     * 参考处理
     *
     * @return 成功与否
     */
    public static int CEmvReferProc() {
        // Returns the handler's result unchanged. With no handler, it logs and gives -55.
        if (pcbfReferProc != null) {
            return pcbfReferProc.onReferProc();
        } else {
            Log.writeLog("CEmvReferProc -55");
            return -55;
        }
    }

    /**
     * 获取总金额，未设置回调时总金额为当前交易金额
     *
     * @param bcdPAN         输入主账号
     * @param iPanLen        输入主账号长度
     * @param bcdAmt         输入当前交易金额
     * @param bcdTotalAmt    输出总金额
     */
    public static void CEmvGetAllAmt(byte[] bcdPAN, int iPanLen, byte[] bcdAmt, byte[] bcdTotalAmt) {
        // Without a handler, bcdAmt is copied into bcdTotalAmt, so the total equals the current
        // amount. bcdPAN and iPanLen are not used on that path. When bcdTotalAmt is null as well,
        // nothing is written.
        if (pcbfGetAllAmt != null) {
            pcbfGetAllAmt.onGetAllAmt(bcdPAN, iPanLen, bcdAmt, bcdTotalAmt);
        } else if (bcdTotalAmt != null) {
            ByteUtils.memcpy(bcdTotalAmt, bcdAmt);
        }

    }

    /**
     * 显示卡号
     *
     * @return 成功与否
     */
    public static int CEmvDispCardNo() {
        // Returns the handler's result unchanged. With no handler, it logs and gives -55.
        if (pcbfDispCardNo != null) {
            return pcbfDispCardNo.onDispCardNo();
        } else {
            Log.writeLog("CEmvDispCardNo -55");
            return -55;
        }
    }

    /**
     * 选择应用前确认AID
     *
     * @param Aid     找到的AID
     * @param nAidLen Aid长度
     * @return 成功与否
     */
    public static int CEmvAppConfirmBeforeSelect(byte[] Aid, int nAidLen) {
        // Aid and nAidLen are passed to the handler without checks, so any validation of the
        // length is left to the handler.
        if (pcbfAppConfirmBeforeSelect != null) {
            return pcbfAppConfirmBeforeSelect.onAppConfirmBeforeSelect(Aid, nAidLen);
        } else {
            Log.writeLog("CEmvAppConfirmBeforeSelect -55");
            return -55;
        }
    }

    /**
     * 读取扩展数据回调
     *
     * @param qpbocExData 扩展数据
     * @param qpbocExType 扩展数据类型
     * @return 成功与否
     */
    public static int CEmvReadAndHandleQPbocExData(byte[] qpbocExData, byte[] qpbocExType) {
        // Both arrays go to the handler untouched. With no handler, neither is written and -55 is
        // returned.
        if (pcbfReadAndHandleQPbocExData != null) {
            return pcbfReadAndHandleQPbocExData.onReadAndHandleQPbocExData(qpbocExData, qpbocExType);
        } else {
            Log.writeLog("CEmvReadAndHandleQPbocExData -55");
            return -55;
        }
    }

    /**
     * 账户类型选择
     *
     * @param accTypeNameList accTypeNameList 输入账户类型名称列表
     * @param num             输入账户类型数量
     * @param selItemNo       [out]用户选择的账户类型
     * @return 成功与否
     */
    public static int CEmvAccountTypeSelect(byte[][] accTypeNameList, int num, byte[] selItemNo) {
        // The handler is expected to write its choice into selItemNo. On -55 selItemNo keeps
        // whatever the caller put there.
        if (pcbfAccountTypeSelect != null) {
            return pcbfAccountTypeSelect.onAccountTypeSelect(accTypeNameList, num, selItemNo);
        } else {
            Log.writeLog("CEmvAccountTypeSelect -55");
            return -55;
        }
    }

    /**
     * 获取终端序列号
     * @param Sn    缓存
     * @return  0成功，1失败
     */
    public static int CEmvReadSN(byte[] Sn) {
        // Results are 0 and 1 here rather than -55, and CEmvGetIFDSerialNum passes them through as
        // they are. A null Sn returns 1 before the PIN pad is queried.
        byte[] SnBuf = new byte[50];
        int Ret = 0;
        int Len = 0;
        if (Sn == null) {
            return (1);
        }
        Ret = PedApi.PEDReadPinPadSn_Api(SnBuf);
        // Any non-zero result from the PIN pad read becomes 1, and Sn is left unchanged.
        if (Ret == 0) {
            // 前2字节为ASCII长度，取序列号的最后8字节
            Len = (int) MathsApi.AscToLong_Api(SnBuf, 2);
            // Writes exactly 8 bytes, so Sn needs room for at least 8.
            ByteUtils.memcpy(Sn, 0, SnBuf, 2 + Len - 8, 8);
            return (0);
        }
        return (1);
    }


    /**
     * 通知应用处理TC上送
     */
    public static void CEmvAdviceProc() {
        // This is a notification only. Without a handler it does nothing and reports nothing.
        if (pcbfAdviceProc != null) {
            pcbfAdviceProc.onAdviceProc();
        }
    }

    /**
     * 更新扩展数据的回调
     *
     * @return 成功与否
     */
    public static int CEmvUpdateQPbocExData() {
        // Returns the handler's result unchanged. With no handler, it logs and gives -55.
        if (pcbfUpdateQPbocExData != null) {
            return pcbfUpdateQPbocExData.onUpdateQPbocExData();
        } else {
            Log.writeLog("CEmvUpdateQPbocExData -55");
            return -55;
        }
    }

    /**
     * 获取IFD设备的序列号，未设置回调时读取密码键盘序列号
     *
     * @param ifdSN ifdSN IFD SN数据，8字节
     * @return 成功与否
     */
    public static int CEmvGetIFDSerialNum(byte[] ifdSN) {
        // This is the only entry point whose fallback talks to hardware. Without a handler it
        // returns CEmvReadSN's 0 or 1, never -55.
        if (pcbfGetIFDSerialNum != null) {
            return pcbfGetIFDSerialNum.onGetIFDSerialNum(ifdSN);
        } else {
            return CEmvReadSN(ifdSN);
        }
    }


    /**
     * 在电子现金交易中从卡片获取ECC签名信息和金额
     *
     * @param eccSign        eccSign ECC签名信息
     * @param tradeAmt       tradeAmt 交易金额
     * @param eccTradeLimit  eccTradeLimit 交易限额
     * @return 成功与否
     */
    public static int CEmvGetEccSignAndAmt(byte[] eccSign, byte[] tradeAmt, byte[] eccTradeLimit) {
        // All three arrays are passed through for the handler to fill. Without one, they stay
        // untouched and -55 is returned.
        if (pcbfGetEccSignAndAmt != null) {
            return pcbfGetEccSignAndAmt.onGetEccSignAndAmt(eccSign, tradeAmt, eccTradeLimit);
        } else {
            Log.writeLog("CEmvGetEccSignAndAmt -55");
            return -55;
        }
    }


    /**
     * GPO之前处理
     *
     * @return 成功与否
     */
    public static int CEmvHandleBeforeGPO() {
        // Takes no input and only passes the handler's result through.
        if (pcbfHandleBeforeGPO != null) {
            return pcbfHandleBeforeGPO.onHandleBeforeGPO();
        } else {
            Log.writeLog("CEmvHandleBeforeGPO -55");
            return -55;
        }
    }

    /**
     * 判断当前卡号是否包含在QPS列表中
     *
     * @param stageForQPS  stageForQPS QPS阶段
     * @return 回调结果，未设置回调时返回-55
     */
    public static int CEmvCardInQPSBinList(byte stageForQPS) {
        // The stage byte goes to the handler without checks. Without a handler, -55 is returned.
        if (pcbfCardInQPSBinList != null) {
            return pcbfCardInQPSBinList.onCardInQPSBinList(stageForQPS);
        } else {
            Log.writeLog("CEmvCardInQPSBinList -55");
            return -55;
        }
    }

    /**
     * 指定QPS的处理
     *
     * @return 回调结果，未设置回调时返回-55
     */
    public static int CEmvSpecifyQPSHandle() {
        // Returns the handler's result unchanged. With no handler, it logs and gives -55.
        if (pcbfSpecifyQPSHandle != null) {
            return pcbfSpecifyQPSHandle.onSpecifyQPSHandle();
        } else {
            Log.writeLog("CEmvSpecifyQPSHandle -55");
            return -55;
        }
    }

    /**
     * 读完卡号之后的回调函数
     * @param cardNo 卡号
     * @return 回调结果，未设置回调时返回-55
     */
    public static int CEmvHandleAfterReadCardNo(String cardNo) {
        // The card number is passed as a String, unlike the byte arrays used elsewhere, and
        // reaches the handler even when it is null.
        if (pcbfHandleAfterReadCardNo != null) {
            return pcbfHandleAfterReadCardNo.onHandleAfterReadCardNo(cardNo);
        } else {
            Log.writeLog("CEmvHandleAfterReadCardNo -55");
            return -55;
        }
    }

    /**
     * Shared between setOfflinePin, which writes it, and CEmvGetHolderPwd, which reads 12 bytes
     * and then zeroes all 16. Bytes past index 11 are only ever zero or left from an earlier wipe.
     */
    private static byte[] offlinePin = new byte[16];

    /**
     * 设置脱机密码，最多保留12字节
     *
     * @param pinCode 以0结尾的密码
     */
    public static void setOfflinePin(byte[] pinCode) {
        // A null or zero-length array is treated like an empty PIN. Only the first byte is
        // cleared, which is enough because readers stop at the first zero.
        if (pinCode != null && pinCode.length > 0) {
            // The length counts bytes before the first zero, so anything after a zero byte in
            // pinCode is ignored.
            int len = ByteUtils.strlen(pinCode);
            // For an empty string only offlinePin[0] is zeroed. Older bytes after it stay in the
            // buffer, but the leading zero makes the stored PIN read as empty.
            if (len == 0) {
                offlinePin[0] = 0;
                return;
            }
            // The PIN is capped at 12 bytes to match the 12-byte copy in CEmvGetHolderPwd. For
            // example, a 14-digit PIN keeps only its first 12 digits.
            if (len > 12) {
                len = 12;
            }
            // The buffer is cleared before copying so that a shorter PIN leaves no tail from the
            // previous one. Without the clear, "12345678" followed by "99" would read as
            // "99345678".
            ByteUtils.memset(offlinePin,0,offlinePin.length);
            ByteUtils.memcpy(offlinePin, 0, pinCode, 0, len);
        } else {
            // A null or zero-length pinCode clears only the first byte, in the same way as the
            // empty-string case above.
            offlinePin[0] = 0;
        }
    }

}
