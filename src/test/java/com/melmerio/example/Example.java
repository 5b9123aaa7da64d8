/*
 * Walks through one job per device as an app would. It covers the EMV callbacks with and without a
 * registered callback, the offline PIN hand-over and serial read, a CPU card SELECT, an SLE44X2
 * memory card, an AT88SC102 card, APN management and a scan. Cards and barcodes are put in place
 * through the SDK handlers' insertCpuCard, insertMemCard and show. Each step prints its result
 * instead of asserting it.
 */
package com.melmerio.example;

import android.os.Bundle;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.appsdk.client.IcHandler;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.emvcb.EmvCallBackImpl;
import com.melmerio.emvcb.IEmvSimpleCallBack;
import com.melmerio.trans.api.AT88scApi;
import com.melmerio.trans.api.ApnApi;
import com.melmerio.trans.api.IcApi;
import com.melmerio.trans.api.ScanApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.trans.api.struct.ApnInfo;
import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;
import com.melmerio.utils.CommonConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What an app on the terminal does with the library, once per job. The SDK service and its devices
 * are the stand-ins in stubs/: the example plays the card holder through their stand-in members.
 * Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private static void print(String what, Object result) {
        System.out.println(what + ": " + result);
    }

    @Test
    public void run() {
        SdkApi sdk = SdkApi.getInstance();
        // CEmvReadSN later prints the last eight characters of this serial, 23456789.
        sdk.getPedHandler().setSerialNumber("N5000123456789");

        // EMV: the kernel's calls reach the app's callbacks, or the defaults with none set
        EmvCallBackImpl.setEmvCallBack(new IEmvSimpleCallBack() {
            public int onDispCardNo() { return 0; }
            // Writing 0x50 into the last byte makes the printed amount 000000000050.
            public int onInputAmt(byte[] authAmt, byte[] cashBackAmt) { authAmt[5] = 0x50; return 0; }
            public int onGetHolderPwd(int tryFlag, int remainCnt, byte[] plainPin) { return remainCnt; }
            public int onVerifyCert() { return 0; }
            // Picks the last of the offered apps, so 3 apps print 2.
            public int onWaitAppSel(int tryCnt, byte[] appNameBuf, int appNum) { return appNum - 1; }
        });
        byte[] amount = new byte[6];
        print("CEmvInputAmt", EmvCallBackImpl.CEmvInputAmt(amount, new byte[6]) + ", amount " + CommonConvert.bytes2HexString(amount));
        print("CEmvWaitAppSel of 3 apps", EmvCallBackImpl.CEmvWaitAppSel(0, new byte[64], 3));
        // Dropping the callback makes CEmvDispCardNo print the -55 default.
        EmvCallBackImpl.emvClear();
        print("CEmvDispCardNo with no callback", EmvCallBackImpl.CEmvDispCardNo());
        byte[] dateTime = new byte[6];
        // The default date-time fills 6 BCD bytes, printed as yyMMddHHmmss digits.
        EmvCallBackImpl.CEmvGetDateTime(dateTime);
        print("CEmvGetDateTime", CommonConvert.bytes2HexString(dateTime));
        EmvCallBackImpl.setPcbfGetOfflineHolderPwd((tryFlag, tryCnt) -> {
            // The PIN is zero-terminated; trim below strips the zero bytes left in the 12-byte
            // buffer, since trim removes characters up to space.
            EmvCallBackImpl.setOfflinePin("4321\0".getBytes());
            return 0;
        });
        byte[] pin = new byte[12];
        EmvCallBackImpl.CEmvGetHolderPwd(0, 3, pin);
        print("offline PIN", new String(pin).trim());
        byte[] sn = new byte[8];
        EmvCallBackImpl.CEmvReadSN(sn);
        print("terminal serial number", new String(sn));

        // A CPU card: detect, ATR, SELECT
        IcHandler slot = sdk.getIcHandler();
        byte[] aid = {(byte) 0xA0, 0, 0, 3, 0x33, 1, 1};
        // The card answers with this ATR and holds the AID, so the SELECT below gets 90 00.
        slot.insertCpuCard(new byte[]{0x3B, 0x6F, 0x00, 0x00, (byte) 0x80}, aid);
        byte[] atr = new byte[32];
        byte[] atrLen = new byte[1];
        print("IccDetect_Api", IcApi.IccDetect_Api(0));
        // atrLen[0] tells how many of the 32 bytes hold the ATR.
        print("IccInit_Api", IcApi.IccInit_Api(0, 0, atr, atrLen) + ", ATR " + CommonConvert.bytes2HexString(java.util.Arrays.copyOf(atr, atrLen[0])));
        ApduSend select = new ApduSend();
        // CLA 00, INS A4, P1 04 selects by name; the name is the AID in DataIn, with Lc as its
        // length.
        select.Command = new byte[]{0x00, (byte) 0xA4, 0x04, 0x00};
        select.DataIn = aid;
        select.Lc = aid.length;
        ApduResp resp = new ApduResp();
        IcApi.IccIsoCommand_Api(0, select, resp);
        print("SELECT", String.format("%02X %02X", resp.sWA, resp.sWB));
        IcApi.IccPowerOff_Api(0);

        // A memory card: password check, write, read back
        slot.insertMemCard(IcApi.SLE44X2, new byte[256], new byte[]{1, 2, 3});
        MemCardInfo card = new MemCardInfo();
        card.setCardType((byte) IcApi.SLE44X2);
        print("MemIccPowerOn_Api", IcApi.MemIccPowerOn_Api(card));
        MemCardPwd pwd = new MemCardPwd();
        pwd.setOldPwd(new byte[]{1, 2, 3});
        // checkOrModify stays 0, so this is a check of oldPwd.
        print("MemIccPwdProc_Api", IcApi.MemIccPwdProc_Api(card, pwd, new MemCardOut()));
        print("MemIccWriteData_Api", IcApi.MemIccWriteData_Api(card, new byte[]{0x12, 0x34}, 16, 2, new MemCardOut()));
        MemCardOut out = new MemCardOut();
        // The read fills this 2-byte buffer, which then prints 1234.
        out.setOutBufHex(new byte[2]);
        IcApi.MemIccReadData_Api(card, 16, 2, out);
        print("MemIccReadData_Api", CommonConvert.bytes2HexString(out.getOutBufHex()));

        // An AT88SC102 card: verify, write an application area, read it back
        slot.insertMemCard(IcApi.AT88SC102, new byte[196], new byte[]{0x11, 0x22});
        AT88scApi.powerOn_Api();
        print("icc102VerifyPwd_Api", AT88scApi.icc102VerifyPwd_Api(new byte[]{0x11, 0x22}));
        print("icc102WriteAppArea_Api", AT88scApi.icc102WriteAppArea_Api((byte) 1, (byte) 0, new byte[]{0x56, 0x78}));
        byte[] area = new byte[2];
        AT88scApi.icc102ReadAppArea_Api(1, 0, 2, area);
        print("icc102ReadAppArea_Api", CommonConvert.bytes2HexString(area));
        AT88scApi.powerDown_Api();

        // APN: add, find, update, select, delete
        ApnInfo apn = new ApnInfo();
        apn.name = "POS";
        apn.apn = "pos.net";
        apn.mcc = "460";
        apn.mnc = "00";
        ApnApi.ApnOpen();
        print("AddApn_Api", ApnApi.AddApn_Api(apn));
        // Looks the APN up by name and mcc+mnc, 460 and 00 giving 46000, and prints true.
        print("getGprsAPNId", new ApnApi().getGprsAPNId("POS", "46000"));
        apn.mnc = "01";
        // Id 1 is the APN just added; after the change it is found under 46001, the key the delete
        // then uses.
        print("updateGprsAPN", ApnApi.updateGprsAPN("1", apn));
        print("SelectedApn_Api", ApnApi.SelectedApn_Api("POS"));
        print("DeleteApn", ApnApi.DeleteApn("POS", "46001"));
        // Prints false once the APN is deleted.
        print("getGprsAPNId after delete", new ApnApi().getGprsAPNId("POS", "46001"));

        // Scanner: open, a code shown, the data
        Bundle bundle = new Bundle();
        // Puts a timeout of 30 in the bundle under ScanApi's key.
        bundle.putInt(ScanApi.BDL_SCAN_TIMEOUTS, 30);
        print("ScanOpen_Api", ScanApi.ScanOpen_Api(bundle, new IScanResult.Stub() {
            public void onScanSuccessed(String code) { print("app's callback got", code); }
            public void onScanFailed(int errCode, String errMsg) { print("scan failed", errCode); }
        }));
        // Presents a code to the scanner, which reaches the callback above and ScanGetData_Api.
        sdk.getScanHandler().show("6901234567892");
        byte[] barCode = new byte[64];
        // trim removes the zero-filled remainder of the 64-byte buffer.
        print("ScanGetData_Api", ScanApi.ScanGetData_Api(barCode) + ", " + new String(barCode).trim());
        print("ScanClose_Api", ScanApi.ScanClose_Api());
    }
}
