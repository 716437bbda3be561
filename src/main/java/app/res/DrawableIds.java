/*
 * Republishes drawable resource ids under the same names they have in app.R.drawable, so other
 * code can read them from DrawableIds. There is no logic, only 108 public static final int fields.
 * 62 of them get their value in their declaration, and 46 are blank finals that the static block
 * at the end fills in. Both kinds hold the same number as the app.R.drawable field of the same
 * name. They differ only under Java's rules for constant variables and class initialization, which
 * the comments below spell out. No field changes after class initialization.
 */
package app.res;

/**
 * Declared final, so no class can extend it. It declares no constructor, so Java supplies a
 * default one, but no member needs an instance: every field is static.
 */
public final class DrawableIds {
	
	/**
	 * A blank final, which gets its value only in the static block below. Because its declaration
	 * has no initializer, it is never a constant variable. Other classes therefore read it at run
	 * time, and the first such read initializes DrawableIds, which runs the whole static block.
	 * Deleting its assignment from the block, or adding a second one, is a compile error.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha;
	
	/**
	 * Initialized in its declaration. If the app.R.drawable field it copies is itself a constant
	 * variable, this field is one too. The compiler then copies the number into every class that
	 * reads it, so those reads never touch DrawableIds at run time or trigger its initialization.
	 * Such classes only see a changed id once they are recompiled.
	 */
	public static final int abc_action_bar_item_background_material = app.R.drawable.abc_action_bar_item_background_material;
	
	public static final int abc_btn_borderless_material;
	
	public static final int abc_btn_check_material;
	
	public static final int abc_btn_check_material_anim;
	
	/**
	 * This field and the next copy two app.R.drawable entries whose names differ only in the
	 * trailing digits. Each keeps whatever id its own source field holds, and neither is computed
	 * from the other.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = app.R.drawable.abc_btn_check_to_on_mtrl_000;
	
	public static final int abc_btn_check_to_on_mtrl_015 = app.R.drawable.abc_btn_check_to_on_mtrl_015;
	
	/**
	 * Blank, like the field at the top. Every field declared here without an initializer must get
	 * exactly one assignment in the static block. The block lists those assignments in the same
	 * order as these declarations, which keeps the two lists easy to compare.
	 */
	public static final int abc_btn_colored_material;
	
	public static final int abc_btn_default_mtrl_shape;
	
	public static final int abc_btn_radio_material;
	
	public static final int abc_btn_radio_material_anim;
	
	public static final int abc_btn_radio_to_on_mtrl_000 = app.R.drawable.abc_btn_radio_to_on_mtrl_000;
	
	public static final int abc_btn_radio_to_on_mtrl_015 = app.R.drawable.abc_btn_radio_to_on_mtrl_015;
	
	/**
	 * Both switch entries are initialized inline, so they need no line in the static block.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = app.R.drawable.abc_btn_switch_to_on_mtrl_00001;
	
	public static final int abc_btn_switch_to_on_mtrl_00012 = app.R.drawable.abc_btn_switch_to_on_mtrl_00012;
	
	public static final int abc_cab_background_internal_bg;
	
	public static final int abc_cab_background_top_material;
	
	public static final int abc_cab_background_top_mtrl_alpha;
	
	public static final int abc_control_background_material = app.R.drawable.abc_control_background_material;
	
	public static final int abc_dialog_material_background;
	
	public static final int abc_edit_text_material;
	
	public static final int abc_ic_ab_back_material;
	
	public static final int abc_ic_arrow_drop_right_black_24dp = app.R.drawable.abc_ic_arrow_drop_right_black_24dp;
	
	public static final int abc_ic_clear_material = app.R.drawable.abc_ic_clear_material;
	
	/**
	 * Blank finals such as this one cannot serve as case labels in a switch or as annotation
	 * element values, because both need constant expressions. The inline-initialized fields can
	 * serve there when their app.R.drawable counterparts are constants.
	 */
	public static final int abc_ic_commit_search_api_mtrl_alpha;
	
	public static final int abc_ic_go_search_api_material = app.R.drawable.abc_ic_go_search_api_material;
	
	public static final int abc_ic_menu_copy_mtrl_am_alpha;
	
	public static final int abc_ic_menu_cut_mtrl_alpha;
	
	public static final int abc_ic_menu_overflow_material = app.R.drawable.abc_ic_menu_overflow_material;
	
	public static final int abc_ic_menu_paste_mtrl_am_alpha;
	
	public static final int abc_ic_menu_selectall_mtrl_alpha;
	
	public static final int abc_ic_menu_share_mtrl_alpha;
	
	public static final int abc_ic_search_api_material = app.R.drawable.abc_ic_search_api_material;
	
	/**
	 * The six star fields that follow are all initialized inline. Being next to blank fields does
	 * not affect their values, only the question of whether they can be constant variables.
	 */
	public static final int abc_ic_star_black_16dp = app.R.drawable.abc_ic_star_black_16dp;
	
	public static final int abc_ic_star_black_36dp = app.R.drawable.abc_ic_star_black_36dp;
	
	public static final int abc_ic_star_black_48dp = app.R.drawable.abc_ic_star_black_48dp;
	
	public static final int abc_ic_star_half_black_16dp = app.R.drawable.abc_ic_star_half_black_16dp;
	
	public static final int abc_ic_star_half_black_36dp = app.R.drawable.abc_ic_star_half_black_36dp;
	
	public static final int abc_ic_star_half_black_48dp = app.R.drawable.abc_ic_star_half_black_48dp;
	
	public static final int abc_ic_voice_search_api_material = app.R.drawable.abc_ic_voice_search_api_material;
	
	/**
	 * This holo run of fields is all initialized inline. So, if the matching app.R.drawable fields
	 * are constants, reading these fields never forces DrawableIds to initialize.
	 */
	public static final int abc_item_background_holo_dark = app.R.drawable.abc_item_background_holo_dark;
	
	public static final int abc_item_background_holo_light = app.R.drawable.abc_item_background_holo_light;
	
	public static final int abc_list_divider_material = app.R.drawable.abc_list_divider_material;
	
	public static final int abc_list_divider_mtrl_alpha;
	
	public static final int abc_list_focused_holo = app.R.drawable.abc_list_focused_holo;
	
	public static final int abc_list_longpressed_holo = app.R.drawable.abc_list_longpressed_holo;
	
	public static final int abc_list_pressed_holo_dark = app.R.drawable.abc_list_pressed_holo_dark;
	
	public static final int abc_list_pressed_holo_light = app.R.drawable.abc_list_pressed_holo_light;
	
	public static final int abc_list_selector_background_transition_holo_dark = app.R.drawable.abc_list_selector_background_transition_holo_dark;
	
	public static final int abc_list_selector_background_transition_holo_light = app.R.drawable.abc_list_selector_background_transition_holo_light;
	
	public static final int abc_list_selector_disabled_holo_dark = app.R.drawable.abc_list_selector_disabled_holo_dark;
	
	public static final int abc_list_selector_disabled_holo_light = app.R.drawable.abc_list_selector_disabled_holo_light;
	
	public static final int abc_list_selector_holo_dark = app.R.drawable.abc_list_selector_holo_dark;
	
	public static final int abc_list_selector_holo_light = app.R.drawable.abc_list_selector_holo_light;
	
	/**
	 * Its value comes from the static block, like every other blank field in this run down to
	 * abc_ratingbar_small_material.
	 */
	public static final int abc_menu_hardkey_panel_mtrl_mult;
	
	public static final int abc_popup_background_mtrl_mult;
	
	public static final int abc_ratingbar_indicator_material;
	
	public static final int abc_ratingbar_material;
	
	public static final int abc_ratingbar_small_material;
	
	/**
	 * The five scrubber fields are all initialized inline and are absent from the static block.
	 */
	public static final int abc_scrubber_control_off_mtrl_alpha = app.R.drawable.abc_scrubber_control_off_mtrl_alpha;
	
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = app.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
	
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = app.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
	
	public static final int abc_scrubber_primary_mtrl_alpha = app.R.drawable.abc_scrubber_primary_mtrl_alpha;
	
	public static final int abc_scrubber_track_mtrl_alpha = app.R.drawable.abc_scrubber_track_mtrl_alpha;
	
	/**
	 * From here through abc_textfield_search_material, only abc_tab_indicator_mtrl_alpha is
	 * initialized in its declaration. The static block assigns all the rest.
	 */
	public static final int abc_seekbar_thumb_material;
	
	public static final int abc_seekbar_tick_mark_material;
	
	public static final int abc_seekbar_track_material;
	
	public static final int abc_spinner_mtrl_am_alpha;
	
	public static final int abc_spinner_textfield_background_material;
	
	public static final int abc_switch_thumb_material;
	
	public static final int abc_switch_track_mtrl_alpha;
	
	public static final int abc_tab_indicator_material;
	
	public static final int abc_tab_indicator_mtrl_alpha = app.R.drawable.abc_tab_indicator_mtrl_alpha;
	
	public static final int abc_text_cursor_material;
	
	public static final int abc_text_select_handle_left_mtrl_dark;
	
	public static final int abc_text_select_handle_left_mtrl_light;
	
	public static final int abc_text_select_handle_middle_mtrl_dark;
	
	public static final int abc_text_select_handle_middle_mtrl_light;
	
	public static final int abc_text_select_handle_right_mtrl_dark;
	
	public static final int abc_text_select_handle_right_mtrl_light;
	
	public static final int abc_textfield_activated_mtrl_alpha;
	
	public static final int abc_textfield_default_mtrl_alpha;
	
	public static final int abc_textfield_search_activated_mtrl_alpha;
	
	public static final int abc_textfield_search_default_mtrl_alpha;
	
	public static final int abc_textfield_search_material;
	
	/**
	 * From this field to the end of the declarations, every field is initialized inline, so none
	 * of the remaining fields has an assignment in the static block. Turning one of them into a
	 * blank final would require adding its assignment there.
	 */
	public static final int abc_vector_test = app.R.drawable.abc_vector_test;
	
	/**
	 * The checkbox and radio fields that follow copy app.R.drawable under identical names. No
	 * prefix is added or dropped.
	 */
	public static final int btn_checkbox_checked_mtrl = app.R.drawable.btn_checkbox_checked_mtrl;
	
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = app.R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
	
	public static final int btn_checkbox_unchecked_mtrl = app.R.drawable.btn_checkbox_unchecked_mtrl;
	
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = app.R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
	
	public static final int btn_radio_off_mtrl = app.R.drawable.btn_radio_off_mtrl;
	
	public static final int btn_radio_off_to_on_mtrl_animation = app.R.drawable.btn_radio_off_to_on_mtrl_animation;
	
	public static final int btn_radio_on_mtrl = app.R.drawable.btn_radio_on_mtrl;
	
	public static final int btn_radio_on_to_off_mtrl_animation = app.R.drawable.btn_radio_on_to_off_mtrl_animation;
	
	/**
	 * Every notification field is an inline copy of its app.R.drawable namesake.
	 */
	public static final int notification_action_background = app.R.drawable.notification_action_background;
	
	public static final int notification_bg = app.R.drawable.notification_bg;
	
	public static final int notification_bg_low = app.R.drawable.notification_bg_low;
	
	public static final int notification_bg_low_normal = app.R.drawable.notification_bg_low_normal;
	
	public static final int notification_bg_low_pressed = app.R.drawable.notification_bg_low_pressed;
	
	public static final int notification_bg_normal = app.R.drawable.notification_bg_normal;
	
	public static final int notification_bg_normal_pressed = app.R.drawable.notification_bg_normal_pressed;
	
	public static final int notification_icon_background = app.R.drawable.notification_icon_background;
	
	public static final int notification_template_icon_bg = app.R.drawable.notification_template_icon_bg;
	
	public static final int notification_template_icon_low_bg = app.R.drawable.notification_template_icon_low_bg;
	
	public static final int notification_tile_bg = app.R.drawable.notification_tile_bg;
	
	public static final int notify_panel_notification_icon_bg = app.R.drawable.notify_panel_notification_icon_bg;
	
	public static final int tooltip_frame_dark = app.R.drawable.tooltip_frame_dark;
	
	public static final int tooltip_frame_light = app.R.drawable.tooltip_frame_light;
	
	static {
		// Runs once, when DrawableIds is initialized, for example on another class's first read of
		// a blank field. Each statement copies the app.R.drawable field of the same name into the
		// matching blank final, 46 in all. No statement reads another field of this class, so
		// reordering them changes no value.
		abc_ab_share_pack_mtrl_alpha = app.R.drawable.abc_ab_share_pack_mtrl_alpha;
		abc_btn_borderless_material = app.R.drawable.abc_btn_borderless_material;
		abc_btn_check_material = app.R.drawable.abc_btn_check_material;
		abc_btn_check_material_anim = app.R.drawable.abc_btn_check_material_anim;
		abc_btn_colored_material = app.R.drawable.abc_btn_colored_material;
		abc_btn_default_mtrl_shape = app.R.drawable.abc_btn_default_mtrl_shape;
		abc_btn_radio_material = app.R.drawable.abc_btn_radio_material;
		abc_btn_radio_material_anim = app.R.drawable.abc_btn_radio_material_anim;
		abc_cab_background_internal_bg = app.R.drawable.abc_cab_background_internal_bg;
		abc_cab_background_top_material = app.R.drawable.abc_cab_background_top_material;
		abc_cab_background_top_mtrl_alpha = app.R.drawable.abc_cab_background_top_mtrl_alpha;
		abc_dialog_material_background = app.R.drawable.abc_dialog_material_background;
		abc_edit_text_material = app.R.drawable.abc_edit_text_material;
		abc_ic_ab_back_material = app.R.drawable.abc_ic_ab_back_material;
		abc_ic_commit_search_api_mtrl_alpha = app.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
		abc_ic_menu_copy_mtrl_am_alpha = app.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
		abc_ic_menu_cut_mtrl_alpha = app.R.drawable.abc_ic_menu_cut_mtrl_alpha;
		abc_ic_menu_paste_mtrl_am_alpha = app.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
		abc_ic_menu_selectall_mtrl_alpha = app.R.drawable.abc_ic_menu_selectall_mtrl_alpha;
		abc_ic_menu_share_mtrl_alpha = app.R.drawable.abc_ic_menu_share_mtrl_alpha;
		abc_list_divider_mtrl_alpha = app.R.drawable.abc_list_divider_mtrl_alpha;
		abc_menu_hardkey_panel_mtrl_mult = app.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
		abc_popup_background_mtrl_mult = app.R.drawable.abc_popup_background_mtrl_mult;
		abc_ratingbar_indicator_material = app.R.drawable.abc_ratingbar_indicator_material;
		abc_ratingbar_material = app.R.drawable.abc_ratingbar_material;
		abc_ratingbar_small_material = app.R.drawable.abc_ratingbar_small_material;
		abc_seekbar_thumb_material = app.R.drawable.abc_seekbar_thumb_material;
		abc_seekbar_tick_mark_material = app.R.drawable.abc_seekbar_tick_mark_material;
		abc_seekbar_track_material = app.R.drawable.abc_seekbar_track_material;
		abc_spinner_mtrl_am_alpha = app.R.drawable.abc_spinner_mtrl_am_alpha;
		abc_spinner_textfield_background_material = app.R.drawable.abc_spinner_textfield_background_material;
		abc_switch_thumb_material = app.R.drawable.abc_switch_thumb_material;
		abc_switch_track_mtrl_alpha = app.R.drawable.abc_switch_track_mtrl_alpha;
		abc_tab_indicator_material = app.R.drawable.abc_tab_indicator_material;
		abc_text_cursor_material = app.R.drawable.abc_text_cursor_material;
		abc_text_select_handle_left_mtrl_dark = app.R.drawable.abc_text_select_handle_left_mtrl_dark;
		abc_text_select_handle_left_mtrl_light = app.R.drawable.abc_text_select_handle_left_mtrl_light;
		abc_text_select_handle_middle_mtrl_dark = app.R.drawable.abc_text_select_handle_middle_mtrl_dark;
		abc_text_select_handle_middle_mtrl_light = app.R.drawable.abc_text_select_handle_middle_mtrl_light;
		abc_text_select_handle_right_mtrl_dark = app.R.drawable.abc_text_select_handle_right_mtrl_dark;
		abc_text_select_handle_right_mtrl_light = app.R.drawable.abc_text_select_handle_right_mtrl_light;
		abc_textfield_activated_mtrl_alpha = app.R.drawable.abc_textfield_activated_mtrl_alpha;
		abc_textfield_default_mtrl_alpha = app.R.drawable.abc_textfield_default_mtrl_alpha;
		abc_textfield_search_activated_mtrl_alpha = app.R.drawable.abc_textfield_search_activated_mtrl_alpha;
		abc_textfield_search_default_mtrl_alpha = app.R.drawable.abc_textfield_search_default_mtrl_alpha;
		// The last blank field to be assigned. Once this statement runs, initialization is
		// complete and all 108 fields hold their final values.
		abc_textfield_search_material = app.R.drawable.abc_textfield_search_material;
	}
	
}
