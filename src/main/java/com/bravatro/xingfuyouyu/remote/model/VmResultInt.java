package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Wraps a single int result, zero until it is set.
 */
public class VmResultInt extends BaseVm {
    public int result;
}
