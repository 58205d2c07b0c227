package io.primas.widget.mnemonic;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import io.primas.R;
import io.primas.util.StringUtil;
import io.primas.widget.text.AutoFitHelper;

/**
 * Edit text for a single mnemonic word: it autocompletes a prefix and shows a red stroke when no
 * word matches, or when focus leaves on text that is not a mnemonic word.
 */
public class MnemonicEditText extends AutoFillEditText
        implements AutoFitHelper.OnTextSizeChangeListener {
    private AutoFitHelper autoFitHelper;

    private boolean invalid;

    public MnemonicEditText(Context context) {
        super(context);
        initAutoFit(context, null, 0);
    }

    public MnemonicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAutoFit(context, attrs, 0);
    }

    public MnemonicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAutoFit(context, attrs, defStyleAttr);
    }

    private void initAutoFit(Context context, AttributeSet attrs, int defStyleAttr) {
        // Runs after the super constructor, so autoFitHelper is null during it; the overrides
        // below check for null because of this.
        autoFitHelper = AutoFitHelper.create(this, attrs, defStyleAttr).addOnTextSizeChangeListener(this);
    }

    @Override
    protected TextFillStrategy getTextFillStrategy() {
        return new NormalTextFillStrategy(this);
    }

    @Override
    protected String completeText(String typed) {
        // The stroke turns red while typing as soon as no word matches the prefix.
        String result = StringUtil.findMnemonicPrefix(typed);
        updateStrokeState(StringUtil.isBlank(result));
        return result;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
          return;
        }
        String text = getText().toString();
        // Only checked on focus loss, so a partial word counts as invalid only after the user
        // leaves the field.
        updateStrokeState(StringUtil.isBlank(text) || !StringUtil.isMnemonicWord(text));
    }

    private void updateStrokeState(boolean invalid) {
        this.invalid = invalid;
        setBackground(getResources().getDrawable(
                invalid ? R.drawable.shape_red_stroke_corners : R.drawable.shape_mnemonic_edit_text));
    }

    /**
     * @return true when the text is empty or has been marked invalid
     */
    public boolean isInvalid() {
        // Blank text is always invalid, even if the last check passed.
        return StringUtil.isBlank(getText().toString()) || invalid;
    }

    @Override
    public void onTextSizeChange(float textSize, float oldTextSize) {

    }

    /**
     * Set the text size to the given unit and value. See {@link TypedValue} for the possible
     * dimension units.
     *
     * @param unit The desired dimension unit.
     * @param size The desired size in the given units.
     */
    @Override
    public void setTextSize(int unit, float size) {
        // The super call comes first so the helper sees the size the view now has; it can run
        // before autoFitHelper exists.
        super.setTextSize(unit, size);

        if (autoFitHelper != null) {
            autoFitHelper.setTextSize(unit, size);
        }
    }

    /**
     * Makes the TextView exactly this many lines tall.
     */
    @Override
    public void setLines(int lines) {
        super.setLines(lines);

        if (autoFitHelper != null) {
            autoFitHelper.setMaxLines(lines);
        }
    }

    /**
     * Makes the TextView at most this many lines tall.
     */
    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);

        if (autoFitHelper != null) {
            autoFitHelper.setMaxLines(maxlines);
        }
    }

    /**
     * @return Underlying {@link AutoFitHelper} instance
     */
    public AutoFitHelper getAutofitHelper() {
        return autoFitHelper;
    }

    /**
     * Enables or disables auto-sizing of the text.
     *
     * @param enabled {@code true} to enable auto-size
     */
    public void setSizeToFit(boolean enabled) {
        // These helpers assume construction has finished; they throw if autoFitHelper is null.
        autoFitHelper.setEnabled(enabled);
    }

    /**
     * @return the maximum text size used by auto-size.
     * @see #setMaxTextSize(float)
     */
    public float getMaxTextSize() {
        return autoFitHelper.getMaxTextSize();
    }

    /**
     * Set the maximum text size used by auto-size.
     *
     * @param maxTextSize The maximum text size to use
     */
    public void setMaxTextSize(float maxTextSize) {
        autoFitHelper.setMaxTextSize(maxTextSize);
    }

    /**
     * @return the minimum size to use when auto-size is set.
     * @see #setMinTextSize(int)
     */
    public float getMinTextSize() {
        return autoFitHelper.getMinTextSize();
    }

    /**
     * Set the minimum size to use for sizes calculated by auto-size.
     *
     * @param size The size in scaled pixels to set as the minimum size.
     */
    public void setMinTextSize(int size) {
        // Minimum size is always taken in scaled pixels.
        autoFitHelper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * @return The precision to calculate sizeToFit text sizes
     * @see #setPrecision(float)
     */
    public float getPrecision() {
        return autoFitHelper.getPrecision();
    }

    /**
     * Set the precision value for determining an approximate sizeToFit.
     *
     * @param precision The value to set as the precision
     */
    public void setPrecision(float precision) {
        autoFitHelper.setPrecision(precision);
    }
}
