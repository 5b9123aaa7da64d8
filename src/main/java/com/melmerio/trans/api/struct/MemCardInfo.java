/*
 * Names the memory card for IcApi calls; the tests set only the card type, such as IcApi.SLE44X2,
 * and leave the card number at 0.
 */
package com.melmerio.trans.api.struct;

/**
 * 存储卡的卡座号与卡类型
 */
public class MemCardInfo {
	private byte cardNo;
	private byte cardType;

	public byte getCardNo() {
		return cardNo;
	}

	public void setCardNo(byte cardNo) {
		this.cardNo = cardNo;
	}

	public byte getCardType() {
		return cardType;
	}

	public void setCardType(byte cardType) {
		this.cardType = cardType;
	}
}
