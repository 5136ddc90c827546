package com.ixberia.privacyrealname;

public final class R {
	private R() {}

	public static final class color {
		public static final int alert_dialog_confirm_btn_left_color = 2131034138;
		public static final int alert_dialog_confirm_btn_left_text_color = 2131034139;
		public static final int alert_dialog_confirm_btn_right_color = 2131034140;
		public static final int alert_dialog_confirm_btn_right_text_color = 2131034141;
		public static final int alert_dialog_confirm_message_color = 2131034142;
		public static final int alert_dialog_confirm_solid_color = 2131034143;
		public static final int alert_dialog_confirm_stroke_color = 2131034144;
		public static final int background_light_dark = 2131034168;
		public static final int black = 2131034171;
		public static final int colorControlActivated = 2131034184;
		public static final int colorPrimaryDark = 2131034185;
		public static final int colorSplashBackground = 2131034186;
		public static final int colorToolbarText = 2131034187;
		public static final int colorTransparent = 2131034188;
		public static final int defaultDivisionLine = 2131034189;
		public static final int defaultHintText = 2131034190;
		public static final int defaultLinkText = 2131034191;
		public static final int defaultMainText = 2131034192;
		public static final int switch_blue = 2131034370;
		public static final int w1 = 2131034389;
		public static final int w2 = 2131034390;
		public static final int w3 = 2131034391;
		public static final int w4 = 2131034392;
		public static final int w5 = 2131034393;
		public static final int white = 2131034394;

		private color() {}
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 2131099723;
		public static final int activity_vertical_margin = 2131099724;
		public static final int alert_dialog_confirm_btn_padding = 2131099725;
		public static final int alert_dialog_confirm_btn_text_size = 2131099726;
		public static final int alert_dialog_confirm_corners = 2131099727;
		public static final int alert_dialog_confirm_img_padding = 2131099728;
		public static final int alert_dialog_confirm_margin = 2131099729;
		public static final int alert_dialog_confirm_message_padding = 2131099730;
		public static final int alert_dialog_confirm_message_text_size = 2131099731;
		public static final int lg_privacy_policy_container_height = 2131100068;
		public static final int lg_privacy_policy_container_width = 2131100069;
		public static final int lg_privacy_policy_web_height = 2131100070;
		public static final int lg_request_permission_container_height = 2131100071;
		public static final int lg_request_permission_container_width = 2131100072;
		public static final int lg_v_float_ball_height = 2131100073;
		public static final int lg_v_float_ball_width = 2131100074;

		private dimen() {}
	}
	public static final class drawable {
		public static final int lg_1_e6e6e6_ffffff_6 = 2131165727;
		public static final int lg_account_close = 2131165728;
		public static final int lg_age_12_tips = 2131165729;
		public static final int lg_age_16_tips = 2131165730;
		public static final int lg_age_8_tips = 2131165731;
		public static final int lg_announce_loading_logo = 2131165732;
		public static final int lg_announce_loading_retry = 2131165733;
		public static final int lg_announce_user_agreement_checked = 2131165734;
		public static final int lg_announce_user_agreement_uncheck = 2131165735;
		public static final int lg_announcement_close = 2131165736;
		public static final int lg_announcement_load_fail = 2131165737;
		public static final int lg_app_upgrade_failure_icon = 2131165738;
		public static final int lg_back_gray_32_32 = 2131165739;
		public static final int lg_browser_loading_fail = 2131165740;
		public static final int lg_cb_checked = 2131165741;
		public static final int lg_cb_unchecked = 2131165742;
		public static final int lg_close_black_28_28 = 2131165743;
		public static final int lg_cross_promotion_download_icon = 2131165744;
		public static final int lg_ffca00_6 = 2131165745;
		public static final int lg_ffffff_10 = 2131165746;
		public static final int lg_next_step_enable = 2131165747;
		public static final int lg_next_step_unenable = 2131165748;
		public static final int lg_real_name_banner_title_bg = 2131165749;
		public static final int lg_real_name_clear = 2131165750;
		public static final int lg_real_name_edit_cursor = 2131165751;
		public static final int lg_real_name_icon = 2131165752;
		public static final int lg_real_name_input_error = 2131165753;
		public static final int lg_real_name_next_tv = 2131165754;
		public static final int lg_real_name_submit_loading = 2131165755;
		public static final int lg_reward_real_name_horizontal_bg = 2131165756;
		public static final int lg_reward_real_name_vertical_bg = 2131165757;
		public static final int lg_rl_input_active = 2131165758;
		public static final int lg_rl_input_normal = 2131165759;
		public static final int lg_scroll_shadow = 2131165760;
		public static final int lg_selector_real_name_input = 2131165761;
		public static final int lg_selector_real_name_submit = 2131165762;
		public static final int lg_submit_loading = 2131165763;
		public static final int lg_tt_ss_dy_login = 2131165764;
		public static final int lg_tt_ss_visitor_login = 2131165765;
		public static final int lg_v_ad_use_tips_bg_left = 2131165766;
		public static final int lg_v_ad_use_tips_bg_right = 2131165767;
		public static final int lg_v_ad_volume = 2131165768;
		public static final int lg_v_bind_arrow = 2131165769;
		public static final int lg_v_float_ball_delete_close = 2131165770;
		public static final int lg_v_float_ball_delete_open = 2131165771;
		public static final int lg_v_float_ball_icon = 2131165772;
		public static final int lg_v_float_close = 2131165773;
		public static final int lg_v_float_main = 2131165774;
		public static final int lg_web_loading = 2131165775;
		public static final int lg_white_masking = 2131165776;

		private drawable() {}
	}
	public static final class id {
		public static final int lg_card_del_iv = 2131231714;
		public static final int lg_card_error_tv = 2131231715;
		public static final int lg_name_del_iv = 2131231716;
		public static final int lg_name_error_tv = 2131231717;
		public static final int lg_privacy_layout = 2131231718;
		public static final int lg_privacy_policy_agree = 2131231719;
		public static final int lg_privacy_policy_body = 2131231720;
		public static final int lg_privacy_policy_content = 2131231721;
		public static final int lg_privacy_policy_deny = 2131231722;
		public static final int lg_privacy_policy_title = 2131231723;
		public static final int lg_privacy_policy_webView = 2131231724;
		public static final int lg_rl_card_et = 2131231725;
		public static final int lg_rl_id = 2131231726;
		public static final int lg_rl_ll = 2131231727;
		public static final int lg_rl_name = 2131231728;
		public static final int lg_rl_name_et = 2131231729;
		public static final int lg_rl_next = 2131231730;
		public static final int lg_submit_fl = 2131231731;
		public static final int real_name_msg_tv = 2131231964;
		public static final int real_name_msg_tv2 = 2131231965;
		public static final int root_view = 2131231970;

		private id() {}
	}
	public static final class layout {
		public static final int activity_ixberia_main = 2131427356;
		public static final int psdk_fragment_privacy_policy = 2131427700;
		public static final int psdk_fragment_real_name_authentication_default1 = 2131427701;
		public static final int psdk_fragment_real_name_authentication_default2 = 2131427702;

		private layout() {}
	}
	public static final class string {
		public static final int FreeformWindowOrientation_landscape = 2131623936;
		public static final int FreeformWindowOrientation_portrait = 2131623937;
		public static final int FreeformWindowSize_maximize = 2131623938;
		public static final int FreeformWindowSize_phone = 2131623939;
		public static final int FreeformWindowSize_tablet = 2131623940;
		public static final int btn_text_cancel = 2131624130;
		public static final int btn_text_continue = 2131624131;
		public static final int btn_text_message = 2131624132;
		public static final int btn_text_retry = 2131624133;
		public static final int btn_text_title = 2131624134;
		public static final int lg_age_tips_landscape_text = 2131624196;
		public static final int lg_age_tips_portrait_text = 2131624197;
		public static final int lg_browser_loading_fail = 2131624198;
		public static final int lg_browser_reload = 2131624199;
		public static final int lg_enter_game = 2131624200;
		public static final int lg_net_work_error = 2131624201;
		public static final int lg_no_net_work_tips = 2131624202;
		public static final int lg_privacy_policy_agree = 2131624203;
		public static final int lg_privacy_policy_deny = 2131624204;
		public static final int lg_privacy_policy_desc = 2131624205;
		public static final int lg_privacy_policy_desc_privacy_policy = 2131624206;
		public static final int lg_privacy_policy_desc_user_agreement = 2131624207;
		public static final int lg_privacy_policy_title = 2131624208;
		public static final int lg_privacy_policy_waring_agree = 2131624209;
		public static final int lg_privacy_policy_waring_deny = 2131624210;
		public static final int lg_privacy_policy_waring_desc = 2131624211;
		public static final int lg_privacy_policy_waring_title = 2131624212;
		public static final int lg_privacy_policy_waring_toast = 2131624213;
		public static final int lg_real_name_normal_style1_msg = 2131624214;
		public static final int lg_real_name_title = 2131624215;
		public static final int lg_real_name_title_tips = 2131624216;
		public static final int lg_request_permission_allow = 2131624217;
		public static final int lg_request_permission_deny = 2131624218;
		public static final int lg_request_permission_go_setting = 2131624219;
		public static final int lg_request_permission_title = 2131624220;
		public static final int lg_request_permission_waring1 = 2131624221;
		public static final int lg_request_permission_waring2 = 2131624222;
		public static final int lg_sdk_common_dialog_title = 2131624223;
		public static final int lg_sdk_common_enhance_btn = 2131624224;
		public static final int lg_sdk_common_weakness_btn = 2131624225;
		public static final int lg_tt_ss_anti_addi_real_name_teenager = 2131624226;
		public static final int lg_tt_ss_real_name_msg = 2131624227;
		public static final int lg_tt_ss_real_name_msg2 = 2131624228;
		public static final int lg_tt_ss_real_name_msg3 = 2131624229;
		public static final int lg_tt_ss_real_name_msg4 = 2131624230;
		public static final int lg_tt_ss_real_name_msg_for_pay = 2131624231;
		public static final int lg_v_bind_account_desc = 2131624232;
		public static final int lg_v_bind_account_later = 2131624233;
		public static final int lg_v_bind_account_now = 2131624234;
		public static final int lg_v_bind_account_title = 2131624235;
		public static final int lg_v_bind_success = 2131624236;
		public static final int lg_v_douyin = 2131624237;
		public static final int lg_v_float_ad_use_tips = 2131624238;
		public static final int lg_v_float_hide_tips_close = 2131624239;
		public static final int lg_v_has_bind_account_desc = 2131624240;
		public static final int lg_v_has_bind_account_title = 2131624241;
		public static final int lg_v_has_bind_i_know = 2131624242;
		public static final int lg_v_phone_user = 2131624243;
		public static final int lg_v_toutiao = 2131624244;
		public static final int lg_v_visitor = 2131624245;

		private string() {}
	}
	public static final class style {
		public static final int ActionSheetDialogStyle = 2131689472;
		public static final int BaseUnityTheme = 2131689669;
		public static final int UnityThemeSelector = 2131689872;
		public static final int UnityThemeSelector_Translucent = 2131689873;

		private style() {}
	}
}
