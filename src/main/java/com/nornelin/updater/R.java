package com.nornelin.updater;

public final class R {
    public static final class attr {
        public static final int numberProgressBarStyle = 2130772349;
        public static final int max = 2130772235;
        public static final int progress = 2130772234;
        public static final int progress_reached_bar_height = 2130772238;
        public static final int progress_reached_color = 2130772237;
        public static final int progress_text_color = 2130772241;
        public static final int progress_text_offset = 2130772242;
        public static final int progress_text_size = 2130772240;
        public static final int progress_text_visibility = 2130772243;
        public static final int progress_unreached_bar_height = 2130772239;
        public static final int progress_unreached_color = 2130772236;
    }
    public static final class color {
        public static final int black_de = 2131558414;
        public static final int card_background = 2131558426;
        public static final int card_shadow = 2131558427;
        public static final int lite_blue = 2131558480;
        public static final int window_background = 2131558552;
    }
    public static final class dimen {
        public static final int action_button_height = 2131296342;
        public static final int action_button_min_width = 2131296343;
        public static final int action_button_padding_horizontal = 2131296344;
        public static final int action_button_text_size = 2131296345;
    }
    public static final class drawable {
        public static final int bg_button_normal = 2130837591;
        public static final int bg_button_pressed = 2130837592;
        public static final int button = 2130837652;
        public static final int material_card = 2130837886;
        public static final int material_dialog_window = 2130837887;
    }
    public static final class id {
        public static final int invisible = 2131624011;
        public static final int title = 2131624027;
        public static final int buttonLayout = 2131624171;
        public static final int btn_n = 2131624172;
        public static final int btn_p = 2131624173;
        public static final int contentView = 2131624167;
        public static final int material_background = 2131624166;
        public static final int message = 2131624170;
        public static final int message_content_root = 2131624168;
        public static final int message_content_view = 2131624169;
        public static final int visible = 2131624012;
    }
    public static final class layout {
        public static final int layout_material_dialog = 2130968654;
    }
    public static final class string {
        public static final int app_name = 2131165212;
        public static final int cancel = 2131165232;
        public static final int net_work_error = 2131165352;
        public static final int update = 2131165517;
        public static final int update_background = 2131165518;
        public static final int update_tips = 2131165519;
        public static final int updateing = 2131165520;
    }
    public static final class style {
        public static final int ActionButton = 2131361937;
        public static final int NumberProgressBar_Default = 2131362008;
    }
    public static final class styleable {
        public static final int[] Themes = { 2130772349 };
        public static final int Themes_numberProgressBarStyle = 0;
        public static final int[] NumberProgressBar = {
            2130772234, 2130772235, 2130772236, 2130772237,
            2130772238, 2130772239, 2130772240, 2130772241,
            2130772242, 2130772243
        };
        public static final int NumberProgressBar_max = 1;
        public static final int NumberProgressBar_progress = 0;
        public static final int NumberProgressBar_progress_reached_bar_height = 4;
        public static final int NumberProgressBar_progress_reached_color = 3;
        public static final int NumberProgressBar_progress_text_color = 7;
        public static final int NumberProgressBar_progress_text_offset = 8;
        public static final int NumberProgressBar_progress_text_size = 6;
        public static final int NumberProgressBar_progress_text_visibility = 9;
        public static final int NumberProgressBar_progress_unreached_bar_height = 5;
        public static final int NumberProgressBar_progress_unreached_color = 2;
    }
}
