/*
 * Converts bytes to upper-case hex, two characters per byte with the high nibble first; null gives
 * an empty string.
 */
package com.ixneren.common;

public class HexUtils {

	private static final String HEX_DIGITS = "0123456789ABCDEF";

	public static String toHex(byte[] bytes) {
		if (bytes == null) {
			return "";
		}

		StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++)
			appendHexByte(stringBuffer, bytes[i]);
		return stringBuffer.toString();
	}

	private static void appendHexByte(StringBuffer stringBuffer, byte value) {
		// The mask undoes sign extension: byte -91 shifts to -6, and masking gives 10, which is
		// 'A'.
		char hi = HEX_DIGITS.charAt((value >> 4) & 0x0f);
		char lo = HEX_DIGITS.charAt(value & 0x0f);
		stringBuffer.append(hi);
		stringBuffer.append(lo);
	}
}
