/*
 * Holds a card's reply to one APDU: the data, its length and the two status bytes.
 */
package com.melmerio.trans.api.struct;

/**
 * IC卡返回的APDU响应
 */
public class ApduResp {
	public boolean readCardDataOk;
	public int lenOut;
	public byte[] dataOut;
	/** 状态字SW1 */
	public byte sWA;
	/** 状态字SW2 */
	public byte sWB;
}
