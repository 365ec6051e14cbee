package org.apache.cordova;

public final class R {
    public static final class styleable {


        public static final int CustomTheme_gifViewStyle = 0;

        public static final int[] CustomTheme = { 0x7f010002 };

        public static final int GifView_gif = 0;

        public static final int GifView_paused = 1;

        public static final int[] GifView = {
            0x7f010000, 0x7f010001
        };

    }
    public static final class xml {
        public static final int config=0x7f040000;


    }
    public static final class style {

        public static final int AppBaseTheme=0x7f060004;

        public static final int AppTheme=0x7f060005;

        public static final int CustomDialog=0x7f060002;

        public static final int CustomProgressDialog=0x7f060003;

        public static final int CustomTheme=0x7f060000;

        public static final int progressTheme=0x7f060001;


    }
    public static final class string {
        public static final int action_settings=0x7f05007d;

        public static final int alipay_plugin_check_result=0x7f050085;

        public static final int alipay_plugin_no=0x7f050084;

        public static final int alipay_plugin_ok=0x7f050082;

        public static final int alipay_plugin_ok_wating=0x7f050083;

        public static final int app_back=0x7f05008c;

        public static final int app_cancel=0x7f05008e;

        public static final int app_continue=0x7f05008f;

        public static final int app_delete=0x7f050094;

        public static final int app_edit=0x7f050099;

        public static final int app_find=0x7f050098;

        public static final int app_finish=0x7f050097;

        public static final int app_name=0x7f050000;

        public static final int app_nextstep=0x7f050095;

        public static final int app_ok=0x7f05008d;

        public static final int app_prevstep=0x7f050096;

        public static final int app_save=0x7f050093;

        public static final int app_send=0x7f050091;

        public static final int app_set=0x7f050092;

        public static final int app_share=0x7f0500ae;

        public static final int app_tip=0x7f050090;

        public static final int applet_seccode_fail_tip=0x7f05009d;

        public static final int applet_seccode_tip=0x7f05009c;

        public static final int applet_secimg_change=0x7f05009b;

        public static final int applet_secimg_title=0x7f05009a;

        public static final int bc_pay=0x7f0500ee;

        public static final int bc_pay_goto_wx=0x7f0500f0;

        public static final int bc_pay_wx_title=0x7f0500ef;

        public static final int cancel=0x7f050003;

        public static final int check_pay=0x7f0500e1;

        public static final int check_timeline_supported=0x7f0500b5;

        public static final int download=0x7f05007f;

        public static final int enter=0x7f0500af;

        public static final int errcode_cancel=0x7f0500be;

        public static final int errcode_deny=0x7f0500bf;

        public static final int errcode_success=0x7f0500bd;

        public static final int errcode_unknown=0x7f0500c0;

        public static final int exit=0x7f050086;

        public static final int finish=0x7f050004;

        public static final int fmt_afternoon=0x7f0500a9;

        public static final int fmt_date=0x7f05009f;

        public static final int fmt_datetime=0x7f0500a1;

        public static final int fmt_dawn=0x7f0500a6;

        public static final int fmt_evening=0x7f0500aa;

        public static final int fmt_iap_err=0x7f0500ac;

        public static final int fmt_in60min=0x7f0500a4;

        public static final int fmt_justnow=0x7f0500a5;

        public static final int fmt_longdate=0x7f0500a0;

        public static final int fmt_longtime=0x7f0500a3;

        public static final int fmt_morning=0x7f0500a7;

        public static final int fmt_noon=0x7f0500a8;

        public static final int fmt_patime=0x7f0500a2;

        public static final int fmt_pre_yesterday=0x7f0500ab;

        public static final int get_access_token_fail=0x7f0500e7;

        public static final int get_access_token_succ=0x7f0500e6;

        public static final int get_from_wx_title=0x7f0500b7;

        public static final int get_prepayid_fail=0x7f0500eb;

        public static final int get_prepayid_succ=0x7f0500ea;

        public static final int get_token_from_weixin=0x7f0500db;

        public static final int getting_access_token=0x7f0500e5;

        public static final int getting_prepayid=0x7f0500e8;

        public static final int go=0x7f050001;

        public static final int goto_fav=0x7f0500b3;

        public static final int goto_pay=0x7f0500b2;

        public static final int goto_send=0x7f0500b1;

        public static final int hello=0x7f0500ad;

        public static final int hello_world=0x7f05007c;

        public static final int init_error=0x7f050080;

        public static final int input_openid=0x7f0500c2;

        public static final int input_package_value=0x7f0500e3;

        public static final int input_reqkey=0x7f0500e2;

        public static final int input_scope=0x7f0500c3;

        public static final int input_sign=0x7f0500e4;

        public static final int instapager_login_html=0x7f050002;

        public static final int invoke_ip=0x7f0500bb;

        public static final int is_timeline=0x7f0500c6;

        public static final int launch_from_wx=0x7f0500c1;

        public static final int launch_wx=0x7f0500b4;

        public static final int list_friends=0x7f05000c;

        public static final int loading=0x7f05007e;

        public static final int multi_share=0x7f050008;

        public static final int pay__pre_by_wxap=0x7f0500df;

        public static final int pay_by_wx_title=0x7f0500b9;

        public static final int pay_by_wxap=0x7f0500e0;

        public static final int pay_result_callback_msg=0x7f0500ed;

        public static final int pay_result_tip=0x7f0500ec;

        public static final int paying=0x7f0500e9;

        public static final int prepay_id_value=0x7f0500bc;

        public static final int prepay_id_wx_text=0x7f0500ba;

        public static final int pull_to_refresh=0x7f05000e;

        public static final int receive=0x7f0500c5;

        public static final int refreshing=0x7f050010;

        public static final int reg=0x7f0500b0;

        public static final int register_as_weixin_app_sender=0x7f0500da;

        public static final int release_to_refresh=0x7f05000f;

        public static final int select_a_friend=0x7f050012;

        public static final int select_one_plat_at_least=0x7f05000b;

        public static final int send=0x7f0500c4;

        public static final int send_appdata=0x7f0500d1;

        public static final int send_emoji=0x7f0500d2;

        public static final int send_file=0x7f0500cb;

        public static final int send_file_file_not_exist=0x7f0500cc;

        public static final int send_img=0x7f0500c9;

        public static final int send_img_file_not_exist=0x7f0500ca;

        public static final int send_music=0x7f0500ce;

        public static final int send_pic=0x7f0500cd;

        public static final int send_text=0x7f0500c7;

        public static final int send_text_default=0x7f0500c8;

        public static final int send_to_wx_title=0x7f0500b6;

        public static final int send_video=0x7f0500cf;

        public static final int send_webpage=0x7f0500d0;

        public static final int shake2share=0x7f050011;

        public static final int share=0x7f050007;

        public static final int share_appdata_to_weixin=0x7f0500d9;

        public static final int share_canceled=0x7f05000a;

        public static final int share_completed=0x7f050009;

        public static final int share_failed=0x7f05000d;

        public static final int share_music_to_weixin=0x7f0500d7;

        public static final int share_pic_to_weixin=0x7f0500d6;

        public static final int share_text_default=0x7f0500d4;

        public static final int share_text_to_weixin=0x7f0500d3;

        public static final int share_to=0x7f050006;

        public static final int share_url_to_weixin=0x7f0500d5;

        public static final int share_video_to_weixin=0x7f0500d8;

        public static final int sharing=0x7f050005;

        public static final int show_from_wx_tip=0x7f0500dd;

        public static final int show_from_wx_title=0x7f0500b8;

        public static final int ssdk_alipay=0x7f050074;

        public static final int ssdk_alipay_client_inavailable=0x7f050044;

        public static final int ssdk_baidutieba=0x7f050071;

        public static final int ssdk_baidutieba_client_inavailable=0x7f050042;

        public static final int ssdk_bluetooth=0x7f050067;

        public static final int ssdk_douban=0x7f050054;

        public static final int ssdk_dropbox=0x7f05005e;

        public static final int ssdk_email=0x7f05004f;

        public static final int ssdk_evernote=0x7f050056;

        public static final int ssdk_facebook=0x7f05004b;

        public static final int ssdk_facebookmessenger=0x7f050070;

        public static final int ssdk_flickr=0x7f05005c;

        public static final int ssdk_foursquare=0x7f050059;

        public static final int ssdk_google_plus_client_inavailable=0x7f050039;

        public static final int ssdk_googleplus=0x7f050058;

        public static final int ssdk_instagram=0x7f050060;

        public static final int ssdk_instagram_client_inavailable=0x7f05003c;

        public static final int ssdk_instapager_email_or_password_incorrect=0x7f05006f;

        public static final int ssdk_instapager_login_html=0x7f050013;

        public static final int ssdk_instapaper=0x7f05006a;

        public static final int ssdk_instapaper_email=0x7f05006b;

        public static final int ssdk_instapaper_login=0x7f05006d;

        public static final int ssdk_instapaper_logining=0x7f05006e;

        public static final int ssdk_instapaper_pwd=0x7f05006c;

        public static final int ssdk_kaixin=0x7f05004e;

        public static final int ssdk_kakaostory=0x7f050065;

        public static final int ssdk_kakaostory_client_inavailable=0x7f050040;

        public static final int ssdk_kakaotalk=0x7f050064;

        public static final int ssdk_kakaotalk_client_inavailable=0x7f05003f;

        public static final int ssdk_laiwang=0x7f050072;

        public static final int ssdk_laiwang_client_inavailable=0x7f050043;

        public static final int ssdk_laiwangmoments=0x7f050073;

        public static final int ssdk_line=0x7f050066;

        public static final int ssdk_line_client_inavailable=0x7f05003e;

        public static final int ssdk_linkedin=0x7f050057;

        public static final int ssdk_mingdao=0x7f050063;

        public static final int ssdk_mingdao_share_content=0x7f050078;

        public static final int ssdk_neteasemicroblog=0x7f050053;

        public static final int ssdk_oks_cancel=0x7f050014;

        public static final int ssdk_oks_finish=0x7f050015;

        public static final int ssdk_oks_list_friends=0x7f05001d;

        public static final int ssdk_oks_multi_share=0x7f050019;

        public static final int ssdk_oks_pull_to_refresh=0x7f05001f;

        public static final int ssdk_oks_refreshing=0x7f050021;

        public static final int ssdk_oks_release_to_refresh=0x7f050020;

        public static final int ssdk_oks_select_a_friend=0x7f050023;

        public static final int ssdk_oks_select_one_plat_at_least=0x7f05001c;

        public static final int ssdk_oks_shake2share=0x7f050022;

        public static final int ssdk_oks_share=0x7f050018;

        public static final int ssdk_oks_share_canceled=0x7f05001b;

        public static final int ssdk_oks_share_completed=0x7f05001a;

        public static final int ssdk_oks_share_failed=0x7f05001e;

        public static final int ssdk_oks_share_to=0x7f050017;

        public static final int ssdk_oks_sharing=0x7f050016;

        public static final int ssdk_pinterest=0x7f05005b;

        public static final int ssdk_pinterest_client_inavailable=0x7f05003b;

        public static final int ssdk_pocket=0x7f050069;

        public static final int ssdk_qq=0x7f05005a;

        public static final int ssdk_qq_client_inavailable=0x7f05003a;

        public static final int ssdk_qzone=0x7f050047;

        public static final int ssdk_recomm_app_friends_title=0x7f050025;

        public static final int ssdk_recomm_click_for_more=0x7f050031;

        public static final int ssdk_recomm_close=0x7f050030;

        public static final int ssdk_recomm_download=0x7f050026;

        public static final int ssdk_recomm_friends_sharing=0x7f050028;

        public static final int ssdk_recomm_share_before_date=0x7f05002c;

        public static final int ssdk_recomm_share_before_hour=0x7f05002b;

        public static final int ssdk_recomm_share_before_minute=0x7f05002a;

        public static final int ssdk_recomm_share_before_second=0x7f050029;

        public static final int ssdk_recomm_share_completed=0x7f050033;

        public static final int ssdk_recomm_share_failed=0x7f050034;

        public static final int ssdk_recomm_share_msg_link=0x7f05002e;

        public static final int ssdk_recomm_share_share_to_another_plats=0x7f050024;

        public static final int ssdk_recomm_share_to=0x7f05002d;

        public static final int ssdk_recomm_today_news=0x7f05002f;

        public static final int ssdk_recomm_view_count=0x7f050027;

        public static final int ssdk_recomm_webpage_def_title=0x7f050032;

        public static final int ssdk_renren=0x7f05004d;

        public static final int ssdk_share_to_baidutieba=0x7f050075;

        public static final int ssdk_share_to_mingdao=0x7f050079;

        public static final int ssdk_share_to_qq=0x7f050077;

        public static final int ssdk_share_to_qzone=0x7f050076;

        public static final int ssdk_share_to_qzone_default=0x7f05007a;

        public static final int ssdk_shortmessage=0x7f050050;

        public static final int ssdk_sinaweibo=0x7f050045;

        public static final int ssdk_sohumicroblog=0x7f050051;

        public static final int ssdk_sohusuishenkan=0x7f050052;

        public static final int ssdk_tencentweibo=0x7f050046;

        public static final int ssdk_tumblr=0x7f05005d;

        public static final int ssdk_twitter=0x7f05004c;

        public static final int ssdk_use_login_button=0x7f05007b;

        public static final int ssdk_vkontakte=0x7f05005f;

        public static final int ssdk_website=0x7f050036;

        public static final int ssdk_wechat=0x7f050048;

        public static final int ssdk_wechat_client_inavailable=0x7f050038;

        public static final int ssdk_wechatfavorite=0x7f05004a;

        public static final int ssdk_wechatmoments=0x7f050049;

        public static final int ssdk_weibo_oauth_regiseter=0x7f050035;

        public static final int ssdk_weibo_upload_content=0x7f050037;

        public static final int ssdk_whatsapp=0x7f050068;

        public static final int ssdk_whatsapp_client_inavailable=0x7f050041;

        public static final int ssdk_yixin=0x7f050061;

        public static final int ssdk_yixin_client_inavailable=0x7f05003d;

        public static final int ssdk_yixinmoments=0x7f050062;

        public static final int ssdk_youdao=0x7f050055;

        public static final int title_activity_web_view=0x7f050081;

        public static final int unifiedorder_v3_wx=0x7f0500de;

        public static final int unregister_from_weixin=0x7f0500dc;

        public static final int updater_update_alert_dialog_btnforce=0x7f050089;

        public static final int updater_update_alert_dialog_btnno=0x7f050088;

        public static final int updater_update_alert_dialog_btnok=0x7f050087;

        public static final int updater_update_alert_dialog_default_info=0x7f05008b;

        public static final int updater_update_alert_dialog_default_title=0x7f05008a;

        public static final int verify_password_null_tip=0x7f05009e;


    }
    public static final class menu {
        public static final int main=0x7f090000;


    }
    public static final class layout {
        public static final int activity_main=0x7f030000;

        public static final int activity_notification=0x7f030001;

        public static final int activity_unionpay_control_jar=0x7f030002;

        public static final int activity_update_alert_dialog=0x7f030003;

        public static final int activity_web_view=0x7f030004;

        public static final int customprogressdialog=0x7f030005;

        public static final int main=0x7f030006;

        public static final int show_img_activity=0x7f030007;

        public static final int show_img_draw_activity=0x7f030008;

        public static final int skyblue_editpage=0x7f030009;

        public static final int skyblue_editpage_at_layout=0x7f03000a;

        public static final int skyblue_editpage_inc_image_layout=0x7f03000b;

        public static final int skyblue_share_actionbar=0x7f03000c;

        public static final int skyblue_share_platform_list=0x7f03000d;

        public static final int skyblue_share_platform_list_item=0x7f03000e;

        public static final int ssdk_oks_skyblue_editpage=0x7f03000f;

        public static final int ssdk_oks_skyblue_editpage_at_layout=0x7f030010;

        public static final int ssdk_oks_skyblue_editpage_inc_image_layout=0x7f030011;

        public static final int ssdk_oks_skyblue_share_actionbar=0x7f030012;

        public static final int ssdk_oks_skyblue_share_platform_list=0x7f030013;

        public static final int ssdk_oks_skyblue_share_platform_list_item=0x7f030014;

        public static final int title=0x7f030015;


    }
    public static final class id {
        public static final int action_settings=0x7f0a002e;

        public static final int actionbarLayout=0x7f0a0017;

        public static final int appView=0x7f0a0010;

        public static final int atDescTextView=0x7f0a0023;

        public static final int atLayout=0x7f0a001e;

        public static final int atTextView=0x7f0a0022;

        public static final int backImageView=0x7f0a0026;

        public static final int bigimg=0x7f0a0016;

        public static final int btnForce=0x7f0a000a;

        public static final int btnNo=0x7f0a000c;

        public static final int btnOk=0x7f0a000d;

        public static final int checkedImageView=0x7f0a002b;

        public static final int close=0x7f0a0013;

        public static final int closeImageView=0x7f0a001b;

        public static final int divider=0x7f0a001c;

        public static final int down=0x7f0a0014;

        public static final int gridView=0x7f0a0028;

        public static final int hScrollView=0x7f0a0020;

        public static final int imageRemoveBtn=0x7f0a0025;

        public static final int imageView=0x7f0a0024;

        public static final int imagesLinearLayout=0x7f0a0021;

        public static final int ivIcon=0x7f0a0000;

        public static final int labInfo=0x7f0a0008;

        public static final int labTitle=0x7f0a0006;

        public static final int loadingImageView=0x7f0a000f;

        public static final int logoImageView=0x7f0a0029;

        public static final int mainRelLayout=0x7f0a0018;

        public static final int nameTextView=0x7f0a002a;

        public static final int notForce=0x7f0a000b;

        public static final int okImageView=0x7f0a0027;

        public static final int pbProgress=0x7f0a0003;

        public static final int textCounterTextView=0x7f0a001f;

        public static final int textEditText=0x7f0a001d;

        public static final int titleBackBtn=0x7f0a002c;

        public static final int titleEditText=0x7f0a001a;

        public static final int titleLayout=0x7f0a0019;

        public static final int titletext=0x7f0a002d;

        public static final int toptip=0x7f0a0012;

        public static final int tvContent=0x7f0a0004;

        public static final int tvTime=0x7f0a0002;

        public static final int tvTitle=0x7f0a0001;

        public static final int update_alert_dialog_content=0x7f0a0007;

        public static final int update_alert_dialog_footer=0x7f0a0009;

        public static final int update_alert_dialog_head=0x7f0a0005;

        public static final int uptext=0x7f0a0011;

        public static final int viewpagerLayout=0x7f0a0015;

        public static final int webView=0x7f0a000e;


    }
    public static final class drawable {
        public static final int auth_follow_cb_chd=0x7f020000;

        public static final int auth_follow_cb_unc=0x7f020001;

        public static final int auth_title_back=0x7f020002;

        public static final int blue_point=0x7f020003;

        public static final int btn_back_nor=0x7f020004;

        public static final int classic_platform_corners_bg=0x7f020005;

        public static final int custom_progressbar=0x7f020006;

        public static final int edittext_back=0x7f020007;

        public static final int ic_launcher=0x7f020008;

        public static final int icon=0x7f020009;

        public static final int img_cancel=0x7f02000a;

        public static final int light_blue_point=0x7f02000b;

        public static final int loading=0x7f02000c;

        public static final int loading_progress=0x7f02000d;

        public static final int loadingprogress1=0x7f02000e;

        public static final int loadingprogress2=0x7f02000f;

        public static final int loadingprogress3=0x7f020010;

        public static final int loadingprogress4=0x7f020011;

        public static final int loadingprogress5=0x7f020012;

        public static final int loadingprogress6=0x7f020013;

        public static final int loadingprogress7=0x7f020014;

        public static final int loadingprogress8=0x7f020015;

        public static final int logo_alipay=0x7f020016;

        public static final int logo_bluetooth=0x7f020017;

        public static final int logo_douban=0x7f020018;

        public static final int logo_dropbox=0x7f020019;

        public static final int logo_email=0x7f02001a;

        public static final int logo_evernote=0x7f02001b;

        public static final int logo_facebook=0x7f02001c;

        public static final int logo_facebookmessenger=0x7f02001d;

        public static final int logo_flickr=0x7f02001e;

        public static final int logo_foursquare=0x7f02001f;

        public static final int logo_googleplus=0x7f020020;

        public static final int logo_instagram=0x7f020021;

        public static final int logo_instapaper=0x7f020022;

        public static final int logo_kaixin=0x7f020023;

        public static final int logo_kakaostory=0x7f020024;

        public static final int logo_kakaotalk=0x7f020025;

        public static final int logo_laiwang=0x7f020026;

        public static final int logo_laiwangmoments=0x7f020027;

        public static final int logo_line=0x7f020028;

        public static final int logo_linkedin=0x7f020029;

        public static final int logo_mingdao=0x7f02002a;

        public static final int logo_pinterest=0x7f02002b;

        public static final int logo_pocket=0x7f02002c;

        public static final int logo_qq=0x7f02002d;

        public static final int logo_qzone=0x7f02002e;

        public static final int logo_renren=0x7f02002f;

        public static final int logo_shortmessage=0x7f020030;

        public static final int logo_sinaweibo=0x7f020031;

        public static final int logo_sohusuishenkan=0x7f020032;

        public static final int logo_tencentweibo=0x7f020033;

        public static final int logo_tumblr=0x7f020034;

        public static final int logo_twitter=0x7f020035;

        public static final int logo_vkontakte=0x7f020036;

        public static final int logo_wechat=0x7f020037;

        public static final int logo_wechatfavorite=0x7f020038;

        public static final int logo_wechatmoments=0x7f020039;

        public static final int logo_whatsapp=0x7f02003a;

        public static final int logo_yixin=0x7f02003b;

        public static final int logo_yixinmoments=0x7f02003c;

        public static final int logo_youdao=0x7f02003d;

        public static final int nopic=0x7f02003e;

        public static final int pin=0x7f02003f;

        public static final int returnback=0x7f020040;

        public static final int skyblue_actionbar_back_btn=0x7f020041;

        public static final int skyblue_actionbar_ok_btn=0x7f020042;

        public static final int skyblue_editpage_bg=0x7f020043;

        public static final int skyblue_editpage_close=0x7f020044;

        public static final int skyblue_editpage_divider=0x7f020045;

        public static final int skyblue_editpage_image_bg=0x7f020046;

        public static final int skyblue_editpage_image_remove=0x7f020047;

        public static final int skyblue_logo_alipayshare=0x7f020048;

        public static final int skyblue_logo_alipayshare_checked=0x7f020049;

        public static final int skyblue_logo_baidutieba=0x7f02004a;

        public static final int skyblue_logo_baidutieba_checked=0x7f02004b;

        public static final int skyblue_logo_bluetooth=0x7f02004c;

        public static final int skyblue_logo_bluetooth_checked=0x7f02004d;

        public static final int skyblue_logo_douban=0x7f02004e;

        public static final int skyblue_logo_douban_checked=0x7f02004f;

        public static final int skyblue_logo_dropbox=0x7f020050;

        public static final int skyblue_logo_dropbox_checked=0x7f020051;

        public static final int skyblue_logo_email=0x7f020052;

        public static final int skyblue_logo_email_checked=0x7f020053;

        public static final int skyblue_logo_evernote=0x7f020054;

        public static final int skyblue_logo_evernote_checked=0x7f020055;

        public static final int skyblue_logo_facebook=0x7f020056;

        public static final int skyblue_logo_facebook_checked=0x7f020057;

        public static final int skyblue_logo_facebookmessenger=0x7f020058;

        public static final int skyblue_logo_facebookmessenger_checked=0x7f020059;

        public static final int skyblue_logo_flickr=0x7f02005a;

        public static final int skyblue_logo_flickr_checked=0x7f02005b;

        public static final int skyblue_logo_foursquare=0x7f02005c;

        public static final int skyblue_logo_foursquare_checked=0x7f02005d;

        public static final int skyblue_logo_googleplus=0x7f02005e;

        public static final int skyblue_logo_googleplus_checked=0x7f02005f;

        public static final int skyblue_logo_instagram=0x7f020060;

        public static final int skyblue_logo_instagram_checked=0x7f020061;

        public static final int skyblue_logo_instapaper=0x7f020062;

        public static final int skyblue_logo_instapaper_checked=0x7f020063;

        public static final int skyblue_logo_kaixin=0x7f020064;

        public static final int skyblue_logo_kaixin_checked=0x7f020065;

        public static final int skyblue_logo_kakaostory=0x7f020066;

        public static final int skyblue_logo_kakaostory_checked=0x7f020067;

        public static final int skyblue_logo_kakaotalk=0x7f020068;

        public static final int skyblue_logo_kakaotalk_checked=0x7f020069;

        public static final int skyblue_logo_laiwangmoments=0x7f02006a;

        public static final int skyblue_logo_laiwangmoments_checked=0x7f02006b;

        public static final int skyblue_logo_line=0x7f02006c;

        public static final int skyblue_logo_line_checked=0x7f02006d;

        public static final int skyblue_logo_linkedin=0x7f02006e;

        public static final int skyblue_logo_linkedin_checked=0x7f02006f;

        public static final int skyblue_logo_mingdao=0x7f020070;

        public static final int skyblue_logo_mingdao_checked=0x7f020071;

        public static final int skyblue_logo_neteasemicroblog=0x7f020072;

        public static final int skyblue_logo_neteasemicroblog_checked=0x7f020073;

        public static final int skyblue_logo_pinterest=0x7f020074;

        public static final int skyblue_logo_pinterest_checked=0x7f020075;

        public static final int skyblue_logo_pocket=0x7f020076;

        public static final int skyblue_logo_pocket_checked=0x7f020077;

        public static final int skyblue_logo_qq=0x7f020078;

        public static final int skyblue_logo_qq_checked=0x7f020079;

        public static final int skyblue_logo_qzone=0x7f02007a;

        public static final int skyblue_logo_qzone_checked=0x7f02007b;

        public static final int skyblue_logo_renren=0x7f02007c;

        public static final int skyblue_logo_renren_checked=0x7f02007d;

        public static final int skyblue_logo_shortmessage=0x7f02007e;

        public static final int skyblue_logo_shortmessage_checked=0x7f02007f;

        public static final int skyblue_logo_sinaweibo=0x7f020080;

        public static final int skyblue_logo_sinaweibo_checked=0x7f020081;

        public static final int skyblue_logo_sohumicroblog=0x7f020082;

        public static final int skyblue_logo_sohumicroblog_checked=0x7f020083;

        public static final int skyblue_logo_sohusuishenkan=0x7f020084;

        public static final int skyblue_logo_sohusuishenkan_checked=0x7f020085;

        public static final int skyblue_logo_tencentweibo=0x7f020086;

        public static final int skyblue_logo_tencentweibo_checked=0x7f020087;

        public static final int skyblue_logo_tumblr=0x7f020088;

        public static final int skyblue_logo_tumblr_checked=0x7f020089;

        public static final int skyblue_logo_twitter=0x7f02008a;

        public static final int skyblue_logo_twitter_checked=0x7f02008b;

        public static final int skyblue_logo_vkontakte=0x7f02008c;

        public static final int skyblue_logo_vkontakte_checked=0x7f02008d;

        public static final int skyblue_logo_wechat=0x7f02008e;

        public static final int skyblue_logo_wechat_checked=0x7f02008f;

        public static final int skyblue_logo_wechatfavorite=0x7f020090;

        public static final int skyblue_logo_wechatfavorite_checked=0x7f020091;

        public static final int skyblue_logo_wechatmoments=0x7f020092;

        public static final int skyblue_logo_wechatmoments_checked=0x7f020093;

        public static final int skyblue_logo_whatsapp=0x7f020094;

        public static final int skyblue_logo_whatsapp_checked=0x7f020095;

        public static final int skyblue_logo_yixin=0x7f020096;

        public static final int skyblue_logo_yixin_checked=0x7f020097;

        public static final int skyblue_logo_yixinmoments=0x7f020098;

        public static final int skyblue_logo_yixinmoments_checked=0x7f020099;

        public static final int skyblue_logo_youdao=0x7f02009a;

        public static final int skyblue_logo_youdao_checked=0x7f02009b;

        public static final int skyblue_platform_checked=0x7f02009c;

        public static final int skyblue_platform_checked_disabled=0x7f02009d;

        public static final int skyblue_platform_list_item=0x7f02009e;

        public static final int skyblue_platform_list_item_selected=0x7f02009f;

        public static final int skyblue_platform_list_selector=0x7f0200a0;

        public static final int splash=0x7f0200a1;

        public static final int ssdk_auth_title_back=0x7f0200a2;

        public static final int ssdk_back_arr=0x7f0200a3;

        public static final int ssdk_logo=0x7f0200a4;

        public static final int ssdk_oks_auth_follow_cb_chd=0x7f0200a5;

        public static final int ssdk_oks_auth_follow_cb_unc=0x7f0200a6;

        public static final int ssdk_oks_auth_title_back=0x7f0200a7;

        public static final int ssdk_oks_blue_point=0x7f0200a8;

        public static final int ssdk_oks_btn_back_nor=0x7f0200a9;

        public static final int ssdk_oks_classic_platform_corners_bg=0x7f0200aa;

        public static final int ssdk_oks_edittext_back=0x7f0200ab;

        public static final int ssdk_oks_img_cancel=0x7f0200ac;

        public static final int ssdk_oks_light_blue_point=0x7f0200ad;

        public static final int ssdk_oks_logo_alipay=0x7f0200ae;

        public static final int ssdk_oks_logo_bluetooth=0x7f0200af;

        public static final int ssdk_oks_logo_douban=0x7f0200b0;

        public static final int ssdk_oks_logo_dropbox=0x7f0200b1;

        public static final int ssdk_oks_logo_email=0x7f0200b2;

        public static final int ssdk_oks_logo_evernote=0x7f0200b3;

        public static final int ssdk_oks_logo_facebook=0x7f0200b4;

        public static final int ssdk_oks_logo_facebookmessenger=0x7f0200b5;

        public static final int ssdk_oks_logo_flickr=0x7f0200b6;

        public static final int ssdk_oks_logo_foursquare=0x7f0200b7;

        public static final int ssdk_oks_logo_googleplus=0x7f0200b8;

        public static final int ssdk_oks_logo_instagram=0x7f0200b9;

        public static final int ssdk_oks_logo_instapaper=0x7f0200ba;

        public static final int ssdk_oks_logo_kaixin=0x7f0200bb;

        public static final int ssdk_oks_logo_kakaostory=0x7f0200bc;

        public static final int ssdk_oks_logo_kakaotalk=0x7f0200bd;

        public static final int ssdk_oks_logo_laiwang=0x7f0200be;

        public static final int ssdk_oks_logo_laiwangmoments=0x7f0200bf;

        public static final int ssdk_oks_logo_line=0x7f0200c0;

        public static final int ssdk_oks_logo_linkedin=0x7f0200c1;

        public static final int ssdk_oks_logo_mingdao=0x7f0200c2;

        public static final int ssdk_oks_logo_pinterest=0x7f0200c3;

        public static final int ssdk_oks_logo_pocket=0x7f0200c4;

        public static final int ssdk_oks_logo_qq=0x7f0200c5;

        public static final int ssdk_oks_logo_qzone=0x7f0200c6;

        public static final int ssdk_oks_logo_renren=0x7f0200c7;

        public static final int ssdk_oks_logo_shortmessage=0x7f0200c8;

        public static final int ssdk_oks_logo_sinaweibo=0x7f0200c9;

        public static final int ssdk_oks_logo_sohusuishenkan=0x7f0200ca;

        public static final int ssdk_oks_logo_tencentweibo=0x7f0200cb;

        public static final int ssdk_oks_logo_tumblr=0x7f0200cc;

        public static final int ssdk_oks_logo_twitter=0x7f0200cd;

        public static final int ssdk_oks_logo_vkontakte=0x7f0200ce;

        public static final int ssdk_oks_logo_wechat=0x7f0200cf;

        public static final int ssdk_oks_logo_wechatfavorite=0x7f0200d0;

        public static final int ssdk_oks_logo_wechatmoments=0x7f0200d1;

        public static final int ssdk_oks_logo_whatsapp=0x7f0200d2;

        public static final int ssdk_oks_logo_yixin=0x7f0200d3;

        public static final int ssdk_oks_logo_yixinmoments=0x7f0200d4;

        public static final int ssdk_oks_logo_youdao=0x7f0200d5;

        public static final int ssdk_oks_pin=0x7f0200d6;

        public static final int ssdk_oks_ptr_ptr=0x7f0200d7;

        public static final int ssdk_oks_shake_to_share_back=0x7f0200d8;

        public static final int ssdk_oks_skyblue_actionbar_back_btn=0x7f0200d9;

        public static final int ssdk_oks_skyblue_actionbar_ok_btn=0x7f0200da;

        public static final int ssdk_oks_skyblue_editpage_bg=0x7f0200db;

        public static final int ssdk_oks_skyblue_editpage_close=0x7f0200dc;

        public static final int ssdk_oks_skyblue_editpage_divider=0x7f0200dd;

        public static final int ssdk_oks_skyblue_editpage_image_bg=0x7f0200de;

        public static final int ssdk_oks_skyblue_editpage_image_remove=0x7f0200df;

        public static final int ssdk_oks_skyblue_logo_alipayshare=0x7f0200e0;

        public static final int ssdk_oks_skyblue_logo_alipayshare_checked=0x7f0200e1;

        public static final int ssdk_oks_skyblue_logo_baidutieba=0x7f0200e2;

        public static final int ssdk_oks_skyblue_logo_baidutieba_checked=0x7f0200e3;

        public static final int ssdk_oks_skyblue_logo_bluetooth=0x7f0200e4;

        public static final int ssdk_oks_skyblue_logo_bluetooth_checked=0x7f0200e5;

        public static final int ssdk_oks_skyblue_logo_douban=0x7f0200e6;

        public static final int ssdk_oks_skyblue_logo_douban_checked=0x7f0200e7;

        public static final int ssdk_oks_skyblue_logo_dropbox=0x7f0200e8;

        public static final int ssdk_oks_skyblue_logo_dropbox_checked=0x7f0200e9;

        public static final int ssdk_oks_skyblue_logo_email=0x7f0200ea;

        public static final int ssdk_oks_skyblue_logo_email_checked=0x7f0200eb;

        public static final int ssdk_oks_skyblue_logo_evernote=0x7f0200ec;

        public static final int ssdk_oks_skyblue_logo_evernote_checked=0x7f0200ed;

        public static final int ssdk_oks_skyblue_logo_facebook=0x7f0200ee;

        public static final int ssdk_oks_skyblue_logo_facebook_checked=0x7f0200ef;

        public static final int ssdk_oks_skyblue_logo_facebookmessenger=0x7f0200f0;

        public static final int ssdk_oks_skyblue_logo_facebookmessenger_checked=0x7f0200f1;

        public static final int ssdk_oks_skyblue_logo_flickr=0x7f0200f2;

        public static final int ssdk_oks_skyblue_logo_flickr_checked=0x7f0200f3;

        public static final int ssdk_oks_skyblue_logo_foursquare=0x7f0200f4;

        public static final int ssdk_oks_skyblue_logo_foursquare_checked=0x7f0200f5;

        public static final int ssdk_oks_skyblue_logo_googleplus=0x7f0200f6;

        public static final int ssdk_oks_skyblue_logo_googleplus_checked=0x7f0200f7;

        public static final int ssdk_oks_skyblue_logo_instagram=0x7f0200f8;

        public static final int ssdk_oks_skyblue_logo_instagram_checked=0x7f0200f9;

        public static final int ssdk_oks_skyblue_logo_instapaper=0x7f0200fa;

        public static final int ssdk_oks_skyblue_logo_instapaper_checked=0x7f0200fb;

        public static final int ssdk_oks_skyblue_logo_kaixin=0x7f0200fc;

        public static final int ssdk_oks_skyblue_logo_kaixin_checked=0x7f0200fd;

        public static final int ssdk_oks_skyblue_logo_kakaostory=0x7f0200fe;

        public static final int ssdk_oks_skyblue_logo_kakaostory_checked=0x7f0200ff;

        public static final int ssdk_oks_skyblue_logo_kakaotalk=0x7f020100;

        public static final int ssdk_oks_skyblue_logo_kakaotalk_checked=0x7f020101;

        public static final int ssdk_oks_skyblue_logo_laiwangmoments=0x7f020102;

        public static final int ssdk_oks_skyblue_logo_laiwangmoments_checked=0x7f020103;

        public static final int ssdk_oks_skyblue_logo_line=0x7f020104;

        public static final int ssdk_oks_skyblue_logo_line_checked=0x7f020105;

        public static final int ssdk_oks_skyblue_logo_linkedin=0x7f020106;

        public static final int ssdk_oks_skyblue_logo_linkedin_checked=0x7f020107;

        public static final int ssdk_oks_skyblue_logo_mingdao=0x7f020108;

        public static final int ssdk_oks_skyblue_logo_mingdao_checked=0x7f020109;

        public static final int ssdk_oks_skyblue_logo_neteasemicroblog=0x7f02010a;

        public static final int ssdk_oks_skyblue_logo_neteasemicroblog_checked=0x7f02010b;

        public static final int ssdk_oks_skyblue_logo_pinterest=0x7f02010c;

        public static final int ssdk_oks_skyblue_logo_pinterest_checked=0x7f02010d;

        public static final int ssdk_oks_skyblue_logo_pocket=0x7f02010e;

        public static final int ssdk_oks_skyblue_logo_pocket_checked=0x7f02010f;

        public static final int ssdk_oks_skyblue_logo_qq=0x7f020110;

        public static final int ssdk_oks_skyblue_logo_qq_checked=0x7f020111;

        public static final int ssdk_oks_skyblue_logo_qzone=0x7f020112;

        public static final int ssdk_oks_skyblue_logo_qzone_checked=0x7f020113;

        public static final int ssdk_oks_skyblue_logo_renren=0x7f020114;

        public static final int ssdk_oks_skyblue_logo_renren_checked=0x7f020115;

        public static final int ssdk_oks_skyblue_logo_shortmessage=0x7f020116;

        public static final int ssdk_oks_skyblue_logo_shortmessage_checked=0x7f020117;

        public static final int ssdk_oks_skyblue_logo_sinaweibo=0x7f020118;

        public static final int ssdk_oks_skyblue_logo_sinaweibo_checked=0x7f020119;

        public static final int ssdk_oks_skyblue_logo_sohumicroblog=0x7f02011a;

        public static final int ssdk_oks_skyblue_logo_sohumicroblog_checked=0x7f02011b;

        public static final int ssdk_oks_skyblue_logo_sohusuishenkan=0x7f02011c;

        public static final int ssdk_oks_skyblue_logo_sohusuishenkan_checked=0x7f02011d;

        public static final int ssdk_oks_skyblue_logo_tencentweibo=0x7f02011e;

        public static final int ssdk_oks_skyblue_logo_tencentweibo_checked=0x7f02011f;

        public static final int ssdk_oks_skyblue_logo_tumblr=0x7f020120;

        public static final int ssdk_oks_skyblue_logo_tumblr_checked=0x7f020121;

        public static final int ssdk_oks_skyblue_logo_twitter=0x7f020122;

        public static final int ssdk_oks_skyblue_logo_twitter_checked=0x7f020123;

        public static final int ssdk_oks_skyblue_logo_vkontakte=0x7f020124;

        public static final int ssdk_oks_skyblue_logo_vkontakte_checked=0x7f020125;

        public static final int ssdk_oks_skyblue_logo_wechat=0x7f020126;

        public static final int ssdk_oks_skyblue_logo_wechat_checked=0x7f020127;

        public static final int ssdk_oks_skyblue_logo_wechatfavorite=0x7f020128;

        public static final int ssdk_oks_skyblue_logo_wechatfavorite_checked=0x7f020129;

        public static final int ssdk_oks_skyblue_logo_wechatmoments=0x7f02012a;

        public static final int ssdk_oks_skyblue_logo_wechatmoments_checked=0x7f02012b;

        public static final int ssdk_oks_skyblue_logo_whatsapp=0x7f02012c;

        public static final int ssdk_oks_skyblue_logo_whatsapp_checked=0x7f02012d;

        public static final int ssdk_oks_skyblue_logo_yixin=0x7f02012e;

        public static final int ssdk_oks_skyblue_logo_yixin_checked=0x7f02012f;

        public static final int ssdk_oks_skyblue_logo_yixinmoments=0x7f020130;

        public static final int ssdk_oks_skyblue_logo_yixinmoments_checked=0x7f020131;

        public static final int ssdk_oks_skyblue_logo_youdao=0x7f020132;

        public static final int ssdk_oks_skyblue_logo_youdao_checked=0x7f020133;

        public static final int ssdk_oks_skyblue_platform_checked=0x7f020134;

        public static final int ssdk_oks_skyblue_platform_checked_disabled=0x7f020135;

        public static final int ssdk_oks_skyblue_platform_list_item=0x7f020136;

        public static final int ssdk_oks_skyblue_platform_list_item_selected=0x7f020137;

        public static final int ssdk_oks_skyblue_platform_list_selector=0x7f020138;

        public static final int ssdk_oks_title_back=0x7f020139;

        public static final int ssdk_oks_title_shadow=0x7f02013a;

        public static final int ssdk_oks_yaoyiyao=0x7f02013b;

        public static final int ssdk_recomm_back=0x7f02013c;

        public static final int ssdk_recomm_btn_bg=0x7f02013d;

        public static final int ssdk_recomm_def_ad_image=0x7f02013e;

        public static final int ssdk_recomm_def_app_image=0x7f02013f;

        public static final int ssdk_recomm_def_app_logo=0x7f020140;

        public static final int ssdk_recomm_def_avatar=0x7f020141;

        public static final int ssdk_recomm_def_plat_logo=0x7f020142;

        public static final int ssdk_recomm_download_app=0x7f020143;

        public static final int ssdk_recomm_friends_share_msg=0x7f020144;

        public static final int ssdk_recomm_list_item_back=0x7f020145;

        public static final int ssdk_recomm_list_item_back_bottom=0x7f020146;

        public static final int ssdk_recomm_list_item_back_top=0x7f020147;

        public static final int ssdk_recomm_list_item_mask=0x7f020148;

        public static final int ssdk_recomm_plats_less=0x7f020149;

        public static final int ssdk_recomm_plats_more=0x7f02014a;

        public static final int ssdk_recomm_result_back=0x7f02014b;

        public static final int ssdk_recomm_share_fail_cn=0x7f02014c;

        public static final int ssdk_recomm_share_fail_en=0x7f02014d;

        public static final int ssdk_recomm_share_success_cn=0x7f02014e;

        public static final int ssdk_recomm_share_success_en=0x7f02014f;

        public static final int ssdk_recomm_title_back=0x7f020150;

        public static final int ssdk_title_div=0x7f020151;

        public static final int title_back=0x7f020152;

        public static final int title_shadow=0x7f020153;

        public static final int update_alert_dialog=0x7f020154;

        public static final int update_progress_dialog=0x7f020155;

        public static final int waiting=0x7f020156;

        public static final int waiting_progress=0x7f020157;

        public static final int waitingprogress1=0x7f020158;

        public static final int waitingprogress2=0x7f020159;

        public static final int waitingprogress3=0x7f02015a;

        public static final int waitingprogress4=0x7f02015b;

        public static final int waitingprogress5=0x7f02015c;


    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;

        public static final int activity_vertical_margin=0x7f070001;


    }
    public static final class attr {
        public static final int gif=0x7f010000;

        public static final int gifViewStyle=0x7f010002;

        public static final int paused=0x7f010001;


    }
    public static final class array {
        public static final int send_appdata_item=0x7f080005;

        public static final int send_emoji_item=0x7f080006;

        public static final int send_emoji_item_format=0x7f080007;

        public static final int send_file_item=0x7f080001;

        public static final int send_img_item=0x7f080000;

        public static final int send_music_item=0x7f080002;

        public static final int send_video_item=0x7f080003;

        public static final int send_webpage_item=0x7f080004;


    }
}
