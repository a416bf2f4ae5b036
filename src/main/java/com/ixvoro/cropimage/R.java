package com.ixvoro.cropimage;

public final class R {
    public static final class color {
        public static final int actionbar_title_drawer_bg=0x7f050000;

        public static final int txt_cancel=0x7f050001;

    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;

        public static final int activity_vertical_margin=0x7f060001;

    }

    public static final class drawable {
        public static final int crop_selector=0x7f02002a;

        public static final int gl_indicator_autocrop=0x7f0200f6;

        public static final int gl_indicator_autocrop2=0x7f0200f7;

        public static final int ic_launcher=0x7f020100;

    }

    public static final class id {
        public static final int Button_crop=0x7f090012;

        public static final int action_settings=0x7f09019f;

        public static final int gl_modify_avatar_image=0x7f090011;

    }

    public static final class layout {
        public static final int activity_crop=0x7f030003;

    }

    public static final class menu {
        public static final int main=0x7f0b0003;

    }

    public static final class string {
        public static final int action_settings=0x7f070001;

        public static final int app_name=0x7f070000;

        public static final int hello_world=0x7f070002;

    }

    public static final class style {
        public static final int AppBaseTheme=0x7f080000;

        public static final int AppTheme=0x7f080001;

    }
}
