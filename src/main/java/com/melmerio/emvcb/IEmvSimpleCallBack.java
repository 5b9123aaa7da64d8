package com.melmerio.emvcb;

/**
 * 简单的EMV回调：显示卡号、输入金额、持卡人密码、验证证书和应用选择
 */
public interface IEmvSimpleCallBack extends IDispCardNo,
        IInputAmt,
        IGetHolderPwd,
        IVerifyCert,
        IWaitAppSelect {
}
