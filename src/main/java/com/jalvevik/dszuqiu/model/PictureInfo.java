package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * Serializable holder of several strings, a title and a url, plus int length, width, order_id and
 * open_in_app.
 */
public class PictureInfo implements Serializable {
    public int length;
    public int open_in_app;
    public int order_id;
    public String pic;
    public String picture_f;
    public String picture_t;
    public String title;
    public String url;
    public int width;
}
