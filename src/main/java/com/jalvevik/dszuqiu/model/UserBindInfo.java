/*
 * Three int flags in a Serializable holder with no logic.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class UserBindInfo implements Serializable {
    public int isbind_qq;
    public int isbind_weibo;
    public int isbind_weixin;
}
