/*
 * Checks IcApi against the SDK's IC slot with two cards: a CPU card that answers SELECT by AID,
 * and an SLE44X2 memory card with 256 bytes and password 1 2 3. Writes follow a successful
 * password check, and failed checks count down the tries. Powering off or removing the card makes
 * later calls fail.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.melmerio.appsdk.client.IcHandler;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.struct.ApduResp;
import com.melmerio.trans.api.struct.ApduSend;
import com.melmerio.trans.api.struct.MemCardInfo;
import com.melmerio.trans.api.struct.MemCardOut;
import com.melmerio.trans.api.struct.MemCardPwd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IcApiTest {
    private static final byte[] AID = {(byte) 0xA0, 0, 0, 3, 0x33, 1, 1};
    private final IcHandler slot = SdkApi.getInstance().getIcHandler();

    /**
     * Sends SELECT by name (CLA 00, INS A4, P1 04, P2 00), with name as the data and Lc as its
     * length.
     */
    private static ApduResp select(byte[] name) {
        ApduSend send = new ApduSend();
        send.Command = new byte[]{0x00, (byte) 0xA4, 0x04, 0x00};
        send.DataIn = name;
        send.Lc = name.length;
        ApduResp resp = new ApduResp();
        IcApi.IccIsoCommand_Api(0, send, resp);
        return resp;
    }

    @Test
    public void cpuCardAnswersSelect() {
        byte[] atr = {0x3B, 0x6F, 0x00, 0x00, (byte) 0x80};
        slot.insertCpuCard(atr, AID);
        assertEquals(0, IcApi.IccDetect_Api(0));
        byte[] rstBuf = new byte[32];
        byte[] rlen = new byte[1];
        assertEquals(0, IcApi.IccInit_Api(0, 0, rstBuf, rlen));
        assertArrayEquals(atr, Arrays.copyOf(rstBuf, rlen[0]));

        ApduResp held = select(AID);
        assertTrue(held.readCardDataOk);
        // A held AID gives 90 00; an unknown name gives 6A 82.
        assertEquals((byte) 0x90, held.sWA);
        assertEquals(0x00, held.sWB);
        ApduResp unknown = select(new byte[]{(byte) 0xA0, 0, 0, 0, 4});
        assertEquals(0x6A, unknown.sWA);
        assertEquals((byte) 0x82, unknown.sWB);

        IcApi.IccPowerOff_Api(0);
        // After power off the exchange fails, so readCardDataOk is false.
        assertFalse(select(AID).readCardDataOk);
        slot.removeCard();
        // With the card out, both detection and reset answer 1.
        assertEquals(1, IcApi.IccDetectOut_Api(0));
        assertEquals(1, IcApi.IccInit_Api(0, 0, rstBuf, rlen));
    }

    private static MemCardInfo card() {
        // Only the type is set; each call builds a fresh object, so the card number stays 0.
        MemCardInfo card = new MemCardInfo();
        card.setCardType((byte) IcApi.SLE44X2);
        return card;
    }

    private static int password(int checkOrModify, byte[] oldPwd, byte[] newPwd) {
        MemCardPwd pwd = new MemCardPwd();
        pwd.setCheckOrModify(checkOrModify);
        pwd.setOldPwd(oldPwd);
        pwd.setNewPwd(newPwd);
        return IcApi.MemIccPwdProc_Api(card(), pwd, new MemCardOut());
    }

    @Test
    public void memoryCardWritesAfterThePasswordCheck() {
        slot.insertMemCard(IcApi.SLE44X2, new byte[256], new byte[]{1, 2, 3});
        assertEquals(0, IcApi.MemIccPowerOn_Api(card()));
        assertEquals(IcApi.SLE44X2, IcApi.IccGetCardType_Api());
        assertEquals(0, IcApi.MemIccCheck_Api(card(), 0, new MemCardOut()));
        byte[] data = {0x12, 0x34, 0x56};
        // Refused because the password has not been checked yet.
        assertNotEquals(0, IcApi.MemIccWriteData_Api(card(), data, 32, 3, new MemCardOut()));

        assertEquals(0, password(0, new byte[]{1, 2, 3}, null));
        assertEquals(0, IcApi.MemIccWriteData_Api(card(), data, 32, 3, new MemCardOut()));
        MemCardOut out = new MemCardOut();
        out.setOutBufHex(new byte[3]);
        assertEquals(0, IcApi.MemIccReadData_Api(card(), 32, 3, out));
        assertArrayEquals(data, out.getOutBufHex());
        // Offset 255 with 3 bytes runs past the 256-byte card, so the read fails.
        assertNotEquals(0, IcApi.MemIccReadData_Api(card(), 255, 3, out));
        assertEquals(0, IcApi.MemIccPowerOff_Api(card()));
        // After power off no card type is reported, which gives -1.
        assertEquals(-1, IcApi.IccGetCardType_Api());
    }

    @Test
    public void wrongPasswordsUseUpTheTries() {
        slot.insertMemCard(IcApi.SLE44X2, new byte[256], new byte[]{1, 2, 3});
        // Mode 1 changes the password from 1 2 3 to 4 5 6, so the checks below with the old one
        // fail.
        assertEquals(0, password(1, new byte[]{1, 2, 3}, new byte[]{4, 5, 6}));
        MemCardOut count = new MemCardOut();
        count.setOutBufHex(new byte[1]);
        // Each failure lowers the remaining tries, read into a 1-byte buffer as 2, 1, then 0.
        for (int left = 2; left >= 0; left--) {
            assertNotEquals(0, password(0, new byte[]{1, 2, 3}, null));
            assertEquals(0, IcApi.Mem4442IccGetPwdCount_Api(count));
            assertEquals(left, count.getOutBufHex()[0]);
        }
        // With no tries left, even the new and correct password is refused.
        assertNotEquals(0, password(0, new byte[]{4, 5, 6}, null));
    }
}
