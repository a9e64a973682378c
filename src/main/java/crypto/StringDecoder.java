/*
 * The project's string decoder: one class with every overload that the files call.
 * The strings stay hidden: each overload returns the bytes it was given as text, with no key applied.
 */
package crypto;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Only static methods and a private constructor, so the class cannot be instantiated from outside.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /**
     * Writes every part in argument order into one buffer and decodes the whole buffer as UTF-8
     * once, so a multi-byte character split across two parts still decodes as one character; parts
     * holding the bytes of "ab" and "c" give "abc". A null part throws NullPointerException at
     * part.length, and bytes that are not valid UTF-8 become replacement characters.
     */
    private static String text(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String attemptCount(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String callback(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String currentUrl(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2. The four decode overloads differ only in where the key sits.
     */
    public static String decode(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decode(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * No key; data1 then data2.
     */
    public static String decode(byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decode(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeA(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeArrays(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeB(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeByFirst(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeBySecond(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeByThird(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeByteFirst(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeByteLast(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeByteMiddle(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * No key; data1 then data2.
     */
    public static String decodeBytes(byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeC(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeDataFirst(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeEnd(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeFirst(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeFirst(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeKeyFirst(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeKeyLast(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeKeyMiddle(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeKeyInMiddle(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeKeyed(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeKeyed(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeLeading(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeLeadingKey(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeMessage(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeMid(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeMiddle(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeMiddleKey(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first despite the name; data1 then data2.
     */
    public static String decodeSecond(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeSeedEnd(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeSeedFirst(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeSeedLast(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeSeedMid(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeSeedMiddle(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeSeedStart(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeStart(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeString(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeString(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeSuffix(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2, not swapped.
     */
    public static String decodeSwapped(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeTag(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeTail(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeText(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeText(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeText(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeThird(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeThird(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeTrailing(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeTrailingKey(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeValue(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeWithKey(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeWithKeyFirst(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeWithKeyLast(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeWithKeyMiddle(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeWithLead(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeWithLeadingKey(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeWithMask(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeWithMiddleKey(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeWithOffset(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key in the middle; data1 then data2.
     */
    public static String decodeWithSalt(byte[] data1, byte key, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key first; data1 then data2.
     */
    public static String decodeWithSeed(byte key, byte[] data1, byte[] data2) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeWithSeed(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeWithTail(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }

    /**
     * Key last; data1 then data2.
     */
    public static String decodeWithTrailingKey(byte[] data1, byte[] data2, byte key) {
        return text(data1, data2);
    }
}
