package com.brivatia.expandable_recyclerview;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130772194;
        public static final int reverseLayout = 2130772196;
        public static final int spanCount = 2130772195;
        public static final int stackFromEnd = 2130772197;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165271;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131427333;
    }

    public static final class string {
        public static final int app_name = 2131099682;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 16842993, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
