// Stand-in for androidx.core's Consumer (androidx.core:core is not served): the one method called.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
