package com.melmerio.appsdk.api.interfaces;

import android.os.RemoteException;

/**
 * Stand-in for the terminal SDK service's scan result callback (the real service runs on the
 * terminal).
 */
public interface IScanResult {
	void onScanSuccessed(String code) throws RemoteException;

	void onScanFailed(int errCode, String errMsg) throws RemoteException;

	/**
	 * Unlike an AIDL-generated Stub, this one extends no Binder, so callbacks are plain in-process
	 * calls.
	 */
	abstract class Stub implements IScanResult {
	}
}
