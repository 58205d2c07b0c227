/*
 * Full-screen popup over an activity. It shows a blurred snapshot of the anchor view behind a
 * container that is revealed with a circular animation, action buttons that slide up one after
 * another and a close button that rotates. show places the window, posts the reveal and staggers
 * the button animations, all through one Handler. Closing, from the close button or from any
 * action button, rotates the close button and runs the reveal in reverse, and the window is
 * dismissed when that animation ends. Clicks on the scan and article buttons are then forwarded to
 * the listener.
 */
package io.primas.widget.post;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import io.primas.R;

import jp.wasabeef.blurry.Blurry;

public class PostWindow extends PopupWindow implements View.OnClickListener {

    private RelativeLayout contentLayout;
    private ImageView closeButton;
    private onPostClickListener listener;
    /**
     * Bound to the Looper of the thread that constructs the window; every reveal, rotation and
     * delayed slide is posted through it.
     */
    private Handler handler = new Handler();
    private Activity activity;
    private int screenWidth, screenHeight;
    private ImageView blurringView;
    private View container;
    private View anchorView;


    public PostWindow(Activity activity, View anchorView, onPostClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.anchorView = anchorView;
        initialize();
    }

    private void initialize() {
        Rect s = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(s);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The window takes the full display size from the default display's metrics.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        setWidth(screenWidth);
        setHeight(screenHeight);

        contentLayout = (RelativeLayout) LayoutInflater.from(activity)
                .inflate(R.layout.post_window, null);
        setContentView(contentLayout);
        closeButton = (ImageView) contentLayout.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this::onCloseClick);

        // set blurring view
        blurringView = (ImageView) contentLayout.findViewById(R.id.blurring_view);
        // The anchor view is captured once, at construction, so the blur shows its contents from
        // that moment. The image is tinted with a translucent grey, downsampled by 6 and blurred
        // with radius 20.
        Blurry.with(activity)
                .color(Color.argb(68, 170, 170, 170))
                .sampling(6)
                .radius(20)
                .capture(anchorView)
                .into(blurringView);

        container = (View) contentLayout.findViewById(R.id.container);

        setOutsideTouchable(true);
        setFocusable(true);
        // Lets the window extend past the screen's clipping bounds, so it can cover the whole
        // display.
        setClippingEnabled(false);
    }

    private void onCloseClick(View view) {
        if (isShowing()) {
            dismissWithAnimation();
        }
    }

    /**
     * show pop
     */
    public void show() {
        // show window
        showAtLocation(anchorView, Gravity.START | Gravity.TOP, 0, 0);
        // Posted rather than called directly, so the reveal runs after the window has been
        // attached; the container's height is then used as the reveal radius.
        handler.post(this::animateRevealIn);
        animateButtons(contentLayout);
    }

    /**
     * Container animate in
     */
    private void animateRevealIn() {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // The reveal is centred horizontally, 25 dp above the bottom edge. For example, on
                // a 1080 by 1920 screen at density 3 the centre is (540, 1845).
                int x = (int) (screenWidth / 2);
                int y = (int) (screenHeight - dpToPx(25));
                Animator anim = ViewAnimationUtils.createCircularReveal(container, x, y,
                        0, container.getHeight());
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
                anim.setDuration(300);
                anim.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateButtons(ViewGroup contentView) {
        try {
            LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.btn_view);
            handler.post(this::rotateCloseIn);
            // Each child routes its clicks to onClick and is hidden until its slide starts. Child
            // i starts after 100 + 100·i ms, so the third child starts at 300 ms.
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                child.setOnClickListener(this);
                child.setVisibility(View.INVISIBLE);

                handler.postDelayed(()-> slideUp(child), 100 + i * 100);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rotateCloseIn() {
        // Rotation is absolute, so this turns the button to 90 degrees, and rotateCloseOut later
        // turns it to -90 degrees, a half turn.
        closeButton.animate().rotation(90f).setDuration(400);
    }

    private static void slideUp(View view) {
        view.setVisibility(View.VISIBLE);

        // Each button rises from 600 px below its place. Through the kick-back evaluator it
        // overshoots past 0 and then settles at 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
                600f, 0f);
        animator.setDuration(200);
        KickBackAnimator kickBackAnimator = new KickBackAnimator();
        // Matches the animator's 200 ms, although only a nonzero value matters, because the
        // evaluator divides it back out.
        kickBackAnimator.setDuration(200f);
        animator.setEvaluator(kickBackAnimator);
        animator.start();
    }

    private void dismissWithAnimation() {
        handler.post(this::rotateCloseOut);
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                int x = (int) (screenWidth / 2);
                int y = (int) (screenHeight - dpToPx(25));
                Animator anim = ViewAnimationUtils.createCircularReveal(container, x, y,
                        container.getHeight(), 0);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    // The window is dismissed only when the shrinking reveal finishes, so it stays
                    // visible while the reveal plays.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                    }
                });
                anim.setDuration(300);
                anim.start();
            }
        } catch (Exception e) {

        }
    }

    private void rotateCloseOut() {
        closeButton.animate().rotation(-90f).setDuration(400);
    }

    @Override
    public void onClick(View view) {
        // The close animation starts before the listener is called, so the listener runs while the
        // window is still animating out. Child ids other than scan and article only close the
        // window.
        if (isShowing()) {
            dismissWithAnimation();
        }
        switch (view.getId()) {
            case R.id.btn_scan:
                if (listener != null) {
                    listener.onScanClick();
                }
                break;
            case R.id.btn_article:
                if (listener != null) {
                    listener.onArticleClick();
                }
                break;
        }
    }

    private float dpToPx(float dp) {
        // Uses the system display density, not the activity's resources.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public interface onPostClickListener {
        void onScanClick();

        void onArticleClick();
    }
}
