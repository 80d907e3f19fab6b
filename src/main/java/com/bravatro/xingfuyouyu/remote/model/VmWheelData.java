/*
 * Holds the wheel's items, each an id, type and value, plus turns left, a video flag and a
 * countdown.
 */
package com.bravatro.xingfuyouyu.remote.model;

import java.util.ArrayList;

import com.bravatro.xingfuyouyu.model.BaseVm;

public class VmWheelData extends BaseVm {
    public ArrayList<WheelItemData> tables;
    public int leftTimes;
    public boolean needVideo;
    public long countdown;

    public static class WheelItemData extends BaseVm {
        public int id;
        public int type;
        public int value;
    }
}
