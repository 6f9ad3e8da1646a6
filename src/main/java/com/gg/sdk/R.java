package com.gg.sdk;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int com_gg_overseas_activity_theme = 2131886506;
        public static final int com_gg_overseas_dialog_theme = 2131886507;

        private style() {
        }
    }

    public static final class string {
        public static final int com_gg_game_overseas_account_always_bound = 2131820597;
        public static final int com_gg_game_overseas_account_not_exist = 2131820598;
        public static final int com_gg_game_overseas_account_setting = 2131820599;
        public static final int com_gg_game_overseas_bind_failed = 2131820600;
        public static final int com_gg_game_overseas_bond_tips = 2131820601;
        public static final int com_gg_game_overseas_cancel = 2131820602;
        public static final int com_gg_game_overseas_confirm = 2131820603;
        public static final int com_gg_game_overseas_facebook = 2131820604;
        public static final int com_gg_game_overseas_google = 2131820605;
        public static final int com_gg_game_overseas_line = 2131820606;
        public static final int com_gg_game_overseas_login = 2131820607;
        public static final int com_gg_game_overseas_login_account_ = 2131820608;
        public static final int com_gg_game_overseas_login_invalid_plz_login_again = 2131820609;
        public static final int com_gg_game_overseas_network_error = 2131820610;
        public static final int com_gg_game_overseas_play_link_with = 2131820611;
        public static final int com_gg_game_overseas_play_linked_with = 2131820612;
        public static final int com_gg_game_overseas_play_with_another_account = 2131820613;
        public static final int com_gg_game_overseas_play_with_another_account_ = 2131820614;
        public static final int com_gg_game_overseas_switch_account = 2131820615;
        public static final int com_gg_game_overseas_system_error = 2131820616;
        public static final int com_gg_game_overseas_tips = 2131820617;
        public static final int com_gg_game_overseas_to_switch = 2131820618;
        public static final int com_gg_game_overseas_user_cancel = 2131820619;
        public static final int sdk_abroad_not_init = 2131820713;
        public static final int sdk_login_failed = 2131820714;
        public static final int sdk_overseas_cancel = 2131820715;
        public static final int sdk_overseas_connect_google_service_failed = 2131820716;
        public static final int sdk_overseas_login_cancel = 2131820717;
        public static final int sdk_overseas_login_invalid_plz_login_again = 2131820718;
        public static final int sdk_overseas_not_support_google_service = 2131820719;
        public static final int sdk_overseas_not_support_platform = 2131820720;
        public static final int sdk_overseas_purchase_failed_unknown_state = 2131820721;
        public static final int sdk_overseas_query_google_store_goods_failed = 2131820722;
        public static final int sdk_overseas_user_cancel = 2131820723;

        private string() {
        }
    }

    public static final class raw {
        public static final int com_bohaoo_gg_language = 2131755008;
        public static final int icon_loading = 2131755009;

        private raw() {
        }
    }

    public static final class layout {
        public static final int com_gg_overseas_activity_bond_account = 2131492899;
        public static final int com_gg_overseas_activity_login_account = 2131492900;
        public static final int com_gg_overseas_item_platform = 2131492901;
        public static final int com_gg_sdk_dialog_tips = 2131492902;

        private layout() {
        }
    }

    public static final class id {
        public static final int fl_top = 2131296436;
        public static final int frame = 2131296438;
        public static final int iv_ads = 2131296455;
        public static final int iv_close = 2131296456;
        public static final int iv_platform_logo = 2131296457;
        public static final int iv_temp = 2131296458;
        public static final int lv_platform = 2131296467;
        public static final int rl_body = 2131296510;
        public static final int tv_another = 2131296570;
        public static final int tv_content = 2131296571;
        public static final int tv_negative = 2131296572;
        public static final int tv_platform_name = 2131296573;
        public static final int tv_positive = 2131296574;
        public static final int tv_switch = 2131296575;
        public static final int tv_tips = 2131296576;
        public static final int tv_title = 2131296577;
        public static final int v_button = 2131296584;
        public static final int v_content = 2131296585;
        public static final int v_title = 2131296586;

        private id() {
        }
    }

    public static final class drawable {
        public static final int com_gg_overseas_bg = 2131165346;
        public static final int com_gg_overseas_button_back = 2131165347;
        public static final int com_gg_overseas_button_close = 2131165348;
        public static final int com_gg_overseas_button_facebook = 2131165349;
        public static final int com_gg_overseas_button_google = 2131165350;
        public static final int com_gg_overseas_button_prompt = 2131165351;
        public static final int com_gg_overseas_button_unavailable = 2131165352;
        public static final int com_gg_overseas_dialog_bg = 2131165353;
        public static final int com_gg_overseas_gray_bg = 2131165354;
        public static final int com_gg_overseas_icon_facebook = 2131165355;
        public static final int com_gg_overseas_icon_google = 2131165356;
        public static final int com_gg_overseas_image_horizontal = 2131165357;
        public static final int com_gg_overseas_image_line_portrait = 2131165358;
        public static final int com_gg_overseas_line_bg = 2131165359;
        public static final int com_gg_overseas_press_bg = 2131165360;
        public static final int com_gg_overseas_top_left_radius_bg = 2131165361;
        public static final int com_gg_sdk_bg = 2131165363;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099726;
        public static final int activity_vertical_margin = 2131099727;

        private dimen() {
        }
    }

    public static final class color {
        public static final int com_gg_overseas_color_gray_bg = 2131034190;
        public static final int com_gg_overseas_color_gray_dc = 2131034191;
        public static final int com_gg_overseas_color_gray_text = 2131034192;
        public static final int com_gg_overseas_color_orange_text = 2131034193;
        public static final int com_gg_overseas_color_text_0290f2 = 2131034194;
        public static final int com_gg_overseas_color_text_0983d7 = 2131034195;
        public static final int com_gg_overseas_color_text_36404a = 2131034196;
        public static final int com_gg_overseas_color_text_525454 = 2131034197;
        public static final int com_gg_overseas_color_text_848a90 = 2131034198;
        public static final int com_gg_overseas_layout_bg = 2131034199;
        public static final int com_gg_overseas_selector_switch = 2131034200;

        private color() {
        }
    }

    public static final class anim {
        public static final int com_gg_overseas_slide_in_bottom = 2130771992;
        public static final int com_gg_overseas_slide_in_left = 2130771993;
        public static final int com_gg_overseas_slide_in_right = 2130771994;
        public static final int com_gg_overseas_slide_in_top = 2130771995;
        public static final int com_gg_overseas_slide_out_bottom = 2130771996;
        public static final int com_gg_overseas_slide_out_left = 2130771997;
        public static final int com_gg_overseas_slide_out_right = 2130771998;
        public static final int com_gg_overseas_slide_out_top = 2130771999;

        private anim() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132017154;

        private xml() {
        }
    }
}
