/*
 * Holds a gold amount together with a type string.
 */
package com.bravatro.xingfuyouyu.model;

public class VmGold extends BaseVm {
    public String type;
    public int gold;
}
