/*
 * One reward entry, with both its type and its shown text held as strings.
 */
package com.jalvevik.dszuqiu.model;

public class XinShouJiangLiItem
{
    public String type;
    public String content;
}
