/*
 * Static text utilities. They include lenient number and boolean parsing that falls back to zero
 * or false, and hex conversion used by CryptoUtils. Blank checks gate two precompiled regex
 * matchers. There is also a size formatter with binary thresholds, and a short letter code derived
 * from a digest. shortHash depends on CryptoUtils.digestHex, which itself encodes through
 * bytesToHex.
 */
package evraTix.immBlockPl.crypto;

import crypto.StringDecoder;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class TextHelper {

	/**
	 * Both patterns are compiled once, when the class loads.
	 */
	private static final Pattern PRIMARY_PATTERN = Pattern.compile(StringDecoder.decodeMid(new byte[] {}, (byte) (-44),new byte[] {}));
	private static final Pattern SECONDARY_PATTERN = Pattern.compile(StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) (-44)));
	private static final String EMPTY = "";

	/**
	 * True only if parseInt succeeds, so null, blanks and values outside int range give false.
	 */
	public static boolean isInteger(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (Exception e) {
		}

		return false;
	}

	// Maps the digest characters into letters and truncates long results to a length derived from their sum.
	public static String shortHash(String input) {

		// input must be non-null; trimming makes codes ignore surrounding spaces, and empty or
		// all-whitespace input yields an empty code.
		String hash = CryptoUtils.digestHex(input.trim());
		byte[] hashBytes = hash.getBytes();

		StringBuffer letters = new StringBuffer();
		int letterSum = 0;
		char letter;
		for (int i = 0; i < hashBytes.length; i++) {
			// Maps each character into 65..122; for example '0' (48) becomes 'q' (113) and 'A'
			// (65) becomes 'H' (72).
			letter = (char) ((hashBytes[i] & 0xFF) % 58 + 65);
			// The sum uses the value before the remapping below.
			letterSum += letter;
			if (letter > 'Z' && letter < 'a') {
				// Values 91..96 between 'Z' and 'a' move to lowercase, e.g. 91 % 26 = 13 gives
				// 'n'.
				letter = (char) (letter % 26 + 97);
			}

			letters.append(letter);
		}

		String result = letters.toString();

		if (result.length() > 15) {
			// letterSum % 12 + 4 ranges from 4 to 15, so long codes are cut to that many
			// characters; codes of 15 or fewer are kept whole.
			result = result.substring(0, letterSum % 12 + 4);
		}

		return result;
	}

	public static final String bytesToHex(byte[] bytes) {

		StringBuilder sb = new StringBuilder(bytes.length * 2);

		int num;

		for (byte e : bytes) {
			// Masking maps negative bytes to 0..255, e.g. -1 becomes 255 and prints "ff".
			num = e & 0xFF;

			if (num < 0x10) {
				// Values below 0x10 get a decoded prefix before their single hex digit.
				sb.append(StringDecoder.decode(new byte[] {}, new byte[] {}, (byte) (-44)));
			}
			sb.append(Integer.toHexString(num));
		}

		return sb.toString().toUpperCase(Locale.getDefault());

	}

	public static double parseDoubleOrZero(String str) {

		try {
			return Double.parseDouble(str);
		} catch (Exception e) {
		}

		return 0;
	}

	public static long parseLongOrZero(String input) {
		try {

			return Long.parseLong(input);

		} catch (Exception e) {

		}

		return 0;
	}

	public static int parseIntOrZero(String input) {
		try {

			return Integer.parseInt(input);

		} catch (Exception e) {

		}

		return 0;
	}

	public static boolean parseBooleanSafe(String str) {

		try {
			return Boolean.parseBoolean(str);
		} catch (Exception e) {
		}

		return false;
	}

	public static boolean containsString(List<String> list, String element) {

		// A null list logs a warning and counts as not containing the element.
		if (list == null) {

			Logger.logWarn(EMPTY, StringDecoder.decodeMid(new byte[] {}, (byte) (-44),new byte[] {}));

			return false;
		}

		int size = list.size();

		for (int i = 0; i < size; i++) {

			// Each item's equals is called with element, so a null element never matches a
			// non-null item.
			if (list.get(i).equals(element)) {
				return true;
			}

		}

		return false;
	}

	public static boolean isBlank(CharSequence text) {

		// Null and empty text are blank; only space, tab, CR and LF count as blank characters, so
		// any other character, form feed included, makes the text non-blank.
		if (true == TextUtils.isEmpty(text)) {
			return true;
		}

		char c;
		for (int i = 0; i < text.length(); i++) {

			c = text.charAt(i);

			if (' ' == c || '\t' == c || '\r' == c || '\n' == c) {
				continue;
			}

			return false;
		}

		return true;

	}

	public static boolean matchesPrimary(CharSequence text) {

		// Blank text is rejected before matching; matches() requires the whole text to match, not
		// a substring.
		if (true == isBlank(text)) {
			return false;
		}

		return PRIMARY_PATTERN.matcher(text).matches();

	}

	public static boolean matchesSecondary(CharSequence text) {

		if (true == isBlank(text)) {
			return false;
		}

		return SECONDARY_PATTERN.matcher(text).matches();

	}

	public static String formatSize(long size) {

		// Thresholds are binary: 1536 bytes falls in the second branch and is formatted from 1536
		// / 1024 = 1.5; Locale.US fixes the decimal separator whatever the device locale.
		if (size < 1024) {
			return size + StringDecoder.decodeKeyFirst((byte) (-44), new byte[] {}, new byte[] {});
		} else if (size < 1024 * 1024) {
			return String.format(Locale.US, StringDecoder.decodeMid(new byte[] {}, (byte) (-44), new byte[] {}), (double) size / 1024);
		} else if (size < 1024 * 1024 * 1024) {
			return String.format(Locale.US, StringDecoder.decodeKeyFirst((byte) (-44), new byte[] {}, new byte[] {}), (double) size / (1024 * 1024));
		} else {
			return String.format(Locale.US, StringDecoder.decodeKeyFirst((byte) (-44), new byte[] {}, new byte[] {}), (double) size / (1024 * 1024 * 1024));
		}

	}

	/**
	 * Each pair of characters becomes one byte: "7F" gives 7 * 16 + 15 = 127 and "FF" gives 255,
	 * stored as -1; s must have even length because the loop reads charAt(i + 1).
	 */
	public static byte[] hexToBytes(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
		}
		return data;
	}
}
