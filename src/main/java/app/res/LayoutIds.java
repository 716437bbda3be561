/*
 * Republishes layout resource ids from app.R.layout under the same names: 39 public static final
 * int fields. Of these, 19 are initialized in their declarations and 20 are blank finals that the
 * static block assigns. Each field holds the number of its same-named app.R.layout field. The two
 * forms differ only in whether the field can be a compile-time constant and whether reading it
 * triggers class initialization.
 */
package app.res;

public final class LayoutIds {
	
	/**
	 * Blank final, set only in the static block. Other classes read it at run time, and their
	 * first read initializes LayoutIds.
	 */
	public static final int abc_action_bar_title_item;
	
	/**
	 * Initialized inline, so it is a constant variable whenever its app.R.layout namesake is one.
	 * In that case it can be used as a switch case label, and reads of it are copied into callers
	 * at compile time.
	 */
	public static final int abc_action_bar_up_container = app.R.layout.abc_action_bar_up_container;
	
	public static final int abc_action_menu_item_layout;
	
	public static final int abc_action_menu_layout;
	
	public static final int abc_action_mode_bar = app.R.layout.abc_action_mode_bar;
	
	public static final int abc_action_mode_close_item_material;
	
	public static final int abc_activity_chooser_view = app.R.layout.abc_activity_chooser_view;
	
	public static final int abc_activity_chooser_view_list_item = app.R.layout.abc_activity_chooser_view_list_item;
	
	public static final int abc_alert_dialog_button_bar_material = app.R.layout.abc_alert_dialog_button_bar_material;
	
	public static final int abc_alert_dialog_material = app.R.layout.abc_alert_dialog_material;
	
	public static final int abc_alert_dialog_title_material = app.R.layout.abc_alert_dialog_title_material;
	
	public static final int abc_cascading_menu_item_layout;
	
	public static final int abc_dialog_title_material;
	
	public static final int abc_expanded_menu_layout;
	
	public static final int abc_list_menu_item_checkbox;
	
	public static final int abc_list_menu_item_icon;
	
	public static final int abc_list_menu_item_layout;
	
	public static final int abc_list_menu_item_radio;
	
	public static final int abc_popup_menu_header_item_layout;
	
	public static final int abc_popup_menu_item_layout;
	
	public static final int abc_screen_content_include = app.R.layout.abc_screen_content_include;
	
	/**
	 * This field and the next three are blank, so each needs its own assignment in the static
	 * block.
	 */
	public static final int abc_screen_simple;
	
	public static final int abc_screen_simple_overlay_action_mode;
	
	public static final int abc_screen_toolbar;
	
	public static final int abc_search_dropdown_item_icons_2line;
	
	public static final int abc_search_view;
	
	public static final int abc_select_dialog_material = app.R.layout.abc_select_dialog_material;
	
	public static final int abc_tooltip;
	
	/**
	 * From here to the end, only support_simple_spinner_dropdown_item is blank. All the others
	 * take their app.R.layout values inline.
	 */
	public static final int custom_dialog = app.R.layout.custom_dialog;
	
	public static final int notification_action = app.R.layout.notification_action;
	
	public static final int notification_action_tombstone = app.R.layout.notification_action_tombstone;
	
	public static final int notification_template_custom_big = app.R.layout.notification_template_custom_big;
	
	public static final int notification_template_icon_group = app.R.layout.notification_template_icon_group;
	
	public static final int notification_template_part_chronometer = app.R.layout.notification_template_part_chronometer;
	
	public static final int notification_template_part_time = app.R.layout.notification_template_part_time;
	
	public static final int select_dialog_item_material = app.R.layout.select_dialog_item_material;
	
	public static final int select_dialog_multichoice_material = app.R.layout.select_dialog_multichoice_material;
	
	public static final int select_dialog_singlechoice_material = app.R.layout.select_dialog_singlechoice_material;
	
	public static final int support_simple_spinner_dropdown_item;
	
	static {
		// Holds twenty assignments, one for each blank field, in declaration order. Each blank
		// final must be assigned exactly once, so adding or dropping a blank field means editing
		// this block too. The statements are independent, so their order affects no value.
		abc_action_bar_title_item = app.R.layout.abc_action_bar_title_item;
		abc_action_menu_item_layout = app.R.layout.abc_action_menu_item_layout;
		abc_action_menu_layout = app.R.layout.abc_action_menu_layout;
		abc_action_mode_close_item_material = app.R.layout.abc_action_mode_close_item_material;
		abc_cascading_menu_item_layout = app.R.layout.abc_cascading_menu_item_layout;
		abc_dialog_title_material = app.R.layout.abc_dialog_title_material;
		abc_expanded_menu_layout = app.R.layout.abc_expanded_menu_layout;
		abc_list_menu_item_checkbox = app.R.layout.abc_list_menu_item_checkbox;
		abc_list_menu_item_icon = app.R.layout.abc_list_menu_item_icon;
		abc_list_menu_item_layout = app.R.layout.abc_list_menu_item_layout;
		abc_list_menu_item_radio = app.R.layout.abc_list_menu_item_radio;
		abc_popup_menu_header_item_layout = app.R.layout.abc_popup_menu_header_item_layout;
		abc_popup_menu_item_layout = app.R.layout.abc_popup_menu_item_layout;
		abc_screen_simple = app.R.layout.abc_screen_simple;
		abc_screen_simple_overlay_action_mode = app.R.layout.abc_screen_simple_overlay_action_mode;
		abc_screen_toolbar = app.R.layout.abc_screen_toolbar;
		abc_search_dropdown_item_icons_2line = app.R.layout.abc_search_dropdown_item_icons_2line;
		abc_search_view = app.R.layout.abc_search_view;
		abc_tooltip = app.R.layout.abc_tooltip;
		support_simple_spinner_dropdown_item = app.R.layout.support_simple_spinner_dropdown_item;
	}
	
}
