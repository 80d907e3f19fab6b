package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * One record marked by a date string, with direct and indirect profit, each read through a getter.
 */
public class VmCooperRecord extends BaseVm {
    public String dateMark;
    public float directProfit;
    public float indirectProfit;

    public float getDirectProfit() {
        return directProfit;
    }

    public float getIndirectProfit() {
        return indirectProfit;
    }
}
