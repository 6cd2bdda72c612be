package app.pelrerel.lanera;

import java.util.ArrayList;

/**
 * Variable-byte coding of longs: 7 bits a byte, the most significant group first, and the high
 * bit set on the last byte of a value. A code is handed around as the long holding its bytes
 * (5 gives 0x85, 300 gives 0x02AC) and, while decoding, as a string of '0' and '1' characters.
 */
public final class yxVariableByteCoding {

	/**
	 * Encodes every number of the list, in order.
	 */
	public static long[] encodeList(ArrayList list) {
		long[] codes = new long[list.size()];
		for (int i = 0; i < codes.length; i++)
			codes[i] = encode(((Number) list.get(i)).longValue());
		return codes;
	}

	/**
	 * Values must stay below 2^56, so that the code fits in a long.
	 */
	private static long encode(long num) {
		// The flag marks the lowest group, which prints last.
		long code = (num & 0x7F) | 0x80;
		int shift = 8;
		for (num >>>= 7; num > 0; num >>>= 7, shift += 8)
			code |= (num & 0x7F) << shift;
		return code;
	}

	/**
	 * The bits of the code of num, a multiple of 8 long: 300 gives "0000001010101100".
	 */
	public static String longToBits(long num) {
		String bits = Long.toBinaryString(encode(num));
		// Pads the front to whole bytes: 0x02AC prints as 10 bits, gaining 6 zeros; the outer % 8
		// adds none when already whole.
		return "0000000".substring(0, (8 - bits.length() % 8) % 8) + bits;
	}

	/**
	 * Reads a string of bits as a binary number, giving back the long a code is kept in.
	 */
	public static long bitsToLong(String bits) {
		return Long.parseLong(bits, 2);
	}

	/**
	 * The bits of the first len bytes, 8 characters a byte; a negative len gives "".
	 */
	public static String bytesToBits(byte[] bytes, int len) {
		StringBuilder sb = new StringBuilder(Math.max(len, 0) << 3);
		for (int i = 0; i < len; i++)
			sb.append(Integer.toBinaryString((bytes[i] & 0xFF) | 0x100).substring(1));
		return sb.toString();
	}

	/**
	 * Decodes the first value and removes its bits from the buffer. Returns -1 and leaves the
	 * buffer as it is when the buffer does not yet hold the last byte of the value.
	 */
	public static long decodeNext(StringBuffer bits) {
		long num = 0;
		for (int i = 0; i + 8 <= bits.length(); i += 8) {
			// Drops the flag bit and appends 7 data bits: 0x02AC gives 2, then (2 << 7) | 44 =
			// 300.
			num = (num << 7) | Integer.parseInt(bits.substring(i + 1, i + 8), 2);
			if (bits.charAt(i) == '1') {
				bits.delete(0, i + 8);
				return num;
			}
		}
		return -1;
	}
}
