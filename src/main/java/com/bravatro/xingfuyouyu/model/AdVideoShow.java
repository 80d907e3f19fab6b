/*
 * Holds two public int arrays, egg and card, printed as JSON by BaseVm.
 */
package com.bravatro.xingfuyouyu.model;

public class AdVideoShow extends BaseVm {
    public int[] egg;
    public int[] card;
}
