/*
 * Checks AT88scApi on the SDK's IC slot with an AT88SC102 and an AT88SC1608 card, both keyed 11
 * 22. Writes and certification are refused until the key is verified, and a wrong key raises the
 * error count. Each test inserts or removes its own card, so no card carries over between tests.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.melmerio.appsdk.client.IcHandler;
import com.melmerio.appsdk.client.SdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AT88scApiTest {
    private static final byte[] KEY = {0x11, 0x22};
    private final IcHandler slot = SdkApi.getInstance().getIcHandler();

    @Test
    public void at88sc102VerifiesThenWrites() {
        slot.insertMemCard(IcApi.AT88SC102, new byte[196], KEY);
        assertEquals(0, AT88scApi.powerOn_Api());
        byte[] cardType = new byte[1];
        assertEquals(0, AT88scApi.icc102CheckCardType_Api(cardType));
        assertEquals(IcApi.AT88SC102, cardType[0]);
        // A 102 card fails the 1608 type check.
        assertNotEquals(0, AT88scApi.icc1608CheckCardType_Api(cardType));
        byte[] data = {1, 2, 3, 4};
        // Writing before verification is refused.
        assertNotEquals(0, AT88scApi.icc102WriteAppArea_Api((byte) 1, (byte) 60, data));

        assertNotEquals(0, AT88scApi.icc102VerifyPwd_Api(new byte[]{0x11, 0x23}));
        // One wrong key gives an error count of 1; the right key resets it to 0.
        assertEquals(1, AT88scApi.icc102ReadPwdErrorCount_Api());
        assertEquals(0, AT88scApi.icc102VerifyPwd_Api(KEY));
        assertEquals(0, AT88scApi.icc102ReadPwdErrorCount_Api());
        assertEquals(0, AT88scApi.icc102WriteAppArea_Api((byte) 2, (byte) 60, data));
        byte[] read = new byte[4];
        assertEquals(0, AT88scApi.icc102ReadAppArea_Api(2, 60, 4, read));
        assertArrayEquals(data, read);
        // In area 2, 4 bytes from offset 60 fit but 4 from 61 do not, so 63 is the last valid
        // offset.
        assertNotEquals(0, AT88scApi.icc102ReadAppArea_Api(2, 61, 4, read));

        byte[] mfrs = {0x0A, 0x0B, 1, 2, 3, 4, 5, 6, 7, 8};
        assertEquals(0, AT88scApi.icc102WriteCardMfrsData_Api(mfrs));
        // The short code is the first 2 of the 10 bytes written; the long code is all 10.
        assertArrayEquals(Arrays.copyOf(mfrs, 2), AT88scApi.icc102ReadMfrsShortCode_Api());
        assertArrayEquals(mfrs, AT88scApi.icc102ReadMfrsLoneCode_Api());
    }

    @Test
    public void at88sc1608WritesTheVerifiedUserArea() {
        slot.insertMemCard(IcApi.AT88C1608, new byte[2048], KEY);
        assertEquals(0, AT88scApi.powerOn_Api());
        // Selecting a user area needs no key, but writing to it and icc1608Certify_Api do.
        assertEquals(0, AT88scApi.icc1608SelectUserArea_Api((byte) 2));
        byte[] data = {5, 6, 7};
        assertNotEquals(0, AT88scApi.icc1608Write((byte) 0, (byte) 0x90, data));
        assertNotEquals(0, AT88scApi.icc1608Certify_Api());

        // Key index 0 verifies area 2 only, as the authority checks on areas 2 and 3 show.
        assertEquals(0, AT88scApi.icc1608VerifyKey_Api((byte) 0, KEY, (byte) 2));
        assertEquals(0, AT88scApi.icc1608ReadAuthority((byte) 2));
        assertNotEquals(0, AT88scApi.icc1608ReadAuthority((byte) 3));
        assertEquals(0, AT88scApi.icc1608Certify_Api());
        assertEquals(0, AT88scApi.icc1608Write((byte) 0, (byte) 0x90, data));
        byte[] read = new byte[3];
        assertEquals(0, AT88scApi.icc1608Read_Api((byte) 0, (byte) 0x90, read));
        assertArrayEquals(data, read);
        // Area 3 has its own storage, so the same address reads zeros there.
        assertEquals(0, AT88scApi.icc1608SelectUserArea_Api((byte) 3));
        assertEquals(0, AT88scApi.icc1608Read_Api((byte) 0, (byte) 0x90, read));
        assertArrayEquals(new byte[3], read);
    }

    @Test
    public void powerOnWithNoCardFails() {
        slot.removeCard();
        assertNotEquals(0, AT88scApi.powerOn_Api());
        // IccDetect_Api gives 1 with the slot empty.
        assertEquals(1, AT88scApi.IccDetect_Api(0));
    }
}
