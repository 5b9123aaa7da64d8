/*
 * Parses the first len bytes of asc as ASCII decimal digits into a long, adding one digit per loop
 * step.
 */
package com.melmerio.trans.api;

/**
 * 数值转换
 */
public class MathsApi {
	/**
	 * @return asc前len个ASCII十进制数字的数值，如 "12" 为 12
	 */
	public static long AscToLong_Api(byte[] asc, int len) {
		long value = 0;
		for (int i = 0; i < len; i++) {
			value = value * 10 + (asc[i] - '0');
		}
		return value;
	}
}
