package com.melmerio.appsdk.client;

import android.os.RemoteException;

import com.melmerio.appsdk.api.struct.Apdu;

import java.util.Arrays;

/**
 * Stand-in for the terminal SDK service's IC card slot (the real one runs on the terminal): one
 * slot, card number 0, holding a CPU card or a memory card that the stand-in members insert. A
 * memory card's password allows 3 wrong tries; the right one gives them back.
 */
public class IcHandler {
	private static final byte[] SELECT_BY_NAME = {0x00, (byte) 0xA4, 0x04, 0x00};
	private static final int TRIES = 3;

	private byte[] atr = null;
	private byte[][] appNames = null;
	private boolean powered = false;
	int memType = -1;
	byte[] memory = null;
	private byte[] password = null;
	private int poweredType = -1;
	int errors = 0;
	boolean verified = false;

	/** Stand-in member: a CPU card answering with atr and holding the applications named. */
	public void insertCpuCard(byte[] atr, byte[]... appNames) {
		removeCard();
		this.atr = atr;
		this.appNames = appNames;
	}

	/** Stand-in member: a memory card of one of IcApi's card types. */
	public void insertMemCard(int cardType, byte[] memory, byte[] password) {
		removeCard();
		this.memType = cardType;
		this.memory = memory;
		this.password = password;
	}

	/** Stand-in member: the card is taken out. */
	public void removeCard() {
		atr = null;
		powered = false;
		memType = -1;
		memory = null;
		poweredType = -1;
		errors = 0;
		verified = false;
	}

	public int IccDetect_Api(int CardNo) throws RemoteException {
		return CardNo == 0 && (atr != null || memory != null) ? 0 : 1;
	}

	public int IccDetectOut_Api(int CardNo) throws RemoteException {
		return IccDetect_Api(CardNo);
	}

	public int IccInit_Api(int CardNo, int VccMode, byte[] RstBuf, byte[] Rlen) throws RemoteException {
		if (CardNo != 0 || atr == null) {
			return 1;
		}
		System.arraycopy(atr, 0, RstBuf, 0, atr.length);
		Rlen[0] = (byte) atr.length;
		powered = true;
		return 0;
	}

	public void IccPowerOff_Api(int CardNo) throws RemoteException {
		powered = false;
	}

	/** SELECT by name answers 90 00 for a held application and 6A 82 otherwise; any other instruction 6D 00. */
	public void IccIsoCommand_Api(int CardNo, Apdu apdu) throws RemoteException {
		apdu.readCardDataOk = CardNo == 0 && powered;
		if (!apdu.readCardDataOk) {
			return;
		}
		apdu.lenOut = 0;
		// A real ISO 7816-4 card answers a successful SELECT with P2 00 with its FCI template,
		// while this stub always leaves dataOut empty and lenOut 0.
		apdu.dataOut = new byte[0];
		if (!Arrays.equals(apdu.Command, SELECT_BY_NAME)) {
			apdu.sWA = 0x6D;
			apdu.sWB = 0x00;
			return;
		}
		byte[] name = Arrays.copyOf(apdu.DataIn, apdu.Lc);
		boolean held = Arrays.stream(appNames).anyMatch(appName -> Arrays.equals(appName, name));
		apdu.sWA = (byte) (held ? 0x90 : 0x6A);
		apdu.sWB = (byte) (held ? 0x00 : 0x82);
	}

	public int IccGetCardType_Api() throws RemoteException {
		return poweredType;
	}

	public int MemIccPowerOn_Api(byte CardNo, byte CardType) throws RemoteException {
		if (!holds(CardNo, CardType)) {
			return 1;
		}
		poweredType = memType;
		return 0;
	}

	public int MemIccPowerOff_Api(byte CardNo, byte CardType) throws RemoteException {
		poweredType = -1;
		verified = false;
		return 0;
	}

	public int MemIccCheck_Api(byte CardNo, byte CardType, int InitFlag, byte[] OutBufHex, int OutLen) throws RemoteException {
		return holds(CardNo, CardType) ? 0 : 1;
	}

	public int MemIccReadData_Api(byte CardNo, byte CardType, int StartAddr, int ReadLen, byte[] OutBufHex, int OutLen) throws RemoteException {
		return read(at(CardNo == 0 ? CardType : 0, 0, Integer.MAX_VALUE, StartAddr, ReadLen), OutBufHex, ReadLen);
	}

	public int MemIccWriteData_Api(byte CardNo, byte CardType, byte[] WriteBuf, int StartAddr, int WriteLen, byte[] OutBufHex, int OutLen) throws RemoteException {
		return write(at(CardNo == 0 ? CardType : 0, 0, Integer.MAX_VALUE, StartAddr, WriteLen), WriteBuf, WriteLen);
	}

	/** CheckOrModify 0 checks OldPwd; any other value also sets NewPwd when OldPwd is right. */
	public int MemIccPwdProc_Api(byte CardNo, byte CardType, int CheckOrModify, byte[] OldPwd, byte[] NewPwd, byte[] OutBufHex, int OutLen) throws RemoteException {
		if (!holds(CardNo, CardType) || verify(OldPwd) != 0) {
			return 1;
		}
		if (CheckOrModify != 0) {
			password = NewPwd.clone();
		}
		return 0;
	}

	/** Puts the password tries left into OutBufHex[0]. */
	public int Mem4442IccGetPwdCount_Api(byte[] OutBufHex, int OutLen) throws RemoteException {
		if (memory == null) {
			return 1;
		}
		OutBufHex[0] = (byte) (TRIES - errors);
		return 0;
	}

	private boolean holds(byte CardNo, byte CardType) {
		return CardNo == 0 && memory != null && memType == CardType;
	}

	/** Checks the memory card's password, counting a wrong one; with no tries left every one is refused. */
	int verify(byte[] pwd) {
		verified = errors < TRIES && Arrays.equals(pwd, password);
		errors = verified ? 0 : Math.min(errors + 1, TRIES);
		return verified ? 0 : 1;
	}

	void setPassword(byte[] pwd) {
		password = pwd.clone();
	}

	/**
	 * The memory index of offset in a zone of size bytes from start, on a memory card of that type, or
	 * -1 when len bytes don't fit there or there is no such card.
	 */
	int at(int type, int start, int size, int offset, int len) {
		boolean fits = memory != null && memType == type && offset >= 0 && len >= 0 && offset + len <= size;
		return fits && start + offset + len <= memory.length ? start + offset : -1;
	}

	int read(int index, byte[] out, int len) {
		if (index < 0) {
			return 1;
		}
		System.arraycopy(memory, index, out, 0, len);
		return 0;
	}

	/** Writes need the password checked first. */
	int write(int index, byte[] data, int len) {
		if (index < 0 || !verified) {
			return 1;
		}
		System.arraycopy(data, 0, memory, index, len);
		return 0;
	}
}
