/*
 * Wraps a real framework MenuItem from a PopupMenu in a dynamic proxy implementing
 * SupportMenuItem. It checks that MenuItemHelper's description and tooltip setters return that
 * same wrapper and that both values land on the real item.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.internal.view.SupportMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class MenuItemHelperTest {

    @Test
    public void descriptionAndTooltipReachTheItem() {
        Context context = RuntimeEnvironment.getApplication();
        MenuItem real = new PopupMenu(context, new View(context)).getMenu().add("Share");
        // A support item handing each call on to the framework's item.
        SupportMenuItem item = (SupportMenuItem) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SupportMenuItem.class}, (proxy, method, args) -> {
                    // Finds the MenuItem method with the same name and parameter types and calls
                    // it on the real item, so every call on the wrapper is served by the
                    // framework.
                    Object result = MenuItem.class.getMethod(method.getName(), method.getParameterTypes()).invoke(real, args);
                    // The real setters return the real item; swapping in the proxy makes the
                    // chained result the wrapper itself, which the assertSame checks need.
                    return result == real ? proxy : result;
                });

        assertSame(item, MenuItemHelper.setContentDescription(item, "Share the score"));
        assertSame(item, MenuItemHelper.setTooltipText(item, "Share"));
        assertEquals("Share the score", real.getContentDescription());
        assertEquals("Share", real.getTooltipText());
    }
}
