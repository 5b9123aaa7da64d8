/*
 * Checks how EmvCallBackImpl's static entry points route to callbacks. A registered interface
 * answers for the methods it implements; anything it lacks, and everything after emvClear, returns
 * -55 or a built-in default. The registrations are static, so clear() resets them before each test
 * and sets a known PIN pad serial. Proxies built by callBack record each method name in calls,
 * which lets a test count the callbacks reached.
 */
package com.melmerio.emvcb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melmerio.appsdk.client.SdkApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmvCallBackImplTest {
    private final List<String> calls = new ArrayList<>();

    /** An app's callbacks that note each call and answer 7. */
    private <T> T callBack(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            // int methods answer 7, so a 7 proves the callback produced the result rather than a
            // default; void methods get null.
            return method.getReturnType() == int.class ? 7 : null;
        }));
    }

    @Before
    public void clear() {
        EmvCallBackImpl.emvClear();
        EmvCallBackImpl.setPcbfGetOfflineHolderPwd(null);
        SdkApi.getInstance().getPedHandler().setSerialNumber("N5000123456789");
    }

    @Test
    public void registeredCallbacksAnswerUntilCleared() {
        EmvCallBackImpl.setEmvCallBack(callBack(IEmvSimpleCallBack.class));
        assertEquals(7, EmvCallBackImpl.CEmvWaitAppSel(1, new byte[8], 2));
        assertEquals(7, EmvCallBackImpl.CEmvGetHolderPwd(0, 3, new byte[12]));
        // IEmvSimpleCallBack has no onReferProc, so this entry falls back to -55 even with a
        // callback set.
        assertEquals(-55, EmvCallBackImpl.CEmvReferProc());

        calls.clear();
        EmvCallBackImpl.setEmvCallBack(callBack(IEmvAllCallBack.class));
        // One call per non-void entry; together with the four void calls below they reach all 22
        // interfaces of IEmvAllCallBack.
        int[] results = {EmvCallBackImpl.CEmvWaitAppSel(1, new byte[8], 2), EmvCallBackImpl.CEmvGetHolderPwd(0, 3, new byte[12]),
                EmvCallBackImpl.CEmvGetUnknowTLV(0x9f53, new byte[1], 1), EmvCallBackImpl.CEmvGetDateTime(new byte[6]),
                EmvCallBackImpl.CEmvInputAmt(new byte[6], new byte[6]), EmvCallBackImpl.CEmvVerifyCert(), EmvCallBackImpl.CEmvReferProc(),
                EmvCallBackImpl.CEmvDispCardNo(), EmvCallBackImpl.CEmvAppConfirmBeforeSelect(new byte[7], 7),
                EmvCallBackImpl.CEmvReadAndHandleQPbocExData(new byte[4], new byte[1]), EmvCallBackImpl.CEmvUpdateQPbocExData(),
                EmvCallBackImpl.CEmvAccountTypeSelect(new byte[2][8], 2, new byte[1]), EmvCallBackImpl.CEmvGetIFDSerialNum(new byte[8]),
                EmvCallBackImpl.CEmvGetEccSignAndAmt(new byte[8], new byte[6], new byte[6]), EmvCallBackImpl.CEmvHandleBeforeGPO(),
                EmvCallBackImpl.CEmvCardInQPSBinList((byte) 1), EmvCallBackImpl.CEmvSpecifyQPSHandle(),
                EmvCallBackImpl.CEmvHandleAfterReadCardNo("6222020000000001")};
        EmvCallBackImpl.CEmvIoCtrl(1, new byte[1]);
        EmvCallBackImpl.CEmvAdviceProc();
        EmvCallBackImpl.CEmvVerifyPINOK();
        byte[] total = {9};
        EmvCallBackImpl.CEmvGetAllAmt(new byte[8], 16, new byte[]{1}, total);
        for (int result : results) {
            assertEquals(7, result);
        }
        // The proxy's onGetAllAmt writes nothing, so total keeps 9: with a callback registered,
        // the default amount copy is skipped.
        assertEquals(9, total[0]);
        // 22 distinct names show that each call reached a different callback method.
        assertEquals(22, new HashSet<>(calls).size());

        // After emvClear, even methods the last callback implemented return -55.
        EmvCallBackImpl.emvClear();
        assertEquals(-55, EmvCallBackImpl.CEmvDispCardNo());
        assertEquals(-55, EmvCallBackImpl.CEmvGetHolderPwd(0, 3, new byte[12]));
    }

    @Test
    public void defaultsWithNoCallback() {
        byte[] value = new byte[1];
        // With no callback, tag 0x9f53 gets a built-in one-byte value and 0, while other tags such
        // as 0x9f1a get -1.
        assertEquals(0, EmvCallBackImpl.CEmvGetUnknowTLV(0x9f53, value, 1));
        assertEquals(0x52, value[0]);
        assertEquals(-1, EmvCallBackImpl.CEmvGetUnknowTLV(0x9f1a, value, 1));

        // The 6 bytes are BCD yyMMddHHmmss, so their hex digits read as the formatted time; both
        // the before and the after text are accepted in case the second changes mid-call.
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        String before = format.format(new Date());
        byte[] dateTime = new byte[6];
        assertEquals(0, EmvCallBackImpl.CEmvGetDateTime(dateTime));
        String after = format.format(new Date());
        // %012x keeps leading zeros, so a first byte of 0x05 still yields 05.
        String got = String.format("%012x", new java.math.BigInteger(1, dateTime));
        assertTrue(got, got.equals(before) || got.equals(after));

        byte[] total = new byte[6];
        // With no callback, the total is a copy of the amount.
        EmvCallBackImpl.CEmvGetAllAmt(new byte[8], 16, new byte[]{0, 0, 0, 0, 1, 0}, total);
        assertArrayEquals(new byte[]{0, 0, 0, 0, 1, 0}, total);
        // A null total must be tolerated rather than throw.
        EmvCallBackImpl.CEmvGetAllAmt(new byte[8], 16, new byte[6], null);

        byte[] ifdSN = new byte[8];
        // The IFD serial is the last eight characters of the PIN pad serial set in clear(),
        // 23456789.
        assertEquals(0, EmvCallBackImpl.CEmvGetIFDSerialNum(ifdSN));
        assertEquals("23456789", new String(ifdSN));
    }

    @Test
    public void offlinePinIsHandedOverOnceBeforeTheRegularCallback() {
        EmvCallBackImpl.setPcbfGetHolderPwd(callBack(IGetHolderPwd.class));
        // Sets a PIN only when the try count is 3 and always returns 5, which CEmvGetHolderPwd
        // passes back.
        EmvCallBackImpl.setPcbfGetOfflineHolderPwd((tryFlag, tryCnt) -> {
            if (tryCnt == 3) {
                EmvCallBackImpl.setOfflinePin("123456789012345\0".getBytes());
            }
            return 5;
        });
        byte[] pin = new byte[16];
        assertEquals(5, EmvCallBackImpl.CEmvGetHolderPwd(0, 3, pin));
        // The 15-digit PIN arrives as its first 12 digits, with a zero at index 12.
        assertEquals("123456789012", new String(pin, 0, 12));
        assertEquals(0, pin[12]);

        // On the next try no PIN is set and the buffer comes back all zero, so a set PIN is handed
        // over only once.
        assertEquals(5, EmvCallBackImpl.CEmvGetHolderPwd(1, 2, pin));
        assertArrayEquals(new byte[16], pin);
        // A null buffer skips the offline path and reaches the regular callback, the only name
        // recorded in calls.
        assertEquals(7, EmvCallBackImpl.CEmvGetHolderPwd(0, 3, null));
        assertEquals(Arrays.asList("onGetHolderPwd"), calls);
    }

    @Test
    public void readSnGivesTheLastEightCharacters() {
        byte[] sn = new byte[8];
        // Success gives 0 and the last eight characters; a null buffer or a null PIN pad serial
        // both give 1.
        assertEquals(0, EmvCallBackImpl.CEmvReadSN(sn));
        assertEquals("23456789", new String(sn));
        assertEquals(1, EmvCallBackImpl.CEmvReadSN(null));
        SdkApi.getInstance().getPedHandler().setSerialNumber(null);
        assertEquals(1, EmvCallBackImpl.CEmvReadSN(sn));
    }
}
