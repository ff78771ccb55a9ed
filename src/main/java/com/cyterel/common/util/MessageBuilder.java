package com.cyterel.common.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece. setColor, setClickSpan and setBold style the piece added by
 * the last append. A click span only reacts when the TextView has a LinkMovementMethod.
 */
public class MessageBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    public MessageBuilder append(String text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    public MessageBuilder setColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public MessageBuilder setClickSpan(ClickableSpan span) {
        return setSpan(span);
    }

    public MessageBuilder setBold() {
        return setSpan(new StyleSpan(Typeface.BOLD));
    }

    private MessageBuilder setSpan(Object span) {
        builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return new SpannableStringBuilder(builder);
    }

    /**
     * Same as build().
     */
    public CharSequence create() {
        return build();
    }
}
