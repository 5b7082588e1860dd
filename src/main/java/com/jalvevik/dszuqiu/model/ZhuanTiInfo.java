/*
 * Plain mutable data holder: three public fields, no methods or validation.
 */
package com.jalvevik.dszuqiu.model;

public class ZhuanTiInfo {
    public int user_id;
    public String image;
    public int is_followed;
}
