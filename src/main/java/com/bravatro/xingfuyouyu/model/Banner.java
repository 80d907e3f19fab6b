/*
 * Holds one banner's picture URL, title, sequence, id, type and redirect.
 */
package com.bravatro.xingfuyouyu.model;

public class Banner extends BaseVm {
    public String picUrl;
    public String title;
    public int sequence;
    public int id;
    public int type;
    public String redirect;
}
