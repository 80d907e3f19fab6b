/*
 * Holds a gold amount and a circel count that defaults to 2.
 */
package com.bravatro.xingfuyouyu.model;

public class CircleGold extends BaseVm {
    public int circel = 2;
    public int gold;
}
