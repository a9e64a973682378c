/*
 * Keeps a View only through a weak reference, so a target never stops it from being collected.
 * Every method reads the reference afresh and does nothing, or falls back, once the View is gone.
 * Subclasses supply updateView, which update calls only on the main looper's thread.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.view.target;

import android.os.Looper;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ViewTarget implements Target {

    protected Reference<View> viewRef;

    public ViewTarget(View view) {
        viewRef = new WeakReference<View>(view);
    }

    @Override
    public void setVisibility(int visibility) {
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public View getView() {
        return viewRef.get();
    }

    /**
     * 在主线程中更新View
     *
     * @param progress
     * @return true if the View is updated.
     */
    @Override
    public boolean update(int progress) {
        // Off the main thread, or after the View is collected, nothing is drawn and false is
        // returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            View view = viewRef.get();
            if (view != null) {
                updateView(progress, view);
                return true;
            }
        }
        return false;
    }


    /**
     * Attempts to get the View's hashcode, otherwise falling back to the
     * target's.
     */
    @Override
    public int viewHash() {

        View view = viewRef.get();
        // The hash follows the View while it lives and switches to this object's own hash after
        // collection, so it can change over time.
        return view == null ? super.hashCode() : view.hashCode();
    }

    public abstract void updateView(int progress, View view);

    @Override
    public boolean isCleared() {
        View view = viewRef.get();
        return view == null;
    }
}
