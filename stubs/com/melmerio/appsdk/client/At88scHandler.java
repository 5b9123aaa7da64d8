package com.melmerio.appsdk.client;

import android.os.RemoteException;

import java.util.Arrays;

/**
 * Stand-in for the terminal SDK service's AT88SC102 / AT88SC1608 handler (the real one runs on the
 * terminal). It works on the memory card in the IC slot stand-in. A 102 card's zones are fixed
 * ranges of its memory; a 1608 card has 8 user areas of 256 bytes.
 */
public class At88scHandler {
	/** IcApi's card types. */
	private static final int AT88SC102 = 4;
	private static final int AT88SC1608 = 6;
	private static final int MFRS = 0, MFRS_LEN = 10, MFRS_SHORT_LEN = 2;
	private static final int CODE_PROTECTED = 14, CODE_PROTECTED_LEN = 8;
	private static final int TEST = 178, TEST_LEN = 2;
	private static final int[] APP_AREA = {22, 92};
	private static final int APP_AREA_LEN = 64;
	private static final int USER_AREA_LEN = 256;

	private final IcHandler slot;
	private int userArea = 0;
	private int keyArea = -1;

	At88scHandler(IcHandler slot) {
		this.slot = slot;
	}

	public int powerOn_Api() throws RemoteException {
		userArea = 0;
		keyArea = -1;
		slot.verified = false;
		return slot.memory != null && (slot.memType == AT88SC102 || slot.memType == AT88SC1608) ? 0 : 1;
	}

	public int powerDown_Api() throws RemoteException {
		slot.verified = false;
		return 0;
	}

	public byte[] icc102ReadMfrsShortCode_Api() throws RemoteException {
		return read102(MFRS, MFRS_SHORT_LEN);
	}

	public byte[] icc102ReadMfrsLoneCode_Api() throws RemoteException {
		return read102(MFRS, MFRS_LEN);
	}

	public int icc102ReadPwdErrorCount_Api() throws RemoteException {
		return slot.errors;
	}

	public int icc102ReadCodeProtectedBlock_Api(int offset, int len, byte[] buffer) throws RemoteException {
		return slot.read(slot.at(AT88SC102, CODE_PROTECTED, CODE_PROTECTED_LEN, offset, len), buffer, len);
	}

	public byte[] icc102ReadTestBlock_Api() throws RemoteException {
		return read102(TEST, TEST_LEN);
	}

	/** appIndex 1 or 2. */
	public int icc102ReadAppArea_Api(int appIndex, int offset, int len, byte[] buffer) throws RemoteException {
		return slot.read(appArea(appIndex, offset, len), buffer, len);
	}

	public int icc102WriteCardMfrsData_Api(byte[] data) throws RemoteException {
		return slot.write(slot.at(AT88SC102, MFRS, MFRS_LEN, 0, data.length), data, data.length);
	}

	public int icc102WriteTestBlock_Api(byte[] data) throws RemoteException {
		return slot.write(slot.at(AT88SC102, TEST, TEST_LEN, 0, data.length), data, data.length);
	}

	public int icc102WriteCodeProtectedBlock_Api(int offset, int len, byte[] data) throws RemoteException {
		return slot.write(slot.at(AT88SC102, CODE_PROTECTED, CODE_PROTECTED_LEN, offset, len), data, len);
	}

	public int icc102WriteAppArea_Api(byte appArea, byte addrOffset, byte[] writeData) throws RemoteException {
		return slot.write(appArea(appArea, addrOffset & 0xFF, writeData.length), writeData, writeData.length);
	}

	public int icc102VerifyPwd_Api(byte[] key) throws RemoteException {
		return slot.memType == AT88SC102 ? slot.verify(key) : 1;
	}

	public int icc102UpdatePwd_Api(byte[] key) throws RemoteException {
		if (slot.memType != AT88SC102 || !slot.verified) {
			return 1;
		}
		slot.setPassword(key);
		return 0;
	}

	public int icc102CheckCardType_Api(byte[] cardType) throws RemoteException {
		return checkCardType(AT88SC102, cardType);
	}

	public int icc1608Read_Api(byte protocolCmd, byte addr, byte[] readData) throws RemoteException {
		return slot.read(userArea(addr, readData.length), readData, readData.length);
	}

	/** 0 when the key of that user area was verified. */
	public int icc1608ReadAuthority(byte areaCode) throws RemoteException {
		return slot.verified && keyArea == areaCode ? 0 : 1;
	}

	public int icc1608Write(byte protocolCmd, byte addr, byte[] writeData) throws RemoteException {
		int index = keyArea == userArea ? userArea(addr, writeData.length) : -1;
		return slot.write(index, writeData, writeData.length);
	}

	/** keyMode and keyGroup are taken as given: the card has one password. */
	public int icc1608VerifyKey_Api(byte keyMode, byte[] key, byte keyGroup) throws RemoteException {
		if (slot.memType != AT88SC1608 || slot.verify(key) != 0) {
			return 1;
		}
		keyArea = userArea;
		return 0;
	}

	public int icc1608SelectUserArea_Api(byte userArea) throws RemoteException {
		if (slot.at(AT88SC1608, userArea * USER_AREA_LEN, USER_AREA_LEN, 0, USER_AREA_LEN) < 0) {
			return 1;
		}
		this.userArea = userArea;
		return 0;
	}

	public int icc1608Certify_Api() throws RemoteException {
		return slot.memType == AT88SC1608 && slot.verified ? 0 : 1;
	}

	public int icc1608CheckCardType_Api(byte[] cardType) throws RemoteException {
		return checkCardType(AT88SC1608, cardType);
	}

	private byte[] read102(int start, int len) {
		int index = slot.at(AT88SC102, start, len, 0, len);
		return index < 0 ? null : Arrays.copyOfRange(slot.memory, index, index + len);
	}

	private int appArea(int appIndex, int offset, int len) {
		return appIndex == 1 || appIndex == 2 ? slot.at(AT88SC102, APP_AREA[appIndex - 1], APP_AREA_LEN, offset, len) : -1;
	}

	private int userArea(byte addr, int len) {
		return slot.at(AT88SC1608, userArea * USER_AREA_LEN, USER_AREA_LEN, addr & 0xFF, len);
	}

	private int checkCardType(int type, byte[] cardType) {
		if (slot.memory == null || slot.memType != type) {
			return 1;
		}
		cardType[0] = (byte) type;
		return 0;
	}
}
