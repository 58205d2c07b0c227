/*
 * Shows a confirmation for sending an article to a group: the group's image, name and description
 * plus the article title, with Cancel and Confirm buttons. newInstance stores the four strings as
 * fragment arguments, and onCreate copies them into fields. onCreateView then inflates the layout,
 * binds views with ButterKnife and fills them from those fields, so onCreate must run before the
 * view is built. Confirm notifies the listener and then dismisses; Cancel only dismisses.
 */
package io.primas.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.primas.R;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.widget.dialog.GravityDialogFragment;

public class SendToGroupConfirmDialog extends GravityDialogFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; these fields are null before that call.
     */
    @BindView(R.id.group_image) ImageView groupImage;
    @BindView(R.id.group_title) TextView groupTitle;
    @BindView(R.id.group_desc) TextView groupDesc;
    @BindView(R.id.title) TextView title;

    /**
     * Read from the arguments in onCreate; each one stays null if its key was absent.
     */
    String         titleText;
    String         descText;
    String         imageUrl;
    String         articleTitle;

    private Listener listener;

    /**
     * Keeping the values as arguments rather than plain fields lets them come back when the system
     * recreates the fragment. The keys must match the ones read in onCreate.
     */
    public static SendToGroupConfirmDialog newInstance(String articleTitle, String title, String desc, String image) {
        SendToGroupConfirmDialog instance = new SendToGroupConfirmDialog();
        Bundle                   bundle   = new Bundle();
        bundle.putString("articleTitle", articleTitle);
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        bundle.putString("image", image);

        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments, all four fields stay null, and the group views show empty text.
        if (bundle != null) {
            titleText = bundle.getString("title");
            descText = bundle.getString("desc");
            imageUrl = bundle.getString("image");
            articleTitle = bundle.getString("articleTitle");
        }
    }

    @Override
    protected View onCreateView(Bundle savedState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_dialog_send_to_group_confirm, null, false);
        ButterKnife.bind(this, view);

        //加载图片
        ImageLoader.load(getContext(), groupImage, imageUrl, R.drawable.ico_group_item);

        groupTitle.setText(titleText);
        groupDesc.setText(descText);
        // For an article titled "Notes", the text becomes the common_article string followed by a
        // full-width colon and "Notes".
        title.setText(String.format(getResources().getString(R.string.common_article) + "：%s", articleTitle));
        return view;
    }

    /**
     * The binding class routes clicks on both ids here; with no listener, Confirm simply
     * dismisses.
     */
    @OnClick({R.id.cancel, R.id.confirm}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                if (null != listener) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public SendToGroupConfirmDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Hands MATCH_PARENT to GravityDialogFragment as the window height.
     */
    @Override
    protected int getWindowHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public interface Listener {
        void onConfirm();
    }
}
