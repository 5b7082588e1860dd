/*
 * One search history entry: content text, an int type and a user id.
 */
package com.jalvevik.dszuqiu.model;

public class SearchHistoryInfo {
    public String content;
    public int type;
    public int user_id;
}
