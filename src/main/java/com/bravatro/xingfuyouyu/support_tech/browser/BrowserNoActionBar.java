/*
 * Shows the same page as BrowserManor with the title bar hidden: onInit checks showsActionBar,
 * which returns false here.
 */
package com.bravatro.xingfuyouyu.support_tech.browser;

/** An H5 page of the app that fills the screen, with no title bar. */
public class BrowserNoActionBar extends BrowserManor {

    /**
     * Repeats the factory so the instance has this class.
     */
    public static BrowserNoActionBar newInstance(String url) {
        BrowserNoActionBar browser = new BrowserNoActionBar();
        browser.pageUrl = url;
        return browser;
    }

    @Override
    protected boolean showsActionBar() {
        return false;
    }
}
