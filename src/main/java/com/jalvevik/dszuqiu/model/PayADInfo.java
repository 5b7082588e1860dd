package com.jalvevik.dszuqiu.model;

/**
 * Holds a title, content text and an int imageResource, with no logic.
 */
public class PayADInfo {
    public String content;
    public int imageResource;
    public String title;

}
