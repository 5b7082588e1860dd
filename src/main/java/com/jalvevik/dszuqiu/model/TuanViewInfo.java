/*
 * Serializable holder of two JingCaiInfo Vectors, one ZhuanJiaTuan_Qi Vector and one
 * ZhuanJiaTuanInfo. Every field starts null.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class TuanViewInfo implements Serializable {
    public Vector<JingCaiInfo> jingcaiVec_dangqianqi;
    public Vector<JingCaiInfo> jingcaiVec_xiayiqi;
    public Vector<ZhuanJiaTuan_Qi> tuan_qi_lishiVec;
    public ZhuanJiaTuanInfo zhuanjiatuanInfo;
}
