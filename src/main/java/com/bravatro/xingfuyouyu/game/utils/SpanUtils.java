/*
 * Chains append and style calls on one SpannableStringBuilder, then create puts the result into
 * the TextView. start records where the last append began, and every style spans from there to the
 * current end. Several styles set after one append therefore all cover that piece and only that
 * piece.
 */
package com.bravatro.xingfuyouyu.game.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/** Builds styled text into a TextView: each style applies to the piece appended last. */
public class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Starts at 0 over an empty builder, so a style set before any append covers nothing.
     */
    private int start;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        // After append("Get ") then append("100"), a colour set here spans indices 4 to 7 and
        // covers only "100".
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setColor(@ColorInt int color) {
        return setForegroundColor(color);
    }

    /** The size is in sp when isSp, else in pixels. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        return span(new AbsoluteSizeSpan(size, isSp));
    }

    public SpanUtils setClickSpan(@ColorInt final int color, final boolean underline, final View.OnClickListener listener) {
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan, so
        // onClick would not run.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return span(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                // Replaces the default link colour and underline with the chosen ones.
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }
        });
    }

    private SpanUtils span(Object span) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span, so a later
        // append starts unstyled.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the same builder the view shows, not a copy.
        view.setText(builder);
        return builder;
    }
}
