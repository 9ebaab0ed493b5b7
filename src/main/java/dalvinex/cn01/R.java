package dalvinex.cn01;

public final class R {
    public static final class array {
        public static final int permissions=0x7f050000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int transparent_50=0x7f060001;
        public static final int transparent_90=0x7f060000;
    }
    public static final class drawable {
        public static final int bg_corners_w=0x7f020000;
        public static final int ic_close=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int jpush_ic_richpush_actionbar_back=0x7f020003;
        public static final int jpush_ic_richpush_actionbar_divider=0x7f020004;
        public static final int jpush_notification_icon=0x7f020005;
        public static final int jpush_richpush_btn_selector=0x7f020006;
        public static final int jpush_richpush_progressbar=0x7f020007;
    }
    public static final class id {
        public static final int actionbarLayoutId=0x7f090010;
        public static final int btn_denglu=0x7f09001a;
        public static final int btn_dianhua=0x7f09001c;
        public static final int btn_shezhi=0x7f09001d;
        public static final int btn_shuaxin=0x7f090019;
        public static final int btn_xinxi=0x7f09001b;
        public static final int btndianhua=0x7f09000d;
        public static final int button1=0x7f090002;
        public static final int denglu_webView1=0x7f090003;
        public static final int et_password=0x7f090001;
        public static final int et_username=0x7f090000;
        public static final int fullWebView=0x7f090016;
        public static final int imgRichpushBtnBack=0x7f090012;
        public static final int imgView=0x7f090013;
        public static final int img_colse=0x7f090005;
        public static final int layout=0x7f090004;
        public static final int popLayoutId=0x7f09000e;
        public static final int pushPrograssBar=0x7f090015;
        public static final int rlRichpushTitleBar=0x7f090011;
        public static final int shengyin=0x7f09001f;
        public static final int shengyinzhengdong=0x7f090021;
        public static final int shezhifanhuizhuye=0x7f090022;
        public static final int tishishezhi=0x7f09001e;
        public static final int tvRichpushTitle=0x7f090014;
        public static final int txt_info=0x7f090008;
        public static final int txt_left=0x7f09000a;
        public static final int txt_right=0x7f09000b;
        public static final int txt_title=0x7f090006;
        public static final int update_progress=0x7f090023;
        public static final int video_fullView=0x7f090017;
        public static final int view_divider=0x7f090009;
        public static final int view_divider_1=0x7f090007;
        public static final int webView1=0x7f090018;
        public static final int webview_xinxi=0x7f09000c;
        public static final int wvPopwin=0x7f09000f;
        public static final int zhengdong=0x7f090020;
    }
    public static final class layout {
        public static final int denglu=0x7f030000;
        public static final int df_sure=0x7f030001;
        public static final int dianhua=0x7f030002;
        public static final int jpush_popwin_layout=0x7f030003;
        public static final int jpush_webview_layout=0x7f030004;
        public static final int main=0x7f030005;
        public static final int myborder=0x7f030006;
        public static final int shezhi=0x7f030007;
        public static final int softupdate_progress=0x7f030008;
        public static final int xinxitishi=0x7f030009;
    }
    public static final class raw {
        public static final int dalvinex=0x7f040000;
        public static final int niaojiao=0x7f040001;
    }
    public static final class string {
        public static final int _0=0x7f080012;
        public static final int app_name=0x7f080000;
        public static final int btn_denglu=0x7f080013;
        public static final int btn_dianhua=0x7f080016;
        public static final int btn_shezhi=0x7f080018;
        public static final int btn_shipin=0x7f080017;
        public static final int btn_shuaxin=0x7f080014;
        public static final int btn_xinxi=0x7f080015;
        public static final int hello=0x7f080001;
        public static final int permission_access_coarse_location_hint=0x7f080007;
        public static final int permission_access_fine_location_hint=0x7f080006;
        public static final int permission_call_phone_hint=0x7f080004;
        public static final int permission_camera_hint=0x7f080005;
        public static final int permission_get_accounts_hint=0x7f080002;
        public static final int permission_read_external_hint=0x7f080008;
        public static final int permission_read_phone_hint=0x7f080003;
        public static final int permission_recode_audio_hint=0x7f08000a;
        public static final int permission_white_external_hint=0x7f080009;
        public static final int soft_update_cancel=0x7f080011;
        public static final int soft_update_info=0x7f08000d;
        public static final int soft_update_later=0x7f08000f;
        public static final int soft_update_no=0x7f08000b;
        public static final int soft_update_title=0x7f08000c;
        public static final int soft_update_updatebtn=0x7f08000e;
        public static final int soft_updating=0x7f080010;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070001;
        public static final int AppTheme=0x7f070002;
        public static final int MyDialogStyle=0x7f070000;
        public static final int stytle_t50=0x7f070003;
    }
}
