package com.brivino.sdk.code;

public final class R {    
	public static final class id {
        public static final int hykb_view_line = 2130837626;
        public static final int view_point = 2130837771;
        public static final int hykb_btn_submit = 2130837620;
        public static final int hykb_edit_code = 2130837621;
        public static final int hykb_iv_close = 2130837622;
        public static final int hykb_tv_link = 2130837623;
        public static final int hykb_tv_tip = 2130837624;
        public static final int hykb_tv_title = 2130837625;
    }
    public static final class layout{
        public static final int gts_code_dialog_check_code = 2131492908;
    }
    public static final class drawable{
        public static final int gts_code_close = 2131361896;
        public static final int gts_code_error_tips = 2131361897;
        public static final int gts_code_submit_button_selector = 2131361898;
    }
}
