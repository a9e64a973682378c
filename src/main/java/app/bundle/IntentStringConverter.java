/*
 * Turns an Intent into text through the xlog library's intentToString helper.
 */
package app.bundle;

import android.content.Intent;

import com.elvishew.xlog.internal.util.ObjectToStringUtil;

/**
 * Converts {@link Intent} instances to strings.
 */
public class IntentStringConverter implements BundleConverter<Intent> {

    /** {@inheritDoc} */
    @Override
    public String convert(Intent source) {
        return ObjectToStringUtil.intentToString(source);
    }
}
