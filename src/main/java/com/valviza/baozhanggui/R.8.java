package com.valviza.baozhanggui;

public final class R {

    public static final class drawable {

        public static final int weibo_datu_right_selector = 2130839622;
        public static final int weibo_datu_save = 2130839623;
        public static final int weibo_datu_save_focus = 2130839624;
        public static final int weibo_datu_save_selector = 2130839625;

        public static final int xlistview_arrow = 2130839626;

        public static final int wheel_bg = 2130839098;
        public static final int wheel_val = 2130839099;
        public static final int white_btn_normal = 2130839100;
        public static final int yellow_btn_disable = 2130839101;
        public static final int yellow_btn_normal = 2130839102;
        public static final int yellow_btn_press = 2130839103;
    }

    public static final class id {

        public static final int AlipayTitle = 2131430339;
        public static final int Button01 = 2131429203;
        public static final int CategoryThreeGoods_value = 2131430372;
        public static final int ImageView02 = 2131430701;
        public static final int LinearLayout1 = 2131430882;
        public static final int TextView01 = 2131430307;
        public static final int TextView02 = 2131430314;
        public static final int Txt4 = 2131430588;
        public static final int VideoView01 = 2131430514;
        public static final int about = 2131429536;
        public static final int aboutnew_service_phone = 2131429060;
        public static final int aboutnew_version = 2131429061;
        public static final int abs__action_bar = 2131427791;
        public static final int abs__action_bar_container = 2131427790;
        public static final int abs__action_bar_subtitle = 2131427776;
        public static final int abs__action_bar_title = 2131427775;
        public static final int abs__action_context_bar = 2131427792;
        public static final int abs__action_menu_divider = 2131427332;
        public static final int abs__action_menu_presenter = 2131427333;
        public static final int abs__action_mode_bar = 2131427796;
        public static final int abs__action_mode_bar_stub = 2131427795;
        public static final int abs__action_mode_close_button = 2131427779;
        public static final int abs__activity_chooser_view_content = 2131427780;
        public static final int abs__checkbox = 2131427787;
        public static final int abs__content = 2131427793;
        public static final int abs__expand_activities_button = 2131427781;
        public static final int abs__default_activity_button = 2131427783;
        public static final int abs__home = 2131427330;
        public static final int abs__icon = 2131427785;
        public static final int abs__image = 2131427782;
        public static final int abs__imageButton = 2131427777;
        public static final int abs__list_item = 2131427784;
        public static final int abs__progress_circular = 2131427334;
        public static final int abs__progress_horizontal = 2131427335;
        public static final int abs__radio = 2131427788;
        public static final int abs__search_badge = 2131427799;
        public static final int abs__search_bar = 2131427798;
        public static final int abs__search_button = 2131427800;
        public static final int abs__search_close_btn = 2131427805;
        public static final int abs__search_edit_frame = 2131427801;
        public static final int abs__search_go_btn = 2131427807;
        public static final int abs__search_mag_icon = 2131427802;
        public static final int abs__search_plate = 2131427803;
        public static final int abs__search_src_text = 2131427804;
        public static final int abs__search_voice_btn = 2131427808;
        public static final int abs__shortcut = 2131427789;
        public static final int abs__split_action_bar = 2131427794;
        public static final int abs__submit_area = 2131427806;
        public static final int abs__textButton = 2131427778;
        public static final int abs__title = 2131427786;
        public static final int abs__up = 2131427331;
        public static final int account_balance_info_linear = 2131429598;
        public static final int account_balance_tv1 = 2131429589;
        public static final int account_balance_tv2 = 2131429590;
        public static final int account_btn = 2131429597;
        public static final int account_edittext = 2131429591;
        public static final int account_linear = 2131429588;
        public static final int account_text = 2131429582;
        public static final int account_tv_tag1 = 2131429593;
        public static final int account_tv_tag2 = 2131429594;
        public static final int account_tv_tag3 = 2131429595;
        public static final int account_tv_tag4 = 2131429596;
        public static final int action_share_or_praise = 2131427909;
        public static final int actionbar_nextbtn = 2131429068;
        public static final int actionbar_prebtn = 2131429067;
        public static final int actionbar_prenextlayout = 2131429066;
        public static final int activity_all = 2131430319;
        public static final int activity_banner_img = 2131427831;
        public static final int activity_count_down_tv = 2131427832;
        public static final int activity_foreground = 2131430321;
        public static final int activity_img_progress = 2131430723;
        public static final int activity_layout = 2131427899;
        public static final int activity_login_button = 2131427936;
        public static final int activity_name = 2131430323;
        public static final int activity_null_linear = 2131427935;
        public static final int activity_rule_img = 2131427843;
        public static final int activity_rule_layout = 2131427841;
        public static final int activity_rule_tv = 2131427842;
        public static final int activity_title_tv = 2131427833;
        public static final int activity_visible = 2131430320;
        public static final int activitylist = 2131430322;
        public static final int ad_left_img = 2131428055;
        public static final int ad_right_img = 2131428056;
        public static final int add_address_add = 2131430672;
        public static final int add_address_address = 2131430670;
        public static final int add_address_area = 2131430669;
        public static final int add_address_detail = 2131430671;
        public static final int add_address_email = 2131430667;
        public static final int add_address_name = 2131430665;
        public static final int add_address_telNum = 2131430666;
        public static final int add_address_zipCode = 2131430668;
        public static final int add_promotion_message_id = 2131427442;
        public static final int add_to_cart = 2131428279;
        public static final int add_to_cart_1 = 2131428328;
        public static final int addcart_btn = 2131428058;
        public static final int addcart_btn_cutline = 2131430128;
        public static final int addcart_imageview_1 = 2131428895;
        public static final int address_arrow = 2131429789;
        public static final int address_city = 2131429510;
        public static final int address_citylayout = 2131429509;
        public static final int address_delete = 2131429516;
        public static final int address_detail = 2131429511;
        public static final int address_editimage = 2131429518;
        public static final int address_firstadd = 2131429505;
        public static final int address_layout = 2131427809;
        public static final int address_linearlayout = 2131429507;
        public static final int address_list = 2131430685;
        public static final int address_list_bg = 2131430664;
        public static final int address_listview = 2131429503;
        public static final int address_manage2_address = 2131430680;
        public static final int address_manage2_area = 2131430679;
        public static final int address_manage2_back = 2131430673;
        public static final int address_manage2_change = 2131430674;
        public static final int address_manage2_default = 2131430682;
        public static final int address_manage2_del = 2131430683;
        public static final int address_manage2_detail = 2131430681;
        public static final int address_manage2_email = 2131430677;
        public static final int address_manage2_name = 2131430675;
        public static final int address_manage2_telNum = 2131430676;
        public static final int address_manage2_zipCode = 2131430678;
        public static final int address_manage_add = 2131430662;
        public static final int address_manage_back = 2131430661;
        public static final int address_manage_item_city = 2131430657;
        public static final int address_manage_item_county = 2131430658;
        public static final int address_manage_item_detail = 2131430659;
        public static final int address_manage_item_layout = 2131430654;
        public static final int address_manage_item_name = 2131430655;
        public static final int address_manage_item_province = 2131430656;
        public static final int address_manage_itme_select = 2131430660;
        public static final int address_manage_list = 2131430663;
        public static final int address_null = 2131429506;
        public static final int address_nullview = 2131429504;
        public static final int address_people = 2131429508;
        public static final int address_phone = 2131429512;
        public static final int address_save = 2131429515;
        public static final int address_setfrequence = 2131429514;
        public static final int address_title = 2131430684;
        public static final int address_tv = 2131427810;
        public static final int address_usedfrequent = 2131429513;
        public static final int addressdetail_tv = 2131429367;
        public static final int addtime = 2131430848;
        public static final int advance_search_done = 2131430531;
        public static final int alipay_alipaylogin = 2131427713;

        public static final int alipay_land = 2131428807;
        public static final int alipay_unionlogin = 2131427517;

        public static final int all_category = 2131428898;
        public static final int all_category_arrow = 2131428899;

        public static final int all_check_tv = 2131427942;
        public static final int all_checkbox = 2131427941;
        public static final int all_point = 2131428459;

        public static final int anchor_check = 2131427982;
        public static final int anchor_check_merchantname = 2131427922;

        public static final int anchor_pic_name = 2131427994;

        public static final int answer_baby_ing = 2131428652;
        public static final int answer_gender_female = 2131428644;
        public static final int answer_gender_male = 2131428643;
        public static final int answer_have_baby = 2131428650;
        public static final int answer_no_baby = 2131428651;

        public static final int apply_invoice = 2131429353;

        public static final int apply_invoice_content_linear = 2131429352;
        public static final int apply_invoice_progess = 2131429351;
        public static final int apply_invoice_tv = 2131429358;
        public static final int arrow_img = 2131428120;

        public static final int artlist_list = 2131430745;
        public static final int attitude_point_tv = 2131428114;
        public static final int attitude_seekbar = 2131428113;
        public static final int attr_filter_table = 2131430100;

        public static final int attr_imgbtn = 2131430111;
        public static final int attr_list = 2131430094;
        public static final int attr_name = 2131428161;
        public static final int attr_price_high = 2131430097;
        public static final int attr_price_low = 2131430099;
        public static final int attr_price_range = 2131430095;
        public static final int attr_price_yuan = 2131430096;
        public static final int attr_price_zhi = 2131430098;
        public static final int attr_select = 2131430110;
        public static final int attr_sure_btn = 2131430107;

        public static final int audit_invoice = 2131429355;
        public static final int audit_invoice_tv = 2131429359;
        public static final int autoLogin_checkBox = 2131428818;
        public static final int auto_focus = 2131427364;

        public static final int available_text = 2131429583;
        public static final int baby_activities_list = 2131427830;
        public static final int baby_age = 2131427852;
        public static final int baby_birthday = 2131427854;
        public static final int baby_center_activity_name = 2131427864;
        public static final int baby_center_container = 2131427875;
        public static final int baby_center_user_name = 2131427907;
        public static final int baby_count_tv = 2131427903;
        public static final int baby_discribe_tv = 2131427894;

        public static final int baby_gender = 2131427851;
        public static final int baby_gender_content = 2131427881;
        public static final int baby_gender_text = 2131427880;
        public static final int baby_gender_warning = 2131427884;

        public static final int baby_grid_view = 2131427836;
        public static final int baby_header_layout = 2131427849;

        public static final int baby_home_baby_info_layout = 2131427887;
        public static final int baby_home_bottom_layout = 2131427885;
        public static final int baby_home_upload_photo_layout = 2131427886;
        public static final int baby_info_tab_left = 2131427871;
        public static final int baby_info_tab_left_tv = 2131427872;
        public static final int baby_info_tab_right = 2131427873;
        public static final int baby_info_tab_right_tv = 2131427874;
        public static final int baby_nickname = 2131427853;

        public static final int baby_nickname_warning = 2131427876;
        public static final int baby_photo = 2131427850;
        public static final int baby_photo_check_failure_bg = 2131427861;
        public static final int baby_photo_check_failure_tv = 2131427862;

        public static final int baby_photo_del = 2131427866;
        public static final int baby_photo_description = 2131427868;
        public static final int baby_photo_fav = 2131427867;
        public static final int baby_photo_fav_count = 2131427906;
        public static final int baby_photo_img = 2131427892;

        public static final int baby_photo_layout = 2131427891;
        public static final int baby_photo_list = 2131427858;
        public static final int baby_photo_rank = 2131427863;
        public static final int baby_photo_timeline_iv = 2131427859;
        public static final int baby_photo_update_time = 2131427908;
        public static final int baby_photo_upload_time = 2131427860;
        public static final int baby_rank_tv = 2131427893;
        public static final int baby_sex_img = 2131427889;
        public static final int baby_show_activity_name = 2131427905;
        public static final int baby_title_layout = 2131427888;
        public static final int baby_title_tv = 2131427890;

        public static final int back = 2131428789;

        public static final int back_btn = 2131428803;
        public static final int back_button = 2131430857;
        public static final int back_ground_layout = 2131430722;
        public static final int back_image_one = 2131430766;
        public static final int back_image_three = 2131430768;
        public static final int back_image_two = 2131430767;

        public static final int back_to_order_list = 2131428133;
        public static final int backgroundLayout = 2131430764;
        public static final int background_srcollview = 2131430765;
        public static final int bag_num_layout = 2131429334;

        public static final int baidu_location_callback = 2131427453;
        public static final int balance_address = 2131430452;
        public static final int balance_body = 2131430465;
        public static final int balance_bonus = 2131430467;
        public static final int balance_coupon = 2131430468;
        public static final int balance_detail_introduce = 2131429081;
        public static final int balance_detail_num = 2131429083;
        public static final int balance_detail_type = 2131429084;
        public static final int balance_dis = 2131430453;
        public static final int balance_dis_type = 2131430454;

        public static final int balance_fees = 2131430466;
        public static final int balance_goods = 2131430459;
        public static final int balance_goods_num = 2131430460;
        public static final int balance_invoice = 2131430457;
        public static final int balance_invoice_message = 2131430458;
        public static final int balance_listview = 2131429259;
        public static final int balance_name = 2131430450;
        public static final int balance_orderpromsav = 2131430469;
        public static final int balance_pay = 2131430455;
        public static final int balance_pay_type = 2131430456;

        public static final int balance_phoneNum = 2131430451;
        public static final int balance_redPaper = 2131430461;
        public static final int balance_redPaper_name = 2131430462;
        public static final int balance_score = 2131430463;
        public static final int balance_score_num = 2131430464;
        public static final int balance_sign = 2131429082;
        public static final int balance_submit = 2131430471;
        public static final int balance_time_type = 2131429085;
        public static final int balance_total = 2131430470;
        public static final int balance_user = 2131430449;
        public static final int bank_choose_check = 2131429769;
        public static final int bank_describe_tv = 2131429768;
        public static final int bank_icon_img = 2131429765;
        public static final int bank_name = 2131429409;
        public static final int bank_name_tv = 2131429766;
        public static final int bank_name_v2 = 2131429408;
        public static final int bank_remark_tv = 2131429907;
        public static final int banner = 2131428596;
        public static final int banner_viewpager = 2131430360;
        public static final int be_present_img = 2131429905;
        public static final int below_title_layout = 2131428121;
        public static final int bg = 2131430341;
        public static final int big_image = 2131428574;
        public static final int big_image_view = 2131428500;
        public static final int big_promotion_1 = 2131428887;
        public static final int bind_mobile = 2131429519;
        public static final int bind_mobile_tv = 2131429520;
        public static final int bind_phone_commit_button = 2131429484;
        public static final int bind_phone_error_msg = 2131429491;
        public static final int bind_phone_input_ver = 2131429480;
        public static final int bind_phone_number_et = 2131429488;
        public static final int binded_mobile_tv = 2131429521;
        public static final int birthday_or_edc = 2131427878;
        public static final int birthday_or_edc_text = 2131427877;
        public static final int birthday_or_edc_warning = 2131427879;
        public static final int boby_photo_del = 2131427904;
        public static final int body_goods_name = 2131430472;
        public static final int body_goods_num = 2131430473;
        public static final int body_goods_total = 2131430474;
        public static final int body_stub = 2131430043;
        public static final int both = 2131427738;
        public static final int bottem_layout = 2131430064;
        public static final int bottom = 2131427761;
        public static final int bottomLeft = 2131427750;
        public static final int bottomRight = 2131427751;
        public static final int bottom_banel = 2131428310;
        public static final int bottom_banel_front = 2131428311;
        public static final int bottom_divider_view = 2131429774;
        public static final int bottom_layout = 2131428092;

        public static final int bottom_line = 2131428670;
        public static final int bottom_price = 2131427817;
        public static final int bottom_promotion = 2131428599;

        public static final int bottom_short_line = 2131428671;
        public static final int bottom_stub = 2131430044;
        public static final int bought_title_tv = 2131430194;
        public static final int box_back_btn = 2131428996;
        public static final int box_title_tv = 2131428997;

        public static final int brand_arrow = 2131430525;
        public static final int brand_banner_up_layout = 2131428337;
        public static final int brand_detail_discount_layout = 2131428264;

        public static final int brand_detail_float_layout = 2131428340;
        public static final int brand_detail_listview = 2131428339;
        public static final int brand_detail_sort_default_layout = 2131428269;
        public static final int brand_detail_sort_discount_layout = 2131428271;
        public static final int brand_detail_sort_sale_layout = 2131428270;
        public static final int brand_discount = 2131428356;
        public static final int brand_discount_tv = 2131428266;
        public static final int brand_groupon_iv = 2131428272;
        public static final int brand_groupon_listview = 2131428334;
        public static final int brand_groupon_shift_list = 2131428274;
        public static final int brand_head = 2131428341;
        public static final int brand_letter_listview = 2131430083;
        public static final int brand_logo_img = 2131428338;

        public static final int brand_promotion = 2131428598;

        public static final int brand_row1 = 2131428345;
        public static final int brand_row2 = 2131428346;
        public static final int brand_shift_view = 2131428335;
        public static final int brand_sift_list_item_name_tv = 2131428275;
        public static final int brand_time_left_tv = 2131428265;

        public static final int brand_title_iv = 2131428169;
        public static final int brand_title_layout = 2131430524;
        public static final int brand_top_layout = 2131428336;
        public static final int brand_value = 2131430526;
        public static final int brandgroupon_item_count = 2131428350;
        public static final int brandgroupon_item_discount = 2131428354;
        public static final int brandgroupon_item_img = 2131428349;
        public static final int brandgroupon_item_logo = 2131428352;
        public static final int brandgroupon_item_name = 2131428353;
        public static final int brandgroupon_item_time_tv = 2131428351;
        public static final int brandgroupon_showmore = 2131428347;

        public static final int brief = 2131430399;

        public static final int btnGalleryCancel = 2131428100;
        public static final int btnGalleryOk = 2131428101;
        public static final int btn_addcart = 2131430126;
        public static final int btn_back = 2131430725;
        public static final int btn_confirm = 2131429348;

        public static final int btn_delete = 2131427987;
        public static final int btn_gotocart = 2131430142;
        public static final int btn_minus = 2131428000;
        public static final int btn_more = 2131429305;
        public static final int btn_num = 2131428001;
        public static final int btn_plus = 2131428002;
        public static final int btn_refresh = 2131430340;
        public static final int btn_replace_products = 2131430144;
        public static final int btn_rotate_left = 2131430726;
        public static final int btn_rotate_right = 2131430727;
        public static final int btn_save_pic = 2131430728;
        public static final int btn_take_photo = 2131430873;
        public static final int button_img = 2131428916;

        public static final int buyButton = 2131428611;
        public static final int buy_count = 2131428052;

        public static final int buy_now = 2131430394;
        public static final int buy_num_linear = 2131428302;

        public static final int buy_num_tv = 2131428303;
        public static final int buy_number_editor = 2131428306;

        public static final int buy_number_tv = 2131428278;
        public static final int buy_text = 2131428314;

        public static final int buy_view_discount_tv = 2131428285;
        public static final int buy_view_orgin_price_tv = 2131428277;

        public static final int buy_view_people_num_tv = 2131428288;
        public static final int buy_view_price_tv = 2131428276;
        public static final int buy_view_shipping_tv = 2131428287;

        public static final int buy_view_text = 2131428281;
        public static final int buyed_null_product_linear = 2131430120;
        public static final int calc_time_tv = 2131428533;
        public static final int camera_album_btn = 2131430060;
        public static final int camera_drink_linear = 2131430056;
        public static final int camera_food_linear = 2131430055;
        public static final int camera_go_btn = 2131430063;
        public static final int camera_operate_relative = 2131430057;

        public static final int camera_personalcare_linear = 2131430054;
        public static final int camera_retake_btn = 2131430062;
        public static final int camera_review_relative = 2131430061;
        public static final int camera_submit_btn = 2131430059;
        public static final int camera_surfaceview = 2131430052;
        public static final int camera_tv = 2131429213;
        public static final int camera_type_btn = 2131430058;

        public static final int camera_type_linear = 2131430053;
        public static final int cancelBtn = 2131430864;
        public static final int cancel_btn = 2131428810;
        public static final int cancel_order_item_layout = 2131429092;

        public static final int cancel_order_layout = 2131429086;
        public static final int cancel_order_merchant_name_tv = 2131429089;
        public static final int cancel_order_package_id = 2131429091;
        public static final int cancel_order_package_image_layout = 2131429094;
        public static final int cancel_order_package_num_tv = 2131429095;
        public static final int cancel_order_packagenum_tv = 2131429093;
        public static final int cancel_order_states_tv = 2131429090;

        public static final int canceled_relative = 2131429295;

        public static final int canceled_textview = 2131429296;
        public static final int cancle_order_commit = 2131427390;

        public static final int capture_back_btn = 2131430048;
        public static final int card_balance = 2131429256;

        public static final int card_balance_tv = 2131429257;
        public static final int card_frozen_tv = 2131429258;
        public static final int card_title = 2131428579;
        public static final int cards = 2131428581;
        public static final int carhorse_layout = 2131428741;
        public static final int carousel = 2131428742;
        public static final int cart = 2131428990;
        public static final int cart_addoptionalproduct = 2131427443;
        public static final int cart_bottom_linear = 2131427964;
        public static final int cart_del = 2131427448;
        public static final int cart_empty_img = 2131427955;
        public static final int cart_empty_linear = 2131427965;
        public static final int cart_getcart = 2131427447;
        public static final int cart_gift_disable_linear = 2131428004;
        public static final int cart_gift_empty_linear = 2131428007;
        public static final int cart_gift_empty_tv = 2131428008;
        public static final int cart_linear = 2131428327;
        public static final int cart_menu_done = 2131427450;
        public static final int cart_menu_edit = 2131427449;
        public static final int cart_num = 2131428185;
        public static final int cart_num_buynum_edittext = 2131428290;

        public static final int cart_num_dialog = 2131427470;
        public static final int cart_num_down_button = 2131428289;

        public static final int cart_num_linear = 2131428304;

        public static final int cart_num_minus_btn = 2131428305;
        public static final int cart_num_plus_btn = 2131428307;
        public static final int cart_num_up_button = 2131428291;
        public static final int cart_plus = 2131427945;
        public static final int cart_point = 2131427944;
        public static final int cart_point_count = 2131427943;
        public static final int cart_recommend_container_layout = 2131428011;
        public static final int cart_scroll = 2131427963;
        public static final int cart_submit_btn = 2131427948;

    }

}
