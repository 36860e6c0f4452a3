/*
 * Encrypts and decrypts strings under a key string used as its UTF-8 bytes. Cipher bytes are
 * converted to and from standard Base64 so they travel as text.
 */
package com.dalteren.utils.encoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * JCE Blowfish with the provider's default mode and padding; the cipher text is Base64 text.
 */
public class Blowfish {

	public static String encrypt(String key, String plain) throws Exception {
		Cipher cipher = Cipher.getInstance("Blowfish");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String key, String cipher_text) throws Exception {
		Cipher cipher = Cipher.getInstance("Blowfish");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
		// Decryption needs the same key string, and the same provider default transformation, that
		// produced the text. Base64.getDecoder throws IllegalArgumentException on text that is not
		// standard Base64.
		return new String(cipher.doFinal(Base64.getDecoder().decode(cipher_text)), StandardCharsets.UTF_8);
	}
}
