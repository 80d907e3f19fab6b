package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Wraps a single string result. InviteCodeDialog receives one after a successful bind.
 */
public class VmResultString extends BaseVm {
    public String result;
}
