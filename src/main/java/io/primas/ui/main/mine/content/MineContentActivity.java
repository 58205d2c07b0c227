/*
 * Screen at the /app/mine/content route with a back button and dark status-bar text. After
 * creation it lets ARouter fill transferGroupDna from the intent and records an "articles"
 * tracking event. It closes on a back-button click or when a CreateGroupPostArticleEvent arrives
 * on the main thread.
 */
package io.primas.ui.main.mine.content;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.event.CreateGroupPostArticleEvent;
import io.primas.ui.ImmersionBarActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/mine/content")
public class MineContentActivity extends ImmersionBarActivity {

    /**
     * Set by ARouter injection in onPostCreated and read by MineContentFragment when it opens an
     * article; null before injection or when the intent lacks the extra.
     */
    public String transferGroupDna;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2F);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_content;
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        ARouter.getInstance().inject(this);
        trackEvent("articles", new String[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateGroupPostArticleEvent event) {
        finish();
    }
}
