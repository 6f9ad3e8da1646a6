package com.gg.sdk.unity;

public final class R {
	private R() {
	}
	
	public static final class string {

		private string() {
		}

		public static final int com_gg_game_overseas_confirm = 0x7f11003b;
		public static final int com_gg_game_overseas_google = 0x7f11003d;
		public static final int com_gg_game_overseas_facebook = 0x7f11003c;
		public static final int com_gg_game_overseas_line = 0x7f11003e;
		public static final int com_gg_game_overseas_login = 0x7f11003f;
		public static final int com_gg_game_overseas_account_setting = 0x7f110037;
		public static final int com_gg_game_overseas_login_account_ = 0x7f110040;
		public static final int com_gg_game_overseas_switch_account = 0x7f110047;
		public static final int com_gg_game_overseas_play_linked_with = 0x7f110044;
		public static final int com_gg_game_overseas_play_link_with = 0x7f110043;
		public static final int com_gg_game_overseas_play_with_another_account_ = 0x7f110046;
		public static final int com_gg_game_overseas_network_error = 0x7f110042;
		public static final int com_gg_game_overseas_tips = 0x7f110049;
		public static final int com_gg_game_overseas_bond_tips = 0x7f110039;
		public static final int com_gg_game_overseas_to_switch = 0x7f11004a;
		public static final int com_gg_game_overseas_account_not_exist = 0x7f110036;
		public static final int com_gg_game_overseas_account_always_bound = 0x7f110035;
		public static final int com_gg_game_overseas_bind_failed = 0x7f110038;
		public static final int com_gg_game_overseas_login_invalid_plz_login_again = 0x7f110041;
		public static final int com_gg_game_overseas_play_with_another_account = 0x7f110045;
		public static final int com_gg_game_overseas_system_error = 0x7f110048;
		public static final int com_gg_game_overseas_cancel = 0x7f11003a;
		public static final int com_gg_game_overseas_user_cancel = 0x7f11004b;

		public static final int sdk_login_failed = 0x7f1100aa;
		public static final int sdk_overseas_cancel= 0x7f1100ab;
		public static final int sdk_overseas_user_cancel= 0x7f1100b3;
		public static final int sdk_overseas_login_cancel= 0x7f1100ad;
		public static final int sdk_abroad_not_init = 0x7f1100a9;
		public static final int sdk_overseas_login_invalid_plz_login_again = 0x7f1100ae;
		public static final int sdk_overseas_not_support_platform = 0x7f1100b0;
		public static final int sdk_overseas_not_support_google_service = 0x7f1100af;
		public static final int sdk_overseas_purchase_failed_unknown_state= 0x7f1100b1;
		public static final int sdk_overseas_query_google_store_goods_failed= 0x7f1100b2;
		public static final int sdk_overseas_connect_google_service_failed= 0x7f1100ac;
		
	}

	public static final class raw {
		private raw() {

		}
		public static final int com_bohaoo_gg_language = 0x7f100000;
		public static final int icon_loading = 0x7f100001;
	}
	public static final class layout {
		private layout() {

		}
		public static final int com_gg_overseas_activity_bond_account = 0x7f0c0023;
		public static final int com_gg_overseas_activity_login_account = 0x7f0c0024;
		public static final int com_gg_overseas_item_platform = 0x7f0c0025;
		public static final int com_gg_sdk_dialog_tips = 0x7f0c0026;
		
	}
	public static final class id {
		private id() {
		}

		public static final int frame = 0x7f0900b6;

		public static final int fl_top = 0x7f0900b4;
		public static final int iv_platform_logo = 0x7f0900c9;
		public static final int iv_close = 0x7f0900c8;
		public static final int iv_ads = 0x7f0900c7;

		public static final int lv_platform = 0x7f0900d3;
		public static final int tv_platform_name = 0x7f09013d;

		public static final int tv_title = 0x7f090141;
		public static final int iv_temp = 0x7f0900ca;
		public static final int tv_content = 0x7f09013b;

		public static final int tv_negative = 0x7f09013c;
		public static final int tv_positive = 0x7f09013e;

		public static final int rl_body = 0x7f0900fe;

		public static final int v_title = 0x7f09014a;
		public static final int v_button = 0x7f090148;
		public static final int v_content = 0x7f090149;
		public static final int tv_tips = 0x7f090140;
		public static final int tv_another = 0x7f09013a;
		public static final int tv_switch = 0x7f09013f;

	}
	public static final class drawable{
		private drawable(){
			
		}
		public static final int com_gg_sdk_bg = 0x7f0700b3;
		public static final int com_gg_overseas_button_unavailable = 0x7f0700a8;
		public static final int com_gg_overseas_button_google = 0x7f0700a6;
		public static final int com_gg_overseas_button_facebook = 0x7f0700a5;
		public static final int com_gg_overseas_button_back = 0x7f0700a3;
		public static final int com_gg_overseas_bg = 0x7f0700a2;
		public static final int com_gg_overseas_dialog_bg = 0x7f0700a9;
		public static final int com_gg_overseas_icon_google = 0x7f0700ac;
		public static final int com_gg_overseas_icon_facebook = 0x7f0700ab;
		public static final int com_gg_overseas_button_close = 0x7f0700a4;
		public static final int com_gg_overseas_image_horizontal = 0x7f0700ad;

		public static final int com_gg_overseas_button_prompt = 0x7f0700a7;
		public static final int com_gg_overseas_gray_bg = 0x7f0700aa;
		public static final int com_gg_overseas_line_bg = 0x7f0700af;
		public static final int com_gg_overseas_image_line_portrait = 0x7f0700ae;
		public static final int com_gg_overseas_press_bg = 0x7f0700b0;
		public static final int com_gg_overseas_top_left_radius_bg = 0x7f0700b1;

		

	}

	
	public static final class dimen{
		private dimen(){
			
		}
		public static final int activity_vertical_margin = 0x7f06004f;
		public static final int activity_horizontal_margin = 0x7f06004e;
	}

	public static final class color{
		private color(){
			
		}
		public static final int com_gg_overseas_selector_switch = 0x7f050058;
		public static final int com_gg_overseas_color_gray_bg= 0x7f05004e;
		public static final int com_gg_overseas_color_gray_dc = 0x7f05004f;

		public static final int com_gg_overseas_color_gray_text = 0x7f050050;
		public static final int com_gg_overseas_color_orange_text = 0x7f050051;
		public static final int com_gg_overseas_color_text_0290f2 = 0x7f050052;
		public static final int com_gg_overseas_color_text_0983d7 = 0x7f050053;

		public static final int com_gg_overseas_color_text_36404a = 0x7f050054;
		public static final int com_gg_overseas_color_text_525454= 0x7f050055;
		public static final int com_gg_overseas_color_text_848a90= 0x7f050056;
		public static final int com_gg_overseas_layout_bg= 0x7f050057;

	}
	public final static class style{
		private style (){
			
		}
		public static final int com_gg_overseas_dialog_theme = 0x7f1201ab;
		public static final int com_gg_overseas_activity_theme = 0x7f1201aa;
	}
	public final static class xml{
		private xml (){
			
		}
		public static final int network_security_config = 0x7f140002;
	}

	public static final class anim {
		private anim() {
		}

		public static final int com_gg_overseas_slide_in_left = 0x7f010019;
		public static final int com_gg_overseas_slide_in_right = 0x7f01001a;

		public static final int com_gg_overseas_slide_in_top=0x7f01001b;
		public static final int com_gg_overseas_slide_in_bottom=0x7f010018;

		public static final int com_gg_overseas_slide_out_left = 0x7f01001d;
		public static final int com_gg_overseas_slide_out_right = 0x7f01001e;

		public static final int com_gg_overseas_slide_out_top=0x7f01001f;
		public static final int com_gg_overseas_slide_out_bottom=0x7f01001c;

	}

}
