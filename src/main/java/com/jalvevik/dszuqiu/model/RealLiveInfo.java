/*
 * Sixteen public int fields and no logic. It does not implement Serializable, so ScoreInfo's
 * writeObject clears its reference to it before default serialization.
 */
package com.jalvevik.dszuqiu.model;

public class RealLiveInfo {
    public int ga;
    public int gc;
    public int gd;
    public int gg;
    public int gr;
    public int gsf;
    public int gso;
    public int gy;
    public int ha;
    public int hc;
    public int hd;
    public int hg;
    public int hr;
    public int hsf;
    public int hso;
    public int hy;
}
