package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * Wraps a Vector of DiaryInfo with a total and three int flags. The Vector starts null.
 */
public class RaceInfo_1 implements Serializable {
    public int has_jifen;
    public int is_league_subscribed;
    public int is_team_subscribed;
    public Vector<DiaryInfo> raceVec;
    public int total;
}
