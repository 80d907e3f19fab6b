package com.bravatro.xingfuyouyu.remote.model;

import java.util.List;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Holds an apprentice count together with the list of apprentice entries.
 */
public class VmApprentice extends BaseVm {
    public int apprenCount;
    public List<VmApprenticeIndex> friendList;
}
