/*
 * Card size in dp: screen width minus 70, height 0.703 times that.
 */
package app.layout;

import base.util.ViewUtils;

public class ScreenDimens {

    public static final int CARD_WIDTH = ViewUtils.pxToDp(ViewUtils.getScreenWidth()) - 70;
    public static final int CARD_HEIGHT = (int) (CARD_WIDTH * 0.703F);
}
