/*
 * Checks ScanApi's scan calls against the shared in-memory scanner from SdkApi. Each test opens a
 * scan, ends it by showing a code, pressing cancel, a fault or the timeout, and then checks what
 * ScanGetData_Api returns. The callback given to every open appends each outcome to one string, so
 * the tests also check what reached it and in what order.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.melmerio.appsdk.api.interfaces.IScanResult;
import com.melmerio.appsdk.client.ScanHandler;
import com.melmerio.appsdk.client.SdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanApiTest {
    private final ScanHandler scanner = SdkApi.getInstance().getScanHandler();
    /**
     * This is fresh for each test, as JUnit 4 makes a new instance per test method; a success adds
     * the code, and a failure adds only the error number.
     */
    private final StringBuilder seen = new StringBuilder();
    private final IScanResult callback = new IScanResult.Stub() {
        @Override
        public void onScanSuccessed(String code) {
            seen.append(code);
        }

        @Override
        public void onScanFailed(int errCode, String errMsg) {
            seen.append(errCode);
        }
    };

    private int open(int seconds) {
        Bundle bundle = new Bundle();
        bundle.putInt(ScanApi.BDL_SCAN_TIMEOUTS, seconds);
        return ScanApi.ScanOpen_Api(bundle, callback);
    }

    @Test
    public void shownCodeIsReturned() {
        assertEquals(0, open(30));
        scanner.show("6901234567892");
        byte[] barCode = new byte[64];
        assertEquals(0, ScanApi.ScanGetData_Api(barCode));
        // The 13 digits plus the terminating zero byte make up the 14 bytes checked.
        assertEquals("6901234567892\0", new String(barCode, 0, 14));
        assertEquals("6901234567892", seen.toString());
        assertEquals(0, ScanApi.ScanClose_Api());
    }

    @Test
    public void timeOutCancelAndErrorEndTheWait() {
        assertEquals(0, open(1));
        assertEquals(-1, ScanApi.ScanGetData_Api(new byte[64]));
        assertEquals(0, open(30));
        scanner.pressCancel();
        assertEquals(123, ScanApi.ScanGetData_Api(new byte[64]));
        assertEquals(0, open(30));
        scanner.fault();
        assertEquals(ScanApi.SCANS_ERROR, ScanApi.ScanGetData_Api(new byte[64]));
        // These are the scanner's failure numbers in order: 4 for the timeout, 2 for the cancel
        // and 3 for the fault.
        assertEquals("423", seen.toString());
        ScanApi.ScanClose_Api();
    }
}
