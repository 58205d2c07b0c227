/*
 * Popup menu that offers deleting this article, deleting the user's article and an optional pin or
 * unpin entry, reports the chosen action to a listener and then dismisses itself. The factory only
 * stores the mode, the visibility flag and the listener. initAttributes inflates the wrap-content
 * layout with background dimming, and initViews binds the views, picks the pin label from the mode
 * and attaches the click handlers. Each handler calls the listener if one is still set, then
 * dismisses. onDismiss clears the listener, so no later click reaches it.
 */
package io.primas.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zyyoona7.popup.BasePopup;

import io.primas.R;

public class RecyclerViewPopupWindow extends BasePopup<RecyclerViewPopupWindow> {

    private OnPopupWindowClickListener listener;
    private View deleteThisArticle;
    private View deleteUserArticle;
    private View topThisArticle;
    private View topArticleDivider;
    private TextView topThisArticleText;
    private boolean showTopOption;

    private int topMode; // 0,新增置顶，1 取消置顶


    public interface OnPopupWindowClickListener {
        void onDeleteThisArticle();

        void onDeleteUserArticle();

        /**
         * Receives the mode given at creation, 0 or 1, unchanged.
         */
        void onTopArticle(int type);
    }


    public static RecyclerViewPopupWindow create(int topMode, boolean showTopOption, Context context, OnPopupWindowClickListener listener) {
        return new RecyclerViewPopupWindow(topMode, showTopOption, context, listener);
    }

    private RecyclerViewPopupWindow(int topMode, boolean showTopOption, Context context, OnPopupWindowClickListener listener) {
        setContext(context);
        this.listener = listener;
        this.showTopOption = showTopOption;
        this.topMode = topMode;
    }

    @Override
    protected void initAttributes() {
        // Enables focus and outside touch and dims the background, with a dim value of 0.4.
        final RecyclerViewPopupWindow popupWindow = setContentView(R.layout.item_recycler_popup_windows, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true);
        popupWindow.setDimValue(0.4f);
    }

    @Override
    protected void initViews(View view, RecyclerViewPopupWindow popupWindow) {
        deleteThisArticle = findViewById(R.id.delete_this_article);
        deleteUserArticle = findViewById(R.id.delete_user_article);
        topThisArticle = findViewById(R.id.top_this_article);
        topArticleDivider = findViewById(R.id.top_article_divider);
        topThisArticleText = (TextView) findViewById(R.id.top_this_article_text);
        if (showTopOption) {
            topThisArticle.setVisibility(View.VISIBLE);
            topArticleDivider.setVisibility(View.VISIBLE);
        } else {
            topThisArticle.setVisibility(View.GONE);
            // Unlike the option itself, the divider stays INVISIBLE, so it keeps its space in the
            // layout.
            topArticleDivider.setVisibility(View.INVISIBLE);
        }
        deleteThisArticle.setOnClickListener(v -> handleDeleteThis(v));
        deleteUserArticle.setOnClickListener(v -> handleDeleteUser(v));
        // Only mode 1 shows the cancel label; any other value shows the pin label.
        if (topMode == 1) {
            topThisArticleText.setText(view.getContext().getResources().getString(R.string.cancel_top_select_article));
        } else {
            topThisArticleText.setText(view.getContext().getResources().getString(R.string.top_select_article));
        }
        topThisArticle.setOnClickListener(v -> handleTop(v));
    }

    private void handleDeleteThis(View v) {
        if (listener != null) {
            listener.onDeleteThisArticle();
        }

        dismiss();

    }

    private void handleDeleteUser(View v) {
        if (listener != null) {
            listener.onDeleteUserArticle();
        }

        dismiss();

    }

    private void handleTop(View v) {
        if (listener != null) {
            // The mode is passed as it was set at creation and is never toggled here, so the
            // listener decides whether to pin or unpin.
            listener.onTopArticle(topMode);
        }

        dismiss();

    }

    @Override
    public void onDismiss() {
        this.deleteThisArticle = null;
        this.deleteUserArticle = null;
        this.listener = null;
        super.onDismiss();
    }
}
