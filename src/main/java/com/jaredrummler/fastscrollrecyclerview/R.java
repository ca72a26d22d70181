package com.jaredrummler.fastscrollrecyclerview;

public final class R {
    public static final class attr {
        public static final int fastScrollAlwaysEnabled = 2130968784;
        public static final int fastScrollHideDelay = 2130968786;
        public static final int fastScrollPopupBackgroundColor = 2130968789;
        public static final int fastScrollPopupPadding = 2130968790;
        public static final int fastScrollPopupTextColor = 2130968791;
        public static final int fastScrollTextSize = 2130968792;
        public static final int fastScrollThumbActiveColor = 2130968793;
        public static final int fastScrollThumbCurvatureEnabled = 2130968794;
        public static final int fastScrollThumbInactiveColor = 2130968795;
        public static final int fastScrollTrackColor = 2130968796;
        public static final int layoutManager = 2130968847;
        public static final int reverseLayout = 2130968973;
        public static final int spanCount = 2130969001;
        public static final int stackFromEnd = 2130969007;
    }
    public static final class color {
        public static final int fastscroll_thumb_active_color = 2131099731;
        public static final int fastscroll_thumb_inactive_color = 2131099732;
    }
    public static final class dimen {
        public static final int fastscroll_popup_default_padding = 2131165340;
        public static final int fastscroll_popup_text_size = 2131165341;
        public static final int fastscroll_thumb_height = 2131165342;
        public static final int fastscroll_thumb_max_width = 2131165343;
        public static final int fastscroll_thumb_min_width = 2131165344;
        public static final int fastscroll_thumb_touch_inset = 2131165345;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165353;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165354;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165355;
    }

    public static final class drawable {
        public static final int fastscroll_popup_bg = 2131230942;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131296436;
    }

    public static final class styleable {
        /**
         Attributes that can be used with a FastScrollRecyclerView.
         */
        public static final int[] FastScrollRecyclerView = {
            2130968784, 2130968786, 2130968789, 2130968790,
            2130968791, 2130968792, 2130968793, 2130968794,
            2130968795, 2130968796
        };
        public static final int FastScrollRecyclerView_fastScrollAlwaysEnabled = 0;
        public static final int FastScrollRecyclerView_fastScrollHideDelay = 1;
        public static final int FastScrollRecyclerView_fastScrollPopupBackgroundColor = 2;
        public static final int FastScrollRecyclerView_fastScrollPopupPadding = 3;
        public static final int FastScrollRecyclerView_fastScrollPopupTextColor = 4;
        public static final int FastScrollRecyclerView_fastScrollTextSize = 5;
        public static final int FastScrollRecyclerView_fastScrollThumbActiveColor = 6;
        public static final int FastScrollRecyclerView_fastScrollThumbCurvatureEnabled = 7;
        public static final int FastScrollRecyclerView_fastScrollThumbInactiveColor = 8;
        public static final int FastScrollRecyclerView_fastScrollTrackColor = 9;
        /**
         Attributes that can be used with a RecyclerView.
         */
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 2130968785, 2130968787,
            2130968788, 2130968797, 2130968798, 2130968847,
            2130968973, 2130969001, 2130969007
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
