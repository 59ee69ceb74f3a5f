/*
 * Holds a flat table of named int identifiers, kept in the nested ResourceIds class, so other code
 * can refer to them by name instead of by number. The table has no methods and no mutable state.
 * Every entry is a public static final int set from a literal, which makes it a compile-time
 * constant that the Java compiler copies into any class that reads it. Values start at 2131361792
 * and rise by exactly one per entry, in the same order as the names. The names run in
 * character-code order, so capitals come before lower case.
 */
package com.evrivik.ui;

/**
 * Serves only as an outer namespace. It is final, so it cannot be subclassed, and it declares no
 * fields or methods of its own. No constructor is written, so Java supplies a public no-argument
 * one, but an instance carries no state. Entries are therefore reached through the type names
 * alone, as AppResources.ResourceIds.NAME.
 */
public final class AppResources {
    /**
     * Static nested class holding all 661 identifiers. Being static, it needs no AppResources
     * instance, and because every member is static final the set cannot change at run time. The
     * first value is 2131361792 and the last is 2131362452. Their difference, 660, plus one gives
     * the 661 entries, which shows the run has no gaps and no repeats. The highest value is still
     * 16121195 below Integer.MAX_VALUE, so every entry is a positive int.
     */
    public static final class ResourceIds {
        /**
         * Lowest value in the table. Names made only of capitals sort ahead of every lower-case
         * name by character code. ALT through SYM therefore take the first six values, 2131361792
         * to 2131361797.
         */
        public static final int ALT = 2131361792;
        public static final int CTRL = 2131361793;
        public static final int FUNCTION = 2131361794;
        public static final int META = 2131361795;
        public static final int SHIFT = 2131361796;
        /**
         * Each value is a constant expression, so it can serve as a case label in a switch. Two
         * labels in one switch cannot share a value, and no two entries here are equal, so any set
         * of them forms valid labels.
         */
        public static final int SYM = 2131361797;
        /**
         * First lower-case entry, one above SYM at 2131361798. A digit has a lower character code
         * than the underscore, so action0 comes ahead of action_add_customer even though both
         * begin with action.
         */
        public static final int action0 = 2131361798;
        public static final int action_add_customer = 2131361799;
        /**
         * The shortest name of a prefix group takes the lowest value in it. action_bar holds
         * 2131361800, and the longer names that start with it, action_bar_activity_content through
         * action_bar_title, follow at 2131361801 to 2131361806.
         */
        public static final int action_bar = 2131361800;
        public static final int action_bar_activity_content = 2131361801;
        public static final int action_bar_container = 2131361802;
        public static final int action_bar_root = 2131361803;
        public static final int action_bar_spinner = 2131361804;
        public static final int action_bar_subtitle = 2131361805;
        public static final int action_bar_title = 2131361806;
        /**
         * The phrase change_password appears under the action_, btn_, ll_ and nav_ prefixes, at
         * 2131361807, 2131361852, 2131362091 and 2131362143. These are four separate values, so a
         * comparison against one does not match the others.
         */
        public static final int action_change_password = 2131361807;
        public static final int action_container = 2131361808;
        public static final int action_context_bar = 2131361809;
        public static final int action_divider = 2131361810;
        public static final int action_image = 2131361811;
        public static final int action_logout = 2131361812;
        public static final int action_menu_divider = 2131361813;
        public static final int action_menu_presenter = 2131361814;
        public static final int action_mode_bar = 2131361815;
        public static final int action_mode_bar_stub = 2131361816;
        public static final int action_mode_close_button = 2131361817;
        public static final int action_refresh = 2131361818;
        public static final int action_search = 2131361819;
        public static final int action_search_customer = 2131361820;
        public static final int action_text = 2131361821;
        public static final int action_walk_in_booking = 2131361822;
        /**
         * Sorts after every action_ name because s has a higher character code than the
         * underscore. That gives it 2131361823, directly after action_walk_in_booking at
         * 2131361822.
         */
        public static final int actions = 2131361823;
        public static final int activity_booking_service_category_type = 2131361824;
        public static final int activity_chooser_view_content = 2131361825;
        public static final int add = 2131361826;
        public static final int additional_notes = 2131361827;
        public static final int adjust_height = 2131361828;
        public static final int adjust_width = 2131361829;
        public static final int alertTitle = 2131361830;
        public static final int all = 2131361831;
        public static final int all_rg = 2131361832;
        public static final int always = 2131361833;
        public static final int app_version_tv = 2131361834;
        public static final int appbar = 2131361835;
        public static final int async = 2131361836;
        public static final int auto = 2131361837;
        public static final int back = 2131361838;
        public static final int basic = 2131361839;
        public static final int beginning = 2131361840;
        public static final int blocking = 2131361841;
        public static final int booking_detail_tab_layout = 2131361842;
        public static final int booking_detail_view_pager = 2131361843;
        public static final int bottom = 2131361844;
        /**
         * The btn_ group runs from 2131361845 to 2131361877, 33 consecutive entries. The values
         * are only distinct labels: this class relates btn_back_mechanic to btn_save_mechanic by
         * name alone, and their values differ by 26.
         */
        public static final int btn_back_mechanic = 2131361845;
        public static final int btn_back_service = 2131361846;
        public static final int btn_back_vhc = 2131361847;
        public static final int btn_card = 2131361848;
        public static final int btn_card_checkout = 2131361849;
        public static final int btn_card_inspection = 2131361850;
        public static final int btn_change_mechanic = 2131361851;
        public static final int btn_change_password = 2131361852;
        public static final int btn_close_dialog = 2131361853;
        /**
         * A name that is a prefix of another sorts just before it. btn_close_dialog_OK therefore
         * lands at 2131361854, one above btn_close_dialog at 2131361853. The two values differ, so
         * code testing for one will not match the other.
         */
        public static final int btn_close_dialog_OK = 2131361854;
        public static final int btn_done_inspection = 2131361855;
        public static final int btn_edit_service = 2131361856;
        public static final int btn_finish_inspection = 2131361857;
        public static final int btn_inspection_item_notes = 2131361858;
        public static final int btn_maps = 2131361859;
        public static final int btn_next_customer = 2131361860;
        public static final int btn_next_inspection = 2131361861;
        public static final int btn_next_invoice_photo = 2131361862;
        public static final int btn_next_mechanic = 2131361863;
        public static final int btn_next_service = 2131361864;
        public static final int btn_ok = 2131361865;
        public static final int btn_ok_dialog = 2131361866;
        public static final int btn_prev_inspection = 2131361867;
        public static final int btn_reimburse = 2131361868;
        public static final int btn_retry_invoice_photo = 2131361869;
        public static final int btn_save = 2131361870;
        public static final int btn_save_mechanic = 2131361871;
        public static final int btn_save_note = 2131361872;
        public static final int btn_save_service = 2131361873;
        public static final int btn_save_vehicle = 2131361874;
        public static final int btn_save_vhc = 2131361875;
        /**
         * Kept as it stands. It sorts between btn_save_vhc and btn_write_note because t falls
         * between s and w, which gives it 2131361876.
         */
        public static final int btn_tambah_servis = 2131361876;
        public static final int btn_write_note = 2131361877;
        public static final int buttonPanel = 2131361878;
        public static final int button_cancel = 2131361879;
        public static final int button_set = 2131361880;
        /**
         * calendar_date_display through calendar_prev_button occupy 2131361881 to 2131361885.
         * Inside the group, date comes before header and next before prev, again by spelling only.
         */
        public static final int calendar_date_display = 2131361881;
        public static final int calendar_grid = 2131361882;
        public static final int calendar_header = 2131361883;
        public static final int calendar_next_button = 2131361884;
        public static final int calendar_prev_button = 2131361885;
        public static final int calligraphy_tag_id = 2131361886;
        public static final int camera = 2131361887;
        public static final int camera_frame = 2131361888;
        public static final int cancel_action = 2131361889;
        public static final int capture = 2131361890;
        public static final int capture_image = 2131361891;
        public static final int card_item = 2131361892;
        public static final int cb_inspection = 2131361893;
        public static final int cb_service = 2131361894;
        public static final int center = 2131361895;
        public static final int center_horizontal = 2131361896;
        public static final int center_vertical = 2131361897;
        public static final int chains = 2131361898;
        public static final int checkbox = 2131361899;
        public static final int checkbox_dialog = 2131361900;
        public static final int checkin_review_approval_frame = 2131361901;
        public static final int chronometer = 2131361902;
        public static final int clip_horizontal = 2131361903;
        public static final int clip_vertical = 2131361904;
        public static final int cloudy = 2131361905;
        public static final int collapseActionView = 2131361906;
        public static final int confirm_photo = 2131361907;
        /**
         * Short names such as container, content, contentPanel and content_frame are distinct
         * values, 2131361908 to 2131361911. The shorter name precedes any name it is a prefix of,
         * and capital P precedes the underscore.
         */
        public static final int container = 2131361908;
        public static final int content = 2131361909;
        public static final int contentPanel = 2131361910;
        public static final int content_frame = 2131361911;
        public static final int coordinator = 2131361912;
        public static final int custom = 2131361913;
        public static final int customPanel = 2131361914;
        public static final int custom_cb = 2131361915;
        public static final int custom_rb = 2131361916;
        public static final int cv_inspect_detail_voice_info_button = 2131361917;
        public static final int cv_inspect_voice = 2131361918;
        public static final int cv_inspect_voice_view = 2131361919;
        public static final int dark = 2131361920;
        public static final int daylight = 2131361921;
        public static final int decor_content_parent = 2131361922;
        public static final int default_activity_button = 2131361923;
        public static final int description = 2131361924;
        public static final int design_bottom_sheet = 2131361925;
        public static final int design_menu_item_action_area = 2131361926;
        public static final int design_menu_item_action_area_stub = 2131361927;
        public static final int design_menu_item_text = 2131361928;
        public static final int design_navigation_view = 2131361929;
        public static final int detail_category = 2131361930;
        public static final int detail_icon = 2131361931;
        public static final int deviceDefault = 2131361932;
        public static final int disableHome = 2131361933;
        public static final int divider_view = 2131361934;
        public static final int document_completion = 2131361935;
        public static final int down = 2131361936;
        /**
         * Digits sort before capitals, and capitals before lower case. That fixes the order
         * draw3x3, draw4x4, drawPhi, drawer_layout at 2131361937 to 2131361940.
         */
        public static final int draw3x3 = 2131361937;
        public static final int draw4x4 = 2131361938;
        public static final int drawPhi = 2131361939;
        public static final int drawer_layout = 2131361940;
        public static final int edit_query = 2131361941;
        public static final int end = 2131361942;
        public static final int end_padder = 2131361943;
        public static final int enterAlways = 2131361944;
        public static final int enterAlwaysCollapsed = 2131361945;
        /**
         * The camel-case et names, etEmail to etVerificationCode at 2131361946 to 2131361966,
         * precede the et_ names because every capital letter has a lower character code than the
         * underscore. As a result, etVehicleBrand at 2131361957 and et_vehicle_brand at 2131361979
         * are far apart and unequal, and one cannot stand in for the other.
         */
        public static final int etEmail = 2131361946;
        public static final int etEngineNumber = 2131361947;
        public static final int etForgotPasswordEmail = 2131361948;
        public static final int etFrameNumber = 2131361949;
        public static final int etLicensePlate = 2131361950;
        public static final int etNotes = 2131361951;
        public static final int etOdometer = 2131361952;
        public static final int etPassword = 2131361953;
        public static final int etProductionYear = 2131361954;
        public static final int etService = 2131361955;
        public static final int etStnkExpDate = 2131361956;
        public static final int etVehicleBrand = 2131361957;
        public static final int etVehicleCC = 2131361958;
        public static final int etVehicleColor = 2131361959;
        public static final int etVehicleFuel = 2131361960;
        public static final int etVehicleMarketingType = 2131361961;
        public static final int etVehicleName = 2131361962;
        public static final int etVehicleSeries = 2131361963;
        public static final int etVehicleTransmission = 2131361964;
        public static final int etVehicleType = 2131361965;
        public static final int etVerificationCode = 2131361966;
        /**
         * First of the et_ names at 2131361967, one above etVerificationCode. The et_ run
         * continues through et_walkin_username at 2131361998, 32 entries in all.
         */
        public static final int et_booking_date = 2131361967;
        public static final int et_confirm_password = 2131361968;
        public static final int et_current_password = 2131361969;
        public static final int et_inspection_item_notes = 2131361970;
        public static final int et_inspection_notes = 2131361971;
        public static final int et_marketing_type = 2131361972;
        public static final int et_new_password = 2131361973;
        public static final int et_promo = 2131361974;
        public static final int et_sa_note = 2131361975;
        public static final int et_service = 2131361976;
        public static final int et_vehicle = 2131361977;
        public static final int et_vehicle_assembly_year = 2131361978;
        public static final int et_vehicle_brand = 2131361979;
        public static final int et_vehicle_cc = 2131361980;
        public static final int et_vehicle_color = 2131361981;
        public static final int et_vehicle_engine_number = 2131361982;
        public static final int et_vehicle_frame_number = 2131361983;
        public static final int et_vehicle_fuel = 2131361984;
        public static final int et_vehicle_license_plate = 2131361985;
        public static final int et_vehicle_marketing_type = 2131361986;
        public static final int et_vehicle_odometer = 2131361987;
        /**
         * et_vehicle_license_plate at 2131361985 and et_vehicle_plate at 2131361988 are separate
         * constants despite their similar names. Switching a caller from one to the other changes
         * the value it passes.
         */
        public static final int et_vehicle_plate = 2131361988;
        public static final int et_vehicle_series = 2131361989;
        public static final int et_vehicle_transmission = 2131361990;
        public static final int et_vehicle_type = 2131361991;
        public static final int et_vehicle_year = 2131361992;
        public static final int et_walkin_address = 2131361993;
        public static final int et_walkin_email = 2131361994;
        public static final int et_walkin_ktp = 2131361995;
        public static final int et_walkin_phone = 2131361996;
        public static final int et_walkin_postalcode = 2131361997;
        public static final int et_walkin_username = 2131361998;
        public static final int exitUntilCollapsed = 2131361999;
        public static final int expand_activities_button = 2131362000;
        public static final int expanded_menu = 2131362001;
        /**
         * expandvhc, hidevhc and savevhc share a suffix but not a prefix, so they land far apart
         * at 2131362002, 2131362027 and 2131362223. The values carry no sign of shared suffixes.
         */
        public static final int expandvhc = 2131362002;
        public static final int exposureCorrection = 2131362003;
        public static final int fab_checkin = 2131362004;
        public static final int fab_expand_menu_button = 2131362005;
        public static final int fab_label = 2131362006;
        public static final int fill = 2131362007;
        public static final int fill_horizontal = 2131362008;
        public static final int fill_vertical = 2131362009;
        public static final int filled = 2131362010;
        public static final int fixed = 2131362011;
        public static final int flash_toggle = 2131362012;
        public static final int fluorescent = 2131362013;
        public static final int focus = 2131362014;
        public static final int focusMarkerContainer = 2131362015;
        public static final int focusWithMarker = 2131362016;
        public static final int forever = 2131362017;
        public static final int forgot_password_button = 2131362018;
        public static final int fragment_container = 2131362019;
        public static final int front = 2131362020;
        public static final int ghost_view = 2131362021;
        public static final int global_recycler_view = 2131362022;
        public static final int group_divider = 2131362023;
        /**
         * Digits sort before letters, so h263 and h264 take 2131362024 and 2131362025, ahead of
         * header_line at 2131362026.
         */
        public static final int h263 = 2131362024;
        public static final int h264 = 2131362025;
        public static final int header_line = 2131362026;
        public static final int hidevhc = 2131362027;
        public static final int highest = 2131362028;
        public static final int home = 2131362029;
        public static final int homeAsUp = 2131362030;
        public static final int home_tab_layout = 2131362031;
        public static final int home_view_pager = 2131362032;
        public static final int horizontal = 2131362033;
        public static final int hybrid = 2131362034;
        public static final int icon = 2131362035;
        public static final int icon_group = 2131362036;
        public static final int icon_only = 2131362037;
        public static final int ifRoom = 2131362038;
        public static final int image = 2131362039;
        public static final int imageView1 = 2131362040;
        public static final int image_booking_complete = 2131362041;
        public static final int image_title = 2131362042;
        public static final int img_inspection_list = 2131362043;
        public static final int img_splash = 2131362044;
        public static final int img_toolbar = 2131362045;
        public static final int incandescent = 2131362046;
        public static final int info = 2131362047;
        public static final int inspection_image = 2131362048;
        public static final int italic = 2131362049;
        public static final int item_touch_helper_previous_elevation = 2131362050;
        /**
         * iv_arrow, iv_arrow2 and iv_arrow3 are consecutive at 2131362051 to 2131362053, because
         * the shorter name precedes its digit-suffixed forms.
         */
        public static final int iv_arrow = 2131362051;
        public static final int iv_arrow2 = 2131362052;
        public static final int iv_arrow3 = 2131362053;
        public static final int iv_calendar_dismiss = 2131362054;
        public static final int iv_checked = 2131362055;
        /**
         * The ordinal choice names are ordered by spelling, not by ordinal. iv_fifth_choice at
         * 2131362056 sits before iv_first_choice at 2131362057, and iv_sixth_choice at 2131362074
         * sits after iv_second_choice at 2131362073. Adding an offset to one of these values
         * therefore does not step to the next ordinal.
         */
        public static final int iv_fifth_choice = 2131362056;
        public static final int iv_first_choice = 2131362057;
        public static final int iv_fourth_choice = 2131362058;
        public static final int iv_icon_items = 2131362059;
        public static final int iv_icon_subcategory = 2131362060;
        public static final int iv_inspect_detail_voice_delete = 2131362061;
        public static final int iv_inspect_detail_voice_info_button = 2131362062;
        public static final int iv_inspect_detail_voice_save = 2131362063;
        public static final int iv_inspect_voice_add = 2131362064;
        public static final int iv_invoice_image = 2131362065;
        public static final int iv_invoice_preview = 2131362066;
        public static final int iv_nav_draw = 2131362067;
        public static final int iv_notification_indicator = 2131362068;
        public static final int iv_reimburse_status_desc = 2131362069;
        public static final int iv_reimburse_status_ic = 2131362070;
        public static final int iv_reimburse_status_icon = 2131362071;
        public static final int iv_search = 2131362072;
        public static final int iv_second_choice = 2131362073;
        public static final int iv_sixth_choice = 2131362074;
        public static final int iv_third_choice = 2131362075;
        public static final int iv_voucher = 2131362076;
        public static final int kendaraan_completion = 2131362077;
        public static final int kerusakan_completion = 2131362078;
        public static final int labeled = 2131362079;
        public static final int largeLabel = 2131362080;
        public static final int layout_button_edit = 2131362081;
        public static final int layout_empty = 2131362082;
        public static final int left = 2131362083;
        public static final int light = 2131362084;
        public static final int line1 = 2131362085;
        public static final int line3 = 2131362086;
        public static final int listMode = 2131362087;
        public static final int list_item = 2131362088;
        /**
         * The ll_ run spans 2131362089 to 2131362124, 36 entries. Like the iv_ choice names, its
         * ll_ ordinal names follow spelling order, so ll_fifth_choice at 2131362096 precedes
         * ll_fourth_choice at 2131362097.
         */
        public static final int ll_assign_mechanic = 2131362089;
        public static final int ll_button = 2131362090;
        public static final int ll_change_password = 2131362091;
        public static final int ll_checkbox = 2131362092;
        public static final int ll_checkin_code = 2131362093;
        public static final int ll_expiry_date = 2131362094;
        public static final int ll_expiry_date_button = 2131362095;
        public static final int ll_fifth_choice = 2131362096;
        public static final int ll_fourth_choice = 2131362097;
        public static final int ll_header_item = 2131362098;
        public static final int ll_header_title = 2131362099;
        public static final int ll_inspect_detail_voice_delete = 2131362100;
        public static final int ll_inspect_detail_voice_save = 2131362101;
        public static final int ll_inspection_item = 2131362102;
        public static final int ll_inspection_list = 2131362103;
        public static final int ll_inspection_notes = 2131362104;
        public static final int ll_inspection_photo = 2131362105;
        public static final int ll_invoice_image = 2131362106;
        public static final int ll_item = 2131362107;
        public static final int ll_item_notes = 2131362108;
        public static final int ll_location_service = 2131362109;
        public static final int ll_login = 2131362110;
        public static final int ll_mechanic = 2131362111;
        public static final int ll_mechanic_list = 2131362112;
        public static final int ll_parent_inspection_item = 2131362113;
        public static final int ll_reimburse_detail = 2131362114;
        public static final int ll_sertification_button = 2131362115;
        public static final int ll_sixth_choice = 2131362116;
        public static final int ll_subcategory = 2131362117;
        public static final int ll_third_choice = 2131362118;
        public static final int ll_using_voucher = 2131362119;
        public static final int ll_vhc = 2131362120;
        public static final int ll_vhc_checkbox = 2131362121;
        public static final int ll_vhc_list = 2131362122;
        public static final int ll_vhchead = 2131362123;
        public static final int ll_vhcinstruction = 2131362124;
        public static final int login_home_button = 2131362125;
        public static final int lowest = 2131362126;
        public static final int main_content = 2131362127;
        public static final int masked = 2131362128;
        /**
         * Digits compare one character at a time, not as numbers. So max1080p at 2131362129 comes
         * before max2160p, max480p and max720p, and maxQvga and maximize follow because Q precedes
         * i. Reading these values as an ordering of sizes gives the wrong order.
         */
        public static final int max1080p = 2131362129;
        public static final int max2160p = 2131362130;
        public static final int max480p = 2131362131;
        public static final int max720p = 2131362132;
        public static final int maxQvga = 2131362133;
        public static final int maximize = 2131362134;
        public static final int media_actions = 2131362135;
        public static final int message = 2131362136;
        public static final int middle = 2131362137;
        public static final int mini = 2131362138;
        public static final int minimize = 2131362139;
        public static final int mtrl_child_content_container = 2131362140;
        public static final int mtrl_internal_children_alpha_tag = 2131362141;
        public static final int multiply = 2131362142;
        /**
         * nav_change_password through nav_walkin take 2131362143 to 2131362147. nav_view at
         * 2131362146 falls between nav_reimburse and nav_walkin because v precedes w.
         */
        public static final int nav_change_password = 2131362143;
        public static final int nav_logout = 2131362144;
        public static final int nav_reimburse = 2131362145;
        public static final int nav_view = 2131362146;
        public static final int nav_walkin = 2131362147;
        public static final int navigation_header_container = 2131362148;
        public static final int never = 2131362149;
        /**
         * Keeping both rules, sorted names and consecutive values, means a name added between
         * never and none would raise none and every entry after it by one. The values are inlined
         * where they are read, so any class compiled against the old numbers keeps them until it
         * is recompiled.
         */
        public static final int none = 2131362150;
        public static final int normal = 2131362151;
        public static final int notification_background = 2131362152;
        public static final int notification_main_column = 2131362153;
        public static final int notification_main_column_container = 2131362154;
        public static final int np__numberpicker_input = 2131362155;
        /**
         * num_1 to num_3 take 2131362156 to 2131362158. Here the digit suffix matches the value
         * order only because each suffix is a single digit.
         */
        public static final int num_1 = 2131362156;
        public static final int num_2 = 2131362157;
        public static final int num_3 = 2131362158;
        public static final int numberPicker = 2131362159;
        public static final int off = 2131362160;
        public static final int ok_btn = 2131362161;
        public static final int on = 2131362162;
        public static final int outline = 2131362163;
        public static final int packed = 2131362164;
        public static final int parallax = 2131362165;
        public static final int parent = 2131362166;
        public static final int parentPanel = 2131362167;
        public static final int parent_matrix = 2131362168;
        public static final int picture = 2131362169;
        public static final int pin = 2131362170;
        public static final int post_take_control = 2131362171;
        public static final int pre_take_control = 2131362172;
        public static final int preview_image = 2131362173;
        /**
         * progress_bar is the shortest name in its prefix group, so it takes 2131362174. The seven
         * progress_bar_vehicle_ names follow at 2131362175 to 2131362181, before
         * progress_circular.
         */
        public static final int progress_bar = 2131362174;
        public static final int progress_bar_vehicle_brand = 2131362175;
        public static final int progress_bar_vehicle_cc = 2131362176;
        public static final int progress_bar_vehicle_color = 2131362177;
        public static final int progress_bar_vehicle_fuel = 2131362178;
        public static final int progress_bar_vehicle_marketing_type = 2131362179;
        public static final int progress_bar_vehicle_series = 2131362180;
        public static final int progress_bar_vehicle_transmission = 2131362181;
        public static final int progress_circular = 2131362182;
        public static final int progress_horizontal = 2131362183;
        public static final int progress_message = 2131362184;
        public static final int radio = 2131362185;
        /**
         * The recycle_view_ names run from 2131362186 to 2131362192, and the rv_ names from
         * 2131362206 to 2131362217. The two prefixes sort apart, with the reimburse_, remove_ and
         * other r names between them.
         */
        public static final int recycle_view_book = 2131362186;
        public static final int recycle_view_complete = 2131362187;
        public static final int recycle_view_customer = 2131362188;
        public static final int recycle_view_mechanic = 2131362189;
        public static final int recycle_view_progress = 2131362190;
        public static final int recycle_view_promo = 2131362191;
        public static final int recycle_view_service = 2131362192;
        public static final int reimburse_detail_view_pager = 2131362193;
        public static final int reimburse_tab_layout = 2131362194;
        public static final int reimburse_view_pager = 2131362195;
        public static final int remove_inspection_image = 2131362196;
        public static final int remove_vhc_image = 2131362197;
        public static final int rg_service = 2131362198;
        public static final int right = 2131362199;
        public static final int right_dot = 2131362200;
        public static final int right_icon = 2131362201;
        public static final int right_side = 2131362202;
        public static final int rl_forgotpassword = 2131362203;
        public static final int root = 2131362204;
        public static final int root_view = 2131362205;
        public static final int rv_availability_hour = 2131362206;
        public static final int rv_choice_service = 2131362207;
        public static final int rv_image_inspection = 2131362208;
        public static final int rv_inspection_confirmation = 2131362209;
        public static final int rv_inspection_dokumen = 2131362210;
        public static final int rv_inspection_kendaraan = 2131362211;
        public static final int rv_mandatory_vhc_image = 2131362212;
        public static final int rv_review_mandatory_vhc_image = 2131362213;
        public static final int rv_review_vhc_image = 2131362214;
        public static final int rv_subcategory = 2131362215;
        public static final int rv_vhc_image = 2131362216;
        public static final int rv_voice_inspection = 2131362217;
        public static final int satellite = 2131362218;
        public static final int save_image_matrix = 2131362219;
        public static final int save_non_transition_alpha = 2131362220;
        public static final int save_scale_type = 2131362221;
        public static final int savebutton = 2131362222;
        public static final int savevhc = 2131362223;
        public static final int screen = 2131362224;
        /**
         * scroll, scrollIndicatorDown, scrollIndicatorUp, scrollView, scroll_view and scrollable
         * follow one another at 2131362225 to 2131362230. scrollView and scroll_view differ only
         * by case and an underscore, yet they are different constants one apart, so a slip between
         * them compiles and yields the other value.
         */
        public static final int scroll = 2131362225;
        public static final int scrollIndicatorDown = 2131362226;
        public static final int scrollIndicatorUp = 2131362227;
        public static final int scrollView = 2131362228;
        public static final int scroll_view = 2131362229;
        public static final int scrollable = 2131362230;
        public static final int scrollview_login = 2131362231;
        public static final int search_badge = 2131362232;
        public static final int search_bar = 2131362233;
        public static final int search_button = 2131362234;
        public static final int search_close_btn = 2131362235;
        public static final int search_edit_frame = 2131362236;
        public static final int search_go_btn = 2131362237;
        public static final int search_mag_icon = 2131362238;
        public static final int search_plate = 2131362239;
        public static final int search_src_text = 2131362240;
        public static final int search_voice_btn = 2131362241;
        public static final int select_dialog_listview = 2131362242;
        public static final int selected = 2131362243;
        public static final int send_forgot_password = 2131362244;
        public static final int service_title_tv = 2131362245;
        public static final int shortcut = 2131362246;
        public static final int showCustom = 2131362247;
        public static final int showHome = 2131362248;
        public static final int showTitle = 2131362249;
        public static final int smallLabel = 2131362250;
        public static final int snackbar_action = 2131362251;
        public static final int snackbar_text = 2131362252;
        public static final int snap = 2131362253;
        public static final int snapMargins = 2131362254;
        public static final int spacer = 2131362255;
        public static final int spinner_date = 2131362256;
        public static final int split_action_bar = 2131362257;
        public static final int spread = 2131362258;
        public static final int spread_inside = 2131362259;
        public static final int src_atop = 2131362260;
        public static final int src_in = 2131362261;
        public static final int src_over = 2131362262;
        public static final int standard = 2131362263;
        public static final int start = 2131362264;
        public static final int status_bar_latest_event_content = 2131362265;
        public static final int stretch = 2131362266;
        public static final int submenuarrow = 2131362267;
        public static final int submit_area = 2131362268;
        public static final int submit_walkin_user_button = 2131362269;
        public static final int surface_view = 2131362270;
        public static final int surface_view_root = 2131362271;
        public static final int swipe_refresh = 2131362272;
        /**
         * Single-letter name kept as it stands. It sits at 2131362273, 481 above ALT, between
         * swipe_refresh and tabMode.
         */
        public static final int t = 2131362273;
        public static final int tabMode = 2131362274;
        public static final int tag_transition_group = 2131362275;
        public static final int tag_unhandled_key_event_manager = 2131362276;
        public static final int tag_unhandled_key_listeners = 2131362277;
        public static final int terrain = 2131362278;
        /**
         * text, text2, the textSpacer names, textStart, text_input_password_toggle,
         * textinput_counter and the rest of the group run from 2131362279 to texture_view at
         * 2131362288. The digit goes first, then capitals, then the underscore, then lower case.
         */
        public static final int text = 2131362279;
        public static final int text2 = 2131362280;
        public static final int textSpacerNoButtons = 2131362281;
        public static final int textSpacerNoTitle = 2131362282;
        public static final int textStart = 2131362283;
        public static final int text_input_password_toggle = 2131362284;
        public static final int textinput_counter = 2131362285;
        public static final int textinput_error = 2131362286;
        public static final int textinput_helper_text = 2131362287;
        public static final int texture_view = 2131362288;
        public static final int time = 2131362289;
        public static final int title = 2131362290;
        public static final int titleDividerNoCustom = 2131362291;
        public static final int title_chooser_radio = 2131362292;
        public static final int title_dialog = 2131362293;
        public static final int title_popup = 2131362294;
        public static final int title_template = 2131362295;
        public static final int toolTip_container = 2131362296;
        public static final int toolbar = 2131362297;
        public static final int top = 2131362298;
        public static final int topPanel = 2131362299;
        public static final int torch = 2131362300;
        public static final int touch_outside = 2131362301;
        public static final int transition_current_scene = 2131362302;
        public static final int transition_layout_save = 2131362303;
        public static final int transition_position = 2131362304;
        public static final int transition_scene_layoutid_cache = 2131362305;
        public static final int transition_transform = 2131362306;
        /**
         * As with et, the camel-case tv names at 2131362307 to 2131362322 come before the tv_
         * names at 2131362323 to 2131362425. tvVehicletransmission, with a lower-case t, sorts
         * after tvVehicleType because lower case outranks capitals.
         */
        public static final int tvEngineNumber = 2131362307;
        public static final int tvFrameNumber = 2131362308;
        public static final int tvInputCode = 2131362309;
        public static final int tvNickname = 2131362310;
        public static final int tvPlatNumber = 2131362311;
        public static final int tvStnkExpDate = 2131362312;
        public static final int tvSubmitCode = 2131362313;
        public static final int tvVehicleBrand = 2131362314;
        public static final int tvVehicleCC = 2131362315;
        public static final int tvVehicleColor = 2131362316;
        public static final int tvVehicleFuel = 2131362317;
        public static final int tvVehicleMarketingType = 2131362318;
        public static final int tvVehicleSeries = 2131362319;
        public static final int tvVehicleType = 2131362320;
        public static final int tvVehicletransmission = 2131362321;
        public static final int tvYearProduction = 2131362322;
        /**
         * The step names sort by spelling, so four, one, three and two map to 2131362323,
         * 2131362324, 2131362325 and 2131362326. The values do not follow step order.
         */
        public static final int tv_action_step_four = 2131362323;
        public static final int tv_action_step_one = 2131362324;
        public static final int tv_action_step_three = 2131362325;
        public static final int tv_action_step_two = 2131362326;
        public static final int tv_address = 2131362327;
        public static final int tv_assigned_mechanic = 2131362328;
        public static final int tv_bookid = 2131362329;
        public static final int tv_booking_address = 2131362330;
        public static final int tv_booking_complete = 2131362331;
        public static final int tv_booking_date = 2131362332;
        public static final int tv_booking_date_assign = 2131362333;
        public static final int tv_booking_email = 2131362334;
        public static final int tv_booking_id = 2131362335;
        public static final int tv_booking_name = 2131362336;
        public static final int tv_booking_phone = 2131362337;
        public static final int tv_booking_pit = 2131362338;
        public static final int tv_booking_time = 2131362339;
        public static final int tv_booking_type = 2131362340;
        public static final int tv_calendar_title = 2131362341;
        public static final int tv_cell_view = 2131362342;
        public static final int tv_certification = 2131362343;
        public static final int tv_confirmation_description = 2131362344;
        public static final int tv_confirmation_text = 2131362345;
        public static final int tv_customer_note = 2131362346;
        public static final int tv_date = 2131362347;
        public static final int tv_done = 2131362348;
        public static final int tv_email = 2131362349;
        public static final int tv_emoticon = 2131362350;
        public static final int tv_empty = 2131362351;
        public static final int tv_expiry_date = 2131362352;
        public static final int tv_hour = 2131362353;
        public static final int tv_inspect_detail_voice_delete = 2131362354;
        public static final int tv_inspect_detail_voice_info_button = 2131362355;
        /**
         * The tv_inspect_detail_voice_ names sort before the tv_inspect_voice_ names because
         * detail precedes voice. That places tv_inspect_detail_voice_lenght at 2131362356, two
         * below tv_inspect_voice_lenght at 2131362358.
         */
        public static final int tv_inspect_detail_voice_lenght = 2131362356;
        public static final int tv_inspect_detail_voice_save = 2131362357;
        public static final int tv_inspect_voice_lenght = 2131362358;
        public static final int tv_inspect_voice_title = 2131362359;
        public static final int tv_inspection_category = 2131362360;
        public static final int tv_inspection_item = 2131362361;
        public static final int tv_inspection_subcategory = 2131362362;
        public static final int tv_item_info_list = 2131362363;
        public static final int tv_item_title = 2131362364;
        public static final int tv_ktp = 2131362365;
        public static final int tv_license_plate = 2131362366;
        public static final int tv_list = 2131362367;
        public static final int tv_location_service_title = 2131362368;
        public static final int tv_marketing_type = 2131362369;
        public static final int tv_mechanic_name = 2131362370;
        public static final int tv_mechanic_no = 2131362371;
        public static final int tv_name = 2131362372;
        public static final int tv_no_promo = 2131362373;
        public static final int tv_no_schedule = 2131362374;
        public static final int tv_onsite_address = 2131362375;
        public static final int tv_onsite_address_remarks = 2131362376;
        public static final int tv_other_photo = 2131362377;
        public static final int tv_phone = 2131362378;
        public static final int tv_pit_id = 2131362379;
        public static final int tv_progress = 2131362380;
        public static final int tv_promo = 2131362381;
        public static final int tv_promo_name = 2131362382;
        public static final int tv_promo_no = 2131362383;
        public static final int tv_promo_source = 2131362384;
        public static final int tv_reimburse_marketing_type = 2131362385;
        public static final int tv_reimburse_phone_number = 2131362386;
        public static final int tv_reimburse_service_category = 2131362387;
        public static final int tv_reimburse_status = 2131362388;
        public static final int tv_reimburse_time = 2131362389;
        public static final int tv_reimburse_transmission = 2131362390;
        public static final int tv_reimburse_voucher_end = 2131362391;
        public static final int tv_reimburse_voucher_title = 2131362392;
        public static final int tv_section_kerusakan = 2131362393;
        public static final int tv_section_legal_documents = 2131362394;
        public static final int tv_section_vehicle_photo = 2131362395;
        public static final int tv_service = 2131362396;
        public static final int tv_service_category = 2131362397;
        public static final int tv_service_no = 2131362398;
        public static final int tv_service_time = 2131362399;
        public static final int tv_service_type = 2131362400;
        public static final int tv_tab_title = 2131362401;
        public static final int tv_time = 2131362402;
        /**
         * Same spelling order as the action step names. tv_title_step_four through
         * tv_title_step_two take 2131362403 to 2131362406, so their values do not follow step
         * order.
         */
        public static final int tv_title_step_four = 2131362403;
        public static final int tv_title_step_one = 2131362404;
        public static final int tv_title_step_three = 2131362405;
        public static final int tv_title_step_two = 2131362406;
        public static final int tv_title_subcategory = 2131362407;
        public static final int tv_title_toolbar = 2131362408;
        public static final int tv_title_toolbar_bottom = 2131362409;
        public static final int tv_total_progress = 2131362410;
        public static final int tv_vehicle_assembly_year = 2131362411;
        public static final int tv_vehicle_brand = 2131362412;
        public static final int tv_vehicle_cc = 2131362413;
        public static final int tv_vehicle_color = 2131362414;
        public static final int tv_vehicle_engine_number = 2131362415;
        public static final int tv_vehicle_frame_number = 2131362416;
        public static final int tv_vehicle_fuel = 2131362417;
        public static final int tv_vehicle_license_plate = 2131362418;
        public static final int tv_vehicle_marketing_type = 2131362419;
        public static final int tv_vehicle_odometer = 2131362420;
        public static final int tv_vehicle_series = 2131362421;
        public static final int tv_vehicle_transmission = 2131362422;
        public static final int tv_vehicle_type = 2131362423;
        public static final int tv_vehicle_year = 2131362424;
        public static final int tv_vhc_plate_num = 2131362425;
        /**
         * tvnav_email and tvnav_workshop_name come after all the tv_ names, at 2131362426 and
         * 2131362427, because n has a higher character code than the underscore.
         */
        public static final int tvnav_email = 2131362426;
        public static final int tvnav_workshop_name = 2131362427;
        public static final int undo_photo = 2131362428;
        public static final int uniform = 2131362429;
        public static final int unlabeled = 2131362430;
        public static final int up = 2131362431;
        public static final int useLogo = 2131362432;
        public static final int vehicle_brand_rg = 2131362433;
        public static final int vehicle_type_rg = 2131362434;
        public static final int vertical = 2131362435;
        /**
         * vhcCheckBoxText precedes vhc_image and vhchead because capital C has a lower character
         * code than both the underscore and h. Its value is 2131362436.
         */
        public static final int vhcCheckBoxText = 2131362436;
        public static final int vhc_image = 2131362437;
        public static final int vhchead = 2131362438;
        public static final int vhchead_recycler_view = 2131362439;
        public static final int vhcitem_recycler_view = 2131362440;
        public static final int video = 2131362441;
        public static final int view_offset_helper = 2131362442;
        public static final int view_separator1 = 2131362443;
        public static final int view_separator2 = 2131362444;
        public static final int visible = 2131362445;
        public static final int visualizer = 2131362446;
        public static final int walkin_submit_vehicle_button = 2131362447;
        public static final int wide = 2131362448;
        public static final int withText = 2131362449;
        public static final int wrap = 2131362450;
        public static final int wrap_content = 2131362451;
        /**
         * Highest value, 2131362452, which is 660 above ALT. An offset from ALT stored for any
         * entry therefore falls in the range 0 to 660.
         */
        public static final int zoom = 2131362452;
    }
}
