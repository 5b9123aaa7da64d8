/*
 * Holds one APDU command: the header, the data with its length Lc, and the expected length Le.
 */
package com.melmerio.trans.api.struct;

/**
 * 发给IC卡的APDU命令
 */
public class ApduSend {
	/** CLA INS P1 P2 */
	public byte[] Command;
	public int Lc;
	public byte[] DataIn;
	public int Le;
	public boolean EnableCancel;
}
