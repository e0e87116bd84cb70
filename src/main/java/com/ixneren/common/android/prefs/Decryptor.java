/*
 * Encrypts and decrypts single preference values with AES-GCM. The constructor derives one AES key
 * with PBKDF2 from the salt and the two strings, and each encrypt call uses that key with a fresh
 * random IV. The stored form is the "ixp1:" prefix followed by Base64 of IV plus ciphertext and
 * tag. decrypt reverses that layout, and any prefix, encoding, length or tag mismatch becomes a
 * ValidationException.
 */
package com.ixneren.common.android.prefs;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the encrypted preference stores: AES-GCM with a key derived (PBKDF2) from the salt
 * and the two given strings (the app and the device), and a fresh IV per value. A value reads back
 * only with the same salt and strings; anything this class did not write fails validation.
 */
public class Decryptor implements Obfuscator {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	/**
	 * Prefix put on every encrypted value; decrypt refuses any value without it before decoding.
	 */
	private static final String FORMAT = "ixp1:";
	/**
	 * GCM IV length in bytes; the first 12 bytes of every decoded value are taken as the IV.
	 */
	private static final int IV_LENGTH = 12;
	private static final SecureRandom random = new SecureRandom();

	private final SecretKey key;

	public Decryptor(byte[] salt, String applicationId, String deviceId) {
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			// The password is both strings joined by "/", with 1024 iterations and a 128-bit
			// result, so the key is AES-128.
			PBEKeySpec spec = new PBEKeySpec((applicationId + "/" + deviceId).toCharArray(), salt, 1024, 128);
			key = new SecretKeySpec(factory.generateSecret(spec).getEncoded(), "AES");
		} catch (GeneralSecurityException e) {
			// A missing algorithm leaves no key, so construction fails instead of yielding an
			// object that cannot encrypt.
			throw new IllegalStateException("Can't make the preference key", e);
		}
	}

	@Override
	public String encrypt(String value) {
		if (value == null) {
			return null;
		}
		try {
			byte[] iv = new byte[IV_LENGTH];
			// A new IV per call, so the same text stored twice gives different strings.
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
			byte[] encrypted = cipher.doFinal(value.getBytes(UTF8));
			// Layout: IV first, then ciphertext with the 16-byte GCM tag that doFinal appends.
			byte[] out = new byte[iv.length + encrypted.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
			return FORMAT + Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("Can't encrypt", e);
		}
	}

	@Override
	public String decrypt(String value) throws ValidationException {
		if (value == null) {
			return null;
		}
		if (!value.startsWith(FORMAT)) {
			throw new ValidationException("Not a value of this store");
		}
		try {
			byte[] in = Base64.decode(value.substring(FORMAT.length()), Base64.NO_WRAP);
			// Anything not longer than the IV has no ciphertext or tag to check.
			if (in.length <= IV_LENGTH) {
				throw new ValidationException("Value too short");
			}
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// The IV is read from the first 12 bytes; doFinal checks the tag, and a wrong key or
			// changed byte fails with a GeneralSecurityException.
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, IV_LENGTH));
			return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF8);
		} catch (IllegalArgumentException e) {
			// Base64.decode throws IllegalArgumentException on malformed input, reported here as a
			// validation failure.
			throw new ValidationException("Bad encoding: " + e.getMessage());
		} catch (GeneralSecurityException e) {
			throw new ValidationException("Invalid value: " + e.getMessage());
		}
	}
}
