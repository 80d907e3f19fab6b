package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Holds the server's profit summary: friend count, total, expected, first-level and second-level
 * money, the inviter's name and avatar, and a code flag. Each is read through a getter that
 * returns the field unchanged.
 */
public class VmProfitModel extends BaseVm {
    public int friendCount;
    public float totalMoney;
    public float expectedMoney;
    public float firstLevelMoney;
    public float secondLevelMoney;
    public String inviterName;
    public String inviterAvatar;
    /**
     * False by default, so canFillCode reports false until the server sets it.
     */
    public boolean fillCode;

    public int getFriendCount() {
        return friendCount;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public float getExpectedMoney() {
        return expectedMoney;
    }

    public float getFirstLevelMoney() {
        return firstLevelMoney;
    }

    public float getSecondLevelMoney() {
        return secondLevelMoney;
    }

    public String getInviterName() {
        return inviterName;
    }

    public String getInviterAvatar() {
        return inviterAvatar;
    }

    /** Whether the user may still enter an inviter's code. */
    public boolean canFillCode() {
        return fillCode;
    }
}
