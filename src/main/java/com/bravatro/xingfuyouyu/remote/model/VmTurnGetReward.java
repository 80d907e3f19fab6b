package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Holds a single int value, zero until the field is set.
 */
public class VmTurnGetReward extends BaseVm {
    public int value;
}
