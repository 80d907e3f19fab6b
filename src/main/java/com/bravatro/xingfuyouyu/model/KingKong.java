/*
 * Holds one entry's icon, id, gold text, rank, description, countdown and jump URL.
 */
package com.bravatro.xingfuyouyu.model;

public class KingKong extends BaseVm {
    public String icon;
    public int id;
    public String gold;
    public int rank;
    public String desc;
    public int countDown;
    public String jumpUrl;
}
