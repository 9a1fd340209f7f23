/*
 * Converts strings and bytes to and from URL-encoded form; all methods are static and keep no
 * state. Encode hands the work to the library URLEncoder. Decode maps each %XX escape straight to
 * one char and '+' to a space. DecodeUtf8 first collects the escaped text as raw bytes, then joins
 * one-, two- or three-byte UTF-8 sequences into chars. EncodeBytes works on bytes, keeping ASCII
 * letters and digits, turning a space into '+' and every other byte into a lowercase %xx escape.
 */
package com.dalvavik.util.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

public class UtUrlEncoder
{
	public UtUrlEncoder()
	{
	}

	/**
	 *	Uses URLEncoder.encode() to encode the string
	 */
	public static String Encode(String value)
	{
		if (value == null)
		{
			return (null);
		}

		// The one-argument URLEncoder.encode uses the platform default charset.
		return (URLEncoder.encode(value));
	}

	public static String Decode(String value)
	{
		if (value == null)
		{
			return (null);
		}
		StringBuffer dFilename = new StringBuffer();
		int len = value.length();
		int pos = 0;
		char c;
		while (pos < len)
		{
			c = value.charAt(pos);
			if (c == '%')
			{
				// A '%' needs two more characters: "a%4" has pos 1, pos+2 == len 3, and is
				// rejected.
				if ((pos + 2) >= len)
				{
					throw new IllegalArgumentException("Not URL Encoded: " + value);
				}
				try
				{
					// The two characters after '%' are read as hex, so "%41" gives 65, 'A'; each
					// escape becomes one char with no multi-byte joining, unlike DecodeUtf8.
					int i = Integer.parseInt(value.substring(pos + 1, pos + 3), 16);
					c = (char) i;
					dFilename.append(c);
					pos += 3;
				} catch (NumberFormatException e)
				{
					throw new IllegalArgumentException("Not URL Encoded: " + value);
				}
			}
			else if (c == '+')
			{
				dFilename.append(' ');
				pos++;
			}
			else
			{
				dFilename.append(c);
				pos++;
			}
		}
		return dFilename.toString();
	}

	public static String DecodeUtf8(String value)
	{
		if (value == null)
		{
			return (null);
		}

		// Decoded bytes are gathered first so the second pass can join multi-byte UTF-8 sequences
		// that span several escapes.
		ByteArrayOutputStream dStream = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(dStream);
		try
		{
			int len = value.length();
			int pos = 0;
			char c;
			while (pos < len)
			{
				c = value.charAt(pos);
				if (c == '%')
				{
					if ((pos + 2) >= len)
					{
						throw new IllegalArgumentException("Not URL Encoded: " + value);
					}
					try
					{
						int i = Integer.parseInt(value.substring(pos + 1, pos + 3), 16);

						dos.writeByte(i);
						pos += 3;
					} catch (NumberFormatException e)
					{
						throw new IllegalArgumentException("Not URL Encoded: " + value);
					}
				}
				else if (c == '+')
				{
					dos.writeByte(' ');
					pos++;
				}
				else
				{
					// Unescaped characters are written as the low eight bits of their char value.
					dos.writeByte(c);
					pos++;
				}
			}

			byte[] bytes = dStream.toByteArray();
			StringBuffer sb = new StringBuffer();

			for (int i = 0; i < bytes.length; i++)
			{
				// Java bytes are signed; adding 256 maps -128..-1 back to 128..255.
				int b = bytes[i];
				if (b < 0)
				{
					b += 256;
				}

				if (b < 0x80)
				{
					sb.append((char) b);
				}
				else if (b < 0xe0)
				{
					// Lead bytes 0x80 to 0xDF start a two-byte sequence: %C3%A9 gives
					// ((0xC3&0x1F)<<6) + (0xA9&0x3F) = 0xC0 + 0x29 = 0xE9.
					if ((i + 1) >= bytes.length)
					{
						throw new IllegalArgumentException("Not URL Encoded: " + value);
					}
					int code = ((b & 0x1f) << 6) + (bytes[i + 1] & 0x3f);
					sb.append((char) (code));
					i++;
				}
				else
				{
					// Any lead byte of 0xE0 or above is read as three bytes: %E2%82%AC gives
					// (2<<12) + (2<<6) + 0x2C = 0x20AC.
					if ((i + 2) >= bytes.length)
					{
						throw new IllegalArgumentException("Not URL Encoded: " + value);
					}
					int code = ((b & 0x1f) << 12) + ((bytes[i + 1] & 0x3f) << 6) + (bytes[i + 2] & 0x3f);
					sb.append((char) code);
					i += 2;
				}
			}

			return sb.toString();
		} catch (IOException e)
		{
			// The checked IOException from the in-memory stream is rethrown unchecked, so callers
			// only see IllegalArgumentException.
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
		Converts a byte-array into a clear-text array that
		can be sent accorss the internet */
	public static byte[] EncodeBytes(byte[] data)
	{
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			int chr;

			for (int i = 0; i < data.length; i++)
			{
				chr = data[i];
				if (chr < 0)
				{
					chr += 256;
				}

				if (chr == 32)
				{
					dos.writeByte('+');
				}
				else if (isAsciiLetterOrDigit((char) chr))
				{
					dos.writeByte(chr);
				}
				else
				{
					// Values below 16 get a leading zero so every escape has two hex digits, e.g.
					// 10 becomes "%0a"; Integer.toString gives lowercase digits.
					if (chr < 16)
					{
						dos.writeBytes("%0" + Integer.toString(chr, 16));
					}
					else
					{
						dos.writeBytes("%" + Integer.toString(chr, 16));
					}
				}
			}

			return bos.toByteArray();
		} catch (IOException e)
		{
			// An IOException from the in-memory stream surfaces as an OutOfMemoryError.
			throw new OutOfMemoryError("EncodeBytes");
		}
	}

	/**
	 * Only ASCII 0-9, A-Z and a-z pass through, not letters or digits from other scripts as
	 * Character.isLetterOrDigit would allow.
	 */
	private static boolean isAsciiLetterOrDigit(char c)
	{
		return (c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z');
	}
}
