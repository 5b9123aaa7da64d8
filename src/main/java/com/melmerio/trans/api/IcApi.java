/*
 * Contact IC card access through the SDK's IC handler. It covers card detection, power on, reset
 * and power off, ISO 7816 APDU exchange, and memory-card read, write and password operations. The
 * memory-card methods unpack the card number and type from MemCardInfo, and the output buffer and
 * length from MemCardOut, before making the remote call. Each method's result on a RemoteException
 * is its preset local value: 1 for detect and init, -1 for card type and memory-card calls. The
 * integer constants name the card types that IccGetCardType_Api reports.
 */
package com.melmerio.trans.api;

import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.api.struct.Apdu;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;
import com.melmerio.utils.CommonConvert;

public class IcApi {
	/**
	 * Used only by the hex dump logging in MemIccReadData_Api.
	 */
	static final String TAG="ICAPI";
//##################IC卡的类型##################

	public final static int AT24C02 = 1;
	public final static int AT24C08 = 2;
	public final static int AT24C16 = 3;
	public final static int AT88SC102 = 4;
	public final static int AT88SC1604 = 5;
	public final static int AT88C1608 = 6;
	public final static int CPUCARD = 7;
	
	/**
	 * The SLE types carry on from CPUCARD at 8 and 9. IccGetCardType_Api's list above names only
	 * values 1 to 6.
	 */
	public final static int SLE44X2 = 8;
	public final static int SLE44X8 = 9;
	//##################End of IC卡的类型##################
	/**
	 * 检测是否卡已插入ICC卡座
	 * @param 
	 * @return	-1................接口未实现
  * 				0	有卡
  *					1	无卡 或者卡已拨出
  *					2	有卡，卡有问题
	 */
	public static int IccDetect_Api(int CardNo){
		// Starting at 1 means a RemoteException reads as "no card, or card removed" in the
		// documented codes.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccDetect_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * 检测是否取出ICC卡卡座
	 * @param 
	 * @return 0-有卡；1-无卡
	 */
	public static int IccDetectOut_Api(int CardNo) {
		// Starting at 1 makes a failed remote call look the same as "no card" (1).
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccDetectOut_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * IC卡上电复位
	 * @param VccMode:上电模式;RstBuf : 缓冲区1;Rlen :  缓冲区1有效长度
	 * @return 0……成功
	 *		   其它……失败
	 */
	public static int IccInit_Api(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen) {
		// RstBuf and Rlen are handed to the handler as given; the preset 1 falls under the
		// documented "other = failure" case.
		int Ret = 1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccInit_Api(CardNo, VccMode, RstBuf, Rlen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	/**
	 * IC卡下电
	 * @param 
	 * @return 无
	 */
	public static void IccPowerOff_Api(int CardNo) {
		// Returns void, so a RemoteException is only printed and the caller gets no signal that
		// power off did not happen.
		try {
			SdkApi.getInstance().getIcHandler().IccPowerOff_Api(CardNo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * ISO7816-3指令处理，结果写入 apduResp
	 */
	public static void IccIsoCommand_Api(int CardNo,ApduSend apduSend,ApduResp apduResp) {
		try {
			// Each call builds a fresh Apdu from the ApduSend fields. The caller's ApduSend object
			// is never passed across.
			Apdu apdu= new Apdu();
			//ApduSend
			apdu.Command=apduSend.Command;
			apdu.Lc=apduSend.Lc;
			apdu.DataIn= apduSend.DataIn;
			apdu.Le= apduSend.Le;
			apdu.EnableCancel=apduSend.EnableCancel;

			// The response fields are read back from the same Apdu object after the call. If the
			// call throws, apduResp keeps whatever values it held before.
			SdkApi.getInstance().getIcHandler().IccIsoCommand_Api(CardNo,apdu);
			//ApduResp
			apduResp.readCardDataOk=apdu.readCardDataOk;
			apduResp.lenOut=apdu.lenOut;
			apduResp.dataOut=apdu.dataOut;
			apduResp.sWA=apdu.sWA;
			apduResp.sWB=apdu.sWB;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取当前卡片类型
	 * @return -1无卡	4AT88SC102卡
	 * 			5AT88SC1604卡	6AT88C1608卡
	 * 			1AT24C02卡		2AT24C08卡
	 * 			3AT24C16卡
	 * 			   0其它错误
	 *         >0…… 卡类型（对存储卡支持）
	 * 
	 * 执行MemIccPowerOn_Api()操作之后，即可通过IccGetCardType_Api() 接口获取存储卡的类型，不改变卡座状态
	 */
	public static int IccGetCardType_Api() {
		// The preset -1 matches the documented "no card", so a failed remote call cannot be told
		// apart from an empty slot.
		int Ret = -1;
		try {
			Ret = SdkApi.getInstance().getIcHandler().IccGetCardType_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
		
	/**
	 * 同步接口, 存储卡下电
	 * （必须）
	 * 
	 */
	public static int MemIccPowerOff_Api(MemCardInfo CardInf) {
		int Ret = -1;
		// A null CardInf throws a NullPointerException here, before the remote call is attempted.
		byte CardNo  = CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccPowerOff_Api(CardNo, CardType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 同步接口, 存储卡上电
	 * （必须）
	 * 
	 */
	public static int MemIccPowerOn_Api(MemCardInfo CardInf) {
		int Ret = -1;
		byte CardNo  = CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccPowerOn_Api(CardNo, CardType);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 *同步接口, 存储卡接触身份自检功能
	 *（必须）
	 * hexMemDataOut	[out]	卡返回的数据内容
	 * pMemDataLen	[out]	卡返回的数据长度
	 */
	public static int MemIccCheck_Api(MemCardInfo CardInf, int InitFlag, MemCardOut pMemDataOut) {
		int Ret = -1;
		byte CardNo  =  CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		// The MemCardOut's own array and current length are passed to the handler; no new buffer
		// is allocated.
		byte[] OutBufHex = pMemDataOut.getOutBufHex();
		int OutLen = pMemDataOut.getOutLen();
		try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccCheck_Api(CardNo,CardType,InitFlag,OutBufHex,OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 同步接口, 存储卡读卡数据
	 * （必须）
	 * hexMemDataOut	[out]	卡返回的数据内容
	 * pMemDataLen	[out]	卡返回的数据长度
	 */
	public static int MemIccReadData_Api(MemCardInfo CardInf, int StartAddr, int ReadLen, MemCardOut pMemDataOut) {
		int Ret = -1;
		byte CardNo  = CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		
		byte[] OutBufHex = pMemDataOut.getOutBufHex();
		int OutLen = pMemDataOut.getOutLen();
		try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccReadData_Api(CardNo,CardType,StartAddr,ReadLen,OutBufHex,OutLen);
			// The same array reference and length variable are stored back into pMemDataOut after
			// the call returns.
			pMemDataOut.setOutBufHex(OutBufHex);
			pMemDataOut.setOutLen(OutLen);
			// Logs a hex dump of the whole buffer at error level after every read that does not
			// throw.
			Log.e(TAG,"client.jar---->OutBufHex:" +CommonConvert.bytes2HexString(OutBufHex));
			Log.e(TAG,"client.jar---->OutLen:" +OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 同步接口, 存储卡写卡数据
	 * （必须）
	 * hexMemDataOut	[out]	卡返回的数据内容
	 * pMemDataLen	[out]	卡返回的数据长度
	 */
	public static int MemIccWriteData_Api(MemCardInfo CardInf, byte[] WriteBuf, int StartAddr, int WriteLen, MemCardOut pMemDataOut) {
		int Ret = -1;
		byte CardNo  = CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		
		byte[] OutBufHex = pMemDataOut.getOutBufHex();
		int OutLen = pMemDataOut.getOutLen();
		try {
			// WriteBuf, StartAddr and WriteLen are passed through without any bounds check against
			// each other.
			Ret = SdkApi.getInstance().getIcHandler().MemIccWriteData_Api(CardNo,CardType,WriteBuf,StartAddr,WriteLen,OutBufHex,OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 同步接口, 存储卡密码校验，修改密码修改
	 * （若支持存储卡，则必须）
	 * hexMemDataOut	[out]	卡返回的数据内容
	 * pMemDataLen	[out]	卡返回的数据长度
	 */
	public static int MemIccPwdProc_Api(MemCardInfo CardInf, MemCardPwd MemPwd, MemCardOut pMemDataOut) {
		int Ret = -1;
		byte CardNo  = CardInf.getCardNo();
		byte CardType = CardInf.getCardType();
		byte[] OutBufHex = pMemDataOut.getOutBufHex();
		int OutLen = pMemDataOut.getOutLen();
		
		// CheckOrModify chooses between checking and changing the password. OldPwd and NewPwd are
		// forwarded as-is, whichever mode is chosen.
		int CheckOrModify = MemPwd.getCheckOrModify();
		byte[] OldPwd = MemPwd.getOldPwd();
		byte[] NewPwd = MemPwd.getNewPwd();
		try {
			Ret = SdkApi.getInstance().getIcHandler().MemIccPwdProc_Api(CardNo,CardType,CheckOrModify,OldPwd,NewPwd,OutBufHex,OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
	/**
	 * 同步接口, 4442卡剩余密码探测功能
	 * （若支持4442存储卡，则必须）
	 * hexMemDataOut	[out]	卡返回的数据内容
	 * pMemDataLen	[out]	卡返回的数据长度
	 */
	public static int Mem4442IccGetPwdCount_Api(MemCardOut pMemDataOut) {
		int Ret = -1;
		byte[] OutBufHex = pMemDataOut.getOutBufHex();
		int OutLen = pMemDataOut.getOutLen();
		try {
			// Takes no card number or type, only the output buffer and its length.
			Ret = SdkApi.getInstance().getIcHandler().Mem4442IccGetPwdCount_Api(OutBufHex,OutLen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return Ret;
	}
	
}
