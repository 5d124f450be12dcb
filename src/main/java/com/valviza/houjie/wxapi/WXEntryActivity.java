/*
 * Reuses the Umeng library's WXCallbackActivity unchanged, exposing it under this package.
 */
package com.valviza.houjie.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * The empty body means all behavior comes from the superclass.
 */
public class WXEntryActivity extends WXCallbackActivity{
}
