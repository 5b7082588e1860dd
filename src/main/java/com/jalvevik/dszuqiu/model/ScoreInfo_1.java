/*
 * Wraps one ScoreInfo with a banner, a picture and a type string.
 */
package com.jalvevik.dszuqiu.model;

public class ScoreInfo_1 {
    public BannerInfo bannerInfo_live_top;
    public PictureInfo pictureInfo;
    public ScoreInfo scoreInfo;
    public String type;
}
