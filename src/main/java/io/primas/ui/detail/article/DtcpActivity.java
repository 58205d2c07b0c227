/*
 * Opened by route with an article passed as an extra, this screen shows that article's title,
 * author name and address, language, block hash and height, creation time, content hash and
 * signature. It closes right away if no article arrived. The back button also closes it.
 */
package io.primas.ui.detail.article;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.Article;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.DateUtil;

@Route(path = "/app/DTCP")
public class DtcpActivity extends ImmersionBarActivity {
    /**
     * Public, so the ARouter injector can assign it; it stays null when the intent lacks the
     * "article_data" extra.
     */
    public Article article;

    @BindView(R.id.title) TextView title;
    @BindView(R.id.author) TextView author;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.lang) TextView lang;
    @BindView(R.id.block_hash) TextView blockHash;
    @BindView(R.id.block_number) TextView blockNum;
    @BindView(R.id.ctime) TextView ctime;
    @BindView(R.id.content_hash) TextView contentHash;
    @BindView(R.id.sign) TextView sign;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dtcp;
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the routed fields from the intent extras through DtcpActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);

        // Without an article there is nothing to show, so the screen closes before touching any
        // view.
        if (article == null) {
            finish();
            return;
        }

        title.setText(article.getTitle());
        // Assumes the article carries an author; the name and address both come from it.
        author.setText(article.getAuthor().getName());
        address.setText(article.getAuthor().getAddress());
        lang.setText(article.getLanguage());
        blockHash.setText(article.getBlockHash());
        blockNum.setText(String.valueOf(article.getBlockHeight()));
        // The creation time is formatted with the pattern yyyy-MM-dd HH:mm.
        ctime.setText(DateUtil.formatSeconds(article.getCreatedAt(), "yyyy-MM-dd HH:mm"));
        contentHash.setText(article.getContentHash());
        sign.setText(article.getSignature());
    }

    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        // Only the back button is wired to this handler, so the id check passes for every bound
        // click.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
