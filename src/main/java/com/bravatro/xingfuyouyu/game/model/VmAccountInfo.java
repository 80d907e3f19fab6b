/*
 * Account payload: an invite reward plus a nested UserData with identity, avatar, gold balance and
 * status flags. Both levels extend BaseVm, and userData stays null until assigned.
 */
package com.bravatro.xingfuyouyu.game.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

public class VmAccountInfo extends BaseVm {
    public int inviteReward;
    public UserData userData;

    public static class UserData extends BaseVm {
        public String userId;
        public String nickName;
        public String qQCode;
        public String photoUrl;// 头像
        public boolean showInvite;
        public float goldAmount;
        public int todayAmount;
        public boolean isRestricted;
        public boolean anonymousUser;
    }
}
