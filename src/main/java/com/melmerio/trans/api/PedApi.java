/*
 * Passes a PIN pad serial-number read straight through to the SDK's PED handler.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;

/**
 * Static wrapper over the SDK's PIN pad handler. A RemoteException is printed and gives 1.
 */
public class PedApi {
	/**
	 * 读取密码键盘序列号
	 * @param snBuf 返回2字节ASCII长度及序列号
	 * @return 0成功，其它失败
	 */
	public static int PEDReadPinPadSn_Api(byte[] snBuf) {
		// Starts at 1 so that a RemoteException leaves the failure code in place; only a completed
		// SDK call replaces it.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getPedHandler().PEDReadPinPadSn_Api(snBuf);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
}
