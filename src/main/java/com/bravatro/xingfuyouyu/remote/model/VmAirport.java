package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Holds a type and a value pair, read through plain getters; both are zero by default.
 */
public class VmAirport extends BaseVm {
    public int type;
    public int value;

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
