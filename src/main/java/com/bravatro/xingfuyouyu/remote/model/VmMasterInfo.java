package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Holds one master id as a string, null until set.
 */
public class VmMasterInfo extends BaseVm {
    public String masterId;
}
