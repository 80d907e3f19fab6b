/*
 * A BaseVm whose remember key is its runtime class name, so all instances of one subclass share
 * one key.
 */
package com.bravatro.xingfuyouyu.model;

import com.android.base.helper.Pref;

public class BaseVmAndRemember extends BaseVm implements Pref.Rememberable {

    @Override
    public String getRememberKey() {
        return getClass().getName();
    }

    public Pref.Rememberable toRememberable() {
        return Pref.remember(this);
    }
}
