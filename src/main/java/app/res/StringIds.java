/*
 * Republishes string resource ids from app.R.string under the same names: 29 public static final
 * int fields. Of these, 17 are set in their declarations and 12 are blank finals assigned by the
 * static block. Each value matches its same-named app.R.string field. Only constant-ness and
 * initialization behaviour differ between the two forms.
 */
package app.res;

public final class StringIds {
	
	public static final int abc_action_bar_home_description = app.R.string.abc_action_bar_home_description;
	
	/**
	 * Blank, unlike its neighbours, so it is never a compile-time constant, and reading it from
	 * another class initializes StringIds.
	 */
	public static final int abc_action_bar_up_description;
	
	public static final int abc_action_menu_overflow_description = app.R.string.abc_action_menu_overflow_description;
	
	public static final int abc_action_mode_done = app.R.string.abc_action_mode_done;
	
	public static final int abc_activity_chooser_view_see_all = app.R.string.abc_activity_chooser_view_see_all;
	
	public static final int abc_activitychooserview_choose_application = app.R.string.abc_activitychooserview_choose_application;
	
	public static final int abc_capital_off = app.R.string.abc_capital_off;
	
	public static final int abc_capital_on = app.R.string.abc_capital_on;
	
	/**
	 * This field and the nine after it are all blank finals, assigned in the static block.
	 */
	public static final int abc_menu_alt_shortcut_label;
	
	public static final int abc_menu_ctrl_shortcut_label;
	
	public static final int abc_menu_delete_shortcut_label;
	
	public static final int abc_menu_enter_shortcut_label;
	
	public static final int abc_menu_function_shortcut_label;
	
	public static final int abc_menu_meta_shortcut_label;
	
	public static final int abc_menu_shift_shortcut_label;
	
	public static final int abc_menu_space_shortcut_label;
	
	public static final int abc_menu_sym_shortcut_label;
	
	public static final int abc_prepend_shortcut_label;
	
	public static final int abc_search_hint = app.R.string.abc_search_hint;
	
	public static final int abc_searchview_description_clear = app.R.string.abc_searchview_description_clear;
	
	public static final int abc_searchview_description_query = app.R.string.abc_searchview_description_query;
	
	/**
	 * The only blank field among the searchview descriptions. The other searchview fields are
	 * constants whenever their app.R.string counterparts are.
	 */
	public static final int abc_searchview_description_search;
	
	public static final int abc_searchview_description_submit = app.R.string.abc_searchview_description_submit;
	
	public static final int abc_searchview_description_voice = app.R.string.abc_searchview_description_voice;
	
	public static final int abc_shareactionprovider_share_with = app.R.string.abc_shareactionprovider_share_with;
	
	public static final int abc_shareactionprovider_share_with_application = app.R.string.abc_shareactionprovider_share_with_application;
	
	public static final int abc_toolbar_collapse_description = app.R.string.abc_toolbar_collapse_description;
	
	public static final int search_menu_title = app.R.string.search_menu_title;
	
	public static final int status_bar_notification_info_overflow = app.R.string.status_bar_notification_info_overflow;
	
	static {
		// Runs once, on class initialization, and assigns each of the 12 blank finals from
		// app.R.string. The statements are independent, so their order changes no value.
		abc_action_bar_up_description = app.R.string.abc_action_bar_up_description;
		abc_menu_alt_shortcut_label = app.R.string.abc_menu_alt_shortcut_label;
		abc_menu_ctrl_shortcut_label = app.R.string.abc_menu_ctrl_shortcut_label;
		abc_menu_delete_shortcut_label = app.R.string.abc_menu_delete_shortcut_label;
		abc_menu_enter_shortcut_label = app.R.string.abc_menu_enter_shortcut_label;
		abc_menu_function_shortcut_label = app.R.string.abc_menu_function_shortcut_label;
		abc_menu_meta_shortcut_label = app.R.string.abc_menu_meta_shortcut_label;
		abc_menu_shift_shortcut_label = app.R.string.abc_menu_shift_shortcut_label;
		abc_menu_space_shortcut_label = app.R.string.abc_menu_space_shortcut_label;
		abc_menu_sym_shortcut_label = app.R.string.abc_menu_sym_shortcut_label;
		abc_prepend_shortcut_label = app.R.string.abc_prepend_shortcut_label;
		abc_searchview_description_search = app.R.string.abc_searchview_description_search;
	}
	
}
