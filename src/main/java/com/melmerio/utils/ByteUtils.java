/*
 * C-style helpers over Java byte arrays: copies, fills and zero-terminated string handling, with
 * range errors left to System.arraycopy and Arrays, which throw.
 */
package com.melmerio.utils;

import java.util.Arrays;

/**
 * C风格的字节数组操作
 */
public class ByteUtils {
    public static void memcpy(byte[] dst, byte[] src) {
        // Copies the whole of src, so dst must be at least as long as src.
        System.arraycopy(src, 0, dst, 0, src.length);
    }

    public static void memcpy(byte[] dst, byte[] src, int len) {
        System.arraycopy(src, 0, dst, 0, len);
    }

    public static void memcpy(byte[] dst, int dstPos, byte[] src, int srcPos, int len) {
        System.arraycopy(src, srcPos, dst, dstPos, len);
    }

    /**
     * @return src从begin到末尾的部分
     */
    public static byte[] subBytes(byte[] src, int begin) {
        return Arrays.copyOfRange(src, begin, src.length);
    }

    public static void memset(byte[] buf, int value, int len) {
        Arrays.fill(buf, 0, len, (byte) value);
    }

    /**
     * @return 第一个0之前的字节数，没有0时为整个数组的长度
     */
    public static int strlen(byte[] buf) {
        int len = 0;
        // Stops at the first zero byte or at the array end, so a buffer with no terminator yields
        // its full length.
        while (len < buf.length && buf[len] != 0) {
            len++;
        }
        return len;
    }

    /**
     * 复制字符串的字节并以0结尾
     */
    public static void strcpy(byte[] dst, String src) {
        byte[] bytes = src.getBytes();
        System.arraycopy(bytes, 0, dst, 0, bytes.length);
        // Writes the terminator just past the copied bytes, so dst needs one byte more than the
        // encoded string.
        dst[bytes.length] = 0;
    }
}
