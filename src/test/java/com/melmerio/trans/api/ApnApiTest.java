/*
 * Runs an APN through its life in ApnApi: added, looked up by name and mcc+mnc, updated, selected
 * and deleted. It also checks that names or ids that do not exist are refused with 1.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melmerio.trans.api.struct.ApnInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApnApiTest {
    /**
     * Builds the POS APN with mcc 460 and the given mnc.
     */
    private static ApnInfo apn(String mnc) {
        ApnInfo info = new ApnInfo();
        info.name = "POS";
        info.apn = "pos.net";
        info.mcc = "460";
        info.mnc = mnc;
        return info;
    }

    @Test
    public void apnIsAddedFoundUpdatedSelectedAndDeleted() {
        ApnApi apnApi = new ApnApi();
        assertEquals(0, ApnApi.ApnOpen());
        assertEquals(0, ApnApi.AddApn_Api(apn("00")));
        assertTrue(apnApi.getGprsAPNId("POS", "46000"));
        // Id 1 refers to the APN added above; changing mnc to 01 moves its lookup key from 46000
        // to 46001.
        assertEquals(0, ApnApi.updateGprsAPN("1", apn("01")));
        assertFalse(apnApi.getGprsAPNId("POS", "46000"));
        assertTrue(apnApi.getGprsAPNId("POS", "46001"));
        assertEquals(0, ApnApi.SelectedApn_Api("POS"));
        assertEquals(0, ApnApi.DeleteApn("POS", "46001"));
        assertFalse(apnApi.getGprsAPNId("POS", "46001"));
    }

    @Test
    public void unknownApnIsRefused() {
        assertEquals(1, ApnApi.SelectedApn_Api("NONE"));
        assertEquals(1, ApnApi.updateGprsAPN("99", apn("00")));
        assertEquals(1, ApnApi.DeleteApn("NONE", "46000"));
    }
}
