package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * One disciple entry: a name, an image, a creation time and money, with a getter for money.
 */
public class VmDiscipleBean extends BaseVm {
    public String discipleName;
    public String discipleImg;
    public long createTime;
    public float money;

    public float getMoney() {
        return money;
    }
}
