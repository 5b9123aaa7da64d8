/*
 * APN management calls that go to the SDK's APN handler. Add and update first copy the caller's
 * ApnInfo into the SDK's own ApnInfo type, field by field, and then send that copy. The other
 * calls forward their strings directly. ApnClose and getSIMInfo are deprecated and do not contact
 * the handler at all.
 */
package com.melmerio.trans.api;

import android.content.Context;
import android.os.RemoteException;

import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApnInfo;

/**
 * Forwards each call to the SDK's APN handler. A RemoteException is swallowed and gives 1, or false
 * for getGprsAPNId. Handler codes pass through unchanged.
 */
public class ApnApi {
	private static final String TAG = "ApnApi";
	/**
	 * The Context argument is ignored; this overload just calls the no-argument ApnOpen.
	 */
	public static int ApnOpen(Context act)
	{
		return (ApnOpen());
	}
	public static int ApnOpen()
	{
		try {
			// Any value the handler returns is discarded. This method gives 0 unless the remote
			// call throws.
			SdkApi.getInstance().getApnHandler().ApnOpen();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 1;
		}
		return 0;
	}
	
	public static int AddApn_Api(ApnInfo apnInfo)
	{
		// The 18 fields are copied one by one. A field added to both ApnInfo types must be copied
		// here and in updateGprsAPN, or it will silently be left at its default. A null apnInfo
		// throws a NullPointerException before the handler is reached.
		com.melmerio.appsdk.api.struct.ApnInfo mApnInfo= new com.melmerio.appsdk.api.struct.ApnInfo();
		mApnInfo.name = apnInfo.name;
		mApnInfo.apn= apnInfo.apn;
		mApnInfo.mcc=apnInfo.mcc;
		mApnInfo.mnc=apnInfo.mnc;
		mApnInfo.proxy=apnInfo.proxy;
		mApnInfo.MMSProxy=apnInfo.MMSProxy;
		mApnInfo.MMSPort=apnInfo.MMSPort;
		mApnInfo.userName=apnInfo.userName;
		mApnInfo.server=apnInfo.server;
		mApnInfo.password=apnInfo.password;
		mApnInfo.MMSC= apnInfo.MMSC;
		mApnInfo.authType=apnInfo.authType;
		mApnInfo.protocol=apnInfo.protocol;
		mApnInfo.roamingProtocol=apnInfo.roamingProtocol;
		mApnInfo.type=apnInfo.type;
		mApnInfo.bearer=apnInfo.bearer;
		mApnInfo.MVNOType=apnInfo.MVNOType;
		mApnInfo.MVNOMatchData=apnInfo.MVNOMatchData;
		try {
			return SdkApi.getInstance().getApnHandler().AddApn_Api(mApnInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Unlike the rest of the class this is an instance method, so it needs an ApnApi object. A
	 * RemoteException gives false, the same value as a handler "no".
	 */
	public boolean getGprsAPNId(String ApnName,String iNumericSTR )
	{
		try {
			return SdkApi.getInstance().getApnHandler().getGprsAPNId(ApnName, iNumericSTR);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static int updateGprsAPN(String ApnId,ApnInfo apnInfo)
	{
		// The same 18-field copy as AddApn_Api. ApnId is passed alongside the copy without being
		// checked.
		com.melmerio.appsdk.api.struct.ApnInfo mApnInfo= new com.melmerio.appsdk.api.struct.ApnInfo();
		mApnInfo.name = apnInfo.name;
		mApnInfo.apn= apnInfo.apn;
		mApnInfo.mcc=apnInfo.mcc;
		mApnInfo.mnc=apnInfo.mnc;
		mApnInfo.proxy=apnInfo.proxy;
		mApnInfo.MMSProxy=apnInfo.MMSProxy;
		mApnInfo.MMSPort=apnInfo.MMSPort;
		mApnInfo.userName=apnInfo.userName;
		mApnInfo.server=apnInfo.server;
		mApnInfo.password=apnInfo.password;
		mApnInfo.MMSC= apnInfo.MMSC;
		mApnInfo.authType=apnInfo.authType;
		mApnInfo.protocol=apnInfo.protocol;
		mApnInfo.roamingProtocol=apnInfo.roamingProtocol;
		mApnInfo.type=apnInfo.type;
		mApnInfo.bearer=apnInfo.bearer;
		mApnInfo.MVNOType=apnInfo.MVNOType;
		mApnInfo.MVNOMatchData=apnInfo.MVNOMatchData;
		try {
			return SdkApi.getInstance().getApnHandler().updateGprsAPN(ApnId,mApnInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 1;
	}

	public static int SelectedApn_Api(String ApnName) 
	{
		try {
			return SdkApi.getInstance().getApnHandler().SelectedApn_Api(ApnName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 1;
	}

    @Deprecated 
	public static int ApnClose() 
	{
		// Always returns 0 and performs no remote call.
		return 0;
	}
	
	public static int DeleteApn(String apnname,String numeric)
	{
		try {
			// apnname and numeric go to the handler as given. As with the other int calls here, 1
			// means the remote call threw.
			return SdkApi.getInstance().getApnHandler().DeleteApn(apnname,numeric);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 1;
	}


    @Deprecated
    public static String getSIMInfo()
    {
        // Always returns null and performs no remote call.
        return null;
    }

}
