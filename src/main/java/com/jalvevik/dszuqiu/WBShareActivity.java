package com.jalvevik.dszuqiu;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享回调页，只需继承WBShareCallBackActivity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
