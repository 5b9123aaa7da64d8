package com.melmerio.appsdk.client;

/**
 * Stand-in for the terminal's SDK service, which the library reaches over binder (the real one runs
 * on the terminal). It hands out one in-memory stand-in per device.
 */
public class SdkApi {
	private static final SdkApi instance = new SdkApi();

	private final IcHandler icHandler = new IcHandler();
	private final At88scHandler at88scHandler = new At88scHandler(icHandler);
	private final ApnHandler apnHandler = new ApnHandler();
	private final ScanHandler scanHandler = new ScanHandler();
	private final PedHandler pedHandler = new PedHandler();

	public static SdkApi getInstance() {
		return instance;
	}

	public IcHandler getIcHandler() {
		return icHandler;
	}

	public At88scHandler getAt88scXXHandler() {
		return at88scHandler;
	}

	public ApnHandler getApnHandler() {
		return apnHandler;
	}

	public ScanHandler getScanHandler() {
		return scanHandler;
	}

	public PedHandler getPedHandler() {
		return pedHandler;
	}
}
