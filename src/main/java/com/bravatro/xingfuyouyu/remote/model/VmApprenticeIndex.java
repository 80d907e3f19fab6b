package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * One apprentice entry: a name, an image, a creation time as a long, and income, which has the
 * only getter.
 */
public class VmApprenticeIndex extends BaseVm {
    public String prenticeName;
    public String prenticeImg;
    public long createTime;
    public float income;

    public float getIncome() {
        return income;
    }
}
