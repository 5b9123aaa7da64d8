/*
 * Carries a memory card reply; the caller sizes outBufHex beforehand, for instance a 2-byte array
 * for a 2-byte read.
 */
package com.melmerio.trans.api.struct;

/**
 * 存储卡返回的数据
 */
public class MemCardOut {
	private byte[] outBufHex;
	private int outLen;

	public byte[] getOutBufHex() {
		return outBufHex;
	}

	public void setOutBufHex(byte[] outBufHex) {
		this.outBufHex = outBufHex;
	}

	public int getOutLen() {
		return outLen;
	}

	public void setOutLen(int outLen) {
		this.outLen = outLen;
	}
}
