/*
 * Barcode scanner control. ScanOpen_Api registers a single shared Stub callback with the SDK scan
 * handler. That callback stores the outcome in the static SCANS_STATUS and SCANS_DATA fields and
 * also passes it on to an optional caller callback. ScanGetData_Api polls SCANS_STATUS every 50 ms
 * until it leaves SCANS_NORMAL, then turns the status into a return code. Open and close both
 * reset the status to SCANS_NORMAL, so results from an earlier session do not leak into a new one.
 */
package com.melmerio.trans.api;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.utils.ByteUtils;

public class ScanApi {
    public final static String TAG                      = "ScanApi";
    /**
     * Keys callers can use when filling the Bundle given to ScanOpen_Api. This class never reads
     * them itself.
     */
    public final static String BDL_SCAN_TOOLS           = "scan_tools";
    public final static String BDL_SCAN_TIMEOUTS        = "scan_timeouts";
    public final static String BDL_SCAN_LAYOUT_TYPES    = "scan_layout_type";
    public final static String BDL_SCAN_LAYOUT_TITLE    = "scan_layout_title";
    public final static String BDL_SCAN_LAYOUT_ESCBTN_TEXT = "scan_layout_escbtn_text";
    public final static String BDL_SCAN_LAYOUT_ESCBTN_POSIT = "scan_layout_escbtn_posit";
    public final static String BDL_SCAN_WIDTH           = "scan_width";
    public final static String BDL_SCAN_HEIGHT          = "scan_height";
    public final static String BDL_SCAN_LAYOUT_SUBTEXT  = "scan_subtext";

    private static boolean mOpenFlag = false;
    /**
     * The optional caller callback. When it is null, results are still recorded in the static
     * fields.
     */
    private static IScanResult mScanCallback = null;


    /**
     * Volatile because the binder thread writes the status while ScanGetData_Api reads it in a
     * loop on another thread.
     */
    public static volatile int SCANS_STATUS = 0;
    public static String SCANS_DATA = null;
    /*-------------------------扫码的状态信息--------------------*/
    public static int SCANS_NORMAL = 0x00;  //正常设备还未扫描到信息
    public static int SCANS_DONE    = 0x01;//扫描成功
    public static int SCANS_CANCEL  = 0x02; //取消扫描
    public static int SCANS_ERROR   = 0x03; //扫描失败
    /**
     * These status fields are not final, and SCANS_STATUS can also take any raw errCode from
     * onScanFailed.
     */
    public static int SCANS_TIMEROUT= 0X04;//超时退出扫描

    /**
     * One static Stub instance is passed to every ScanOpen_Api call, so every session reports
     * through it.
     */
    private static IScanResult.Stub theScanResult = new IScanResult.Stub(){
		@Override
		public void onScanSuccessed(String code) throws RemoteException {
			Log.d(TAG, "onScanSuccessed  code="+code);
			if (mScanCallback != null) mScanCallback.onScanSuccessed(code);
			// SCANS_DATA must be written before the volatile status. That order makes the code
			// visible to the polling thread once it sees SCANS_DONE; reversing it could let the
			// poller copy old data.
			SCANS_DATA = code;
			SCANS_STATUS = SCANS_DONE;
		}

		@Override
		public void onScanFailed(int errCode, String errMsg)
				throws RemoteException {
			Log.d(TAG, "errCode="+errCode +",errMsg="+errMsg);
			if (mScanCallback != null) mScanCallback.onScanFailed(errCode, errMsg);
			// The raw errCode becomes the status. ScanGetData_Api maps it to -1 or 123 when it
			// equals SCANS_TIMEROUT or SCANS_CANCEL, and returns any other code as it is.
			SCANS_STATUS = errCode;
		}
    };

	/**
	 * 打开扫码枪功能，调用前请先确认设备实现该功能
	 * @param bundle 主要的扫码参数配置
	 * @return 0-为成功， 否则为错误
	 */
    public static int ScanOpen_Api(Bundle bundle,IScanResult scanCallback){
    	int ret = 1;
    	// The callback and status are set before the open call, so a result that arrives while the
    	// call is still running is not lost.
    	mScanCallback = scanCallback;
    	SCANS_STATUS = SCANS_NORMAL;
		try {
			ret = SdkApi.getInstance().getScanHandler().ScanOpen_Api(bundle, theScanResult);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
    }
	 /**
	  * 关闭扫描枪功能
	  */
    public static int ScanClose_Api(){
    	int ret = 1;
    	mScanCallback = null;
    	// Resetting to SCANS_NORMAL means a ScanGetData_Api call made after close keeps waiting
    	// until a new callback arrives.
    	SCANS_STATUS = SCANS_NORMAL;
		try {
			ret = SdkApi.getInstance().getScanHandler().ScanClose_Api();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
    }

	/**
	 * 等待扫描结束，并将扫描到的数据放入 barCodeOut 中
	 * @return
	 * 0-成功
	 * 123-取消
	 * -1-超时
	 * 其他-扫描失败的错误码
	 */
	public static int ScanGetData_Api(byte[] barCodeOut)
	{
    	// Has no timeout of its own; it returns only after a callback changes SCANS_STATUS. An
    	// onScanFailed with errCode 0 equals SCANS_NORMAL, so the wait continues.
    	int ret = 0;
		//直到扫描完成
		while(SCANS_STATUS == SCANS_NORMAL)
		{
			SystemApi.Delay_Api(50);
		}
		// 获取结果
		if(SCANS_STATUS == SCANS_DONE)
		{
			ret = 0;
			// This branch is reached only after onScanSuccessed, which stores the code before
			// setting the status.
			ByteUtils.strcpy(barCodeOut, SCANS_DATA);
		}
		else if(SCANS_STATUS == SCANS_TIMEROUT)
		{
			ret = -1;
		}
		else if(SCANS_STATUS == SCANS_CANCEL)
		{
			ret = 123;
		}
		else
		{
			// Any other status is returned unchanged. For example, an errCode of 5 from
			// onScanFailed makes this method return 5.
			ret = SCANS_STATUS;
		}
		return ret;
	}


}
