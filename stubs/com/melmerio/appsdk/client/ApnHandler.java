package com.melmerio.appsdk.client;

import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.ApnInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the terminal SDK service's APN table (the real one runs on the terminal). APNs are
 * numbered "1", "2", … in the order added. What arrives over binder is the service's own copy, so it
 * is stored as it comes.
 */
public class ApnHandler {
	private final Map<String, ApnInfo> apns = new LinkedHashMap<>();
	private int lastId = 0;
	private boolean open = false;
	private String preferredId = null;

	public void ApnOpen() throws RemoteException {
		open = true;
	}

	public int AddApn_Api(ApnInfo info) throws RemoteException {
		apns.put(String.valueOf(++lastId), info);
		return 0;
	}

	public boolean getGprsAPNId(String name, String numeric) throws RemoteException {
		return find(name, numeric) != null;
	}

	public int updateGprsAPN(String id, ApnInfo info) throws RemoteException {
		return apns.replace(id, info) == null ? 1 : 0;
	}

	public int SelectedApn_Api(String name) throws RemoteException {
		String id = find(name, null);
		if (id == null) {
			return 1;
		}
		preferredId = id;
		return 0;
	}

	public int DeleteApn(String name, String numeric) throws RemoteException {
		return apns.remove(find(name, numeric)) == null ? 1 : 0;
	}

	/** The number of the first APN of that name and mcc+mnc (any with a null numeric), or null. */
	private String find(String name, String numeric) {
		for (Map.Entry<String, ApnInfo> apn : apns.entrySet()) {
			ApnInfo info = apn.getValue();
			if (info.name.equals(name) && (numeric == null || numeric.equals(info.mcc + info.mnc))) {
				return apn.getKey();
			}
		}
		return null;
	}
}
