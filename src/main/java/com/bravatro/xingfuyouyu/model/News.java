/*
 * Contract that every news item fulfils for display and tracking, plus constants for source codes,
 * content kinds and image layouts. VmNews.NewsKH maps its raw fields onto these codes through
 * source, contentType and showType.
 */
package com.bravatro.xingfuyouyu.model;

import java.io.Serializable;
import java.util.List;

public interface News extends Serializable {


    int SRC_TT = 3;
    int SRC_UC = 2;
    int SRC_KB = 1;
    int SRC_DF = 5;
    int SRC_KH = 4;
    int SRC_GMW = 7;
    int SRC_BQ = 15;
    int SRC_ZQ = 14;
    int SRC_BD = 50;
    int SRC_HTT = 51;
    int SRC_HT = 6;

    int NEWS_TOPIC = 4;


    int CONTENT_DEFAULT = 0;
    int CONTENT_IMG = 1;
    int CONTENT_VIDEO = 2;


    /**
     * Image layout codes returned by showType; IMG_NO is -1, so 0 already means a single image.
     */
    int IMG_NO = -1;
    int IMG = 0;
    int IMG_MUL = 1;
    int IMG_LAR = 2;
    int IMG_GALLERY = 3;


    int source();

    int showType();

    int contentType();

    boolean isTopicPk();

    boolean isPureNews();

    boolean hasClick();

    void exposure(String extra);

    void click(String from, String extra);

    String title();

    String url();

    String id();

    int duration();

    int viewTimes();

    int networkShowType();

    String author();

    String pubTime();

    List<String> imgUrls();

    String desc();

    String typeName();

    long lastCommentTime();

    void setLastCommentTime(long any);

    int getCommentNum();

    int playMode();

}
