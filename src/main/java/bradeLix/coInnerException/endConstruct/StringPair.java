/*
 * Holds two mutable strings in public fields.
 */
package bradeLix.coInnerException.endConstruct;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String string, String string2) {
        this.first = string;
        this.second = string2;
    }

}
