/*
 * Holds circle award times, gold, and a nested egg total and count.
 */
package com.bravatro.xingfuyouyu.model;

public class CircleRewardGold extends BaseVm {

    public int circleAwardTimes;
    public int gold;
    public CircleGoldenEgg goldenEggCount;


    public static class CircleGoldenEgg extends BaseVm{
        public int total;
        public int count;
    }

}
