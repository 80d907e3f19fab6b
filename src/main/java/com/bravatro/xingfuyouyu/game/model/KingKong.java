/*
 * Plain data holder for one entry of a shortcut grid, extending BaseVm; the reward is kept as
 * text, while the countdown and sort order are ints.
 */
package com.bravatro.xingfuyouyu.game.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * 金刚区域
 */
public class KingKong extends BaseVm {
    public int id;
    /**
     * 图片
     */
    public String icon;
    /**
     * 可获得金币数量
     */
    public String gold;
    /**
     * 描述
     */
    public String desc;
    /**
     * 跳转的地址
     */
    public String jumpUrl;
    /**
     * 重置倒计时
     */
    public int countDown;
    /**
     * 排序
     */
    public int rank;
}
