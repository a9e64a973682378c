/*
 * Checks that the bundle converter prints a bundle in Bundle's own toString form, and that the
 * intent converter prints action, data and extras on one line.
 */
package app.bundle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleStringConverterTest {

    @Test
    public void bundlesAndIntentsAreWrittenOut() {
        Bundle bundle = new Bundle();
        bundle.putString("level", "3");
        assertEquals("Bundle[{level=3}]", new BundleStringConverter().convert(bundle));

        // The expected text keeps only the scheme and host of the data URI, with an ellipsis in
        // place of the path.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a"));
        intent.putExtras(bundle);
        assertEquals("Intent { act=android.intent.action.VIEW dat=https://example.com/... extras={level=3} }",
                new IntentStringConverter().convert(intent));
    }
}
