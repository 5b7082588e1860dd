/*
 * Three int counts, each beside a matching String, plus pankou, type and weight strings. The
 * counts start at zero.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class JingCaiStatInfo implements Serializable {
    public int eq_count = 0;
    public String eq_jieguo;
    public int gt_count = 0;
    public String gt_jieguo;
    public int lt_count = 0;
    public String lt_jieguo;
    public String pankou;
    public String type;
    public String weight;
}
