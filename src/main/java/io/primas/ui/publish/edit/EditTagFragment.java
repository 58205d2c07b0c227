/*
 * Lets the user pick tags for the article being edited in EditActivity, then publishes it. A click
 * on the post button reads the checked tags. checkCostAndPublish fetches token info and price
 * together and turns them into a Consumption. showCostDialog then either reports a shortfall or
 * asks for a password. The confirmed password drives postArticle, which signs a message built from
 * the title and a hash of the content and uploads the article with that signature. initViews must
 * run before posting, because it loads articleInfo and userAddress, which the later steps read.
 */
package io.primas.ui.publish.edit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Joiner;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetPostArticlesResponse;
import io.primas.api.response.GetPriceResponse;
import io.primas.api.response.GetTokenInfoResponse;
import io.primas.api.service.ArticleService;
import io.primas.api.service.ValueService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.BaseFragment;
import io.primas.ui.dialog.Consumption;
import io.primas.ui.dialog.ConsumptionType;
import io.primas.ui.dialog.CostPSTDialog;
import io.primas.ui.dialog.NoEnoughPSTDialog;
import io.primas.ui.dialog.PostSuccessDialog;
import io.primas.util.HashUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.primas.widget.tag.TagLayout;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 添加标签
 */
public class EditTagFragment extends BaseFragment<EditActivity> {
    /**
     * Tag labels from the tag_array string-array resource, shown as the choices in the tag layout.
     */
    @BindArray(R.array.tag_array)
    String[] mTagArray;

    @BindView(R.id.tag_layout)
    TagLayout mTagLayout;

    /**
     * Title and content of the article being edited, taken from the host activity in initViews and
     * read by postArticle at post time.
     */
    private EditArticleInfo articleInfo;
    /**
     * Address of the current wallet account, sent with the token-info request and as the author
     * address of the upload.
     */
    private String userAddress;

    public static EditTagFragment newInstance() {
        Bundle args = new Bundle();
        EditTagFragment fragment = new EditTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View contentView, @Nullable Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        articleInfo = activity.getArticleInfo();
        mTagLayout.setTags(mTagArray);
        userAddress = EthDroid.getInstance().getAccount().getAddress();
    }

    @SuppressLint("CheckResult")
    public void checkCostAndPublish(List<String> tags) {
        // Zip waits for both the token-info and the price response and combines them into one
        // Consumption, so the cost is computed only when both calls succeed. A failure in either
        // call goes to onFailure, where it is only logged and no dialog appears.
        Observable.zip(
                Api.getService(ValueService.class).getTokenInfo(userAddress, LocalUser.get().getSessionkey()), Api.getService(ValueService.class).getPrice(),
                EditTagFragment::buildConsumption)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Consumption>(activity) {
                    @Override
                    public void onData(Consumption consumption) {
                        // A null consumption shows no dialog, so the flow stops without any
                        // message.
                        if (consumption != null) {
                            showCostDialog(consumption, tags);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        LogManager.logException(throwable);
                    }
                });
    }

    /**
     * Builds the publish cost from the user's token data and the current price; an exception
     * thrown here arrives as a failure of the zipped stream.
     */
    private static Consumption buildConsumption(final GetTokenInfoResponse tokenInfoResponse,
                                                final GetPriceResponse priceResponse) throws Exception {
        return Consumption
                .fromTokenInfo(ConsumptionType.PUBLISH, tokenInfoResponse.getData(), priceResponse.getData());
    }

    public void showCostDialog(Consumption consumption, List<String> tags) {
        // When the balance cannot cover the cost, only the shortfall dialog is shown and no
        // password is requested.
        if (!consumption.isAffordable()) {
            NoEnoughPSTDialog.newInstance(consumption).show(getChildFragmentManager(), "enoughPST");
            return;
        }

        // The second argument is true only when the local user's agent value is 0.
        CostPSTDialog dialog = CostPSTDialog.newInstance(
                consumption,
                LocalUser.get().getAgent() == 0);
        // Confirm and cancel each record their own tracking event. Only confirm continues to
        // posting, and it carries the tags that were captured when the dialog was shown.
        dialog.setListeners(password -> onPasswordConfirmed(tags, password), this::onPasswordCancelled);
        dialog.show(getChildFragmentManager(), "costPst");
        activity.trackEvent("add_article_input_password");
    }

    private void onPasswordConfirmed(List tags, String password) {
        postArticle(password, tags);
        activity.trackEvent("add_article_input_password_done");
    }

    private void onPasswordCancelled() {
        activity.trackEvent("add_article_input_password_closed");
    }

    /**
     * Signs, then uploads, in one chain: the signature emitted by signMessageAsync is fed into
     * uploadArticle, and the server response reaches onData.
     */
    private void postArticle(String password, List<String> tags) {
        String title = articleInfo.getTitle();
        String content = articleInfo.getContent();
        // Tags become one comma-separated string with null entries dropped; for example ["a",
        // null, "b"] gives "a,b".
        String extra = Joiner.on(",").skipNulls().join(tags);

        // The signed message is the title, followed by the SHA3 hash of the content, followed by a
        // literal "{}". The same "{}" is sent as the third upload field.
        String data = title + HashUtil.sha3Hash(content) + "{}";
        String sessionkey = LocalUser.get().getSessionkey();
        // Image sources are collected from the raw HTML content before signing and are passed
        // along to the upload.
        List imageUrls = extractImageUrls(content);
        String lang = LocaleUtil.getLanguageType().getCode();
        // The double cast fits the lambda's raw ObservableSource result to flatMap's generic
        // signature.
        EthDroid.getInstance()
                .signMessageAsync(data, password, LocalUser.get().getAgent())
                .flatMap((Function) ((Function<String, ObservableSource>) signature ->
                        uploadArticle(title, content, extra, imageUrls, lang, sessionkey, signature)))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<GetPostArticlesResponse>(activity) {
                    @Override
                    public void onData(GetPostArticlesResponse response) {
                        // The success dialog appears only when the server reports success and
                        // returns data; otherwise nothing is shown.
                        if (response.isSuccess() && response.getData() != null) {
                            PostSuccessDialog.newInstance(response.getData()).show(getChildFragmentManager(), "post");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Failures, including the signature-failure error from uploadArticle, are
                        // shown as a toast with the throwable's message and are also logged.
                        ToastUtil.showShortToast(throwable.getMessage());
                        LogManager.logException(throwable);
                    }
                });
    }

    /**
     * Returns the publish request when the signature is non-blank. Otherwise it returns an error
     * stream carrying the signature-failure text, so the chain ends in onFailure without
     * uploading.
     */
    private ObservableSource uploadArticle(String title, String content, String
            extra, List imageUrls, String lang, String sessionkey, String signature) throws Exception {
        if (StringUtil.isNotBlank(signature)) {
            // An image list that is null or empty is sent as an empty string; otherwise the URLs
            // are joined with commas, so two images give "u1,u2".
            return Api.getService(ArticleService.class)
                    .publishArticle(
                            title,
                            content,
                            "{}",
                            extra,
                            userAddress,
                            imageUrls == null || imageUrls.size() == 0 ? "" : Joiner.on(",").join(imageUrls),
                            lang,
                            "3",
                            sessionkey,
                            signature);
        } else {
            return Observable.error(new Throwable(getString(R.string.signature_failure)));
        }
    }

    /**
     * Parses the content as HTML and returns the src attribute of every img element in document
     * order. An img without src adds an empty string, and content without images gives an empty
     * list.
     */
    private ArrayList<String> extractImageUrls(String content) {
        ArrayList<String> imageUrls = new ArrayList<>();
        Document document = Jsoup.parse(content);
        for (Element element : document.getElementsByTag("img")) {
            imageUrls.add(element.attr("src"));
        }
        return imageUrls;
    }

    /**
     * Preview goes back through the activity's back handling. Post requires at least one checked
     * tag; with none, a hint toast is shown and nothing is sent.
     */
    @OnClick({R.id.btn_post, R.id.btn_preview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_preview:
                activity.onBackPressed();
                break;
            case R.id.btn_post:
                activity.trackEvent("add_article_tags_post");
                List<String> tags = mTagLayout.getCheckedTags();
                if (tags != null && tags.size() != 0) {
                    checkCostAndPublish(tags);
                } else {
                    ToastUtil.showShortToast(getString(R.string.edit_add_tag_hint));
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_tag;
    }
}
