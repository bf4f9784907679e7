/*
 * MD5 digest of text fed in pieces: Update adds text, asHex gives the lower-case hex digest of all
 * text so far without ending the digest, Final ends it, returns the digest and starts anew.
 */
package com.evvano.utils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public MD5() {
	}

	/**
	 * @param charsetName the encoding of the text, or null for the platform default
	 */
	public void Update(String text, String charsetName) throws UnsupportedEncodingException {
		byte[] bytes = charsetName == null ? text.getBytes(Charset.defaultCharset()) : text.getBytes(charsetName);
		buffer.write(bytes, 0, bytes.length);
	}

	public String asHex() {
		byte[] digest = digest();
		StringBuilder hex = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			hex.append(Character.forDigit((b >> 4) & 0xf, 16));
			hex.append(Character.forDigit(b & 0xf, 16));
		}
		return hex.toString();
	}

	public byte[] Final() {
		byte[] digest = digest();
		buffer.reset();
		return digest;
	}

	public byte[] digest() {
		try {
			return MessageDigest.getInstance("MD5").digest(buffer.toByteArray());
		} catch (NoSuchAlgorithmException e) {
			// every Java platform has MD5
			throw new IllegalStateException(e);
		}
	}
}
