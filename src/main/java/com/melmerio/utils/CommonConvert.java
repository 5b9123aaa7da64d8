/*
 * Turns bytes into uppercase hex text, two digits per byte.
 */
package com.melmerio.utils;

/**
 * 数据格式转换
 */
public class CommonConvert {
    /**
     * @return 字节数组的十六进制字符串，如 {0x3B, 0x6F} 为 "3B6F"
     */
    public static String bytes2HexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // %02X on a byte prints its unsigned value, so (byte) 0x80 gives 80 rather than a
            // negative number.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
