package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * Serializable holder of two double amounts, an int jifen and a HongBaoInfo.
 */
public class QiuBiModel implements Serializable {
    public double chongzhi_qiubi;
    public HongBaoInfo hongbaoInfo;
    public int jifen;
    public double shouru_qiubi;
}
