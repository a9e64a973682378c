/*
 * Pairs rendered data with the container view it was drawn into, plus its index and count. Only
 * the info map can change after construction, and the title, body and caption getters always
 * return empty strings.
 */
package app.ads.loader;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/** A container view shown for one placement and type, with the data rendered into it. */
public class AdViewHolder<T> {
    private final T data;
    private final ViewGroup view;
    private final int index;
    private final int count;
    private final Map<String, String> info = new HashMap<>();

    public AdViewHolder(T data, ViewGroup view, int index, int count) {
        this.data = data;
        this.view = view;
        this.index = index;
        this.count = count;
    }

    public T getData() { return data; }
    public ViewGroup getView() { return view; }
    public int getIndex() { return index; }
    public int getCount() { return count; }
    public Map<String, String> getInfo() { return info; }
    public String getTitle() { return ""; }
    public String getBody() { return ""; }
    public String getCaption() { return ""; }
    /**
     * Hidden means the view is not VISIBLE (so INVISIBLE or GONE) or has no parent.
     */
    public boolean isHidden() { return view.getVisibility() != View.VISIBLE || view.getParent() == null; }
}
