package app.ids;

/**
 * Style resource ids.
 */
public final class AppIds {

    private AppIds() {
    }

    /** Style identifiers. */
    public static final class StyleIds {

        /** Style resource id. */
        public static int styleTheme = 2132017154;

        private StyleIds() {
        }
    }
}
