/*
 * Holds a url and content string pair for an invite entry.
 */
package com.bravatro.xingfuyouyu.model;

public class InviteItem extends BaseVm {
    public String url;
    public String content;
}
