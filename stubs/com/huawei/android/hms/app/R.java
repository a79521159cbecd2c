package com.huawei.android.hms.app;

/**
 * Stand-in for the Huawei library's resource table: a distinct id for each name that
 * com.huawei.android.hms.jos.R reads. No job shows these resources.
 */
public final class R {
  public static final class drawable {
    public static final int upsdk_btn_emphasis_normal_layer = 0x7f010001;
    public static final int upsdk_cancel_bg = 0x7f010002;
    public static final int upsdk_cancel_normal = 0x7f010003;
    public static final int upsdk_cancel_pressed_bg = 0x7f010004;
    public static final int upsdk_third_download_bg = 0x7f010005;
    public static final int upsdk_update_all_button = 0x7f010006;
  }

  public static final class color {
    public static final int emui_color_gray_1 = 0x7f020001;
    public static final int emui_color_gray_10 = 0x7f020002;
    public static final int emui_color_gray_7 = 0x7f020003;
    public static final int upsdk_blue_text_007dff = 0x7f020004;
    public static final int upsdk_category_button_select_pressed = 0x7f020005;
    public static final int upsdk_color_gray_1 = 0x7f020006;
    public static final int upsdk_color_gray_10 = 0x7f020007;
    public static final int upsdk_color_gray_7 = 0x7f020008;
    public static final int upsdk_white = 0x7f020009;
  }

  public static final class id {
    public static final int action = 0x7f030001;
    public static final int allsize_textview = 0x7f030002;
    public static final int appsize_textview = 0x7f030003;
    public static final int cancel_bg = 0x7f030004;
    public static final int cancel_imageview = 0x7f030005;
    public static final int content_layout = 0x7f030006;
    public static final int content_textview = 0x7f030007;
    public static final int divider = 0x7f030008;
    public static final int download_info_progress = 0x7f030009;
    public static final int enable_service_text = 0x7f03000a;
    public static final int hms_message_text = 0x7f03000b;
    public static final int hms_progress_bar = 0x7f03000c;
    public static final int hms_progress_text = 0x7f03000d;
    public static final int name_layout = 0x7f03000e;
    public static final int name_textview = 0x7f03000f;
    public static final int scroll_layout = 0x7f030010;
    public static final int size_layout = 0x7f030011;
    public static final int third_app_dl_progress_text = 0x7f030012;
    public static final int third_app_dl_progressbar = 0x7f030013;
    public static final int third_app_warn_text = 0x7f030014;
    public static final int version_layout = 0x7f030015;
    public static final int version_textview = 0x7f030016;
  }

  public static final class layout {
    public static final int activity_endisable_service = 0x7f040001;
    public static final int hms_download_progress = 0x7f040002;
    public static final int upsdk_app_dl_progress_dialog = 0x7f040003;
    public static final int upsdk_ota_update_view = 0x7f040004;
  }

  public static final class string {
    public static final int app_name = 0x7f050001;
    public static final int hms_abort = 0x7f050002;
    public static final int hms_abort_message = 0x7f050003;
    public static final int hms_bindfaildlg_message = 0x7f050004;
    public static final int hms_bindfaildlg_title = 0x7f050005;
    public static final int hms_cancel = 0x7f050006;
    public static final int hms_check_failure = 0x7f050007;
    public static final int hms_checking = 0x7f050008;
    public static final int hms_confirm = 0x7f050009;
    public static final int hms_download_failure = 0x7f05000a;
    public static final int hms_download_no_space = 0x7f05000b;
    public static final int hms_download_retry = 0x7f05000c;
    public static final int hms_downloading_loading = 0x7f05000d;
    public static final int hms_install = 0x7f05000e;
    public static final int hms_install_message = 0x7f05000f;
    public static final int hms_retry = 0x7f050010;
    public static final int hms_update = 0x7f050011;
    public static final int hms_update_continue = 0x7f050012;
    public static final int hms_update_message = 0x7f050013;
    public static final int hms_update_message_new = 0x7f050014;
    public static final int hms_update_nettype = 0x7f050015;
    public static final int hms_update_title = 0x7f050016;
    public static final int upsdk_app_dl_installing = 0x7f050017;
    public static final int upsdk_app_download_info_new = 0x7f050018;
    public static final int upsdk_app_download_installing = 0x7f050019;
    public static final int upsdk_app_size = 0x7f05001a;
    public static final int upsdk_app_version = 0x7f05001b;
    public static final int upsdk_appstore_install = 0x7f05001c;
    public static final int upsdk_apptouch_store_url = 0x7f05001d;
    public static final int upsdk_cancel = 0x7f05001e;
    public static final int upsdk_checking_update_prompt = 0x7f05001f;
    public static final int upsdk_choice_update = 0x7f050020;
    public static final int upsdk_connect_server_fail_prompt_toast = 0x7f050021;
    public static final int upsdk_detail = 0x7f050022;
    public static final int upsdk_getting_message_fail_prompt_toast = 0x7f050023;
    public static final int upsdk_no_available_network_prompt_toast = 0x7f050024;
    public static final int upsdk_ota_app_name = 0x7f050025;
    public static final int upsdk_ota_cancel = 0x7f050026;
    public static final int upsdk_ota_force_cancel_new = 0x7f050027;
    public static final int upsdk_ota_notify_updatebtn = 0x7f050028;
    public static final int upsdk_ota_title = 0x7f050029;
    public static final int upsdk_storage_utils = 0x7f05002a;
    public static final int upsdk_store_url = 0x7f05002b;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f05002c;
    public static final int upsdk_third_app_dl_install_failed = 0x7f05002d;
    public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f05002e;
    public static final int upsdk_update_check_no_new_version = 0x7f05002f;
  }

  public static final class dimen {
    public static final int upsdk_margin_l = 0x7f060001;
    public static final int upsdk_margin_m = 0x7f060002;
    public static final int upsdk_margin_xs = 0x7f060003;
    public static final int upsdk_master_body_2 = 0x7f060004;
    public static final int upsdk_master_subtitle = 0x7f060005;
  }
}
