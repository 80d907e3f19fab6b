/*
 * Builds a spinning prize wheel as a square RelativeLayout that stacks a WheelSurfPanView under a
 * clickable center image, with an optional plate background and an optional top pointer. Every
 * constructor runs init, which creates both children. setConfig then copies the non-default values
 * of a WheelSurfConfig into the pan view, records the pointer and type flags, adds decorations and
 * refreshes the pan view. rotateTo forwards a target slot to the pan view. The listener given to
 * setRotateListener is shared by the pan view and the center image's click handler, and
 * rotateBitmaps is a standalone helper that turns each icon to its slot's angle.
 */
package com.bravatro.xingfuyouyu.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.animation.AnimationCallbacks;

import base.util.ViewUtils;

import com.bravatro.xingfuyouyu.R;

import java.util.ArrayList;
import java.util.List;

public class WheelSurfView extends RelativeLayout {
    public Context context;
    /**
     * Center image resource read from the wsGoImg attribute. It stays null when the view is built
     * in code without attributes, and init then falls back to the default image.
     */
    public Integer centerImageRes;
    /**
     * Set from the config in setConfig; when true, addDecorations adds the top pointer arrow.
     */
    public boolean showPointer;
    /**
     * Wheel type copied from the config in setConfig; the value 3 makes addDecorations add the
     * full-size plate image behind the wheel.
     */
    public int type;

    public WheelSurfView(Context context) {
        super(context);
        init(context, null);
    }


    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Created in init and kept for the view's life; setConfig, rotateTo and setRotateListener all
     * forward to it.
     */
    public WheelSurfPanView panView;
    public ImageView centerView;

    /**
     * Returns new bitmaps in which the i-th input is rotated by i times 360 divided by the list
     * size, so each icon faces its own slot: with 8 icons, icon 3 turns 135 degrees. The bounds of
     * a rotated bitmap grow for angles that are not multiples of 90. With an empty list the angle
     * becomes infinite, but the loop never runs, so an empty list is returned.
     */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> origin) {
        double polygonAngle = 360. / origin.size();
        float angle = (float) polygonAngle;
        List<Bitmap> rotateBitmaps = new ArrayList<>();
        for (int i = 0; i < origin.size(); i++) {
            Bitmap bitmap = origin.get(i);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(1f, 1f);
            matrix.postRotate(i * angle);
            Bitmap rotate = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            rotateBitmaps.add(rotate);
        }
        return rotateBitmaps;
    }


    /**
     * Reads the center image attribute, then adds the pan view first and the center image second.
     * Later children draw above earlier ones, so the center image sits on top and receives touches
     * over the wheel's middle.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.wheelSurfView);
            // Recycling in finally returns the typed array even when the read throws.
            try {
                // A missing attribute yields 0.
                centerImageRes = ta.getResourceId(R.styleable.wheelSurfView_wsGoImg, 0);
            } finally {
                ta.recycle();
            }
        }
        // The same attributes are handed to the pan view; it fills the whole square and is
        // centered.
        panView = new WheelSurfPanView(this.context, attrs);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panView.setLayoutParams(layoutParams);
        addView(panView);
        centerView = new ImageView(this.context);
        // no attributes given (code-created view) leaves the resource unset
        if (centerImageRes == null || centerImageRes == 0) {
            centerView.setImageResource(R.mipmap.ic_lucky_btn);
        } else {
            centerView.setImageResource(centerImageRes);
        }
        // The center image is a fixed 66 by 95 dp, converted to pixels for the screen density and
        // centered in the square.
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(66), ViewUtils.dpToPx(95));
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerView.setLayoutParams(centerParams);
        addView(centerView);
        // The listener field is read at click time, not here, so a listener set later through
        // setRotateListener still receives the call; with no listener, a click does nothing.
        centerView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (rotateListener != null) {
                    rotateListener.onImage((ImageView) view);
                }
            }
        });
    }


    /**
     * For type 3, a plate image stretched to fill the view is inserted at index 0 so it sits
     * behind the wheel. If the pointer is enabled, an arrow is added last at the top center so it
     * draws above everything. Each call appends new views.
     */
    public final void addDecorations() {
        if (type == 3) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(R.mipmap.ic_lottery_plate);
            addView(iv, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (showPointer) {
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(R.mipmap.arrow_top);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_HORIZONTAL);
            addView(iv, params);
        }
    }


    /**
     * Starts the pan view's spin toward the given slot; the position is passed through unchecked.
     */
    public void rotateTo(int position) {
        if (this.panView != null) {
            this.panView.startRotate(position);
        }
    }


    /**
     * Forces a square: the width resolved from the parent's spec becomes an exact spec for both
     * width and height. For example, a 1080 px wide slot yields a 1080 by 1080 view, and children
     * measure against that square.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int size = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
    }


    /**
     * Copies only values that differ from their defaults (null arrays or lists, zero numbers) into
     * the pan view, so unset config fields keep whatever the pan view already holds.
     */
    public void setConfig(WheelSurfConfig config) {
        if (WheelSurfConfig.getColors(config) != null) {
            panView.setmColors(WheelSurfConfig.getColors(config));
        }
        if (WheelSurfConfig.getDeses(config) != null) {
            panView.setmDeses(WheelSurfConfig.getDeses(config));
        }
        if (WheelSurfConfig.getHuanImgRes(config) != 0) {
            panView.setmHuanImgRes(WheelSurfConfig.getHuanImgRes(config));
        }
        if (WheelSurfConfig.getIcons(config) != null) {
            panView.setmIcons(WheelSurfConfig.getIcons(config));
        }
        if (WheelSurfConfig.getMainImgRes(config) != 0) {
            panView.setmMainImgRes(WheelSurfConfig.getMainImgRes(config));
        }
        if (WheelSurfConfig.getMinTimes(config) != 0) {
            panView.setmMinTimes(WheelSurfConfig.getMinTimes(config));
        }
        if (WheelSurfConfig.getTextColor(config) != 0) {
            panView.setmTextColor(WheelSurfConfig.getTextColor(config));
        }
        if (WheelSurfConfig.getTextSize(config) != 0) {
            panView.setmTextSize(WheelSurfConfig.getTextSize(config));
        }
        if (WheelSurfConfig.getType(config) != 0) {
            panView.setmType(WheelSurfConfig.getType(config));
        }
        if (WheelSurfConfig.getVarTime(config) != 0) {
            panView.setmVarTime(WheelSurfConfig.getVarTime(config));
        }
        if (WheelSurfConfig.getTypeNum(config) != 0) {
            panView.setmTypeNum(WheelSurfConfig.getTypeNum(config));
        }
        // addDecorations reads these two flags, so they must be assigned before that call; unlike
        // the fields above, they are always overwritten.
        showPointer = WheelSurfConfig.isPointerEnabled(config);
        type = WheelSurfConfig.getType(config);
        addDecorations();
        // Refresh runs after every setter above, so the pan view redraws with all new values
        // applied.
        panView.refresh();
    }

    /**
     * Gives the listener to the pan view and keeps it here for center clicks; passing null makes
     * center clicks do nothing.
     */
    public void setRotateListener(AnimationCallbacks rotateListener) {
        this.panView.setRotateListener(rotateListener);
        this.rotateListener = rotateListener;
    }

    public AnimationCallbacks rotateListener;


    /**
     * Chained builder of wheel settings: every setter returns the same instance, and build returns
     * it unchanged. Zero and null mean not set, and setConfig relies on that to skip them.
     */
    public static final class WheelSurfConfig {
        /**
         * Resets every numeric field to zero and disables the pointer; the arrays and the icon
         * list stay null.
         */
        public WheelSurfConfig() {
            mMinTimes = 0;
            mVarTime = 0;
            mHuanImgRes = 0;
            mMainImgRes = 0;
            mExtraImgRes = 0;
            mTextSize = 0.0F;
            mTextColor = 0;
            mTypeNum = 0;
            mType = 0;
            mPointerEnabled = false;
        }

        /**
         * These image resources are boxed Integers that setConfig compares with 0; they have no
         * setter, so callers assign them directly.
         */
        public Integer mHuanImgRes = 0;
        public Integer mMainImgRes = 0;
        public String[] mDeses;
        public Integer[] mColors;
        public Integer mExtraImgRes = 0;
        public float mTextSize = 0.0F;
        public int mTextColor = 0;
        public List<Bitmap> mIcons;
        public int mTypeNum;
        public int mType = 0;
        /**
         * The timing fields have no setter and default to 0, which setConfig treats as unset.
         */
        public int mMinTimes = 0;
        public int mVarTime = 0;
        public boolean mPointerEnabled = false;

        public final WheelSurfConfig setType(int type) {
            mType = type;
            return this;
        }

        public WheelSurfConfig setPointerEnabled(boolean pointerEnabled) {
            mPointerEnabled = pointerEnabled;
            return this;
        }

        public final WheelSurfConfig setColors(Integer[] colors) {
            mColors = colors;
            return this;
        }


        public final WheelSurfConfig setDeses(String[] deses) {
            mDeses = deses;
            return this;
        }

        public final WheelSurfConfig setIcons(List<Bitmap> icon) {
            mIcons = icon;
            return this;
        }

        public final WheelSurfConfig setTextColor(int color) {
            mTextColor = color;
            return this;
        }

        public final WheelSurfConfig setTextSize(float textSize) {
            mTextSize = textSize;
            return this;
        }

        public final WheelSurfConfig setTypeNum(int typeNum) {
            mTypeNum = typeNum;
            return this;
        }

        public final WheelSurfConfig build() {
            return this;
        }

        /**
         * These static getters dereference the config they are given, so a null config throws
         * NullPointerException.
         */
        public static int getTypeNum(WheelSurfConfig config) {
            return config.mTypeNum;
        }

        public static boolean isPointerEnabled(WheelSurfConfig config) {
            return config.mPointerEnabled;
        }

        public static String[] getDeses(WheelSurfConfig config) {
            return config.mDeses;
        }

        public static Integer getHuanImgRes(WheelSurfConfig config) {
            return config.mHuanImgRes;
        }

        /**
         * Returns the raw List type; setConfig passes it to the pan view as is.
         */
        public static List getIcons(WheelSurfConfig config) {
            return config.mIcons;
        }

        public static Integer getMainImgRes(WheelSurfConfig config) {
            return config.mMainImgRes;
        }

        public static int getMinTimes(WheelSurfConfig config) {
            return config.mMinTimes;
        }

        public static int getTextColor(WheelSurfConfig config) {
            return config.mTextColor;
        }

        public static float getTextSize(WheelSurfConfig config) {
            return config.mTextSize;
        }

        public static int getType(WheelSurfConfig config) {
            return config.mType;
        }

        public static Integer[] getColors(WheelSurfConfig config) {
            return config.mColors;
        }

        public static int getVarTime(WheelSurfConfig config) {
            return config.mVarTime;
        }
    }
}
