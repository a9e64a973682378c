/*
 * Single-method callback interface that receives two strings, a and b.
 */
package bradeLix.coInnerException.endConstruct;

public interface ImportListener {
    void onImport(String a, String b);
}
