package app.resource.ids;

/**
 * Android resource ids.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /** Drawable identifier holder. */
    public static final class DrawableIds {

        /** First drawable id. */
        public static int drawableMain = 2131231296;

        /** Second drawable id. */
        public static int drawableAlt = 2131231297;

        private DrawableIds() {
        }
    }

    /** View identifier holder. */
    public static final class ViewIds {

        /** First view id. */
        public static int viewMain = 2131361964;

        /** Second view id. */
        public static int viewAlt = 2131362614;

        private ViewIds() {
        }
    }

    /** Layout identifier holder. */
    public static final class LayoutIds {

        /** Layout resource id. */
        public static int layoutMain = 2131558556;

        private LayoutIds() {
        }
    }
}
