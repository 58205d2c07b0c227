/*
 * A CardView that shows one line of text from an inflated layout and turns a shadow on or off
 * through card elevation. The attribute constructor first reads the styled attributes into fields,
 * then initView inflates the layout and pushes those fields onto the card and its TextView. The
 * one-argument constructor skips that reading, so the fields keep their Java defaults: no text,
 * color 0 and no shadow. The text methods look up the TextView by id on every call, so they work
 * only after the layout is inflated.
 */
package io.primas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.TextView;

import io.primas.R;

public class ShadowTextView extends CardView {
    private boolean shadowEnabled;
    private String  text;
    private int     textColor;
    private int     radius;

    public ShadowTextView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ShadowTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray params = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ShadowTextView, 0, 0);
        // Attributes are read by index into the styleable. A missing color falls back to -1, which
        // as an ARGB int is opaque white, and a missing radius falls back to 0.
        shadowEnabled = params.getBoolean(1, true);
        text = params.getString(2);
        textColor = params.getColor(3, -1);
        radius = params.getDimensionPixelSize(0, 0);
        params.recycle();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_shadow_text_view, this);
        applyAttributes();
    }

    private void applyAttributes() {
        this.setTextAndColor(text, textColor);
        // The same pixel size sets both the maximum elevation and the corner radius.
        this.setMaxCardElevation(radius);
        this.setRadius(radius);
        this.setShadowEnabled(shadowEnabled);
    }

    public ShadowTextView setShadowEnabled(boolean enabled) {
        this.shadowEnabled = enabled;
        if (shadowEnabled) {
            showShadow();
        } else {
            hideShadow();
        }
        return this;
    }

    public void showShadow() {
        // CardView takes elevation in pixels, so the shadow is 2 px at any screen density.
        setCardElevation(2);
    }

    public void hideShadow() {
        setCardElevation(0);
    }

    public void setText(String text) {
        TextView textView = findViewById(R.id.text_view);
        textView.setText(text);

    }

    public void setTextAndColor(String text, int textColor) {
        TextView textView = findViewById(R.id.text_view);
        textView.setText(text);
        textView.setTextColor(textColor);
    }

    public String getText() {
        TextView textView = findViewById(R.id.text_view);
        return textView.getText().toString();
    }
}
