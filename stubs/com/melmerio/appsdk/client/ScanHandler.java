package com.melmerio.appsdk.client;

import android.os.Bundle;
import android.os.RemoteException;

import com.melmerio.appsdk.api.interfaces.IScanResult;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the terminal SDK service's scanner (the real one runs on the terminal). An open scan
 * ends with the first code shown, a cancel press, or when its "scan_timeouts" seconds run out.
 */
public class ScanHandler {
	private static final int CANCEL = 2;
	private static final int ERROR = 3;
	private static final int TIMEOUT = 4;

	private IScanResult result = null;
	private Timer timer = null;

	public synchronized int ScanOpen_Api(Bundle bundle, IScanResult scanResult) throws RemoteException {
		ScanClose_Api();
		result = scanResult;
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				finish(null, TIMEOUT, "timeout");
			}
		}, bundle.getInt("scan_timeouts") * 1000L);
		return 0;
	}

	public synchronized int ScanClose_Api() throws RemoteException {
		if (timer != null) {
			timer.cancel();
		}
		result = null;
		return 0;
	}

	/** Stand-in member: a code held in front of the scanner. */
	public void show(String code) {
		finish(code, 0, null);
	}

	/** Stand-in member: the card holder presses cancel. */
	public void pressCancel() {
		finish(null, CANCEL, "cancel");
	}

	/** Stand-in member: the scanner fails to read. */
	public void fault() {
		finish(null, ERROR, "error");
	}

	private synchronized void finish(String code, int errCode, String errMsg) {
		IScanResult open = result;
		if (open == null) {
			return;
		}
		try {
			ScanClose_Api();
			if (code != null) {
				open.onScanSuccessed(code);
			} else {
				open.onScanFailed(errCode, errMsg);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
