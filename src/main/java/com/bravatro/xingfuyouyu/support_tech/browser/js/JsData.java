/*
 * An empty class implementing Keep, with no fields or methods.
 */
package com.bravatro.xingfuyouyu.support_tech.browser.js;

import com.android.base.proguard.Keep;

public class JsData implements Keep {
}
