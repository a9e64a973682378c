package app.bundle;

import android.os.Bundle;

import converters.StringConverters;

/**
 * Converts {@link Bundle} instances to strings.
 */
public class BundleStringConverter implements BundleConverter<Bundle> {

    /** {@inheritDoc} */
    @Override
    public String convert(Bundle source) {
        return StringConverters.fromBundle(source);
    }
}
