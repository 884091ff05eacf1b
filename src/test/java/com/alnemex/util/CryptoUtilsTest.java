/*
 * Checks CryptoUtils against the standard Cipher class. A generated triple-DES key encrypts text
 * that DESede decrypts back, and RSA output built from a public key's exponent and modulus opens
 * with the matching private key.
 */
package com.alnemex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CryptoUtilsTest {

	@Test
	public void tripleDesRoundTrip() throws Exception {
		CryptoUtils utils = new CryptoUtils();
		String key = utils.generate3DESKey();
		// 48 hex characters decode to 24 bytes, the size of a three-key DESede key.
		assertEquals(48, key.length());
		byte[] keyBytes = MClientUtils.HexStringToByteArray(key);
		String cipherHex = utils.des3EncryptAsByte2(keyBytes, "PIN=1234".getBytes());
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
		assertEquals("PIN=1234", new String(cipher.doFinal(MClientUtils.HexStringToByteArray(cipherHex))));
	}

	@Test
	public void rsaRoundTrip() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// A fresh 1024-bit pair is made on each run, so the test relies on no stored key.
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
		byte[] sealed = new CryptoUtils().encryptUserDataRSA("secret".getBytes(), false, pub.getPublicExponent(), pub.getModulus());
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		assertArrayEquals("secret".getBytes(), cipher.doFinal(sealed));
	}
}
