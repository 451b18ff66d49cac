package com.brivino.sdk.core;

public final class R {
    public static final class xml {
        public static final int network_security_config = 2131558401;
    }
    public static final class styleable {
        public static final int GTSMaxHeightView_gts_max_height = 0;
        public static final int[] GTSMaxHeightView = new int[] {
                2130772096
        };
    }
    public static final class style {
        public static final int CommonDlgTheme = 2130968740;
        public static final int CommonDlgBottomTheme = 2130968739;
    }
    public static final class string {
        public static final int gts_core_env_test = 2130903091;
        public static final int gts_core_env_dev = 2130903089;
        public static final int gts_core_env_ot = 2130903090;
        public static final int gts_core_exit = 2130903092;
        public static final int gts_core_network_bad_content = 2130903094;
        public static final int gts_core_not_init = 2130903095;
        public static final int gts_core_server_exception = 2130903096;
        public static final int gts_core_sever_error_content = 2130903097;
        public static final int gts_core_network_bad = 2130903093;

    }
    public static final class layout {
        public static final int gts_core_dialog_abstract_body = 2131492911;
        public static final int gts_core_dialog_abstract_bottom = 2131492912;
        public static final int gts_core_dialog_body_layout = 2131492913;
        public static final int gts_core_dialog_network_bad = 2131492914;
        public static final int gts_core_dialog_tip = 2131492915;
        public static final int gts_core_float_input = 2131492916;
        public static final int gts_core_web_layout = 2131492917;
    }
    public static final class id {
        public static final int dialog_bottom_layout = 2130837570;
        public static final int dialog_all_layout = 2130837569;
        public static final int dialog_content_layout = 2130837572;
        public static final int ll_input = 2130837654;
        public static final int common_web_webView = 2130837559;
        public static final int tip_txt = 2130837715;
        public static final int content_txt = 2130837563;
        public static final int cancel_txt = 2130837548;
        public static final int confirm_txt = 2130837560;
        public static final int edit_input = 2130837576;
        public static final int btn_paste = 2130837544;
        public static final int btn_send = 2130837545;
        public static final int divider_view = 2130837574;
        public static final int title_txt = 2130837719;
        public static final int bettermovementmethod_highlight_background_span = 2130837536;
        public static final int bottom_layout = 2130837539;
        public static final int tv_warm_tip = 2130837766;
        public static final int tv_public_policy = 2130837752;
    }
    public static final class drawable {
        public static final int gts_core_bg_default_dialog_left_btn = 2131361900;
        public static final int gts_core_bg_default_dialog_right_btn = 2131361901;
        public static final int gts_core_bg_edit = 2131361903;
        public static final int gts_core_bg_enable_button = 2131361904;
        public static final int gts_core_bg_network_bad = 2131361905;
        public static final int gts_core_bg_progressbar_indeterminate = 2131361906;
        public static final int gts_core_bg_progressbar_progress = 2131361907;
        public static final int gts_core_bg_progressbar_secondary = 2131361908;
        public static final int gts_core_icon_close_grey = 2131361909;
        public static final int gts_core_bg_default_dialog = 2131361899;
        public static final int gts_core_bg_default_dialog_single_btn = 2131361902;
    }
    public static final class dimen {
        public static final int dialog_width = 2131296340;
        public static final int dialog_margin_left_right = 2131296338;
        public static final int dialog_padding_left_right = 2131296339;
    }

    public static final class attr {
        public static final int gts_max_height = 2130772096;
    }

}
