package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Holds a type and a value pair, both zero until set.
 */
public class VmBoxReword extends BaseVm {
    public int type;
    public int value;
}
