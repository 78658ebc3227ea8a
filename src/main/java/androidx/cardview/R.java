package androidx.cardview;

public final class R {

    private R() {
    }

    public static final class attr {

        /**
         * Corner radius of the CardView.
         */
        public static final int cardCornerRadius = 2130903135;

        /**
         * Default padding for the top side of content area.
         */
        public static final int contentPaddingTop = 2130903205;

        /**
         * Default style for CardViews.
         */
        public static final int cardViewStyle = 2130903140;

        /**
         * The maximum elevation for a CardView.
         */
        public static final int cardMaxElevation = 2130903137;

        /**
         * Background color for CardView.
         */
        public static final int cardBackgroundColor = 2130903134;

        /**
         * Default padding for the content area.
         */
        public static final int contentPadding = 2130903201;

        /**
         * Default padding for the right side of content area.
         */
        public static final int contentPaddingRight = 2130903204;

        /**
         * Default padding for the left side of content area.
         */
        public static final int contentPaddingLeft = 2130903203;

        /**
         * Default padding for the bottom side of content area.
         */
        public static final int contentPaddingBottom = 2130903202;

        /**
         * Elevation for the CardView.
         */
        public static final int cardElevation = 2130903136;

        /**
         * Whether CardView should prevent the content from overlapping the corners.
         */
        public static final int cardPreventCornerOverlap = 2130903138;

        /**
         * Whether CardView should use compat padding.
         */
        public static final int cardUseCompatPadding = 2130903139;

        private attr() {
        }
    }

    public static final class color {

        public static final int cardview_shadow_end_color = 2131034156;

        public static final int cardview_dark_background = 2131034154;

        public static final int cardview_shadow_start_color = 2131034157;

        public static final int cardview_light_background = 2131034155;

        private color() {
        }
    }

    public static final class dimen {

        public static final int cardview_compat_inset_shadow = 2131099728;

        public static final int cardview_default_radius = 2131099730;

        public static final int cardview_default_elevation = 2131099729;

        private dimen() {
        }
    }

    public static final class style {

        public static final int Base_CardView = 2131623952;

        public static final int CardView_Dark = 2131624137;

        public static final int CardView_Light = 2131624138;

        public static final int CardView = 2131624136;

        private style() {
        }
    }

    public static final class styleable {

        /**
         * Default padding for the bottom side of content area.
         */
        public static final int CardView_contentPaddingBottom = 9;

        /**
         * Default padding for the top side of content area.
         */
        public static final int CardView_contentPaddingTop = 12;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_android_minWidth = 0;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_android_minHeight = 1;

        /**
         * Default padding for the right side of content area.
         */
        public static final int CardView_contentPaddingRight = 11;

        /**
         * Background color for CardView.
         */
        public static final int CardView_cardBackgroundColor = 2;

        /**
         * The maximum elevation for a CardView.
         */
        public static final int CardView_cardMaxElevation = 5;

        /**
         * Default padding for the content area.
         */
        public static final int CardView_contentPadding = 8;

        /**
         * Corner radius of the CardView.
         */
        public static final int CardView_cardCornerRadius = 3;

        /**
         * Elevation for the CardView.
         */
        public static final int CardView_cardElevation = 4;

        /**
         * Whether CardView should prevent the content from overlapping the corners.
         */
        public static final int CardView_cardPreventCornerOverlap = 6;

        /**
         * Default padding for the left side of content area.
         */
        public static final int CardView_contentPaddingLeft = 10;

        /**
         * Whether CardView should use compat padding.
         */
        public static final int CardView_cardUseCompatPadding = 7;

        public static final int[] CardView = {16843071, 16843072, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903201, 2130903202, 2130903203, 2130903204, 2130903205};

        private styleable() {
        }
    }
}
