/*
 * Identifies what kind of content a file or byte array holds from its first bytes. A static table
 * maps hex strings of header prefixes to the values reported for them, and it is filled once when
 * the class loads. detectFileType reads up to five bytes from a file and turns them into lowercase
 * hex through bytesToHex. It returns the value of the first table key that is a prefix of that
 * hex, or that starts with it. The two matches methods take bytes already in memory, cut them to
 * five and compare their hex with two fixed strings each, ignoring case. Every table key and
 * value, the log tag and the message texts come from StringDecoder calls.
 */
package evraTix.immBlockPl.crypto;

import crypto.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * All members are static, so callers use the class by name and never need an instance.
 */
public class FileTypeDetector {

    /**
     * Decoded once at class load and passed as the tag on every Logger call below.
     */
    private static final String TAG = StringDecoder.decodeKeyFirst((byte) 102,
        new byte[]{},
        new byte[]{}
    );
    /**
     * Keys are hex strings and values are the results handed back by detectFileType; the map is
     * only written during class initialization, and later calls only read it.
     */
    private static final Map<String, String> signatureMap = new HashMap<>();

    static {
        // This block must stay below the signatureMap declaration, since static initializers run
        // in textual order and a put before the field's initializer would hit a null map.
        initSignatures();
    }

    // Hex-encoded header prefixes mapped to the value reported for them.
    private static void initSignatures() {
        // HashMap.put replaces the value of an equal key, so if two of these lines decode to the
        // same key, the later line's value is the one kept.
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
        signatureMap.put(StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102));
        signatureMap.put(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102), StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}));
    }

    /**
     * Builds two lowercase hex digits per byte in array order, so the bytes {0x0A, 0xFF} give
     * "0aff" and five bytes always give ten characters.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        // Null or empty input yields null rather than an empty string; detectFileType always
        // passes five bytes, so only the matches methods can get null back.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (byte b : bytes) {
            // Masking with 255 turns the sign-extended int into 0 to 255, so byte -1 becomes 255
            // and "ff" instead of "ffffffff"; byte 10 gives "a", which the padding below turns
            // into "0a".
            String hex = Integer.toHexString(b & 255);
            if (hex.length() < 2) {
                builder.append(0);
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    /**
     * Returns the mapped value for the file's header, or null when no key matches or the file
     * cannot be opened or read before a match is found.
     */
    public static String detectFileType(File file) {
        String detected = null;
        FileInputStream stream = null;
        try {
            try {
                stream = new FileInputStream(file);
                // A new array is zero-filled, and the count returned by read is not used, so bytes
                // the file lacks stay zero: a two-byte file AB CD gives "abcd000000", and an empty
                // file gives "0000000000".
                byte[] header = new byte[5];
                stream.read(header, 0, 5);
                String headerHex = bytesToHex(header);
                // HashMap iteration does not follow insertion order, so if several keys match,
                // which value is returned depends on the map's internal order.
                Iterator<String> it = signatureMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    // The match works in both directions: an eight-character key matches any
                    // header whose first four bytes equal it, and a sixteen-character key matches
                    // when its first ten characters equal the header hex; lowercasing both sides
                    // makes the test ignore case.
                    if (key.toLowerCase().startsWith(headerHex.toLowerCase()) || headerHex.toLowerCase().startsWith(key.toLowerCase())) {
                        detected = signatureMap.get(key);
                        break;
                    }
                }
                String decoded = StringDecoder.decodeKeyFirst((byte) 102, new byte[]{-56, 120, 53, -119, 113, -8, -119, -95, -102, -44}, new byte[]{});
                // Writes the header hex and the result to standard output on each successful read;
                // when nothing matched, the concatenation prints "null".
                System.out.println(decoded + headerHex + StringDecoder.decodeKeyMiddle(new byte[]{113, -125, 19, 2, -102, 17, -85, -28, -72, 21, -120, -56, 6, 76, -40, -3, -41, -108}, (byte) 102, new byte[]{}) + detected);
                stream.close();
            } catch (FileNotFoundException e) {
                // FileNotFoundException must be caught before IOException because it is a
                // subclass; reversed, the narrower catch would be unreachable and fail to compile.
                Logger.logError(TAG, e.getMessage());
            } catch (IOException e) {
                Logger.logError(TAG, e.getMessage());
            }
        } finally {
            // The stream is closed again here, also after the close above succeeded.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Logger.logError(TAG, e.getMessage());
                }
            }
        }
        // A value found before an exception is kept, so a failure in the first close still returns
        // the match.
        return detected;
    }

    /**
     * data must not be null, because data.length is read directly. Longer input is cut to its
     * first five bytes, while shorter input is used as given, so three bytes give six hex
     * characters that can only equal a six-character constant.
     */
    public static boolean matchesFirstSignature(byte[] data) {
        String headerHex = bytesToHex(data.length > 5 ? Arrays.copyOf(data, 5) : data);
        // For empty data bytesToHex returns null, so the warning ends in "null".
        Logger.logWarn(TAG, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102) + headerHex);
        // Both constants are decoded again on every call; when headerHex is null, equalsIgnoreCase
        // returns false, so empty data never matches.
        return StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}).equalsIgnoreCase(headerHex) || StringDecoder.decodeKeyFirst((byte) 102, new byte[]{}, new byte[]{}).equalsIgnoreCase(headerHex);
    }

    /**
     * Works like matchesFirstSignature, with the same trimming, logging and null rule, but
     * compares against a different pair of decoded constants.
     */
    public static boolean matchesSecondSignature(byte[] data) {
        String headerHex = bytesToHex(data.length > 5 ? Arrays.copyOf(data, 5) : data);
        // The message prefix comes from the same decode call that matchesFirstSignature uses for
        // its warning.
        Logger.logWarn(TAG, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102) + headerHex);
        return StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 102).equalsIgnoreCase(headerHex) || StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 102, new byte[]{}).equalsIgnoreCase(headerHex);
    }
}
