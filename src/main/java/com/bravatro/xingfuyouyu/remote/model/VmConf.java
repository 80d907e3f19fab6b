package com.bravatro.xingfuyouyu.remote.model;

import com.bravatro.xingfuyouyu.model.BaseVm;

/**
 * Keeps one process-wide VmConf in a static field. set stores it and get reads it.
 */
public class VmConf extends BaseVm {
    private static VmConf current;
    public int multiAdDistance;
    public int adSkipTimes;

    /** The config the server gave at start, or the defaults until then. */
    public static VmConf get() {
        // While nothing is set, each call returns a fresh instance with zero fields, so changes to
        // it are lost. set(null) brings this back.
        return current != null ? current : new VmConf();
    }

    public static void set(VmConf conf) {
        current = conf;
    }
}
