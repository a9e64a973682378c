package evraTix.stlDiskCo.rankSynCompatible.elsah.view.target;

import android.view.View;

public interface Target {



    void setVisibility(int visible);

    /**
     * Returns the view associate of the target.
     */
    View getView();

    /**
     * 如果当前线程不是主线程则返回false
     *
     * @return true if the view was updated on the main thread
     */
    boolean update(int progress);

    /**
     * Returns the hash code of the view, or the hash code of this target if the
     * view is null.
     */
    int viewHash();


    boolean isCleared();
}
