package cz.obteren.povesti;

public final class R {
    public static final class anim {
        public static final int slide_in = 0x7f040000;
        public static final int slide_out = 0x7f040001;
    }
    public static final class array {
        public static final int listArrayText = 0x7f0a0000;
        public static final int listValuesTextSize = 0x7f0a0001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black = 0x7f080002;
        public static final int green = 0x7f080001;
        public static final int white = 0x7f080000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f0b0000;
        public static final int activity_vertical_margin = 0x7f0b0001;
    }
    public static final class drawable {
        public static final int arrow_blue_dark = 0x7f020000;
        public static final int arrow_blue_forward_16x16 = 0x7f020001;
        public static final int arrow_page_top_16x16 = 0x7f020002;
        public static final int arrow_pagedown_16x16 = 0x7f020003;
        public static final int arrow_pageup_16x16 = 0x7f020004;
        public static final int back_arrow_blue_16x16 = 0x7f020005;
        public static final int back_arrow_blue_32x32 = 0x7f020006;
        public static final int back_button_answer = 0x7f020007;
        public static final int back_button_blue = 0x7f020008;
        public static final int back_button_dark_blue = 0x7f020009;
        public static final int back_button_green = 0x7f02000a;
        public static final int back_button_red = 0x7f02000b;
        public static final int background_textview = 0x7f02000c;
        public static final int biorytmus_32x32 = 0x7f02000d;
        public static final int book_red_32x32 = 0x7f02000e;
        public static final int c_yellow_32x32 = 0x7f02000f;
        public static final int calendar_32x32 = 0x7f020010;
        public static final int car_32x32 = 0x7f020011;
        public static final int caution_32x32 = 0x7f020012;
        public static final int check = 0x7f020013;
        public static final int clear_red_32x32 = 0x7f020014;
        public static final int clock_history = 0x7f020015;
        public static final int comet_32x32 = 0x7f020016;
        public static final int constellation_32x32 = 0x7f020017;
        public static final int cross = 0x7f020018;
        public static final int cross_red_32x32 = 0x7f020019;
        public static final int crux_32x32 = 0x7f02001a;
        public static final int day_calendar_32x32 = 0x7f02001b;
        public static final int division_32x32 = 0x7f02001c;
        public static final int dollar_32x32 = 0x7f02001d;
        public static final int download_32x32 = 0x7f02001e;
        public static final int e_mail_32x32 = 0x7f02001f;
        public static final int file_html_32x32 = 0x7f020020;
        public static final int file_html_off_32x32 = 0x7f020021;
        public static final int file_red_arrow_32x32 = 0x7f020022;
        public static final int file_word_32x32 = 0x7f020023;
        public static final int flash_cards32x32 = 0x7f020024;
        public static final int galaxy_32x32 = 0x7f020025;
        public static final int galaxy_flat_32x32 = 0x7f020026;
        public static final int girl_32x32 = 0x7f020027;
        public static final int graph_32x32 = 0x7f020028;
        public static final int gravitation_32x32 = 0x7f020029;
        public static final int hang_0 = 0x7f02002a;
        public static final int hang_1 = 0x7f02002b;
        public static final int hang_2 = 0x7f02002c;
        public static final int hang_3 = 0x7f02002d;
        public static final int hang_4 = 0x7f02002e;
        public static final int hang_5 = 0x7f02002f;
        public static final int hang_6 = 0x7f020030;
        public static final int hang_7 = 0x7f020031;
        public static final int hangman_32x32 = 0x7f020032;
        public static final int home_32x32 = 0x7f020033;
        public static final int ic_launcher = 0x7f020034;
        public static final int icon = 0x7f020035;
        public static final int jing_jang_32x32 = 0x7f020036;
        public static final int kladivo32x32 = 0x7f020037;
        public static final int kladivo48x48 = 0x7f020038;
        public static final int kostky_32x32 = 0x7f020039;
        public static final int kvet_32x32 = 0x7f02003a;
        public static final int lightbulb_32x32 = 0x7f02003b;
        public static final int m_blue_32x32 = 0x7f02003c;
        public static final int map_time_zones = 0x7f02003d;
        public static final int minus_32x32 = 0x7f02003e;
        public static final int moon_32x32 = 0x7f02003f;
        public static final int moons_32x32 = 0x7f020040;
        public static final int n_zelene_32x32 = 0x7f020041;
        public static final int nic = 0x7f020042;
        public static final int o_zelene_32x32 = 0x7f020043;
        public static final int obraz_32x32 = 0x7f020044;
        public static final int odmocnina_32x32 = 0x7f020045;
        public static final int padesat_na_padesat_64x32 = 0x7f020046;
        public static final int padesat_na_padesat_neni_64x32 = 0x7f020047;
        public static final int paint_32x32 = 0x7f020048;
        public static final int people_32x32 = 0x7f020049;
        public static final int percent_32x32 = 0x7f02004a;
        public static final int phrases_32x32 = 0x7f02004b;
        public static final int pig_prasatko_sporeni_32x32 = 0x7f02004c;
        public static final int plus_32x32 = 0x7f02004d;
        public static final int progress_spin = 0x7f02004e;
        public static final int publikum_64x32 = 0x7f02004f;
        public static final int publikum_neni_64x32 = 0x7f020050;
        public static final int rent_32x32 = 0x7f020051;
        public static final int s_zelene_32x32 = 0x7f020052;
        public static final int saturn_32x32 = 0x7f020053;
        public static final int say = 0x7f020054;
        public static final int say16x16 = 0x7f020055;
        public static final int say_silver16x16 = 0x7f020056;
        public static final int search_32x32 = 0x7f020057;
        public static final int seven_32x32 = 0x7f020058;
        public static final int slovnik32x32 = 0x7f020059;
        public static final int slovnik_online32x32 = 0x7f02005a;
        public static final int star_blue_18x18 = 0x7f02005b;
        public static final int star_green = 0x7f02005c;
        public static final int star_green_16x16 = 0x7f02005d;
        public static final int star_yellow = 0x7f02005e;
        public static final int star_yellow_red_32x32 = 0x7f02005f;
        public static final int sun_32x32 = 0x7f020060;
        public static final int telefonovat_64x32 = 0x7f020061;
        public static final int telefonovat_neni_64x32 = 0x7f020062;
        public static final int test_32x32 = 0x7f020063;
        public static final int the_32x32 = 0x7f020064;
        public static final int tiger_head_32x32 = 0x7f020065;
        public static final int tools_32x32 = 0x7f020066;
        public static final int united_states = 0x7f020067;
        public static final int ursa_major_32x32 = 0x7f020068;
        public static final int usa_en_flag_32x32 = 0x7f020069;
        public static final int visa_card_32x32 = 0x7f02006a;
        public static final int widget_bg = 0x7f02006b;
        public static final int widget_bg_normal = 0x7f02006c;
        public static final int widget_bg_pressed = 0x7f02006d;
        public static final int widget_bg_selected = 0x7f02006e;
        public static final int wiki_w_32x32 = 0x7f02006f;
        public static final int wiki_znak_32x32 = 0x7f020070;
        public static final int wiki_znak_modry_32x32 = 0x7f020071;
    }
    public static final class id {
        public static final int ProgressBar01 = 0x7f0d0021;
        public static final int action_settings = 0x7f0d004a;
        public static final int autoCompleteTextView1 = 0x7f0d0016;
        public static final int btnGo = 0x7f0d0017;
        public static final int btnTopScroll = 0x7f0d0032;
        public static final int btnWiktionaryGo = 0x7f0d002c;
        public static final int buttonDelete = 0x7f0d003e;
        public static final int buttonNajdi = 0x7f0d0040;
        public static final int cancel = 0x7f0d0048;
        public static final int chat_ScrollView = 0x7f0d0003;
        public static final int editText1 = 0x7f0d003f;
        public static final int horizontalScrollView1 = 0x7f0d0033;
        public static final int icon = 0x7f0d003c;
        public static final int icon_main = 0x7f0d0001;
        public static final int idButtonyLayout = 0x7f0d0035;
        public static final int idReklamaLayout = 0x7f0d0013;
        public static final int imageButtonFirstLangFavorite = 0x7f0d001c;
        public static final int imageButtonHistory = 0x7f0d001b;
        public static final int imageButtonSecondLangFavorite = 0x7f0d001f;
        public static final int imageButtonTop = 0x7f0d0015;
        public static final int imageViewImageViewerLib = 0x7f0d0034;
        public static final int imageViewMinusLib = 0x7f0d0038;
        public static final int imageViewNormalSizeLib = 0x7f0d0037;
        public static final int imageViewNorthLib = 0x7f0d0039;
        public static final int imageViewObrazekLibClass = 0x7f0d0042;
        public static final int imageViewPlusLib = 0x7f0d0036;
        public static final int imageViewSouthLib = 0x7f0d003a;
        public static final int imgBtnBrowserBack = 0x7f0d0009;
        public static final int imgBtnBrowserForward = 0x7f0d000b;
        public static final int imgBtnBrowserHistory = 0x7f0d000a;
        public static final int imgBtnBrowserOpenFavorite = 0x7f0d000d;
        public static final int imgBtnBrowserPageDown = 0x7f0d000f;
        public static final int imgBtnBrowserPageScrollOnTop = 0x7f0d0010;
        public static final int imgBtnBrowserPageUp = 0x7f0d000e;
        public static final int imgBtonAddToFavorite = 0x7f0d000c;
        public static final int layout_root = 0x7f0d0043;
        public static final int layout_root_about = 0x7f0d0000;
        public static final int linearLayout1 = 0x7f0d0014;
        public static final int linearLayout2 = 0x7f0d0019;
        public static final int linearLayout3 = 0x7f0d0026;
        public static final int linearLayout4 = 0x7f0d001a;
        public static final int linearLayout5 = 0x7f0d002d;
        public static final int linearLayout6 = 0x7f0d002b;
        public static final int linearLayout7 = 0x7f0d0031;
        public static final int linearLayout8 = 0x7f0d0030;
        public static final int linearLayoutMain = 0x7f0d0012;
        public static final int linearLayoutMainWebViewMyLibrary = 0x7f0d0005;
        public static final int linearLayoutTTS = 0x7f0d0023;
        public static final int linearLayoutWebViewMyProgressBarLibrary = 0x7f0d0006;
        public static final int linearLayoutWebViewMyToolsLibrary = 0x7f0d0008;
        public static final int progress = 0x7f0d0029;
        public static final int progressBarWebViewMyLibrary = 0x7f0d0007;
        public static final int prvni_cast = 0x7f0d004b;
        public static final int scrollView1 = 0x7f0d0018;
        public static final int search = 0x7f0d0047;
        public static final int search_query = 0x7f0d0046;
        public static final int spinLangFirst = 0x7f0d001d;
        public static final int spinLangSecond = 0x7f0d001e;
        public static final int spinnerTarget = 0x7f0d0049;
        public static final int text = 0x7f0d003d;
        public static final int textTitle1 = 0x7f0d0022;
        public static final int textView1 = 0x7f0d0004;
        public static final int textViewDruhyTTS = 0x7f0d0025;
        public static final int textViewMain = 0x7f0d002f;
        public static final int textViewNalezeno = 0x7f0d0041;
        public static final int textViewPrvniTTS = 0x7f0d0024;
        public static final int textViewSaveAs_library = 0x7f0d0045;
        public static final int textViewUrl_library = 0x7f0d0044;
        public static final int text_about = 0x7f0d0002;
        public static final int title = 0x7f0d002a;
        public static final int title_bar = 0x7f0d0028;
        public static final int title_bar1 = 0x7f0d0020;
        public static final int webView1 = 0x7f0d0027;
        public static final int webViewIrregularVerbsLib = 0x7f0d003b;
        public static final int webViewMyBrowserLibrary = 0x7f0d0011;
        public static final int webViewWiki = 0x7f0d002e;
    }
    public static final class integer {
        public static final int int_100 = 0x7f060000;
        public static final int nula = 0x7f060001;
    }
    public static final class layout {
        public static final int about = 0x7f030000;
        public static final int activity_main = 0x7f030001;
        public static final int browser = 0x7f030002;
        public static final int english_to = 0x7f030003;
        public static final int imageviewerlib = 0x7f030004;
        public static final int irregular_verbs = 0x7f030005;
        public static final int list_item_icon_text_submenu = 0x7f030006;
        public static final int main = 0x7f030007;
        public static final int najditext = 0x7f030008;
        public static final int obrazek_lib_layout = 0x7f030009;
        public static final int search_dialog_library = 0x7f03000a;
        public static final int spinner_en_to = 0x7f03000b;
    }
    public static final class menu {
        public static final int main = 0x7f0c0000;
        public static final int menu_library = 0x7f0c0001;
    }
    public static final class string {
        public static final int action_settings = 0x7f070012;
        public static final int alert_dialog_cancel = 0x7f07000f;
        public static final int alert_dialog_ok = 0x7f07000e;
        public static final int app_name = 0x7f070001;
        public static final int app_name_english_to = 0x7f070002;
        public static final int autor = 0x7f070010;
        public static final int ctrnact = 0x7f070013;
        public static final int empty_result = 0x7f070008;
        public static final int firstTts = 0x7f07000c;
        public static final int go = 0x7f070003;
        public static final int hello = 0x7f070000;
        public static final int odkaz = 0x7f070011;
        public static final int onclicklibrary = 0x7f070004;
        public static final int secondTts = 0x7f07000d;
        public static final int template_define_url = 0x7f070007;
        public static final int template_user_agent = 0x7f070005;
        public static final int template_wotd_title = 0x7f070006;
        public static final int top_screen_scroll = 0x7f07000b;
        public static final int wiktionaryHtml = 0x7f07000a;
        public static final int wiktionaryText = 0x7f070009;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f09000a;
        public static final int AppTheme = 0x7f09000b;
        public static final int BulletPoint = 0x7f090002;
        public static final int Text = 0x7f090003;
        public static final int Text_Loading = 0x7f090004;
        public static final int Text_WordTitle = 0x7f090005;
        public static final int Text_WordType = 0x7f090006;
        public static final int Text_Definition = 0x7f090007;
        public static final int LookupProgress = 0x7f090008;
        public static final int LookupTitle = 0x7f090009;
        public static final int WidgetBackground = 0x7f090001;
        public static final int styleNameButtonAnswer = 0x7f090000;
    }
    public static final class xml {
        public static final int preferences = 0x7f050000;
    }
}
