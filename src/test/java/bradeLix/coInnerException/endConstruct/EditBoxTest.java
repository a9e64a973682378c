/*
 * Robolectric tests of the engine's text input on a launched activity. The coDiFla test builds a
 * native edit box by id, styles and places it, focuses it, hides it and removes it. The others
 * show the shared innerDatagramFull keyboard bar and feed it text, key events and confirm clicks.
 * EngineShadows.calls records each callback sent back to the engine as a string, so the tests
 * check the views and the order of those callbacks together.
 */
package bradeLix.coInnerException.endConstruct;

import evraTix.immBlockPl.billing2.MainActivity;

import android.graphics.Color;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditBoxTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = EngineShadows.launch();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    private boolean keyboardShown() {
        // Asks the shadow of the input method manager whether the soft keyboard is shown.
        return shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible();
    }

    @Test
    public void nativeEditBoxIsSetUpAndReportsEditing() {
        // canMag returns the new box's id, under which coDiFla.views holds it; the box starts in
        // the activity's content container but gone.
        int id = coDiFla.canMag(10, 20, 300, 40, 2f);
        CustomEditText box = coDiFla.views.get(id);
        assertSame(activity.contentContainer, box.getParent());
        assertEquals(View.GONE, box.getVisibility());

        // Every setter takes the id first, and colours go in as red, green, blue, alpha, so
        // 255,0,0,255 reads back as red and 0,0,255,128 as argb(128,0,0,255).
        coDiFla.daFunc(id, "hello");
        coDiFla.cliContextBitw(id, 255, 0, 0, 255);
        coDiFla.enuDiPe(id, "your name");
        coDiFla.demRadi(id, 0, 0, 255, 128);
        coDiFla.dataRan(id, "", 18f);
        coDiFla.braLoa(id, 1);
        coDiFla.seFacPol(id, 12);
        coDiFla.specializationCons(id, 2);
        coDiFla.batchBlo(id, 3);
        coDiFla.preSyntaxSett(id, 1);
        coDiFla.lvModeling(id, 5, 6, 200, 30);
        coDiFla.statConnectionProgramming(id, true);
        assertEquals("hello", box.getText().toString());
        assertEquals(Color.RED, box.getCurrentTextColor());
        assertEquals("your name", box.getHint().toString());
        assertEquals(Color.argb(128, 0, 0, 255), box.getCurrentHintTextColor());
        assertEquals(18f, box.getTextSize(), 0f);
        assertEquals(Gravity.CENTER, box.getGravity());
        assertEquals(12, ((InputFilter.LengthFilter) box.getFilters()[0]).getMax());
        // The expected input type is a signed number class plus the sentence-capitalisation flag,
        // and the IME options are Done plus no extract UI.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, box.getInputType());
        assertEquals(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI, box.getImeOptions());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) box.getLayoutParams();
        // The margins carry the position and the layout size carries width and height, matching
        // the 5, 6, 200 and 30 given to lvModeling.
        assertArrayEquals(new int[]{5, 6, 200, 30}, new int[]{params.leftMargin, params.topMargin, params.width, params.height});
        assertEquals(View.VISIBLE, box.getVisibility());
        // None of the setup calls sends anything back to the engine.
        assertTrue(EngineShadows.calls.isEmpty());

        coDiFla.impoGroPro(id);
        // impoGroPro gives the box focus and opens the soft keyboard.
        assertTrue(box.hasFocus());
        assertTrue(keyboardShown());
        box.setText("typed");
        coDiFla.suspendRes(id);
        assertFalse(keyboardShown());
        assertEquals(View.GONE, box.getVisibility());
        // Hiding sends three callbacks in order: one with the id, then two that also carry the
        // current text, the last ending in 0.
        assertArrayEquals(new Object[]{"reTempMem " + id, "laserIntInl " + id + " typed", "poLoc " + id + " typed 0"},
                EngineShadows.calls.toArray());

        // grSmarStack drops the box from the id map and detaches it from its parent.
        coDiFla.grSmarStack(id);
        assertNull(coDiFla.views.get(id));
        assertNull(box.getParent());
    }

    @Test
    public void keyboardBarHandsTypedAndConfirmedTextOn() {
        innerDatagramFull.show("abc", 8, false, false, "done", "text");
        innerDatagramFull bar = innerDatagramFull.shared;
        ImeEditText input = bar.editText;
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals("abc", input.getText().toString());
        // The second argument of show became the input's length limit, 8 here.
        assertEquals(8, ((InputFilter.LengthFilter) input.getFilters()[0]).getMax());
        assertTrue(keyboardShown());
        assertTrue(EngineShadows.calls.isEmpty());

        input.setText("abcd");
        RelativeLayout row = (RelativeLayout) input.getParent();
        // The confirm button is the second child of the row that holds the input.
        Button confirm = (Button) row.getChildAt(1);
        confirm.performClick();
        // The edit and the confirm send the text once to handleComposition and then to
        // optiSuOpaque; the input and its row end up invisible rather than gone, and the keyboard
        // closes.
        assertArrayEquals(new Object[]{"handleComposition abcd", "optiSuOpaque abcd"}, EngineShadows.calls.toArray());
        assertEquals(View.INVISIBLE, input.getVisibility());
        assertEquals(View.INVISIBLE, row.getVisibility());
        assertFalse(keyboardShown());

        input.setText("after hide");
        // Once the bar is hidden, edits send nothing more, so the count stays at 2.
        assertEquals(2, EngineShadows.calls.size());
    }

    @Test
    public void keyboardBarAppliesADeleteOrADigitFromTheKeyboardOnce() {
        innerDatagramFull.show("Hello", 12, false, false, "done", "text");
        ((ShadowViewRootImpl) Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        ImeEditText input = innerDatagramFull.shared.editText;
        InputConnection connection = input.onCreateInputConnection(new EditorInfo());
        // The committed text and each down-and-up key pair below cause one handleComposition call
        // each, not one per key event.
        connection.commitText(", world", 1);
        for (int key : new int[]{KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_2}) {
            connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            // Idling after each pair lets the work that the key posts run before the next key is
            // sent.
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((RelativeLayout) input.getParent()).getChildAt(1).performClick();
        // Trace: "Hello" plus ", world" gives "Hello, world"; DEL removes the final d and 2 is
        // appended, giving "Hello, worl2", which confirm then passes to optiSuOpaque.
        assertEquals("Hello, worl2", input.getText().toString());
        assertArrayEquals(new Object[]{"handleComposition Hello, world", "handleComposition Hello, worl",
                "handleComposition Hello, worl2", "optiSuOpaque Hello, worl2"}, EngineShadows.calls.toArray());
    }

    @Test
    public void keyboardBarStaysOpenWhenAskedTo() {
        // With true as the fourth argument, the bar stays visible after confirm, and the confirm
        // still sends optiSuOpaque with the text the input holds.
        innerDatagramFull.show("", 8, false, true, "done", "text");
        ImeEditText input = innerDatagramFull.shared.editText;
        ((RelativeLayout) input.getParent()).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals("optiSuOpaque ", EngineShadows.calls.get(0));
    }
}
