package com.melmerio.appsdk.client;

import android.os.RemoteException;

/**
 * Stand-in for the terminal SDK service's PIN pad (the real one runs on the terminal). Without a
 * serial number set there is no PIN pad.
 */
public class PedHandler {
	private String serialNumber;

	/** Stand-in member: the PIN pad's serial number, or null for no PIN pad. */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/** Writes two ASCII length digits and the serial number into snBuf. */
	public int PEDReadPinPadSn_Api(byte[] snBuf) throws RemoteException {
		if (serialNumber == null) {
			return 1;
		}
		byte[] sn = String.format("%02d%s", serialNumber.length(), serialNumber).getBytes();
		System.arraycopy(sn, 0, snBuf, 0, sn.length);
		return 0;
	}
}
