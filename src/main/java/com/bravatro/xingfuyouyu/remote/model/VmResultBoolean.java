package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Wraps a single boolean result, false until it is set.
 */
public class VmResultBoolean extends BaseVm {
    public boolean result;
}
