package com.fenvevo.merchant.reader;

/**
 * The merchant reader's resources (res/values/fenvevo_reader.xml pins these numbers). Written by
 * hand: aapt makes R classes only for the libraries' packages.
 */
public final class R {
    public static final class dimen {
        public static int margin_16x = 0x7f070e00;
    }

    public static final class id {
        public static int fragment_container = 0x7f0b0e00;
        public static int menu_back_nav = 0x7f0b0e01;
        public static int menu_forward_nav = 0x7f0b0e02;
        public static int menu_refresh = 0x7f0b0e03;
        public static int swipe_refresh_layout = 0x7f0b0e04;
        public static int toolbar = 0x7f0b0e05;
        public static int web_view_custom = 0x7f0b0e06;
        public static int troubleshooting_step_title = 0x7f0b0e07;
    }

    public static final class layout {
        public static int sumup_activity_reader_troubleshooting = 0x7f0e0e00;
        public static int sumup_fragment_container = 0x7f0e0e01;
        public static int sumup_fragment_reader_web_view = 0x7f0e0e02;
        public static int sumup_fragment_troubleshooting_step = 0x7f0e0e03;
    }

    public static final class menu {
        public static int menu_webview_options = 0x7f100e00;
    }

    public static final class string {
        public static int sumup_btn_retry = 0x7f140e00;
        public static int sumup_error = 0x7f140e01;
        public static int sumup_error_io = 0x7f140e02;
        public static int sumup_solo_plug_and_play_connection_disconnected_message = 0x7f140e03;
        public static int sumup_solo_plug_and_play_connection_failure_message = 0x7f140e04;
        public static int sumup_solo_plug_and_play_connection_success_message = 0x7f140e05;
    }

    public static final class style {
        public static int SumUpTheme = 0x7f150e00;
    }
}
