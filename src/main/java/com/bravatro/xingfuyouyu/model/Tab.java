package com.bravatro.xingfuyouyu.model;

/** A tab of the home screen. */
public class Tab extends BaseVm {
}
