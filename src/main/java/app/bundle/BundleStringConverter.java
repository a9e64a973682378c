package app.bundle;

import android.os.Bundle;

import com.elvishew.xlog.internal.util.ObjectToStringUtil;

/**
 * Converts {@link Bundle} instances to strings.
 */
public class BundleStringConverter implements BundleConverter<Bundle> {

    /** {@inheritDoc} */
    @Override
    public String convert(Bundle source) {
        return ObjectToStringUtil.bundleToString(source);
    }
}
