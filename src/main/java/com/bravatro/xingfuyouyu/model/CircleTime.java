/*
 * Holds two integers, time and circle, both defaulting to zero.
 */
package com.bravatro.xingfuyouyu.model;

public class CircleTime extends BaseVm {
    public int time;
    public int circle;
}
