/*
 * Holds reading reward counters, a countdown that HReadNews timers write, and a static tip flag
 * shared by all instances.
 */
package com.bravatro.xingfuyouyu.model;

public class VmReadNews extends BaseVm {
    public int readTime;
    public int videoTime;
    public int smallVideoTime;

    public boolean availExhausted;
    public int totalTimes;
    public int totalTimesLeft;
    public int totalTimesGot;
    public int amount;




    public long timeCountDown;
    public static transient boolean hasShowTip;
}
