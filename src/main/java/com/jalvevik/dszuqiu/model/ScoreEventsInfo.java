/*
 * One event record: id, raceid, type and content, plus two int and two String fields.
 */
package com.jalvevik.dszuqiu.model;

public class ScoreEventsInfo {
    public String content;
    public int gg;
    public String gn;
    public int hg;
    public String hn;
    public int id;
    public int raceid;
    public String type;
}
