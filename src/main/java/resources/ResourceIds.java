/*
 * Holds int id constants in an abstract class, which cannot be instantiated, so the values are
 * reached only through static access. Each constant is static final and set from a literal, which
 * makes it a compile-time constant that the Java compiler copies into every class that uses it. A
 * changed value therefore reaches a caller only once that caller is recompiled.
 */
package resources;

public abstract class ResourceIds {
  /**
   * The constants are listed with their names in alphabetical order and their values strictly
   * ascending, all distinct. A new entry keeps both orders only if its value falls between those
   * of its alphabetical neighbours.
   */
  public static final int action_bar = 2131361849;

  public static final int action_bar_activity_content = 2131361850;

  public static final int action_bar_container = 2131361851;

  public static final int action_bar_root = 2131361852;

  public static final int action_bar_spinner = 2131361853;

  public static final int action_bar_subtitle = 2131361854;

  public static final int action_bar_title = 2131361855;

  /**
   * The values are not contiguous: action_bar_title is 2131361855, and the next one,
   * action_context_bar, is 2131361859. No id can be derived from a neighbour by adding one.
   */
  public static final int action_context_bar = 2131361859;

  public static final int action_menu_divider = 2131361864;

  public static final int action_menu_presenter = 2131361865;

  public static final int action_mode_bar = 2131361866;

  public static final int action_mode_bar_stub = 2131361867;

  public static final int action_mode_close_button = 2131361868;

  public static final int activity_chooser_view_content = 2131361877;

  /**
   * Names that read as a set, such as always, ifRoom and never, are far apart in value
   * (2131361888, 2131362436, 2131362772) because position follows alphabetical order only.
   */
  public static final int always = 2131361888;

  public static final int beginning = 2131361940;

  public static final int checkbox = 2131362055;

  public static final int collapseActionView = 2131362074;

  public static final int decor_content_parent = 2131362245;

  public static final int default_activity_button = 2131362246;

  public static final int disableHome = 2131362273;

  public static final int edit_query = 2131362308;

  public static final int end = 2131362322;

  public static final int expand_activities_button = 2131362334;

  public static final int expanded_menu = 2131362335;

  public static final int home = 2131362400;

  public static final int homeAsUp = 2131362401;

  public static final int icon = 2131362430;

  public static final int ifRoom = 2131362436;

  public static final int image = 2131362441;

  public static final int listMode = 2131362614;

  public static final int list_item = 2131362615;

  public static final int middle = 2131362688;

  public static final int never = 2131362772;

  public static final int node_header = 2131362783;

  public static final int node_items = 2131362784;

  public static final int none = 2131362787;

  public static final int normal = 2131362790;

  public static final int progress_circular = 2131362895;

  public static final int progress_horizontal = 2131362896;

  public static final int radio = 2131362907;

  public static final int search_badge = 2131363019;

  public static final int search_bar = 2131363020;

  public static final int search_button = 2131363021;

  public static final int search_close_btn = 2131363023;

  public static final int search_edit_frame = 2131363024;

  public static final int search_go_btn = 2131363026;

  public static final int search_mag_icon = 2131363029;

  public static final int search_plate = 2131363030;

  public static final int search_src_text = 2131363037;

  public static final int search_voice_btn = 2131363041;

  public static final int shortcut = 2131363074;

  public static final int showCustom = 2131363075;

  public static final int showHome = 2131363076;

  public static final int showTitle = 2131363077;

  public static final int split_action_bar = 2131363126;

  public static final int submit_area = 2131363145;

  public static final int tabMode = 2131363162;

  public static final int title = 2131363222;

  public static final int tree_items = 2131363249;

  public static final int up = 2131363538;

  public static final int useLogo = 2131363539;

  public static final int withText = 2131363602;

  public static final int wrap_content = 2131363606;
}
