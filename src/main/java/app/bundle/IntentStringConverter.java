package app.bundle;

import android.content.Intent;

import converters.StringConverters;

/**
 * Converts {@link Intent} instances to strings.
 */
public class IntentStringConverter implements BundleConverter<Intent> {

    /** {@inheritDoc} */
    @Override
    public String convert(Intent source) {
        return StringConverters.fromIntent(source);
    }
}
