/*
 * Sorts JingCaiStatInfo by weight in descending order; weights 3 and 5 put 5 first.
 */
package com.jalvevik.dszuqiu.common;

import com.jalvevik.dszuqiu.model.JingCaiStatInfo;

import java.util.Comparator;

public class JingCaiComparator implements Comparator<JingCaiStatInfo> {

    @Override
    public int compare(JingCaiStatInfo lhs, JingCaiStatInfo rhs) {
        return rhs.weight.compareTo(lhs.weight);
    }
}
