package com.dalvavik.util;

/**
* Provides Base64 encoding and decoding
*/

public class UtBase64 {
	/**
	 * Index 64 is the '=' pad that EncodeRaw writes for missing input bytes.
	 */
	private final static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
	private final static byte[] codes = new byte[256];
	static {
		// Every char outside the 64 symbols, '=' included, maps to -1 and is skipped when
		// decoding.
		for (int i=0; i<256; i++) codes[i] = -1;
		for (int i='A'; i<='Z'; i++) codes[i] = (byte)(i-'A');
		for (int i='a'; i<='z'; i++) codes[i] = (byte)(26+i-'a');
		for (int i='0'; i<='9'; i++) codes[i] = (byte)(52+i-'0');
		codes['+'] = 62;
		codes['/'] = 63;
	}

	/**
	* Encodes and returns as a String, a byte array
	*
	* @param buf  the byte array to convert to Base64
	* @return String representation of Base64 conversion
	*/
	public static String Encode(byte[] buf) {
		return new String(EncodeRaw(buf));
	}
	/**
	* Decodes and returns as a byte array, a Base64 String
	*
	* @param str  the String to convert from Base64
	* @return byte[] representation of Base64 conversion
	*/
	public static byte[] Decode(String str) {
		char[] str2 = str.toCharArray();
		return DecodeRaw(str2);
	}
	/**
	* Encodes and returns as a char array, a byte array
	*
	* @param buf  the byte array to convert to Base64
	* @return char[] representation of Base64 conversion
	*/
	public static char[] EncodeRaw(byte[] buf) {
		// Each started group of 3 bytes becomes 4 chars, e.g. 5 bytes give ((5+2)/3)*4 = 8.
		char[] out = new char[((buf.length+2)/3)*4];
		for (int i=0, index=0; i<buf.length; i+=3, index+=4) {
			boolean quad = false, trip = false;
			int val = (0xFF & (int)buf[i]);
			val <<= 8;
			if (i+1 < buf.length) {
				val |= (0xFF & (int)buf[i+1]);
				trip = true;
			}
			val <<= 8;
			if (i+2 < buf.length) {
				val |= (0xFF & (int)buf[i+2]);
				quad = true;
			}
			// Absent bytes leave zero bits in val, and their positions print '='. One input byte
			// gives two symbols then "==".
			out[index+3] = alphabet[(quad ? (val & 0x3F) : 64)];
			val >>= 6;
			out[index+2] = alphabet[(trip ? (val & 0x3F) : 64)];
			val >>=6;
			out[index+1] = alphabet[val & 0x3F];
			val>>=6;
			out[index+0] = alphabet[val & 0x3F];
		}
		return out;
	}

	/**
	* Decodes and returns as a byte array, a char array
	*
	* @param str  the char array to convert from Base64
	* @return byte[] representation of Base64 conversion
	*/
	public static byte[] DecodeRaw(char[] str) {
		// The expected size assumes padded input: 8 chars ending in one '=' give 6-1 = 5 bytes.
		// Unpadded "QQ" expects 3 bytes but yields 1, so it throws below. Padding followed by
		// other chars is not counted and throws as well.
		int length = ((str.length+3)/4)*3;
		if (str.length > 0 && str[str.length-1] == '=') length--;
		if (str.length > 1 && str[str.length-2] == '=') length--;
		byte[] raw = new byte[length];
		int bits = 0, buffer = 0, rawIndex = 0;
		for (int i=0; i<str.length; i++) {
			int b = codes[str[i]&0xFF];

			if (b >= 0) {
				// Only the bits just above the pending count are ever read, so older bits shifted
				// off the top of buffer never reach the output.
				buffer <<= 6;
				bits += 6;
				buffer |= b;
				if (bits >= 8) {
					bits -= 8;
					raw[rawIndex++] = (byte)((buffer >> bits) & 0xFF);
				}
			}
		}
		if (rawIndex != raw.length) {
			throw new IllegalArgumentException("B64");
		}
		return raw;
	}
}
