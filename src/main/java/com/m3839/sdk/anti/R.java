package com.m3839.sdk.anti;

public final class R {

    public static final class attr {
        public static final int hykb_max_height = 2131099781;
    }

    public static final class color {
        public static final int hykb_common_color_dialog_content = 2131230769;
        public static final int hykb_common_color_dialog_left = 2131230770;
        public static final int hykb_common_color_dialog_left_border = 2131230771;
        public static final int hykb_common_color_dialog_link = 2131230772;
        public static final int hykb_common_color_dialog_right = 2131230773;
        public static final int hykb_common_color_dialog_right_solid = 2131230774;
        public static final int hykb_common_color_dialog_tip = 2131230775;
        public static final int hykb_common_color_dialog_tip_bg = 2131230776;
        public static final int hykb_common_color_dialog_title = 2131230777;
    }

    public static final class dimen {
        public static final int hykb_common_dimen_dialog_head = 2131296350;
        public static final int hykb_common_dimen_dialog_head_title_bottom = 2131296351;
        public static final int hykb_common_font_dialog_content = 2131296352;
        public static final int hykb_common_font_dialog_tip = 2131296353;
        public static final int hykb_common_font_dialog_title = 2131296354;
    }

    public static final class drawable {
        public static final int hkyb_keyboard_delete = 2131361910;
        public static final int hykb_bg_anti_float_pop = 2131361911;
        public static final int hykb_bg_anti_switch = 2131361912;
        public static final int hykb_bg_anti_warm = 2131361913;
        public static final int hykb_bg_default_dialog = 2131361920;
        public static final int hykb_bg_default_dialog_bottom = 2131361921;
        public static final int hykb_bg_default_dialog_left_btn = 2131361922;
        public static final int hykb_bg_default_dialog_right_btn = 2131361923;
        public static final int hykb_bg_default_dialog_single_btn = 2131361924;
        public static final int hykb_bg_default_dialog_tip = 2131361925;
        public static final int hykb_bg_default_scrollview_thumb_vertical = 2131361926;
        public static final int hykb_bg_dialog_head = 2131361927;
        public static final int hykb_bg_disable_button = 2131361928;
        public static final int hykb_bg_edit = 2131361929;
        public static final int hykb_bg_enable_button = 2131361930;
        public static final int hykb_bg_toast = 2131361941;
        public static final int hykb_icon_anti_close_grey = 2131361948;
        public static final int hykb_icon_anti_left = 2131361949;
        public static final int hykb_icon_anti_person = 2131361950;
        public static final int hykb_icon_anti_right = 2131361951;
        public static final int hykb_icon_anti_switch = 2131361952;
        public static final int hykb_icon_anti_switch_account = 2131361953;
        public static final int hykb_img_anti_switch = 2131361974;
        public static final int hykb_img_dialog_head = 2131361975;
        public static final int hykb_keyboard_delete = 2131361979;
        public static final int hykb_keyboard_delete_normal = 2131361980;
        public static final int hykb_keyboard_delete_pressed = 2131361981;
        public static final int hykb_switch_account = 2131361986;
        public static final int hykb_switch_account_bg = 2131361987;
        public static final int hykb_warm_tip_bg = 2131361990;
    }

    public static final class id {
        public static final int bettermovementmethod_highlight_background_span = 2130772000;
        public static final int bottom_layout = 2130772003;
        public static final int btn_paste = 2130772008;
        public static final int btn_send = 2130772009;
        public static final int cancel_txt = 2130772012;
        public static final int common_dialog_web_webView = 2130772022;
        public static final int confirm_txt = 2130772024;
        public static final int content_txt = 2130772027;
        public static final int dialog_all_layout = 2130772033;
        public static final int dialog_bottom_layout = 2130772034;
        public static final int dialog_content_layout = 2130772036;
        public static final int edit_input = 2130772040;
        public static final int iv_close = 2130772101;
        public static final int ll_container = 2130772116;
        public static final int ll_input = 2130772118;
        public static final int ll_switch_account = 2130772122;
        public static final int tip_txt = 2130772179;
        public static final int title_txt = 2130772183;
        public static final int toast_txt = 2130772184;
        public static final int tv_anti_warn = 2130772187;
        public static final int tv_detail = 2130772199;
        public static final int tv_public_policy = 2130772216;
        public static final int tv_public_policy_tip = 2130772217;
        public static final int tv_switch_account = 2130772219;
        public static final int tv_tip = 2130772222;
        public static final int tv_warm_tip = 2130772230;
        public static final int webView = 2130772236;
    }

    public static final class layout {
        public static final int hykb_anti_dialog_anti = 2131492927;
        public static final int hykb_anti_dialog_anti_landscape = 2131492928;
        public static final int hykb_anti_dialog_real_name = 2131492929;
        public static final int hykb_anti_dilaog_anti_bottom = 2131492930;
        public static final int hykb_anti_float_pop = 2131492931;
        public static final int hykb_common_dialog_abstract_body = 2131492932;
        public static final int hykb_common_dialog_abstract_bottom = 2131492933;
        public static final int hykb_common_dialog_abstract_web = 2131492934;
        public static final int hykb_common_dialog_tip = 2131492935;
        public static final int hykb_common_toast = 2131492936;
        public static final int hykb_digit_keyboard = 2131492937;
        public static final int hykb_widget_float_pop = 2131492946;
    }

    public static final class string {
        public static final int hykb_common_anti_dialog_close = 2130903098;
        public static final int hykb_common_anti_major = 2130903099;
        public static final int hykb_common_exit = 2130903100;
        public static final int hykb_common_login_exit_game = 2130903101;
        public static final int hykb_common_login_reset = 2130903102;
        public static final int hykb_common_login_switch = 2130903103;
        public static final int hykb_common_network_bad = 2130903104;
        public static final int hykb_common_network_bad_content = 2130903105;
        public static final int hykb_common_network_bad_tips = 2130903106;
        public static final int hykb_common_not_init = 2130903107;
        public static final int hykb_common_not_login = 2130903108;
        public static final int hykb_common_param_error = 2130903109;
        public static final int hykb_common_pay_dialog_close = 2130903110;
        public static final int hykb_common_pay_good = 2130903111;
        public static final int hykb_common_pay_good_long = 2130903112;
        public static final int hykb_common_pay_limit_dialog_close = 2130903113;
        public static final int hykb_common_pay_maintenance_close = 2130903114;
        public static final int hykb_common_pay_money = 2130903115;
        public static final int hykb_common_pay_money_long = 2130903116;
        public static final int hykb_common_pay_order_id = 2130903117;
        public static final int hykb_common_pay_order_id_long = 2130903118;
        public static final int hykb_common_pay_retry_dialog_close = 2130903119;
        public static final int hykb_common_server_exception = 2130903120;
        public static final int hykb_common_sever_error_content = 2130903121;
    }

    public static final class style {
        public static final int CommonDlgBottomTheme = 2130968739;
        public static final int CommonDlgTheme = 2130968740;
    }

    public static final class styleable {
        public static final int[] HykbMaxHeightView = {2131099781};
        public static final int HykbMaxHeightView_hykb_max_height = 0;
    }

    public static final class xml {
        public static final int network_security_config = 2131558401;
    }
}
