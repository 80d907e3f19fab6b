package com.bravatro.xingfuyouyu;

import app.ad.loader.VideoAdLoader;

/** Lets time pass between two videos, as a user would. */
final class VideoAdLoaderReset {
    static void reset() {
        VideoAdLoader.lastShowTime = 0;
    }
}
