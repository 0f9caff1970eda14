package com.velverel;

public final class R {
    public static final class anim {
        public static final int anim_progressbar = 2130968576;
    }
    public static final class attr {
        public static final int childHeight = 2130771976;
        public static final int childWidth = 2130771975;
        public static final int labelerClass = 2130771973;
        public static final int labelerFormat = 2130771974;
    }
    public static final class color {
        public static final int black = 2131230733;
        public static final int darkgray = 2131230736;
        public static final int gray = 2131230737;
        public static final int grayish = 2131230738;
        public static final int red = 2131230739;
        public static final int red_f24444 = 2131230740;
        public static final int sc_transparent_background = 2131230735;
        public static final int transparent = 2131230727;
        public static final int transparent_half = 2131230734;
        public static final int white = 2131230732;
    }
    public static final class drawable {
        public static final int c_d_transparent = 2130838748;
        public static final int c_d_yellow = 2130838749;
        public static final int emotionstore_progresscancelbtn = 2130837793;
        public static final int ic_launcher = 2130837840;
        public static final int icon_empty = 2130837851;
        public static final int info = 2130837866;
        public static final int infoicon = 2130837867;
        public static final int left_shadow = 2130837893;
        public static final int right_shadow = 2130838326;
        public static final int search_bar_edit_normal = 2130838344;
        public static final int search_bar_edit_pressed = 2130838345;
        public static final int search_bar_edit_selector = 2130838346;
        public static final int search_bar_icon_normal = 2130838347;
        public static final int show_head_toast_bg = 2130838465;
        public static final int slider_back = 2130838469;
        public static final int ssdk_auth_title_back = 2130838480;
        public static final int ssdk_back_arr = 2130838481;
        public static final int ssdk_logo = 2130838482;
        public static final int ssdk_title_div = 2130838634;
        public static final int xlistview_arrow = 2130838723;
    }
    public static final class id {
        public static final int catalog = 2131492926;
        public static final int country_lvcountry = 2131493313;
        public static final int dateSliderButLayout = 2131493672;
        public static final int dateSliderCancelButton = 2131493674;
        public static final int dateSliderContainer = 2131493433;
        public static final int dateSliderOkButton = 2131493673;
        public static final int dateSliderTitleText = 2131493675;
        public static final int defaultDateSelectButton = 2131494426;
        public static final int dia_menu_list = 2131494215;
        public static final int dialog = 2131493315;
        public static final int filter_edit = 2131493335;
        public static final int item_listdiamenu_txt = 2131493957;
        public static final int rl = 2131494214;
        public static final int selectedDateLabel = 2131494427;
        public static final int sidrbar = 2131493314;
        public static final int title = 2131492929;
        public static final int xlistview_footer_content = 2131494633;
        public static final int xlistview_footer_hint_textview = 2131494635;
        public static final int xlistview_footer_progressbar = 2131494634;
        public static final int xlistview_header_arrow = 2131494640;
        public static final int xlistview_header_content = 2131494636;
        public static final int xlistview_header_hint_textview = 2131494638;
        public static final int xlistview_header_progressbar = 2131494641;
        public static final int xlistview_header_text = 2131494637;
        public static final int xlistview_header_time = 2131494639;
    }
    public static final class layout {
        public static final int activity_sortdemo = 2130903131;
        public static final int altdateslider = 2130903174;
        public static final int customdateslider = 2130903222;
        public static final int datetimeslider = 2130903225;
        public static final int defaultdateslider = 2130903226;
        public static final int dialog_progress = 2130903229;
        public static final int dialogbuttons = 2130903232;
        public static final int dialogtitle = 2130903233;
        public static final int item_list_diamenu = 2130903316;
        public static final int item_list_sort = 2130903317;
        public static final int main = 2130903336;
        public static final int monthyeardateslider = 2130903352;
        public static final int pop_menu = 2130903404;
        public static final int simple_main = 2130903447;
        public static final int timeslider = 2130903466;
        public static final int xlistview_footer = 2130903502;
        public static final int xlistview_header = 2130903503;
    }
    public static final class string {
        public static final int app_name = 2131296364;
        public static final int check_sign_failed = 2131296369;
        public static final int confirm_install = 2131296368;
        public static final int confirm_install_hint = 2131296367;
        public static final int dateSliderTitle = 2131296365;
        public static final int douban = 2131296401;
        public static final int dropbox = 2131296411;
        public static final int email = 2131296396;
        public static final int evernote = 2131296403;
        public static final int facebook = 2131296392;
        public static final int flickr = 2131296409;
        public static final int foursquare = 2131296406;
        public static final int google_plus_client_inavailable = 2131296384;
        public static final int googleplus = 2131296405;
        public static final int kaixin = 2131296395;
        public static final int linkedin = 2131296404;
        public static final int neteasemicroblog = 2131296400;
        public static final int pinterest = 2131296408;
        public static final int pinterest_client_inavailable = 2131296386;
        public static final int please_wait = 2131296377;
        public static final int progress_failertext = 2131296378;
        public static final int progress_reload = 2131296379;
        public static final int qq = 2131296407;
        public static final int qq_client_inavailable = 2131296385;
        public static final int qzone = 2131296389;
        public static final int remote_call_failed = 2131296366;
        public static final int renren = 2131296394;
        public static final int shortmessage = 2131296397;
        public static final int sinaweibo = 2131296387;
        public static final int sohumicroblog = 2131296398;
        public static final int sohusuishenkan = 2131296399;
        public static final int tencentweibo = 2131296388;
        public static final int tumblr = 2131296410;
        public static final int twitter = 2131296393;
        public static final int website = 2131296381;
        public static final int wechat = 2131296390;
        public static final int wechat_client_inavailable = 2131296383;
        public static final int wechatmoments = 2131296391;
        public static final int weibo_oauth_regiseter = 2131296380;
        public static final int weibo_upload_content = 2131296382;
        public static final int xlistview_footer_hint_all = 2131296376;
        public static final int xlistview_footer_hint_normal = 2131296374;
        public static final int xlistview_footer_hint_ready = 2131296375;
        public static final int xlistview_header_hint_loading = 2131296372;
        public static final int xlistview_header_hint_normal = 2131296370;
        public static final int xlistview_header_hint_ready = 2131296371;
        public static final int xlistview_header_last_time = 2131296373;
        public static final int youdao = 2131296402;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131361793;
        public static final int AppTheme = 2131361794;
        public static final int DialogProgress = 2131361795;
        public static final int Scroller = 2131361796;
    }
    public static final class styleable {
        public static final int[] ScrollLayout = {
                2130771973, 2130771974, 2130771975,
                2130771976
        };
        public static final int ScrollLayout_childHeight = 3;
        public static final int ScrollLayout_childWidth = 2;
        public static final int ScrollLayout_labelerClass = 0;
        public static final int ScrollLayout_labelerFormat = 1;
    }
}
