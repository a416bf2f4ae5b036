package com.priravia.dialog;

public final class R {
    public static final class attr {
        public static final int borderWidth=0x7f010000;
    }
    public static final class color {
		public static final int actionbar_title_drawer_bg = 0x7f050000;
		public static final int txt_cancel = 0x7f050001;
		public static final int pop = 0x7f050002;
		public static final int dialog_line_color = 0x7f050003;
		public static final int dialog_green = 0x7f050004;
		public static final int dialog_item_text_color = 0x7f050005;
		public static final int dialog_pop_item_pre = 0x7f050006;
		public static final int dialog_listview_item_pre = 0x7f050007;
		public static final int dialog_listview_item_nor = 0x7f050008;
	}
    public static final class dimen {
		public static final int activity_horizontal_margin=0x7f060000;
		public static final int activity_vertical_margin=0x7f060001;
		public static final int dialog_title_textsize = 0x7f060002;
		public static final int dialog_Radius=0x7f060003;
    }
	public static final class drawable {
		public static final int gl_indicator_autocrop=0x7f0200f6;
		public static final int ic_launcher = 0x7f020100;
		public static final int gl_indicator_autocrop2=0x7f0200f7;
		public static final int crop_selector=0x7f02002a;
		public static final int dialog_bottom_btn_bg = 0x7f020033;
		public static final int dialog_bottom_btn_bg_coner = 0x7f020034;
		public static final int dialog_default_style = 0x7f020037;
		public static final int dialog_gray=0x7f020038;
		public static final int dialog_listitem_selector=0x7f020039;
		public static final int dialog_pop_bg=0x7f02003a;
		public static final int dialog_popitem_selector=0x7f02003b;
		public static final int dialog_popwindow=0x7f02003c;
		public static final int dialog_progressbar_mini=0x7f02003d;
		public static final int loging_bg=0x7f020123;
	}
	public static final class id {
	public static final int action_settings = 0x7f09019f;
		public static final int gl_modify_avatar_image = 0x7f090011;
		public static final int Button_crop=0x7f090012;
		public static final int listview_item=0x7f09002b;

		public static final int dialog_base_title_tv=0x7f0900a3;
		public static final int dialog_base_layout=0x7f0900a2;
		public static final int dialog_base_text_tv=0x7f0900a5;
		public static final int dialog_base_confirm_btn=0x7f0900a6;
		public static final int line1=0x7f0900a4;
		public static final int dialog_base_title_tv_custom=0x7f0900a7;
		public static final int dialog_base_text_tv_custom=0x7f0900a9;
		public static final int line2=0x7f0900a8;
		public static final int dialog_base_confirm_btn_custom_cancel=0x7f0900aa;
		public static final int dialog_base_confirm_btn_custom_sure=0x7f0900ab;
		public static final int dialog_base_title_tv_list=0x7f0900ac;
		public static final int line3=0x7f0900ad;
		public static final int dialog_listview_title_tv_list=0x7f0900ae;
		public static final int line4=0x7f0900af;
		public static final int loading_title=0x7f0900b2;
		public static final int pg=0x7f0900b1;
		public static final int loading_img=0x7f0900b4;
		public static final int loading_txt=0x7f0900b5;
		public static final int dialog_view = 0x7f0900b3;
		public static final int pop_item = 0x7f0900b6;
		public static final int pop_listive = 0x7f0900b7;
		public static final int dialog_base_singl = 0x7f0900be;
		public static final int checkBox_singl = 0x7f0900bf;
		public static final int dialog_base_singl_cancel = 0x7f0900c1;
		public static final int dialog_base_singl_sure = 0x7f0900c2;
		public static final int dialog_listview_singl = 0x7f0900c0;
	}
	public static final class layout {
		public static final int activity_crop = 0x7f030003;
		public static final int dialog_base=0x7f03002a;
		public static final int dialog_base_custom=0x7f03002b;
		public static final int dialog_base_list=0x7f03002c;
		public static final int dialog_list_item=0x7f03002e;
		public static final int dialog_loading_view = 0x7f030030;
		public static final int dialog_loading=0x7f03002f;
		public static final int dialog_pop_item = 0x7f030031;
		public static final int dialog_pop_list = 0x7f030032;
		public static final int dialog_singleselection_item = 0x7f030035;
		public static final int dialog_singleselection_view = 0x7f030036;
	}

	public static final class menu {
		
		public static final int main = 0x7f0b0003;

	}

	public static final class string {

		public static final int action_settings = 0x7f070001;
		
		public static final int app_name = 0x7f070000;
		
		public static final int hello_world = 0x7f070002;

	}
	
	
	public static final class style {
        public static final int AppBaseTheme=0x7f080000;

        public static final int AppTheme=0x7f080001;
        public static final int LodingDialog = 0x7f080003;
        public static final int MyDialog = 0x7f080002;
	}
	public static final class styleable {
    	public static final int[] CircularProgress = { 0x7f010000 };
    	public static final int CircularProgress_borderWidth = 0;
	}
}
