package bradeLix.coInnerException.endConstruct;

/**
 * Declares four static native methods that return ints; their bodies are supplied by native code.
 */
public class creaStlModifier {
    public static native int derSou(String str, String str2, String str3);

    public static native int escapeSubtype(int i);

    public static native int fileRepLifetime(int i, String str, String str2);

    public static native int funRecord(int i);
}
