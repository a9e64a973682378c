/*
 * Static helpers for symmetric encryption and hashing that pass ciphertext and digests around as
 * hex text built by TextHelper. encrypt and decrypt mirror each other: encrypt turns the message's
 * platform-default bytes into hex, and decrypt parses hex back into bytes before running the
 * cipher. Output of one can therefore feed the other when the key and algorithm are the same.
 * createDesKey turns raw bytes into a Key through a SecretKeyFactory.
 */
package evraTix.immBlockPl.crypto;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class CryptoUtils {

	public static String decrypt(String message, Key key, String algorithm) throws Exception {

		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.DECRYPT_MODE, key);
		// message must be an even-length hex string such as encrypt returns; the plaintext bytes
		// become text using the platform default charset.
		return new String(cipher.doFinal(TextHelper.hexToBytes(message)));
	}

	public static String digestHex(String input) {

		try {

			// Null or empty input returns an empty string rather than a digest.
			if (!TextUtils.isEmpty(input)) {
				MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) 74));
				return TextHelper.bytesToHex(digest.digest(input.getBytes()));
			} else {
				return "";
			}

		} catch (NoSuchAlgorithmException e) {
			// A missing digest algorithm is rethrown unchecked, so callers need not declare it.
			throw new RuntimeException(StringDecoder.decodeKeyFirst((byte) 74, new byte[] {}, new byte[] {}), e);
		}

	}

	public static Key createDesKey(byte[] keyBytes) throws Exception {
		// DESKeySpec reads the first eight bytes of keyBytes and throws if fewer are supplied.
		DESKeySpec keySpec = new DESKeySpec(keyBytes);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(StringDecoder.decodeKeyFirst((byte) 74, new byte[] {}, new byte[] {}));
		return keyFactory.generateSecret(keySpec);
	}

	@SuppressLint("TrulyRandom")
	public static String encrypt(String message, Key key, String algorithm) throws Exception {

		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return TextHelper.bytesToHex(cipher.doFinal(message.getBytes()));
	}
}
