package io.primas.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user put the backup phrase back in order: the words are offered shuffled below, a tap
 * moves a word to the end of the chosen row above, and a tap on a chosen word gives it back. The
 * listener hears the chosen order once every word is chosen, and hears that it is incomplete as
 * soon as one is given back.
 */
public class SortManuallyView extends LinearLayout {

    private static final int COLUMNS = 3;

    private final GridLayout chosenGrid;
    private final GridLayout offeredGrid;
    /**
     * Positions in the phrase, so a word that occurs twice is still told apart.
     */
    private final List<Integer> chosen = new ArrayList<>();
    /**
     * Together, chosen and offered always hold each position 0..size-1 exactly once.
     */
    private final List<Integer> offered = new ArrayList<>();
    private List<String> words = new ArrayList<>();
    private OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        void onComplete(List<String> strings);

        void onIncomplete();
    }

    public SortManuallyView(Context context) {
        this(context, null);
    }

    public SortManuallyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortManuallyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        chosenGrid = new GridLayout(context);
        chosenGrid.setColumnCount(COLUMNS);
        offeredGrid = new GridLayout(context);
        offeredGrid.setColumnCount(COLUMNS);
        addView(chosenGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(offeredGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Offers the words of the phrase in a shuffled order and clears any earlier choice.
     */
    public void setBackupPhrase(List<String> phrase) {
        // Copied, so later changes to the caller's list do not reach the view.
        words = new ArrayList<>(phrase);
        chosen.clear();
        offered.clear();
        for (int i = 0; i < words.size(); i++) {
            offered.add(i);
        }
        // Positions are shuffled, not words, so repeated words stay distinct.
        Collections.shuffle(offered);
        refresh();
        // A new phrase always starts incomplete, so the listener hears onIncomplete here.
        notifyListener();
    }

    public void setOnFinishListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    /**
     * The words chosen so far, in the order they were chosen.
     */
    public List<String> getChosenWords() {
        List<String> result = new ArrayList<>();
        for (int position : chosen) {
            result.add(words.get(position));
        }
        return result;
    }

    private void choose(int position) {
        // Integer.valueOf makes remove drop the element, not an index. With offered [4, 0, 2],
        // remove(Integer 0) gives [4, 2]; remove(int 0) would drop the 4.
        offered.remove(Integer.valueOf(position));
        chosen.add(position);
        refresh();
        notifyListener();
    }

    private void giveBack(int position) {
        chosen.remove(Integer.valueOf(position));
        // A word given back goes to the end of the offered row, not to its old place.
        offered.add(position);
        refresh();
        notifyListener();
    }

    private void notifyListener() {
        if (onCompleteListener == null) {
            return;
        }
        // An empty phrase never counts as complete.
        if (!words.isEmpty() && offered.isEmpty()) {
            onCompleteListener.onComplete(getChosenWords());
        } else {
            onCompleteListener.onIncomplete();
        }
    }

    private void refresh() {
        // Both grids are rebuilt on every change, so on screen the order always matches the lists.
        chosenGrid.removeAllViews();
        for (int position : chosen) {
            chosenGrid.addView(createWordView(position, true));
        }
        offeredGrid.removeAllViews();
        for (int position : offered) {
            offeredGrid.addView(createWordView(position, false));
        }
    }

    private View createWordView(final int position, final boolean isChosen) {
        TextView view = new TextView(getContext());
        // 8 dp in pixels, e.g. 24 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(isChosen ? Color.BLACK : Color.DKGRAY);
        view.setText(words.get(position));
        // Each refresh makes new views, so the captured position and side are always current.
        view.setOnClickListener(v -> {
            if (isChosen) {
                giveBack(position);
            } else {
                choose(position);
            }
        });
        return view;
    }
}
