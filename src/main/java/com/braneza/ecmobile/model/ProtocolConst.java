/*
 * Holds the request strings that the models append to the server base address. Each model's
 * OnMessageResponse matches a reply with url.endsWith on the same constant, so one constant both
 * builds a request and selects its parser.
 */
package com.braneza.ecmobile.model;

/**
 * The shop server's requests, each appended to ECMobileAppConst.SERVER_PRODUCTION. No value ends
 * with another, so url.endsWith picks a reply.
 */
public class ProtocolConst {
    public static final String SENDSMSCODE = "act=sendsmscode";
    public static final String SIGNUP = "act=signup";
    public static final String CHANGEPWD = "act=changepwd";
    public static final String USER_DEFRECEIVER = "act=user_defreceiver";
    public static final String ADDRESS_DEFAULT = "act=address_default";
    public static final String ADDRESS_DELETE = "act=address_delete";
    public static final String FASTORDER_SUBMIT = "act=fastorder_submit";
    public static final String COUPON_LIST = "act=coupon_list";
    public static final String EXCHANGECOUPON_LIST = "act=exchangecoupon_list";
    /**
     * Used by both CouponModel.doExchangeCoupon and PointModel.doExchangePoint.
     */
    public static final String DOEXCHANGECOUPON = "act=doexchangecoupon";
    public static final String POINT_LIST = "act=point_list";
    public static final String HOMEDATA = "act=home";
    public static final String GOODS_LIST = "act=goods_list";
    public static final String GOODS_DETAIL = "act=goods_detail";
    public static final String CART_ADD = "act=cart_add";
    /**
     * The name and the value differ; models match on the value.
     */
    public static final String COMMENTS_LIST = "act=member_comments";
    public static final String HELP = "act=help";
    public static final String REGION = "act=region";
}
