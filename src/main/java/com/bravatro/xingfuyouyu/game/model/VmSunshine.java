/*
 * Holds a sun count and a drop time as plain ints.
 */
package com.bravatro.xingfuyouyu.game.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

public class VmSunshine extends BaseVm {
    public int sunCount;
    public int dropTime;
}
