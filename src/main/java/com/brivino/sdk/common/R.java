package com.brivino.sdk.common;

public final class R {
    public static final class id {
        public static final int common_web_webView = 2130772023;
        public static final int dialog_all_layout = 2130772033;
        public static final int dialog_bottom_layout = 2130772034;
        public static final int dialog_content_layout = 2130772036;
    }
    public static final class style {
        public static final int CommonDlgTheme = 2130968740;
        public static final int CommonDlgBottomTheme = 2130968739;
    }
    public static final class layout {
        public static final int gts_common_dialog_body_layout = 2131492909;
        public static final int gts_common_web_layout = 2131492910;
    }

    public static final class xml {
        public static final int network_security_config = 2131558401;
    }
}
