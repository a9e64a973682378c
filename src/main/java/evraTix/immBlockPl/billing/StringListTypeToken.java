/*
 * Gson type token that captures the generic type List<String> so it can be deserialized.
 */
package evraTix.immBlockPl.billing;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
}
