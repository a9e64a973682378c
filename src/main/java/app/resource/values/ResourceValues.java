package app.resource.values;

/**
 * Android resource ids for animations, attributes, drawables, strings and styleables.
 */
public final class ResourceValues {

    private ResourceValues() {
    }


    /** Animation identifiers. */
    public static final class AnimIds {

        /** Animation id. */
        public static int animMain = 2130771999;

        private AnimIds() {
        }
    }

    /** Attribute identifiers. */
    public static final class AttrIds {

        /** First attribute id. */
        public static int attrMain = 2130969011;

        /** Second attribute id. */
        public static int attrAlt = 2130969013;

        private AttrIds() {
        }
    }

    /** Drawable id holder. */
    public static final class DrawableRefs {

        /** Drawable id. */
        public static int drawableTail = 2131231304;

        /** Drawable id. */
        public static int drawableHead = 2131231300;

        /** Drawable id. */
        public static int drawableFour = 2131231303;

        /** Drawable id. */
        public static int drawableTwo = 2131231301;

        /** Drawable id. */
        public static int drawableFive = 2131231305;

        private DrawableRefs() {
        }
    }

    /** String identifiers. */
    public static final class StringIds {

        /** String id. */
        public static int stringMain = 2131886309;

        private StringIds() {
        }
    }

    /** Styleable helpers. */
    public static final class Styleables {

        public static int styleableOne = 1;
        public static int styleableIndex;

        public static int[] styleableArray = {2130969011, 2130969013};

        private Styleables() {
        }
    }
}
