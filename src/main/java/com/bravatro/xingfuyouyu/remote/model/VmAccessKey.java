/*
 * Holds one access key string, null until it is set.
 */
package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

public class VmAccessKey extends BaseVm {
    public String accessKey;
}
