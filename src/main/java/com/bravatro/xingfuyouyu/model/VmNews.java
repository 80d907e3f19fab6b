/*
 * Holds a news list response whose items are NewsKH, the News implementation built from raw feed
 * fields. NewsKH turns its fields into display codes: priority chooses the source, isVideo and
 * gallery choose the content type, and gallery and thumbMode choose the image layout. url builds
 * the link either from the stored url or from the id, a fixed user and an environment. ThumbUrl
 * holds one thumbnail address, and a non-empty list of Side entries marks an item as a topic.
 */
package com.bravatro.xingfuyouyu.model;

import core.shared.kit.util.CollectionUtils;
import app.base.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VmNews extends BaseVm {
    public List<NewsKH> result;


    public static class ThumbUrl extends BaseVm {
        public String url;
    }


    public static class NewsKH extends BaseNews {

        public List<Side> items;

        public long pubTime;
        public String id;
        public String typeId;
        public int thumbMode;
        public int imgSize;
        public int views;

        public String title;
        public String url;
        public String typeName;
        public String thumbImage;
        public List<ThumbUrl> thumbArr;
        public String uperName;
        public String uperAvatar;
        public int viewTimes;
        public int upvoteNum;
        public int commentNum;

        public int isVideo;
        public int playMode;
        public String duration;

        public String tags;
        public String flag;

        public int priority;

        public String lockPic;
        public String lockDesc;


        public String reportUrl;


        public boolean gallery;
        public boolean isCached = false;
        public long exposureTime;


        public boolean hasUpvoted;
        public boolean hasSelected;
        /**
         * Transient, so Java serialization skips it.
         */
        public transient List<Integer> avatars = new ArrayList<>();
        public double wHScale = -1;

        public String requestId;

        /**
         * Any non-empty items list marks the item as a topic, which also makes url return the
         * stored link as is.
         */
        @Override
        public boolean isTopicPk() {
            return CollectionUtils.isNotEmpty(items);
        }

        /**
         * True when the tags text contains one fixed phrase.
         */
        @Override
        public boolean isPureNews() {
            return StringUtils.contains(tags, "新时代");
        }

        @Override
        public void click(String from, String extra, int xpos, boolean fb, int newsRole) {
            hasClick = true;
        }


        /**
         * Collects each thumbnail's url in order; a null list gives an empty list.
         */
        private List<String> imgUrls(List<ThumbUrl> urlList) {
            List<String> urls = new ArrayList<>();
            if (urlList == null) {
                return urls;
            }
            for (ThumbUrl thumbUrl : urlList) {
                urls.add(thumbUrl.url);
            }
            return urls;
        }

        /**
         * The video flag wins over gallery: an item with isVideo 1 and gallery true is still
         * CONTENT_VIDEO.
         */
        @Override
        public int contentType() {
            if (1 == isVideo) {
                return CONTENT_VIDEO;
            } else if (gallery) {
                return CONTENT_IMG;
            } else {
                return CONTENT_DEFAULT;
            }
        }

        @Override
        public String id() {
            return id;
        }


        @Override
        public String title() {
            return title;
        }


        /**
         * The six named priorities map to fixed SRC values. Other priorities from 14 to 99 pass
         * through as their own code, and everything else falls back to SRC_KH. Example: 21 gives
         * 6, 26 gives 26, and 5 or 120 give 4.
         */
        public int source() {
            switch (priority) {
                case SOURCE_HT_VIDEO:
                    return SRC_HT;
                case SOURCE_TT_VIDEO:
                    return SRC_TT;
                case SOURCE_DF:
                    return SRC_DF;
                case SOURCE_GM:
                    return SRC_GMW;
                case SOURCE_ZQ:
                    return SRC_ZQ;
                case SOURCE_BQ:
                    return SRC_BQ;
                default:
                    if (isThirdNews()) {
                        return priority;
                    } else {
                        return SRC_KH;
                    }
            }
        }

        /**
         * Gallery items always get IMG_GALLERY. Otherwise thumbMode 0, 2 and 3 map to no image,
         * large and multiple, and any other value, such as 1, maps to a single image.
         */
        @Override
        public int showType() {
            if (gallery) {
                return IMG_GALLERY;
            }
            switch (thumbMode) {
                case 0:
                    return IMG_NO;
                case 2:
                    return IMG_LAR;
                case 3:
                    return IMG_MUL;
                default:
                    return IMG;
            }
        }

        @Override
        public String typeName() {
            return typeName;
        }


        @Override
        public int getCommentNum() {
            return commentNum;
        }

        /**
         * Parses the duration text as whole seconds and returns milliseconds: 95 gives 95000, and
         * null, empty or non-numeric text gives 0. Values above 2147483 seconds overflow int when
         * multiplied.
         */
        @Override
        public int duration() {
            int seconds;
            try {
                seconds = Integer.parseInt(duration);
            } catch (Exception e) {
                seconds = 0;
            }
            return seconds * 1000;
        }

        @Override
        public int playMode() {
            return playMode;
        }


        /**
         * Videos and topics use the stored url as is. Third-party news appends the article id,
         * user 1 and production environment as query parameters. Other items fill the article
         * template, or the gallery template for gallery items, with the same three values.
         */
        @Override
        public String url() {
            if ( 1 == isVideo || isTopicPk()) {
                return url;
            } else {
                if (isThirdNews()) {
                    return this.url + "?cArticleId=" + this.id + "&userId=" + "1" + "&environment=" + "production";
                } else {
                    if (gallery) {
                        return String.format(API_NEWS_URL_GALLERY, this.id, "1", "production");
                    } else {
                        return String.format(API_NEWS_URL, this.id, "1", "production");
                    }
                }

            }
        }

        @Override
        public int viewTimes() {
            return views;
        }


        @Override
        public String desc() {
            return null;
        }

        @Override
        public String author() {
            return uperName;
        }


        @Override
        public String pubTime() {
            return getPubTime(pubTime);
        }


        @Override
        public List<String> imgUrls() {
            return imgUrls(thumbArr);
        }


        public static final int TYPE_ARTICLE = 0;
        public static final int TYPE_VIDEO = 1;

        public static final String API_NEWS_URL = "https://www.portal.example/share/share_article/article_three_new.html?id=%s&userId=%s&environment=%s";

        public static final String API_NEWS_URL_GALLERY = "https://www.reader.example/share/share_article/big_pic.html?id=%s&userId=%s&environment=%s";
        /**
         * Priority values that source maps to fixed codes; SOURCE_YOUKU_VIDEO is read only by
         * isYoukuVideo.
         */
        public static final int SOURCE_TT_VIDEO = 20;
        public static final int SOURCE_HT_VIDEO = 21;

        public static final int SOURCE_GM = 12;
        public static final int SOURCE_DF = 13;
        public static final int SOURCE_ZQ = 14;
        public static final int SOURCE_BQ = 15;
        public static final int SOURCE_YOUKU_VIDEO = 26;


        public static class Side extends BaseVm {
            public long id;
            public int num;
            public boolean selected;
            public String name;
        }


        /**
         * Requires both the video flag 1 and play mode 2.
         */
        public boolean isThirdVideo() {
            return isVideo == 1 && playMode == 2;
        }

        public boolean isGMNews() {
            return priority == SOURCE_GM;
        }

        /**
         * Covers priorities 14 through 99; source matches 14 and 15 earlier through their own
         * cases.
         */
        public boolean isThirdNews() {
            return priority > SOURCE_DF && priority <= 99;
        }

        public boolean isYoukuVideo() {
            return SOURCE_YOUKU_VIDEO == priority;
        }


    }
}
