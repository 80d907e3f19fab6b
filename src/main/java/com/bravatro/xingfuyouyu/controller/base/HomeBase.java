package com.bravatro.xingfuyouyu.controller.base;

import com.android.base.controller.BaseFragment;

/** A page of the home screens. */
public abstract class HomeBase extends BaseFragment {
}
