package app.ads.loader;

import java.util.ArrayList;
import java.util.List;

/** Requests of one ad type: those waiting and the views already filled. */
public class AdQueue {
    public final List<Object> pendingRequests = new ArrayList<>();
    public final List<AdViewHolder<?>> finishedRequests = new ArrayList<>();
}
