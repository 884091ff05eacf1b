package com.alnemex.util;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) and RSA (RSA/ECB/PKCS1Padding) helpers. Keys and ciphertexts
 * travel as hex strings (MClientUtils.HexStringToByteArray reads them back).
 */
public class CryptoUtils {

	/** A new 168-bit DESede key as hex (48 digits). */
	public String generate3DESKey() throws Exception {
		KeyGenerator generator = KeyGenerator.getInstance("DESede");
		// The 168-bit key encodes to 24 bytes because of DES parity bits, which is 48 hex digits.
		generator.init(168);
		return toHex(generator.generateKey().getEncoded());
	}

	/** Encrypts plainText with the 24-byte DESede key; the ciphertext is returned as hex. */
	public String des3EncryptAsByte2(byte[] key, byte[] plainText) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
		// PKCS5 padding rounds up to whole 8-byte blocks. For example, 10 bytes of plaintext give
		// 16 bytes, or 32 hex digits.
		return toHex(cipher.doFinal(plainText));
	}

	/**
	 * Encrypts payload with the RSA public key (modulus, exponent); null on failure.
	 * isServerKey is not used: the key is always the one passed in.
	 */
	public byte[] encryptUserDataRSA(byte[] payload, boolean isServerKey, BigInteger exponent, BigInteger modulus) {
		byte[] result = null;
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			// PKCS1 padding allows at most the modulus length minus 11 bytes, for example 245
			// bytes for a 2048-bit key. A longer payload fails and returns null.
			result = cipher.doFinal(payload);
		} catch (Exception e) {
		}
		return result;
	}

	private static String toHex(byte[] data) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// OR-ing 0x100 forces three hex digits, and substring(1) keeps two with any leading
			// zero. For example, 0x0A gives "10a", then "0a".
			buffer.append(Integer.toHexString((data[i] & 0xFF) | 0x100).substring(1));
		}
		return buffer.toString().toUpperCase();
	}
}
