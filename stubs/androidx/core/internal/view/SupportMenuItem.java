/*
 * Stand-in for androidx.core's SupportMenuItem (not served here): a MenuItem whose description and
 * tooltip setters return the item itself; only the members that the code calls.
 */
package androidx.core.internal.view;

import android.view.MenuItem;

public interface SupportMenuItem extends MenuItem {

    @Override
    SupportMenuItem setContentDescription(CharSequence contentDescription);

    @Override
    SupportMenuItem setTooltipText(CharSequence tooltipText);
}
