package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Holds one share URL string, null until it is set.
 */
public class VmShareUrl extends BaseVm {
    public String shareUrl;
}
