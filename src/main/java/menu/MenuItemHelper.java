package menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

/**
 * Description and tooltip helpers for {@link SupportMenuItem}.
 */
public final class MenuItemHelper {

    /**
     * Assigns the menu item description.
     */
    @NonNull
    public static MenuItem setContentDescription(SupportMenuItem receiver, @Nullable CharSequence contentDescription) {
        return receiver.setContentDescription(contentDescription);
    }

    /**
     * Assigns the tooltip text.
     */
    @NonNull
    public static MenuItem setTooltipText(SupportMenuItem receiver, @Nullable CharSequence tooltipText) {
        return receiver.setTooltipText(tooltipText);
    }

}
