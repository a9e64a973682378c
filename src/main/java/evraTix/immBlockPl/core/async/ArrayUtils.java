package evraTix.immBlockPl.core.async;

import java.lang.reflect.Array;

public class ArrayUtils {
    private static final int POOL_SIZE = 73;

    // Zero-length array shared for Object.class; other component types are cached in POOL
    private static Object[] EMPTY_ARRAY;

    static {
        EMPTY_ARRAY = new Object[0];
    }

    private static Object[] POOL = new Object[POOL_SIZE];

    /**
     * Checks if the beginnings of two byte arrays are equal.
     * 
     * @param a
     *            the first array
     * @param b
     *            the second array
     * @param length
     *            the number of bytes to check for equality
     * @return true if they're equal, false otherwise
     */
    public static boolean arePrefixEqual(byte[] a, byte[] b, int length) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if ((a.length < length) || (b.length < length)) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    private ArrayUtils() {
        // Hide constructor
    }

    public static int idealByteArraySize(int need) {
        return idealBytes(need);
    }

    public static int idealIntArraySize(int need) {
        return idealBytes(need * 4) / 4;
    }

    public static int idealFloatArraySize(int need) {
        return idealBytes(need * 4) / 4;
    }

    public static int idealCharArraySize(int need) {
        return idealBytes(need * 2) / 2;
    }

    public static int idealShortArraySize(int need) {
        return idealBytes(need * 2) / 2;
    }

    public static int idealRefArraySize(int need) {
        return idealBytes(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealBytes(need * 8) / 8;
    }

    /**
     * Returns the smallest value of the form (2^n - 12), with n from 4 to 31, that is >= size, or size itself if
     * there is none.
     * 
     * @param size
     *            Minimum required number of bytes.
     */
    public static int idealBytes(int size) {
        for (int i = 4; i < 32; i++) {
            int idealSize = (1 << i) - 12;
            if (size <= idealSize) {
                return idealSize;
            }
        }
        return size;
    }

    /**
     * Returns a shared zero-length array of the given component type, cached by the identity hash of the class.
     * 
     * @param <T>
     *            Real component type
     * @param type
     *            Desired array
     * @return An array of zero elements of the target type, shared across uses.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] getEmptyArray(Class<T> type) {
        if (type == Object.class) {
            return (T[]) EMPTY_ARRAY;
        } else {
            int hash = System.identityHashCode(type);
            int pos = ((hash / 8) & 0x7FFFFFFF) % POOL_SIZE;
            Object array = POOL[pos];
            if (array == null || array.getClass().getComponentType() != type) {
                array = Array.newInstance(type, 0);
                POOL[pos] = array;
            }
            return (T[]) array;
        }
    }

    /**
     * Checks if the value is in the given array. The values in the given array are checked for equality with the value
     * using the == operator.
     * 
     * @param array
     *            The array of contiguous values.
     * @param value
     *            The value to look for in the array.
     * @return True if the value is in the array, false otherwise.
     */
    public static boolean containsInt(int[] array, int value) {
        for (int element : array) {
            if (element == value)
                return true;
        }
        return false;
    }

    /**
     * Checks if the value is in the given array. The values in the given array are checked for equality with the value
     * using the equals(Object) method.
     * 
     * @param array
     *            The array of contiguous values.
     * @param value
     *            The value to look for in the array.
     * @return True if the value is in the array, false otherwise.
     */
    public static <T> boolean containsObject(T[] array, T value) {
        for (T element : array) {
            if (element == null) {
                if (value == null)
                    return true;
            } else if (value != null) {
                if (element.equals(value))
                    return true;
            }
        }

        return false;
    }
}
