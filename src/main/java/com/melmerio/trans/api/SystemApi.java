/*
 * Fills a 7-byte packed BCD clock buffer from the local calendar and offers a blocking delay.
 */
package com.melmerio.trans.api;

import java.util.Calendar;

/**
 * 系统时间与延时
 */
public class SystemApi {
	/**
	 * 获取系统时间
	 * @param time 返回7字节BCD：世纪、年、月、日、时、分、秒
	 */
	public static void GetSysTime_Api(byte[] time) {
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1.
		int[] values = {now.get(Calendar.YEAR) / 100, now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
		for (int i = 0; i < values.length; i++) {
			// Packs two decimal digits per byte, tens in the high nibble and units in the low, so
			// minute 45 becomes 0x45.
			time[i] = (byte) (values[i] / 10 << 4 | values[i] % 10);
		}
	}

	/**
	 * 延时
	 * @param ms 毫秒
	 */
	public static void Delay_Api(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller can still see that the delay ended early.
			Thread.currentThread().interrupt();
		}
	}
}
