/*
 * Holds two integers, page and gold, both defaulting to zero.
 */
package com.bravatro.xingfuyouyu.model;

public class GoldenEgg extends BaseVm {
    public int page;
    public int gold;
}
