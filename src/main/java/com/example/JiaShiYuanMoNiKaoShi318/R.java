package com.example.JiaShiYuanMoNiKaoShi318;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int Background = 2131034113;
        public static final int DarkGreenButton = 2131034114;
        public static final int White = 2131034112;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int arehahe = 2130837504;
        public static final int background = 2130837561;
        public static final int button = 2130837505;
        public static final int button_default = 2130837506;
        public static final int button_pressed = 2130837507;
        public static final int checkbox_normal = 2130837508;
        public static final int checkbox_select = 2130837509;
        public static final int checkbox_style = 2130837510;
        public static final int clear_btn = 2130837511;
        public static final int egwehw = 2130837512;
        public static final int ekawewg = 2130837513;
        public static final int erje5j = 2130837514;
        public static final int err6td6 = 2130837515;
        public static final int eweerjej = 2130837516;
        public static final int ewrjj5 = 2130837517;
        public static final int ewwaeh4 = 2130837518;
        public static final int expand = 2130837519;
        public static final int g4ejdt = 2130837520;
        public static final int ggerhrj = 2130837521;
        public static final int ghherher4 = 2130837522;
        public static final int hehej5 = 2130837523;
        public static final int home_background = 2130837524;
        public static final int ic_launcher = 2130837525;
        public static final int jffkfl = 2130837526;
        public static final int jkse5herj = 2130837527;
        public static final int jtesrkr = 2130837528;
        public static final int ki6k5w = 2130837529;
        public static final int kjgkgk = 2130837530;
        public static final int rhe5dhtrj = 2130837531;
        public static final int ry5uwr = 2130837532;
        public static final int sdrhydsrj = 2130837533;
        public static final int search_background = 2130837534;
        public static final int search_btn = 2130837535;
        public static final int sketaw354yss = 2130837536;
        public static final int w43har = 2130837537;
        public static final int w4a5ahh = 2130837538;
        public static final int wa44a4 = 2130837539;
        public static final int waw4h3 = 2130837540;
        public static final int we4h4j3 = 2130837541;
        public static final int we4yhah = 2130837542;
        public static final int weerj5h = 2130837543;
        public static final int weghwerh = 2130837544;
        public static final int wegwhh5 = 2130837545;
        public static final int wehje = 2130837546;
        public static final int werrjerjr4e = 2130837547;
        public static final int wew54js5 = 2130837548;
        public static final int wewehh = 2130837549;
        public static final int wewher = 2130837550;
        public static final int wewhh = 2130837551;
        public static final int wewhj5 = 2130837552;
        public static final int weyawh4j = 2130837553;
        public static final int wgwehhj = 2130837554;
        public static final int wh5jjj5 = 2130837555;
        public static final int wherhehe = 2130837556;
        public static final int wherj5 = 2130837557;
        public static final int whhr5j = 2130837558;
        public static final int whweh = 2130837559;
        public static final int wrehrrej = 2130837560;
    }

    public static final class id {
        public static final int Button01 = 2131361801;
        public static final int Button02 = 2131361802;
        public static final int Button03 = 2131361804;
        public static final int Button04 = 2131361805;
        public static final int Button1 = 2131361829;
        public static final int Button2 = 2131361830;
        public static final int CheckBox1 = 2131361824;
        public static final int CheckBox2 = 2131361825;
        public static final int CheckBox3 = 2131361826;
        public static final int CheckBox4 = 2131361827;
        public static final int CheckBox5 = 2131361828;
        public static final int ClassTV = 2131361820;
        public static final int ContentTV = 2131361821;
        public static final int ETSearch = 2131361815;
        public static final int ImageView01 = 2131361793;
        public static final int LinearLayout01 = 2131361800;
        public static final int LinearLayout02 = 2131361803;
        public static final int LinearLayout03 = 2131361799;
        public static final int NameTV = 2131361819;
        public static final int ProgressBar01 = 2131361806;
        public static final int RelativeLayoutlist1 = 2131361792;
        public static final int TextView02 = 2131361794;
        public static final int TextView03 = 2131361796;
        public static final int action_settings = 2131361833;
        public static final int adView = 2131361811;
        public static final int button1 = 2131361812;
        public static final int button2 = 2131361814;
        public static final int button3 = 2131361822;
        public static final int button4 = 2131361832;
        public static final int imageView1 = 2131361808;
        public static final int item_content = 2131361795;
        public static final int linearLayout1 = 2131361818;
        public static final int listitem_title = 2131361797;
        public static final int progress = 2131361823;
        public static final int searchButton = 2131361816;
        public static final int shuaxinButton = 2131361817;
        public static final int stjsTV = 2131361810;
        public static final int textView1 = 2131361798;
        public static final int titleTV = 2131361807;
        public static final int ts2TV = 2131361813;
        public static final int tsTV = 2131361809;
        public static final int webView1 = 2131361831;
    }

    public static final class layout {
        public static final int activity_main_list_row = 2130903040;
        public static final int alert_dialog = 2130903041;
        public static final int answer_show = 2130903042;
        public static final int list1 = 2130903043;
        public static final int list1b = 2130903044;
        public static final int list_row = 2130903045;
        public static final int main_activity = 2130903046;
        public static final int poems_show = 2130903047;
        public static final int progress = 2130903048;
        public static final int sms_show = 2130903049;
        public static final int topic_show = 2130903050;
        public static final int url_show1 = 2130903051;
        public static final int url_show1b = 2130903052;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class raw {
        public static final int ckglxt12345 = 2130968576;
        public static final int jiashiyuanmonikaoshi318 = 2130968577;
    }

    public static final class string {
        public static final int action_settings = 2131165185;
        public static final int app_name = 2131165184;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int CheckboxTheme = 2131230722;
    }
}
