/*
 * Two plain strings, parent and child, both null until assigned.
 */
package com.bravatro.xingfuyouyu.support_buss.ad.utils;

/** The kind of an ad credit: a category and its sub-category. */
public class Credit {
    public String parent;
    public String child;
}
