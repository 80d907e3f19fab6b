/*
 * Gives News implementations shared defaults: click tracking, comment time, zeroed counters, false
 * flags and a relative publish-time label. The transient fields hold view state that Java
 * serialization skips; News brings that serialization in by extending Serializable. toString
 * renders the object as JSON through JsonHelper.
 */
package com.bravatro.xingfuyouyu.model;

import lib.base.common.util.JsonHelper;

import com.android.base.proguard.Keep;

public abstract class BaseNews implements News, Keep {
    public static final String ZERO = "0";

    private String getRequestId() {
        if (this instanceof VmNews.NewsKH) {
            return ((VmNews.NewsKH) this).requestId;
        }
        return "";
    }

    @Override
    public String typeName() {
        return null;
    }

    public transient boolean hasClick;
    public transient boolean isExposure;
    public transient long lastCommentTime;

    @Override
    public boolean hasClick() {
        return hasClick;
    }

    @Override
    public long lastCommentTime() {
        return lastCommentTime;
    }

    @Override
    public void setLastCommentTime(long time) {
        lastCommentTime = time;
    }

    @Override
    public boolean isTopicPk() {
        return false;
    }

    @Override
    public boolean isPureNews() {
        return false;
    }

    /**
     * Turns a millisecond timestamp into a label. Under one whole day elapsed gives the fixed
     * latest text. Otherwise whole days are removed, and the remaining hours choose between an
     * hour or minute label, with at least 1 minute. Example: 26 h ago leaves 2 h, giving 2 hours
     * ago; 24.5 h ago leaves 0 h and 30 min, giving 30 minutes ago.
     */
    public String getPubTime(long pubTime) {
        long now = System.currentTimeMillis();
        float seconds = (now - pubTime) / 1000;
        int days = (int) (seconds / (3600f * 24));
        if (days == 0) {
            return "最新";
        } else {
            seconds = seconds - days * 3600 * 24;
            int hours = (int) seconds / 3600;
            if (hours <= 1) {
                int minutes = (int) ((seconds - hours * 3600) / 60f);
                if (minutes == 0) {
                    minutes = 1;
                }
                return minutes + "分钟前";
            } else {
                return hours + "小时前";
            }
        }
    }


    @Override
    public void exposure(String extra) {

    }

    @Override
    public void click(String from, String extra) {
        hasClick = true;
    }

    public void onViewHide(String from, String extra, int xpos, boolean fb, int newsRole) {
    }

    public void click(String from, String extra, int xpos, boolean fb, int newsRole) {
        hasClick = true;
    }

    @Override
    public int duration() {
        return 0;
    }

    @Override
    public int viewTimes() {
        return 0;
    }

    @Override
    public int networkShowType() {
        return 0;
    }

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}
