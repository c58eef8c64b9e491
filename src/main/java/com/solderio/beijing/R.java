package com.solderio.beijing;

public final class R {
    public static final class anim {
        public static final int push_up_in=0x7f040000;
        public static final int slide_from_right_slow=0x7f040001;
        public static final int slide_to_left_slow=0x7f040002;
    }
    public static final class array {
        public static final int send_appdata_item=0x7f0a0004;
        public static final int send_emoji_item=0x7f0a0005;
        public static final int send_emoji_item_format=0x7f0a0006;
        public static final int send_img_item=0x7f0a0000;
        public static final int send_music_item=0x7f0a0001;
        public static final int send_video_item=0x7f0a0002;
        public static final int send_webpage_item=0x7f0a0003;
    }
    public static final class attr {
        /**  数字选择器滚动时的惯性属性
 */
        public static final int flingable=0x7f010010;
        /**  减按钮样式
 */
        public static final int numberPickerDownButtonStyle=0x7f01000d;
        /**  输入框样式
 */
        public static final int numberPickerInputTextStyle=0x7f01000e;
        /**  滑动区域（选择器）样式
 */
        public static final int numberPickerStyle=0x7f01000b;
        /**  增按钮样式
 */
        public static final int numberPickerUpButtonStyle=0x7f01000c;
        /**  标签指示器颜色
*/
        public static final int pstsIndicatorColor=0x7f010000;
        /**  标签底部颜色
*/
        public static final int pstsUnderlineColor=0x7f010001;
        /**  标签分隔符颜色
*/
        public static final int pstsDividerColor=0x7f010002;
        /**  设置底部的高度
*/
        public static final int pstsUnderlineHeight=0x7f010004;
        /**  设置指示器的高度
*/
        public static final int pstsIndicatorHeight=0x7f010003;
        /**  设置分隔符的间距
*/
        public static final int pstsDividerPadding=0x7f010005;
        /**  设置左右边距
*/
        public static final int pstsTabPaddingLeftRight=0x7f010006;
        /**  滑动偏移量
*/
        public static final int pstsScrollOffset=0x7f010007;
        /**  标签栏背景
*/
        public static final int pstsTabBackground=0x7f010008;
        /**  标签是否全部以大写显示
*/
        public static final int pstsTextAllCaps=0x7f01000a;
        /**  标签是否填充整个宽度
*/
        public static final int pstsShouldExpand=0x7f010009;
        /**  滑动选择器的背景颜色
*/
        public static final int solidColor=0x7f01000f;
        /**  选择器分隔线
*/
        public static final int selectionDivider=0x7f010011;
        /**  选择器分隔线的高度
*/
        public static final int selectionDividerHeight=0x7f010012;
        /**  选择器分隔线之间的距离
*/
        public static final int selectionDividersDistance=0x7f010013;
    }
    public static final class color {
        public static final int background=0x7f050001;
        public static final int background_tab_pressed=0x7f05000b;
        public static final int big_font_color=0x7f050013;
        public static final int black=0x7f05001d;
        public static final int blue=0x7f05001e;
        public static final int blue2_font_color=0x7f050018;
        public static final int blue_font_color=0x7f050014;
        public static final int bule_overlay=0x7f050007;
        public static final int city_sheng_bg=0x7f050022;
        public static final int color_bottom_=0x7f050023;
        public static final int darkgrey=0x7f050020;
        public static final int fen_red=0x7f050002;
        public static final int green_font_color=0x7f050019;
        public static final int grey=0x7f05001f;
        public static final int grgray=0x7f05001a;
        public static final int head_bg=0x7f050000;
        public static final int light_grey=0x7f05000a;
        public static final int lightgrey=0x7f050011;
        public static final int lightransparent=0x7f05000d;
        public static final int mm_actbtn_text=0x7f050024;
        public static final int mm_btn_text=0x7f050025;
        public static final int mm_choice_text_color=0x7f050026;
        public static final int mm_hyper_text=0x7f050027;
        public static final int mm_list_textcolor_one=0x7f050028;
        public static final int mm_list_textcolor_time=0x7f050029;
        public static final int mm_list_textcolor_two=0x7f05002a;
        public static final int mm_pref_summary=0x7f05002b;
        public static final int mm_pref_title=0x7f05002c;
        public static final int mm_style_one_btn_text=0x7f05002d;
        public static final int mm_style_two_btn_text=0x7f05002e;
        public static final int mm_title_btn_text=0x7f05002f;
        public static final int navpage=0x7f05000f;
        public static final int none_color=0x7f050006;
        public static final int orange_font_color=0x7f050017;
        public static final int order_yuding_color_gray=0x7f050005;
        public static final int red=0x7f050004;
        public static final int red_font_color=0x7f050015;
        public static final int semitransparent=0x7f05000c;
        public static final int tab_text=0x7f050008;
        public static final int tab_text_selected=0x7f050009;
        public static final int tab_text_selector=0x7f050030;
        public static final int title_font_color=0x7f050012;
        public static final int toasterro=0x7f050010;
        public static final int translucence=0x7f05001c;
        public static final int transparent=0x7f05000e;
        public static final int transparent_background=0x7f050003;
        public static final int white=0x7f05001b;
        public static final int yellow=0x7f050021;
        public static final int yellow_font_color=0x7f050016;
    }
    public static final class dimen {
        public static final int BasicTextSize=0x7f06000c;
        public static final int ChattingContentMinHeight=0x7f060012;
        public static final int ChattingTextSize=0x7f060011;
        public static final int ConversationItemHeight=0x7f060014;
        public static final int LargeAvatarSize=0x7f060015;
        public static final int LargeTextSize=0x7f06000b;
        public static final int LargestTextSize=0x7f060010;
        public static final int PreferenceItemHeight=0x7f060013;
        public static final int SmallTextSize=0x7f06000e;
        public static final int SmallerTextSize=0x7f06000f;
        public static final int TitleTextSize=0x7f06000d;
        public static final int activity_horizontal_margin=0x7f060042;
        public static final int big_font_size=0x7f060024;
        public static final int blue_font_size=0x7f06002a;
        public static final int button_search_font_size=0x7f06002b;
        public static final int button_search_height=0x7f060037;
        public static final int count_model_content_margin_bottom=0x7f06003e;
        public static final int count_model_content_margin_left=0x7f06003f;
        public static final int count_model_content_margin_right=0x7f060040;
        public static final int count_model_content_margin_top=0x7f06003d;
        public static final int description_font_size=0x7f060026;
        public static final int font_to_frame_margin=0x7f06001d;
        public static final int grzx_row_height=0x7f060041;
        public static final int layout_padding_0_margin=0x7f06001e;
        public static final int layout_padding_5_margin=0x7f06001f;
        public static final int main_font_big_margin=0x7f060020;
        public static final int main_font_small_margin=0x7f060021;
        public static final int main_horizontal_margin=0x7f060016;
        public static final int main_model_margin_bottom=0x7f06001c;
        public static final int main_model_margin_left=0x7f060019;
        public static final int main_model_margin_right=0x7f06001b;
        public static final int main_model_margin_top=0x7f06001a;
        public static final int main_picture_margin=0x7f060018;
        public static final int main_vertical_margin=0x7f060017;
        public static final int miaoshu_font_width=0x7f06003b;
        public static final int row_height=0x7f060038;
        public static final int search_model_content_height=0x7f060030;
        public static final int search_model_content_margin_bottom=0x7f06002d;
        public static final int search_model_content_margin_left=0x7f06002e;
        public static final int search_model_content_margin_right=0x7f06002f;
        public static final int search_model_content_margin_top=0x7f06002c;
        public static final int search_model_font_size=0x7f060023;
        public static final int search_model_icon_height=0x7f060035;
        public static final int search_model_sousuo_icon_height=0x7f060036;
        public static final int search_model_sousuo_icon_magin_right=0x7f060032;
        public static final int search_model_sousuo_item_height=0x7f060033;
        public static final int search_model_text_margin_left=0x7f060031;
        public static final int small_font_size=0x7f060025;
        public static final int student_picture_height=0x7f06003a;
        public static final int student_picture_width=0x7f060039;
        public static final int title_font_size=0x7f060022;
        public static final int title_font_width=0x7f06003c;
        public static final int title_height=0x7f060034;
        public static final int touxiang_hight=0x7f060001;
        public static final int touxiang_wigth=0x7f060000;
        public static final int xxym_big_font_size=0x7f060027;
        public static final int xxym_description_font_size=0x7f060029;
        public static final int xxym_small_font_size=0x7f060028;
        public static final int yuesaoshaixuan_font_size=0x7f06000a;
        public static final int yuesaoshaixuan_marg_left=0x7f060006;
        public static final int yuesaoshaixuan_marg_right=0x7f060007;
        public static final int yuesaoshaixuan_marg_top=0x7f060008;
        public static final int yuesaoshaixuan_pading_bottom=0x7f060003;
        public static final int yuesaoshaixuan_pading_left=0x7f060004;
        public static final int yuesaoshaixuan_pading_right=0x7f060005;
        public static final int yuesaoshaixuan_pading_top=0x7f060002;
        public static final int yuesaoshaixuan_wight=0x7f060009;
    }
    public static final class drawable {
        public static final int baby_welcome=0x7f020000;
        public static final int back_bt_seletor=0x7f020001;
        public static final int background_tab=0x7f020002;
        public static final int banner=0x7f020003;
        public static final int bg_white_input=0x7f020004;
        public static final int btn_check_off_disable=0x7f020005;
        public static final int btn_check_off_normal=0x7f020006;
        public static final int btn_check_on_disable=0x7f020007;
        public static final int btn_check_on_normal=0x7f020008;
        public static final int btn_login=0x7f020009;
        public static final int btn_login_sel=0x7f02000a;
        public static final int btn_login_unsel=0x7f02000b;
        public static final int btn_style_alert_dialog_background=0x7f02000c;
        public static final int btn_style_alert_dialog_button=0x7f02000d;
        public static final int btn_style_alert_dialog_button_normal=0x7f02000e;
        public static final int btn_style_alert_dialog_button_pressed=0x7f02000f;
        public static final int btn_style_alert_dialog_cancel=0x7f020010;
        public static final int btn_style_alert_dialog_cancel_normal=0x7f020011;
        public static final int btn_style_alert_dialog_special=0x7f020012;
        public static final int btn_style_alert_dialog_special_normal=0x7f020013;
        public static final int btn_style_alert_dialog_special_pressed=0x7f020014;
        public static final int btn_style_one=0x7f020015;
        public static final int btn_style_one_disabled=0x7f020016;
        public static final int btn_style_one_focused=0x7f020017;
        public static final int btn_style_one_normal=0x7f020018;
        public static final int btn_style_one_pressed=0x7f020019;
        public static final int check=0x7f02001a;
        public static final int check_=0x7f02001b;
        public static final int circle_normal=0x7f02001c;
        public static final int city_wz=0x7f02001d;
        public static final int default_touxiang=0x7f02001e;
        public static final int detault_pingjia=0x7f02001f;
        public static final int dialog_set_time_divider=0x7f020020;
        public static final int dl_djh=0x7f020021;
        public static final int dl_djl=0x7f020022;
        public static final int dl_mm=0x7f020023;
        public static final int dl_sj=0x7f020024;
        public static final int dl_srk=0x7f020025;
        public static final int dl_xg=0x7f020026;
        public static final int dl_xt=0x7f020027;
        public static final int dot_focused=0x7f020028;
        public static final int dot_normal=0x7f020029;
        public static final int fuwu_icon=0x7f02002a;
        public static final int fuwu_jiantou=0x7f02002b;
        public static final int guest_bg=0x7f02002c;
        public static final int head_back=0x7f02002d;
        public static final int head_close=0x7f02002e;
        public static final int home_btn_n=0x7f02002f;
        public static final int home_menu_device_n=0x7f020030;
        public static final int home_menu_device_t=0x7f020031;
        public static final int home_menu_explain_n=0x7f020032;
        public static final int home_menu_explain_t=0x7f020033;
        public static final int home_menu_geren=0x7f020034;
        public static final int home_menu_main=0x7f020035;
        public static final int home_menu_order=0x7f020036;
        public static final int home_menu_set_=0x7f020037;
        public static final int home_menu_set_n=0x7f020038;
        public static final int home_menu_set_t=0x7f020039;
        public static final int home_menu_xiaoxi=0x7f02003a;
        public static final int ic_dialog_alert=0x7f02003b;
        public static final int ic_dialog_long_click=0x7f02003c;
        public static final int ic_launcher=0x7f02003d;
        public static final int ic_preference_first_normal=0x7f02003e;
        public static final int ic_preference_first_pressed=0x7f02003f;
        public static final int ic_preference_last_normal=0x7f020040;
        public static final int ic_preference_last_pressed=0x7f020041;
        public static final int ic_preference_normal=0x7f020042;
        public static final int ic_preference_one_normal=0x7f020043;
        public static final int ic_preference_one_pressed=0x7f020044;
        public static final int ic_preference_pressed=0x7f020045;
        public static final int ic_preference_single_normal=0x7f020046;
        public static final int ic_preference_single_pressed=0x7f020047;
        public static final int ic_preference_top_normal=0x7f020048;
        public static final int ic_preference_top_pressed=0x7f020049;
        public static final int index_dh=0x7f02004a;
        public static final int index_hd=0x7f02004b;
        public static final int index_menu_fuwu=0x7f02004c;
        public static final int index_menu_geren_sel=0x7f02004d;
        public static final int index_menu_geren_unsel=0x7f02004e;
        public static final int index_menu_main_sel=0x7f02004f;
        public static final int index_menu_main_unsel=0x7f020050;
        public static final int index_menu_order_sel=0x7f020051;
        public static final int index_menu_order_unsel=0x7f020052;
        public static final int index_menu_xiaoxi_sel=0x7f020053;
        public static final int index_menu_xiaoxi_unsel=0x7f020054;
        public static final int index_menu_yuesao=0x7f020055;
        public static final int index_menu_zhishi=0x7f020056;
        public static final int index_select_city=0x7f020057;
        public static final int index_tab_left_sel=0x7f020058;
        public static final int index_tab_left_unsel=0x7f020059;
        public static final int index_tab_right_sel=0x7f02005a;
        public static final int index_tab_right_unsel=0x7f02005b;
        public static final int iphone_back_button_0=0x7f02005c;
        public static final int iphone_back_button_1=0x7f02005d;
        public static final int jiayuan_tab_center=0x7f02005e;
        public static final int jiayuan_tab_center_sel=0x7f02005f;
        public static final int jiayuan_tab_center_unsel=0x7f020060;
        public static final int jiayuan_tab_left=0x7f020061;
        public static final int jiayuan_tab_left_sel=0x7f020062;
        public static final int jiayuan_tab_left_unsel=0x7f020063;
        public static final int jiayuan_tab_right=0x7f020064;
        public static final int jiayuan_tab_right_sel=0x7f020065;
        public static final int jiayuan_tab_right_unsel=0x7f020066;
        public static final int latest_video_play=0x7f020067;
        public static final int line_heng=0x7f020068;
        public static final int list_selector_background=0x7f020069;
        public static final int login_input=0x7f02006a;
        public static final int logo=0x7f02006b;
        public static final int logo_wx=0x7f02006c;
        public static final int logo_wxpengyouquan=0x7f02006d;
        public static final int logo_xinlangweibo=0x7f02006e;
        public static final int menu_add_45=0x7f02006f;
        public static final int menu_bmfw=0x7f020070;
        public static final int menu_sjgl=0x7f020071;
        public static final int menu_xxgl=0x7f020072;
        public static final int mm_checkbox_btn=0x7f020073;
        public static final int mm_checkbox_mini=0x7f020074;
        public static final int mm_checkbox_mini_checked=0x7f020075;
        public static final int mm_checkbox_mini_normal=0x7f020076;
        public static final int mm_edit=0x7f020077;
        public static final int mm_edit_focused=0x7f020078;
        public static final int mm_edit_normal=0x7f020079;
        public static final int mm_listitem_disable=0x7f02007a;
        public static final int mm_listitem_massage_normal=0x7f02007b;
        public static final int mm_listitem_massage_normal1=0x7f02007c;
        public static final int mm_listitem_massage_normal2=0x7f02007d;
        public static final int mm_listitem_massage_normal_fan=0x7f02007e;
        public static final int mm_listitem_normal=0x7f02007f;
        public static final int mm_listitem_pressed=0x7f020080;
        public static final int mm_submenu=0x7f020081;
        public static final int mm_submenu_normal=0x7f020082;
        public static final int mm_submenu_pressed=0x7f020083;
        public static final int mm_title_act_btn_disable=0x7f020084;
        public static final int mm_title_act_btn_focused=0x7f020085;
        public static final int mm_title_act_btn_normal=0x7f020086;
        public static final int mm_title_act_btn_pressed=0x7f020087;
        public static final int mm_title_back_focused=0x7f020088;
        public static final int mm_title_back_normal=0x7f020089;
        public static final int mm_title_back_pressed=0x7f02008a;
        public static final int mm_title_bg=0x7f02008b;
        public static final int mm_title_btn_back=0x7f02008c;
        public static final int mm_title_btn_focused=0x7f02008d;
        public static final int mm_title_btn_normal=0x7f02008e;
        public static final int mm_title_btn_pressed=0x7f02008f;
        public static final int mm_title_btn_right=0x7f020090;
        public static final int mm_trans=0x7f020091;
        public static final int module_prompt_loading_btn_tryagin=0x7f020092;
        public static final int module_prompt_loading_btn_tryagin_sel=0x7f020093;
        public static final int module_prompt_loading_btn_tryagin_unsel=0x7f020094;
        public static final int movie_play_bt=0x7f020095;
        public static final int movie_stop_bt=0x7f020096;
        public static final int np_numberpicker_down_btn_holo_dark=0x7f020097;
        public static final int np_numberpicker_down_btn_holo_light=0x7f020098;
        public static final int np_numberpicker_down_disabled_focused_holo_dark=0x7f020099;
        public static final int np_numberpicker_down_disabled_focused_holo_light=0x7f02009a;
        public static final int np_numberpicker_down_disabled_holo_dark=0x7f02009b;
        public static final int np_numberpicker_down_disabled_holo_light=0x7f02009c;
        public static final int np_numberpicker_down_focused_holo_dark=0x7f02009d;
        public static final int np_numberpicker_down_focused_holo_light=0x7f02009e;
        public static final int np_numberpicker_down_longpressed_holo_dark=0x7f02009f;
        public static final int np_numberpicker_down_longpressed_holo_light=0x7f0200a0;
        public static final int np_numberpicker_down_normal_holo_dark=0x7f0200a1;
        public static final int np_numberpicker_down_normal_holo_light=0x7f0200a2;
        public static final int np_numberpicker_down_pressed_holo_dark=0x7f0200a3;
        public static final int np_numberpicker_down_pressed_holo_light=0x7f0200a4;
        public static final int np_numberpicker_up_btn_holo_dark=0x7f0200a5;
        public static final int np_numberpicker_up_btn_holo_light=0x7f0200a6;
        public static final int np_numberpicker_up_disabled_focused_holo_dark=0x7f0200a7;
        public static final int np_numberpicker_up_disabled_focused_holo_light=0x7f0200a8;
        public static final int np_numberpicker_up_disabled_holo_dark=0x7f0200a9;
        public static final int np_numberpicker_up_disabled_holo_light=0x7f0200aa;
        public static final int np_numberpicker_up_focused_holo_dark=0x7f0200ab;
        public static final int np_numberpicker_up_focused_holo_light=0x7f0200ac;
        public static final int np_numberpicker_up_longpressed_holo_dark=0x7f0200ad;
        public static final int np_numberpicker_up_longpressed_holo_light=0x7f0200ae;
        public static final int np_numberpicker_up_normal_holo_dark=0x7f0200af;
        public static final int np_numberpicker_up_normal_holo_light=0x7f0200b0;
        public static final int np_numberpicker_up_pressed_holo_dark=0x7f0200b1;
        public static final int np_numberpicker_up_pressed_holo_light=0x7f0200b2;
        public static final int order_ordersn=0x7f0200b3;
        public static final int order_pingjia_icon=0x7f0200b4;
        public static final int order_pingjia_over=0x7f0200b5;
        public static final int order_yuesao_pingjia_add=0x7f0200b6;
        public static final int photoselect_bg=0x7f0200b7;
        public static final int photoselect_pic_choose_selector=0x7f0200b8;
        public static final int photoselect_pic_default=0x7f0200b9;
        public static final int photoselect_pic_sel=0x7f0200ba;
        public static final int photoselect_pic_unsel=0x7f0200bb;
        public static final int preference_first_item=0x7f0200bc;
        public static final int preference_item=0x7f0200bd;
        public static final int preference_last_item=0x7f0200be;
        public static final int preference_one_item=0x7f0200bf;
        public static final int seek_bar=0x7f0200c0;
        public static final int seek_bar_seletor=0x7f0200c1;
        public static final int send_img=0x7f0200c2;
        public static final int send_music_thumb=0x7f0200c3;
        public static final int send_music_thumb_backup=0x7f0200c4;
        public static final int shadow_article=0x7f0200c5;
        public static final int splash_zhdl=0x7f0200c6;
        public static final int sz_gb=0x7f0200c7;
        public static final int sz_kg=0x7f0200c8;
        public static final int sz_mm=0x7f0200c9;
        public static final int sz_xx=0x7f0200ca;
        public static final int sz_yj=0x7f0200cb;
        public static final int top_background=0x7f0200cc;
        public static final int top_title_back_sel=0x7f0200cd;
        public static final int top_title_back_unsel=0x7f0200ce;
        public static final int top_title_btn_back=0x7f0200cf;
        public static final int top_title_btn_menu=0x7f0200d0;
        public static final int top_title_menu_sel=0x7f0200d1;
        public static final int top_title_menu_unsel=0x7f0200d2;
        public static final int wd_fx=0x7f0200d3;
        public static final int wd_gy=0x7f0200d4;
        public static final int wd_jt=0x7f0200d5;
        public static final int wd_pj=0x7f0200d6;
        public static final int wd_sz=0x7f0200d7;
        public static final int wndlogin_checkbox=0x7f0200d8;
        public static final int ws_dq=0x7f0200d9;
        public static final int ws_nc=0x7f0200da;
        public static final int ws_sr=0x7f0200db;
        public static final int ws_tx=0x7f0200dc;
        public static final int ws_wc=0x7f0200dd;
        public static final int ws_yc=0x7f0200de;
        public static final int xiaoxi_icon=0x7f0200df;
        public static final int yuesao_add=0x7f0200e0;
        public static final int yuesao_detail_pingjia=0x7f0200e1;
        public static final int yuesao_detail_see=0x7f0200e2;
        public static final int yuesao_detail_video=0x7f0200e3;
        public static final int yuesao_pingjia=0x7f0200e4;
        public static final int yuesao_pingjia_unsel=0x7f0200e5;
        public static final int yuesao_shaixuan_sel=0x7f0200e6;
        public static final int yuesao_shaixuan_unsel=0x7f0200e7;
        public static final int yuesao_yuding=0x7f0200e8;
        public static final int yuesao_yuding_date=0x7f0200e9;
        public static final int yuesao_yuding_delete=0x7f0200ea;
        public static final int yuesao_yuding_edit=0x7f0200eb;
        public static final int yuesao_yuding_num=0x7f0200ec;
        public static final int zc_huoqu=0x7f0200ed;
        public static final int zc_huoqu_disable=0x7f0200ee;
        public static final int zc_qr=0x7f0200ef;
        public static final int zhishi_qtzs=0x7f0200f0;
        public static final int zhishi_search=0x7f0200f1;
        public static final int zhishi_search_input=0x7f0200f2;
        public static final int zhishi_tab_sel=0x7f0200f3;
        public static final int zhishi_tab_unsel=0x7f0200f4;
        public static final int zhishi_yezs=0x7f0200f5;
        public static final int zhishi_yqzs=0x7f0200f6;
    }
    public static final class id {
        public static final int action_settings=0x7f0c0110;
        public static final int add_touxiang=0x7f0c0039;
        public static final int address=0x7f0c003c;
        public static final int age_eight=0x7f0c00f7;
        public static final int age_five=0x7f0c00f4;
        public static final int age_four=0x7f0c00f3;
        public static final int age_one=0x7f0c00f0;
        public static final int age_seven=0x7f0c00f6;
        public static final int age_six=0x7f0c00f5;
        public static final int age_three=0x7f0c00f2;
        public static final int age_two=0x7f0c00f1;
        public static final int album_gridview=0x7f0c00be;
        public static final int answer=0x7f0c010a;
        public static final int authcode_change_btn=0x7f0c00cd;
        public static final int authcode_et=0x7f0c00ce;
        public static final int authcode_iv=0x7f0c00cb;
        public static final int babybirth=0x7f0c003f;
        public static final int babybirth_clear=0x7f0c0040;
        public static final int back=0x7f0c00e4;
        public static final int banbenhao=0x7f0c00a4;
        public static final int bottom_layout=0x7f0c00bf;
        public static final int btnDark=0x7f0c0037;
        public static final int btnLight=0x7f0c0038;
        public static final int btn_back=0x7f0c0097;
        public static final int btn_close=0x7f0c0098;
        public static final int btn_cut=0x7f0c009d;
        public static final int btn_huoqu=0x7f0c0033;
        public static final int btn_queding=0x7f0c009a;
        public static final int btn_shaixuan=0x7f0c0099;
        public static final int btn_shuaxin=0x7f0c009c;
        public static final int btn_update=0x7f0c009b;
        public static final int center=0x7f0c005c;
        public static final int center_menu=0x7f0c001e;
        public static final int center_second=0x7f0c0022;
        public static final int check_timeline_supported_btn=0x7f0c0059;
        public static final int city=0x7f0c0016;
        public static final int city_name=0x7f0c0049;
        public static final int city_tel=0x7f0c0018;
        public static final int clipview=0x7f0c0079;
        public static final int close=0x7f0c00df;
        public static final int content=0x7f0c0060;
        public static final int content_frame=0x7f0c0080;
        public static final int content_list=0x7f0c0043;
        public static final int content_ll=0x7f0c008c;
        public static final int content_yuesao=0x7f0c0027;
        public static final int content_zhishi=0x7f0c0029;
        public static final int datePicker=0x7f0c0001;
        public static final int date_day=0x7f0c0054;
        public static final int date_month=0x7f0c0053;
        public static final int date_year=0x7f0c0052;
        public static final int decrement=0x7f0c004c;
        public static final int delete=0x7f0c0105;
        public static final int des=0x7f0c0108;
        public static final int edittext_container=0x7f0c008b;
        public static final int enddate=0x7f0c00bd;
        public static final int exit=0x7f0c00a8;
        public static final int fenxiang=0x7f0c00a1;
        public static final int firstDomainMail=0x7f0c0086;
        public static final int five=0x7f0c00b0;
        public static final int footer_bar=0x7f0c0092;
        public static final int footer_msg=0x7f0c0093;
        public static final int four=0x7f0c00af;
        public static final int fuwu=0x7f0c0064;
        public static final int fuwu_describe=0x7f0c0065;
        public static final int fuwu_image=0x7f0c0062;
        public static final int fuwu_name=0x7f0c0063;
        public static final int get_appdata=0x7f0c0074;
        public static final int get_img=0x7f0c0070;
        public static final int get_music=0x7f0c0071;
        public static final int get_text=0x7f0c006f;
        public static final int get_time_btn=0x7f0c0003;
        public static final int get_token=0x7f0c00d7;
        public static final int get_video=0x7f0c0072;
        public static final int get_webpage=0x7f0c0073;
        public static final int goto_send_btn=0x7f0c0057;
        public static final int group=0x7f0c0084;
        public static final int guanyu=0x7f0c00a2;
        public static final int icon_preference_imageview=0x7f0c0089;
        public static final int id_dialog_ok=0x7f0c0094;
        public static final int id_dialog_title=0x7f0c0005;
        public static final int image=0x7f0c00b2;
        public static final int image1=0x7f0c010b;
        public static final int image2=0x7f0c010c;
        public static final int image3=0x7f0c010d;
        public static final int image_add=0x7f0c00bb;
        public static final int image_iv=0x7f0c008a;
        public static final int image_one=0x7f0c00b8;
        public static final int image_three=0x7f0c00ba;
        public static final int image_two=0x7f0c00b9;
        public static final int image_view=0x7f0c00c5;
        public static final int images=0x7f0c00b7;
        public static final int increment=0x7f0c004a;
        public static final int info_wv=0x7f0c00e6;
        public static final int is_timeline_cb=0x7f0c00cf;
        public static final int jingyan_five=0x7f0c00fc;
        public static final int jingyan_four=0x7f0c00fb;
        public static final int jingyan_one=0x7f0c00f8;
        public static final int jingyan_six=0x7f0c00fd;
        public static final int jingyan_three=0x7f0c00fa;
        public static final int jingyan_two=0x7f0c00f9;
        public static final int launch_wx_btn=0x7f0c0058;
        public static final int layout1=0x7f0c0007;
        public static final int layout2=0x7f0c000d;
        public static final int layout3=0x7f0c000f;
        public static final int layout_city=0x7f0c0015;
        public static final int layout_title=0x7f0c0096;
        public static final int left=0x7f0c0032;
        public static final int lianxidianhua=0x7f0c00a5;
        public static final int listview=0x7f0c005a;
        public static final int listview_city=0x7f0c0047;
        public static final int listview_sheng=0x7f0c0046;
        public static final int login=0x7f0c0010;
        public static final int mSurfaceView=0x7f0c00e0;
        public static final int main=0x7f0c0004;
        public static final int main_content=0x7f0c002a;
        public static final int main_radio=0x7f0c002d;
        public static final int menu_wxhaoyou=0x7f0c00dc;
        public static final int menu_wxpengyouquan=0x7f0c00dd;
        public static final int menu_xinlangweibo=0x7f0c00de;
        public static final int mm_body_sv=0x7f0c0083;
        public static final int mm_preference_ll_id=0x7f0c008d;
        public static final int mm_root_view=0x7f0c0081;
        public static final int mm_trans_layer=0x7f0c0082;
        public static final int module_prompt_loading=0x7f0c002b;
        public static final int module_prompt_loading_error=0x7f0c002c;
        public static final int myGrid=0x7f0c00c3;
        public static final int name=0x7f0c005f;
        public static final int nav_title=0x7f0c008f;
        public static final int newpassword=0x7f0c00ad;
        public static final int nick=0x7f0c003b;
        public static final int nick_=0x7f0c003a;
        public static final int nickname=0x7f0c009f;
        public static final int num=0x7f0c006d;
        public static final int numberpicker_input=0x7f0c004b;
        public static final int ok_button=0x7f0c00c0;
        public static final int oldpassword=0x7f0c00ac;
        public static final int one=0x7f0c0008;
        public static final int ordersn=0x7f0c00b1;
        public static final int ordertime=0x7f0c00b4;
        public static final int password=0x7f0c000c;
        public static final int pb=0x7f0c00e1;
        public static final int photo_select=0x7f0c00c7;
        public static final int photoalbum_item_image=0x7f0c00c8;
        public static final int photoalbum_item_name=0x7f0c00c9;
        public static final int pic_one=0x7f0c00ec;
        public static final int pic_three=0x7f0c00ee;
        public static final int pic_two=0x7f0c00ed;
        public static final int pingjia=0x7f0c00a3;
        public static final int pingjia_layout=0x7f0c0061;
        public static final int pingjia_over=0x7f0c00b6;
        public static final int pingjia_pic=0x7f0c00ef;
        public static final int pingjia_start=0x7f0c00b5;
        public static final int play=0x7f0c00e2;
        public static final int popup_layout=0x7f0c0044;
        public static final int popup_text=0x7f0c0045;
        public static final int price_five=0x7f0c0102;
        public static final int price_four=0x7f0c0101;
        public static final int price_one=0x7f0c00fe;
        public static final int price_seven=0x7f0c0104;
        public static final int price_six=0x7f0c0103;
        public static final int price_three=0x7f0c0100;
        public static final int price_two=0x7f0c00ff;
        public static final int problem=0x7f0c0109;
        public static final int progressbar=0x7f0c00c4;
        public static final int qita_rb=0x7f0c0107;
        public static final int qubu_rb=0x7f0c00e7;
        public static final int radio_button0=0x7f0c002e;
        public static final int radio_button1=0x7f0c002f;
        public static final int radio_button2=0x7f0c0030;
        public static final int radio_button3=0x7f0c0031;
        public static final int refresh_mini_pb=0x7f0c00cc;
        public static final int reg_btn=0x7f0c0056;
        public static final int register=0x7f0c0011;
        public static final int result_tv=0x7f0c0055;
        public static final int right=0x7f0c006c;
        public static final int rl2=0x7f0c00e3;
        public static final int scroll_yuesao=0x7f0c0026;
        public static final int scroll_zhishi=0x7f0c0028;
        public static final int scrollview=0x7f0c00c1;
        public static final int search=0x7f0c010f;
        public static final int search_input=0x7f0c010e;
        public static final int secondDomainMail=0x7f0c0087;
        public static final int seekbar=0x7f0c00e5;
        public static final int select_image=0x7f0c0048;
        public static final int selectcity=0x7f0c0017;
        public static final int selected_image_layout=0x7f0c00c2;
        public static final int send_appdata=0x7f0c00d5;
        public static final int send_emoji=0x7f0c00d6;
        public static final int send_img=0x7f0c00d1;
        public static final int send_music=0x7f0c00d2;
        public static final int send_text=0x7f0c00d0;
        public static final int send_video=0x7f0c00d3;
        public static final int send_webpage=0x7f0c00d4;
        public static final int sendrequest=0x7f0c00d9;
        public static final int sendrequest_content=0x7f0c00db;
        public static final int sendrequest_tip=0x7f0c00da;
        public static final int server_pic=0x7f0c005e;
        public static final int shezhi=0x7f0c00a0;
        public static final int special=0x7f0c00eb;
        public static final int src_pic=0x7f0c0078;
        public static final int startdate=0x7f0c00bc;
        public static final int status=0x7f0c00b3;
        public static final int sure=0x7f0c00ae;
        public static final int tab_jiayuan=0x7f0c0023;
        public static final int telphone=0x7f0c00a6;
        public static final int text_tv=0x7f0c008e;
        public static final int thirdDomainMail=0x7f0c0088;
        public static final int three=0x7f0c000b;
        public static final int time=0x7f0c0069;
        public static final int timePicker=0x7f0c0002;
        public static final int time_am=0x7f0c0050;
        public static final int time_hours=0x7f0c004d;
        public static final int time_minutes=0x7f0c004e;
        public static final int time_pm=0x7f0c0051;
        public static final int time_switcher=0x7f0c004f;
        public static final int time_view=0x7f0c0000;
        public static final int titile=0x7f0c00e9;
        public static final int title=0x7f0c0085;
        public static final int title_btn=0x7f0c0075;
        public static final int title_btn1=0x7f0c0091;
        public static final int title_btn4=0x7f0c0090;
        public static final int title_btn_iv=0x7f0c0076;
        public static final int title_btn_tv=0x7f0c0077;
        public static final int titles=0x7f0c00ea;
        public static final int toggle_button=0x7f0c00c6;
        public static final int top=0x7f0c0012;
        public static final int top_main=0x7f0c0014;
        public static final int touxiang_image=0x7f0c009e;
        public static final int touxiang_layout=0x7f0c006a;
        public static final int tryagain=0x7f0c0095;
        public static final int two=0x7f0c0009;
        public static final int unregister=0x7f0c00d8;
        public static final int update=0x7f0c00ab;
        public static final int upload=0x7f0c00ca;
        public static final int username=0x7f0c000a;
        public static final int v_dot0=0x7f0c0019;
        public static final int v_dot1=0x7f0c001a;
        public static final int v_dot2=0x7f0c001b;
        public static final int v_dot3=0x7f0c001c;
        public static final int v_dot4=0x7f0c001d;
        public static final int video_layout=0x7f0c005d;
        public static final int vp=0x7f0c0013;
        public static final int wancheng=0x7f0c0006;
        public static final int wangjimima=0x7f0c000e;
        public static final int wangzhan=0x7f0c00a7;
        public static final int weblayout=0x7f0c0041;
        public static final int webwiew=0x7f0c0042;
        public static final int xiaoxitixing=0x7f0c00a9;
        public static final int xieyi=0x7f0c0035;
        public static final int xieyi_tiaoli=0x7f0c0036;
        public static final int xingji=0x7f0c0068;
        public static final int yanzhengma=0x7f0c0034;
        public static final int yijian=0x7f0c00aa;
        public static final int ys_rb=0x7f0c0024;
        public static final int yuchanqi=0x7f0c003d;
        public static final int yuchanqi_clear=0x7f0c003e;
        public static final int yuding=0x7f0c005b;
        public static final int yuding_text=0x7f0c006e;
        public static final int yudingdate=0x7f0c006b;
        public static final int yuer_rb=0x7f0c0106;
        public static final int yuesao_age=0x7f0c007a;
        public static final int yuesao_jiguan=0x7f0c007c;
        public static final int yuesao_jingyan=0x7f0c007b;
        public static final int yuesao_name=0x7f0c0067;
        public static final int yuesao_price=0x7f0c007d;
        public static final int yuesao_touxiang=0x7f0c0066;
        public static final int yuqi_rb=0x7f0c00e8;
        public static final int zhangzhishi=0x7f0c0021;
        public static final int zhaofuwu=0x7f0c0020;
        public static final int zhaoyuesao=0x7f0c001f;
        public static final int zhishi_icon=0x7f0c007e;
        public static final int zhishi_msg=0x7f0c007f;
        public static final int zs_rb=0x7f0c0025;
    }
    public static final class integer {
        public static final int np_config_longAnimTime=0x7f070000;
    }
    public static final class layout {
        public static final int activity_dark=0x7f030000;
        public static final int activity_light=0x7f030001;
        public static final int activity_login=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_main_detail=0x7f030004;
        public static final int activity_main_fragment=0x7f030005;
        public static final int activity_main_fragment_activity=0x7f030006;
        public static final int activity_menu=0x7f030007;
        public static final int activity_my=0x7f030008;
        public static final int activity_order=0x7f030009;
        public static final int activity_register=0x7f03000a;
        public static final int activity_samples=0x7f03000b;
        public static final int activity_wangjimima=0x7f03000c;
        public static final int activity_wanshanxinxi=0x7f03000d;
        public static final int activity_welcome=0x7f03000e;
        public static final int activity_xiaoxi=0x7f03000f;
        public static final int activity_yonghutiaoli=0x7f030010;
        public static final int ad_detail_activity=0x7f030011;
        public static final int alert_dialog_menu_layout=0x7f030012;
        public static final int alert_dialog_menu_list_layout=0x7f030013;
        public static final int alert_dialog_menu_list_layout_cancel=0x7f030014;
        public static final int alert_dialog_menu_list_layout_special=0x7f030015;
        public static final int alert_dialog_menu_list_layout_title=0x7f030016;
        public static final int city_activity=0x7f030017;
        public static final int city_item=0x7f030018;
        public static final int city_select_activity=0x7f030019;
        public static final int city_sheng_item=0x7f03001a;
        public static final int data_number_picker=0x7f03001b;
        public static final int data_time_picker=0x7f03001c;
        public static final int date_picker=0x7f03001d;
        public static final int dialog_datapicker=0x7f03001e;
        public static final int entry=0x7f03001f;
        public static final int fuwu_activity=0x7f030020;
        public static final int fuwu_detail_activity=0x7f030021;
        public static final int fuwu_item=0x7f030022;
        public static final int fuwu_pingjia_item=0x7f030023;
        public static final int fuwu_yuding_activity=0x7f030024;
        public static final int get_from_wx=0x7f030025;
        public static final int image_button=0x7f030026;
        public static final int image_cut_zhengfang_activity=0x7f030027;
        public static final int index_yuesao_fragment=0x7f030028;
        public static final int index_yuesao_item=0x7f030029;
        public static final int index_zhishi_item=0x7f03002a;
        public static final int main=0x7f03002b;
        public static final int mm_activity=0x7f03002c;
        public static final int mm_example_ui=0x7f03002d;
        public static final int mm_preference=0x7f03002e;
        public static final int mm_preference_catalog=0x7f03002f;
        public static final int mm_preference_checkbox=0x7f030030;
        public static final int mm_preference_child=0x7f030031;
        public static final int mm_preference_content_choice=0x7f030032;
        public static final int mm_preference_content_domainmail=0x7f030033;
        public static final int mm_preference_content_domainmaillist=0x7f030034;
        public static final int mm_preference_content_keyvalue=0x7f030035;
        public static final int mm_preference_dialog_edittext=0x7f030036;
        public static final int mm_preference_image=0x7f030037;
        public static final int mm_preference_info=0x7f030038;
        public static final int mm_preference_list_content=0x7f030039;
        public static final int mm_preference_null=0x7f03003a;
        public static final int mm_preference_screen=0x7f03003b;
        public static final int mm_preference_self_vuser=0x7f03003c;
        public static final int mm_preference_submenu=0x7f03003d;
        public static final int mm_preference_widget_empty=0x7f03003e;
        public static final int mm_title=0x7f03003f;
        public static final int module_prompt_footer=0x7f030040;
        public static final int module_prompt_loading=0x7f030041;
        public static final int module_prompt_loading_error=0x7f030042;
        public static final int module_title=0x7f030043;
        public static final int my_activity=0x7f030044;
        public static final int my_guanyu_activity=0x7f030045;
        public static final int my_shezhi_activity=0x7f030046;
        public static final int my_updatepassword_activity=0x7f030047;
        public static final int my_yijian_activity=0x7f030048;
        public static final int order_activity=0x7f030049;
        public static final int order_fuwu_pingjia_activity=0x7f03004a;
        public static final int order_fuwu_see_activity=0x7f03004b;
        public static final int order_fuwu_yuding_activity=0x7f03004c;
        public static final int order_item=0x7f03004d;
        public static final int order_yuesao_pingjia_activity=0x7f03004e;
        public static final int order_yuesao_see_activity=0x7f03004f;
        public static final int order_yuesao_yuding_activity=0x7f030050;
        public static final int photo_detail_activity=0x7f030051;
        public static final int photo_detail_item=0x7f030052;
        public static final int photoselect_album_activity=0x7f030053;
        public static final int photoselect_album_choose_item=0x7f030054;
        public static final int photoselect_album_detail_activity=0x7f030055;
        public static final int photoselect_album_detail_item=0x7f030056;
        public static final int photoselect_album_item=0x7f030057;
        public static final int photoselect_operatecameraphoto=0x7f030058;
        public static final int security_image=0x7f030059;
        public static final int send_to_wx=0x7f03005a;
        public static final int sendrequest_dialog=0x7f03005b;
        public static final int share_menu_dialog=0x7f03005c;
        public static final int show_from_wx=0x7f03005d;
        public static final int videoplay_activity=0x7f03005e;
        public static final int webalert=0x7f03005f;
        public static final int xiaoxi_activity=0x7f030060;
        public static final int xiaoxi_fragment=0x7f030061;
        public static final int xiaoxi_item=0x7f030062;
        public static final int xiaoxi_mama_detail_activity=0x7f030063;
        public static final int xiaoxi_system_detail_activity=0x7f030064;
        public static final int yuesao_activity=0x7f030065;
        public static final int yuesao_detail_activity=0x7f030066;
        public static final int yuesao_pingjia_activity=0x7f030067;
        public static final int yuesao_pingjia_item=0x7f030068;
        public static final int yuesao_pingjia_xingji=0x7f030069;
        public static final int yuesao_shaixuan_activity=0x7f03006a;
        public static final int yuesao_yuding_activity=0x7f03006b;
        public static final int yuesao_yuding_add=0x7f03006c;
        public static final int yuesao_yuding_touxiang=0x7f03006d;
        public static final int yuesao_yuding_touxiang_unedit=0x7f03006e;
        public static final int zhishi_activity=0x7f03006f;
        public static final int zhishi_detail_activity=0x7f030070;
        public static final int zhishi_fragment=0x7f030071;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int action_settings=0x7f080005;
        public static final int addetail=0x7f080020;
        public static final int app_auth_code_error=0x7f08000e;
        public static final int app_back=0x7f08003c;
        public static final int app_cancel=0x7f08003e;
        public static final int app_continue=0x7f08003f;
        public static final int app_delete=0x7f080044;
        public static final int app_edit=0x7f080049;
        public static final int app_find=0x7f080048;
        public static final int app_finish=0x7f080047;
        public static final int app_name=0x7f080004;
        public static final int app_nextstep=0x7f080045;
        public static final int app_ok=0x7f08003d;
        public static final int app_prevstep=0x7f080046;
        public static final int app_run_code_error=0x7f08000d;
        public static final int app_save=0x7f080043;
        public static final int app_send=0x7f080041;
        public static final int app_set=0x7f080042;
        public static final int app_share=0x7f08005e;
        public static final int app_tip=0x7f080040;
        public static final int applet_seccode_fail_tip=0x7f08004d;
        public static final int applet_seccode_tip=0x7f08004c;
        public static final int applet_secimg_change=0x7f08004b;
        public static final int applet_secimg_title=0x7f08004a;
        public static final int check_timeline_supported=0x7f080063;
        public static final int cut=0x7f08001e;
        public static final int edit=0x7f08001d;
        public static final int enter=0x7f08005f;
        public static final int errcode_cancel=0x7f080068;
        public static final int errcode_deny=0x7f080069;
        public static final int errcode_success=0x7f080067;
        public static final int errcode_unknown=0x7f08006a;
        public static final int fmt_afternoon=0x7f080059;
        public static final int fmt_date=0x7f08004f;
        public static final int fmt_datetime=0x7f080051;
        public static final int fmt_dawn=0x7f080056;
        public static final int fmt_evening=0x7f08005a;
        public static final int fmt_iap_err=0x7f08005c;
        public static final int fmt_in60min=0x7f080054;
        public static final int fmt_justnow=0x7f080055;
        public static final int fmt_longdate=0x7f080050;
        public static final int fmt_longtime=0x7f080053;
        public static final int fmt_morning=0x7f080057;
        public static final int fmt_noon=0x7f080058;
        public static final int fmt_patime=0x7f080052;
        public static final int fmt_pre_yesterday=0x7f08005b;
        public static final int fuwudetail=0x7f080026;
        public static final int fuwupingjia=0x7f080027;
        public static final int fuwuyuding=0x7f080028;
        public static final int gerenxinxi=0x7f080012;
        public static final int gerenzhongxin=0x7f080037;
        public static final int get_from_wx_title=0x7f080065;
        public static final int get_token_from_weixin=0x7f080080;
        public static final int goto_send=0x7f080061;
        public static final int guanyu=0x7f080039;
        public static final int hello=0x7f08005d;
        public static final int hello_world=0x7f080006;
        public static final int http_exception_error=0x7f08000b;
        public static final int http_status_code_error=0x7f08000a;
        public static final int io_exception_error=0x7f080009;
        public static final int is_timeline=0x7f08006d;
        public static final int launch_wx=0x7f080062;
        public static final int login=0x7f080010;
        public static final int myorder=0x7f080035;
        public static final int network_not_connected=0x7f080007;
        public static final int np_number_picker_decrement_button=0x7f080003;
        public static final int np_number_picker_increment_button=0x7f080002;
        public static final int np_number_picker_increment_scroll_action=0x7f080001;
        public static final int np_number_picker_increment_scroll_mode=0x7f080000;
        public static final int pingjia=0x7f080036;
        public static final int prompt_endpage=0x7f08001a;
        public static final int prompt_mima=0x7f080017;
        public static final int prompt_mobiletel=0x7f080015;
        public static final int prompt_shuzizimu=0x7f080018;
        public static final int prompt_xieyi=0x7f080019;
        public static final int prompt_yanzhengma=0x7f080016;
        public static final int queding=0x7f08001c;
        public static final int receive=0x7f08006c;
        public static final int reg=0x7f080060;
        public static final int regeister=0x7f08000f;
        public static final int register_as_weixin_app_sender=0x7f08007f;
        public static final int remenzhishi=0x7f08002b;
        public static final int selectcity=0x7f08001f;
        public static final int send=0x7f08006b;
        public static final int send_appdata=0x7f080076;
        public static final int send_emoji=0x7f080077;
        public static final int send_img=0x7f080070;
        public static final int send_img_file_not_exist=0x7f080071;
        public static final int send_music=0x7f080073;
        public static final int send_pic=0x7f080072;
        public static final int send_text=0x7f08006e;
        public static final int send_text_default=0x7f08006f;
        public static final int send_to_wx_title=0x7f080064;
        public static final int send_video=0x7f080074;
        public static final int send_webpage=0x7f080075;
        public static final int shaixuan=0x7f08001b;
        public static final int share_appdata_to_weixin=0x7f08007e;
        public static final int share_music_to_weixin=0x7f08007c;
        public static final int share_pic_to_weixin=0x7f08007b;
        public static final int share_text_default=0x7f080079;
        public static final int share_text_to_weixin=0x7f080078;
        public static final int share_url_to_weixin=0x7f08007a;
        public static final int share_video_to_weixin=0x7f08007d;
        public static final int shezhi=0x7f080038;
        public static final int show_from_wx_tip=0x7f080082;
        public static final int show_from_wx_title=0x7f080066;
        public static final int socket_exception_error=0x7f08000c;
        public static final int tuijianyuesao=0x7f08002a;
        public static final int unregister_from_weixin=0x7f080081;
        public static final int updatepassword=0x7f08003a;
        public static final int verify_password_null_tip=0x7f08004e;
        public static final int wangjimima=0x7f080013;
        public static final int wanshanxinxi=0x7f080011;
        public static final int xiaoxidetail=0x7f080032;
        public static final int xiaoximama=0x7f080033;
        public static final int xiaoxisystem=0x7f080034;
        public static final int xiaoxizhongxin=0x7f080031;
        public static final int xml_parser_failed=0x7f080008;
        public static final int yijian=0x7f08003b;
        public static final int yonghutiaoli=0x7f080014;
        public static final int yuesaodetail=0x7f080022;
        public static final int yuesaopingjia=0x7f080023;
        public static final int yuesaoyuding=0x7f080024;
        public static final int zhangzhishi=0x7f080029;
        public static final int zhaofuwu=0x7f080025;
        public static final int zhaoyuesao=0x7f080021;
        public static final int zhishidetail=0x7f080030;
        public static final int zhishiqita=0x7f08002f;
        public static final int zhishiquanbu=0x7f08002c;
        public static final int zhishiyuer=0x7f08002e;
        public static final int zhishiyunqi=0x7f08002d;
    }
    public static final class style {
        public static final int AiTheme=0x7f090046;
        public static final int AiThemeSample=0x7f090000;
        public static final int AiThemeSample_Light=0x7f090001;
        public static final int AiTheme_Light=0x7f090047;
        public static final int AiWidget=0x7f090002;
        public static final int AiWidget_EditText=0x7f090009;
        public static final int AiWidget_EditText_NumberPickerInputText=0x7f090008;
        public static final int AiWidget_EditText_NumberPickerInputText_Light=0x7f090005;
        public static final int AiWidget_ImageButton=0x7f09000c;
        public static final int AiWidget_ImageButton_NumberPickerDownButton=0x7f09000b;
        public static final int AiWidget_ImageButton_NumberPickerDownButton_Light=0x7f090007;
        public static final int AiWidget_ImageButton_NumberPickerUpButton=0x7f09000a;
        public static final int AiWidget_ImageButton_NumberPickerUpButton_Light=0x7f090006;
        public static final int AiWidget_Light_NumberPicker=0x7f090004;
        public static final int AiWidget_NumberPicker=0x7f090003;
        public static final int AppBaseTheme=0x7f09000d;
        public static final int AppTheme=0x7f09000e;
        public static final int ChattingUIContent=0x7f090040;
        public static final int ChattingUIFMessageText=0x7f09003c;
        public static final int ChattingUIMailSenderText=0x7f09003e;
        public static final int ChattingUISenderText=0x7f09003f;
        public static final int ChattingUISplit=0x7f09003a;
        public static final int ChattingUISystem=0x7f090043;
        public static final int ChattingUIText=0x7f09003b;
        public static final int ChattingUIThumbnail=0x7f090041;
        public static final int ChattingUIVoiceLength=0x7f09003d;
        public static final int ChattingUIWordCount=0x7f090042;
        public static final int ChoicePreferenceButton=0x7f09002f;
        public static final int DataSheetAnimation=0x7f090045;
        public static final int HyperText=0x7f090044;
        public static final int MMBlock=0x7f09001a;
        public static final int MMBody=0x7f090018;
        public static final int MMBriefText=0x7f090027;
        public static final int MMButton=0x7f090022;
        public static final int MMCheckBox=0x7f090023;
        public static final int MMDivider=0x7f09002b;
        public static final int MMEditText=0x7f09001d;
        public static final int MMFontEmptyMsgLarge=0x7f090037;
        public static final int MMFontPreferenceLarge=0x7f090034;
        public static final int MMFontPreferenceProfile=0x7f090033;
        public static final int MMFontPreferenceSmall=0x7f090035;
        public static final int MMFontPreferenceSummary=0x7f090036;
        public static final int MMFontTimeInList=0x7f090032;
        public static final int MMFontTipInList=0x7f090031;
        public static final int MMFontTitleInList=0x7f090030;
        public static final int MMFooter=0x7f090017;
        public static final int MMFriendListItem=0x7f09002d;
        public static final int MMLabel=0x7f090028;
        public static final int MMLabelSplit=0x7f09001c;
        public static final int MMLine=0x7f09001e;
        public static final int MMLineActionButton=0x7f090026;
        public static final int MMLineButton=0x7f090024;
        public static final int MMLineEditPass=0x7f090021;
        public static final int MMLineEditText=0x7f09001f;
        public static final int MMLineLabel=0x7f090029;
        public static final int MMListCatalog=0x7f09002e;
        public static final int MMListItem=0x7f09002c;
        public static final int MMListView=0x7f090052;
        public static final int MMLogin=0x7f09002a;
        public static final int MMMultiLineEditText=0x7f090020;
        public static final int MMPreference=0x7f090048;
        public static final int MMPreferenceScreen=0x7f090049;
        public static final int MMPreferenceTextLarge=0x7f090038;
        public static final int MMPreferenceTextSmall=0x7f090039;
        public static final int MMPreference_Catagory=0x7f09004c;
        public static final int MMPreference_CheckBoxPreference=0x7f09004d;
        public static final int MMPreference_Child=0x7f09004a;
        public static final int MMPreference_DialogPreference=0x7f090050;
        public static final int MMPreference_DialogPreference_EditTextPreference=0x7f090051;
        public static final int MMPreference_DialogPreference_YesNoPreference=0x7f09004f;
        public static final int MMPreference_Information=0x7f09004b;
        public static final int MMPreference_RingtonePreference=0x7f09004e;
        public static final int MMScroll=0x7f090019;
        public static final int MMSplit=0x7f09001b;
        public static final int MMTheme_Basic=0x7f090053;
        public static final int MMTheme_DataSheet=0x7f090057;
        public static final int MMTheme_Launcher=0x7f090056;
        public static final int MMTheme_Preference=0x7f090054;
        public static final int MMTheme_Search=0x7f090055;
        public static final int MMTitle=0x7f090015;
        public static final int MMTitleButton=0x7f090016;
        public static final int MMToolbarButton=0x7f090025;
        public static final int NavPage=0x7f090014;
        public static final int dialog=0x7f090013;
        public static final int dot_style=0x7f09000f;
        public static final int jiayuan_tab_center=0x7f090011;
        public static final int jiayuan_tab_left=0x7f090010;
        public static final int jiayuan_tab_right=0x7f090012;
        public static final int noBgFullScreen=0x7f090058;
    }
    public static final class styleable {
        /**  选择器边缘渐隐长度
     *
     * @attr name android:fadingEdgeLength
     */
        public static final int NumberPicker_android_fadingEdgeLength=1;
        /**  选择器的最大高度
     *
     * @attr name android:maxHeight
     */
        public static final int NumberPicker_android_maxHeight=3;
        /**  选择器最大宽度
     *
     * @attr name android:maxWidth
     */
        public static final int NumberPicker_android_maxWidth=2;
        /**  定义选择器的方向
     *
     * @attr name android:orientation
     */
        public static final int NumberPicker_android_orientation=0;
        /**  选择器最小高度
     *
     * @attr name android:minHeight
     */
        public static final int NumberPicker_android_minHeight=5;
        /**  选择器最小宽度
     *
     * @attr name android:minWidth
     */
        public static final int NumberPicker_android_minWidth=4;
        /**  数字选择器滚动时的惯性属性     */
        public static final int NumberPicker_flingable=7;
        /**  选择器分隔线     */
        public static final int NumberPicker_selectionDivider=8;
        /**  选择器分隔线的高度     */
        public static final int NumberPicker_selectionDividerHeight=9;
        /**  选择器分隔线之间的距离     */
        public static final int NumberPicker_selectionDividersDistance=10;
        /**  滑动选择器的背景颜色     */
        public static final int NumberPicker_solidColor=6;
        /**  标签指示器颜色     */
        public static final int PagerSlidingTabStrip_pstsIndicatorColor=0;
        /**  标签底部颜色     */
        public static final int PagerSlidingTabStrip_pstsUnderlineColor=1;
        /**  标签分隔符颜色     */
        public static final int PagerSlidingTabStrip_pstsDividerColor=2;
        /**  设置底部的高度     */
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight=4;
        /**  设置指示器的高度     */
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
        /**  设置分隔符的间距     */
        public static final int PagerSlidingTabStrip_pstsDividerPadding=5;
        /**  设置左右边距     */
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=6;
        /**  滑动偏移量     */
        public static final int PagerSlidingTabStrip_pstsScrollOffset=7;
        /**  标签栏背景     */
        public static final int PagerSlidingTabStrip_pstsTabBackground=8;
        /**  标签是否填充整个宽度     */
        public static final int PagerSlidingTabStrip_pstsShouldExpand=9;
        /**  标签是否全部以大写显示     */
        public static final int PagerSlidingTabStrip_pstsTextAllCaps=10;
        public static final int[] NumberPicker={
            0x010100c4, 0x010100e0, 0x0101011f, 0x01010120,
            0x0101013f, 0x01010140, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012, 0x7f010013
        };
        public static final int[] PagerSlidingTabStrip={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
    }
}
