package bradeLix.coInnerException.dsfud;

import crypto.StringDecoder;

public final class Utf8Length {
  private Utf8Length() {
  }

  /**
   * Returns the UTF-8 length in bytes of the provided string.
   * This is equivalent to {@code utf8Length(string, 0, string.length())}.
   *
   * @param string the string to encode.
   * @return the number of bytes required to encode {@code string} in UTF-8.
   */
  public static long length(final String string) {
    return utf8Length(string, 0, string.length());
  }

  /**
   * Returns the UTF-8 length in bytes of the provided string range.
   * An unpaired surrogate counts as one byte.
   *
   * @param string     the string to encode.
   * @param startIndex the start index, inclusive.
   * @param endIndex   the end index, exclusive.
   * @return the number of bytes required to encode {@code string} in UTF-8.
   * @throws IllegalArgumentException if {@code string} is null or the range is invalid.
   */
  public static long utf8Length(final String string, int startIndex, int endIndex) {
    long utf8Length;
    if (string == null) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, (byte) 56, new byte[]{}));
    } else if (startIndex < 0) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, (byte) 56, new byte[]{}) + startIndex);
    } else if (endIndex < startIndex) {
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, (byte) 56, new byte[]{}) + endIndex + StringDecoder.decodeWithKey(new byte[]{}, new byte[]{}, (byte) 56) + startIndex);
    } else if (endIndex > string.length()) {
      throw new IllegalArgumentException(StringDecoder.decodeWithKey(new byte[]{}, new byte[]{}, (byte) 56) + endIndex + StringDecoder.decodeWithKey(new byte[]{}, new byte[]{}, (byte) 56) + string.length());
    }
    utf8Length = 0;
    for (int i = startIndex; i < endIndex; ) {
      final char c = string.charAt(i);
      if (c < 0x80) {
        utf8Length++;
      } else if (c < 0x800) {
        utf8Length += 2;
      } else if (c < Character.MIN_SURROGATE || c > Character.MAX_SURROGATE) {
        // Any other char outside the surrogate range takes 3 bytes
        utf8Length += 3;
      } else {
        final int low = i + 1 < endIndex ? string.charAt(i + 1) : 0;
        if (c > Character.MAX_HIGH_SURROGATE || low < Character.MIN_LOW_SURROGATE ||
          low > Character.MAX_LOW_SURROGATE) {
          utf8Length++;
        } else {
          utf8Length += 4; // 4 bytes to represent the code point.
          i += 2; // Skip next char as it is paired with previous char
          continue;
        }
      }
      i++;
    }
    return utf8Length;
  }
}
