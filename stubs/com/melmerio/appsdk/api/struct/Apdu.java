package com.melmerio.appsdk.api.struct;

/**
 * Stand-in for the terminal SDK service's APDU, which carries the command in and the response out
 * (the real service runs on the terminal).
 */
public class Apdu {
	public byte[] Command;
	public int Lc;
	public byte[] DataIn;
	public int Le;
	public boolean EnableCancel;
	public boolean readCardDataOk;
	public int lenOut;
	public byte[] dataOut;
	public byte sWA;
	public byte sWB;
}
