/*
 * Holds turns left, a video flag, a countdown, and the drawn TurnReward with its id, type, win
 * style and value.
 */
package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

public class VmTurnBeginReward extends BaseVm {
    public int leftTimes;
    public boolean needVideo;
    public long countdown;
    public TurnReward turnReward;

    public static class TurnReward extends BaseVm {
        public int id;
        public int type;
        public int winStyle;
        public int value;
    }
}
