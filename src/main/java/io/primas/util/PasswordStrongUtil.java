/*
 * Scores a password from 0 to 4 by how many kinds of character it contains, and turns that score
 * into a colour and a label for display.
 */
package io.primas.util;

import android.content.Context;

import io.primas.R;

import java.util.regex.Pattern;

public class PasswordStrongUtil {

    public static int getStrength(String pwd) {
        int strength = 0;
        // Each kind adds one point however often it appears. Example: "abC1" scores 3 (digit,
        // lower, upper) and "abc" scores 1. A null password makes Pattern.matches throw
        // NullPointerException.
        if (Pattern.matches("^.*\\d+.*$", pwd)) {
            strength += 1;
        }

        if (Pattern.matches("^.*[a-z]+.*$", pwd)) {
            strength += 1;
        }

        if (Pattern.matches("^.*[A-Z]+.*$", pwd)) {
            strength += 1;
        }

        if (Pattern.matches("^.*[^(0-9a-zA-Z)]+.*$", pwd)) {
            strength += 1;
        }
        return strength;
    }

    public static int getStrengthColor(Context context, int type, int strength) {
        // A strength below type becomes 0 and falls to the default colour. Example: type 2 with
        // strength 1 gives color_14222E41, while strength 2 or more keeps its own colour.
        int mStrength = strength - type < 0 ? 0 : strength;
        switch (mStrength) {
            case 1:
                return context.getResources().getColor(R.color.color_DC6041);
            case 2:
                return context.getResources().getColor(R.color.color_ECA656);
            case 3:
                return context.getResources().getColor(R.color.color_5BB7AE);
            case 4:
                return context.getResources().getColor(R.color.color_5BB7AE);
        }
        return context.getResources().getColor(R.color.color_14222E41);
    }

    public static String getStrengthText(Context context, int strength) {
        // A score of 0, or anything outside 1 to 4, shows the same weak text as 1.
        switch (strength) {
            case 1:
                return context.getResources().getString(R.string.weak);
            case 2:
                return context.getResources().getString(R.string.common);
            case 3:
                return context.getResources().getString(R.string.strong);
            case 4:
                return context.getResources().getString(R.string.very_strong);
        }
        return context.getResources().getString(R.string.weak);
    }
}
