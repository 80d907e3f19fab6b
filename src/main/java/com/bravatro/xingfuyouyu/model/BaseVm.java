/*
 * Base for data models: toString renders any subclass as JSON through JsonHelper, and two
 * constants give the page markers 0 and -1.
 */
package com.bravatro.xingfuyouyu.model;

import lib.base.common.util.JsonHelper;

import com.android.base.proguard.Keep;

public abstract class BaseVm implements Keep {

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }


    public interface ToModelCall<VM, M> {
    }

    public static final int PAGE_FIRST = 0;

    public static final int PAGE_END = -1;


}
