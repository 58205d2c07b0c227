/*
 * Lets the user report an article. After injection it loads report reasons, then shows them as a
 * checkable list above a four-column screenshot grid, or shows an empty view that reloads when
 * tapped. Checking at least one reason enables submit. Submit requires a non-blank description. It
 * then uploads any picked images in one multipart request, joins the returned file names and posts
 * the report with the sorted reason ids. selectedMedia is shared by the grid adapter, the picker,
 * the preview and the upload, and each picker result replaces it. A successful post sends
 * ReportSuccessEvent, whose main-thread handler here finishes the activity.
 */
package io.primas.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.common.base.Joiner;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.ReportType;
import io.primas.api.response.GetReportArticleResponse;
import io.primas.api.response.GetReportTypeResponse;
import io.primas.api.response.GetUploadResponse;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.ReportSuccessEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.report.adapter.GridImageAdapter;
import io.primas.ui.report.adapter.ReasonListAdapter;
import io.primas.util.DateUtil;
import io.primas.util.DeviceUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/article/report")
public class ReportActivity extends ImmersionBarActivity {
    @BindView(R.id.empty_view) View mEmptyView;
    @BindView(R.id.report_view) View mReportView;

    @BindView(R.id.report_reason_list) RecyclerView mReasonListRecycler;
    @BindView(R.id.report_detail_edit) EditText mReportDetailEdit;
    @BindView(R.id.report_screenshot) RecyclerView mReportScreenshotRecycler;

    @BindView(R.id.btn_submit) View mSubmitBtn;

    /**
     * Public so the generated ARouter injector can assign it. It stays null until inject runs in
     * onPostCreated.
     */
    public String articleDna;

    private ReasonListAdapter reasonAdapter;
    private GridImageAdapter imageAdapter;

    /**
     * Current screenshot selection. The grid adapter holds the same list reference, so reassigning
     * this field requires handing the new list to the adapter again.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * One cap used by both the picker and the grid adapter, keeping the two limits equal.
     */
    private int maxSelectNum = 6;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        // Dark status bar icons, and keyboardEnable so the bar library also handles the soft
        // keyboard on this screen.
        return immersionBar
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the routed fields from the intent extras through ReportActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);
        // Must follow inject. The reasons request does not need articleDna, but later submission
        // does.
        loadReportTypes();
    }

    /**
     * Runs on every successful load, including a retry from the empty view. It builds a new
     * adapter each time, so earlier checked reasons are dropped.
     */
    private void setupReasonList(List<ReportType> data) {
        mReasonListRecycler.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new ReasonListAdapter(this, data);
        mReasonListRecycler.setAdapter(reasonAdapter);
        reasonAdapter.setOnRadioCheckedChangeListener(reasonCheckedListener);
    }

    private void setupScreenshotGrid() {
        // Four columns, vertical. The custom manager makes the grid measure to its own content
        // height.
        GridImageLayoutManager layoutManager = new GridImageLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mReportScreenshotRecycler.setLayoutManager(layoutManager);
        imageAdapter = new GridImageAdapter(this, addPictureListener);
        imageAdapter.setMediaList(selectedMedia);
        imageAdapter.setMaxCount(maxSelectNum);
        mReportScreenshotRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Any failure, a null response, null data or an empty list all show the empty view. Only a
     * non-empty list builds the reason list and the screenshot grid. The subscription is tied to
     * the activity lifecycle through bindToLifecycle.
     */
    private void loadReportTypes() {
        Api.getService(ArticleService.class)
                .getReportTypes()
                .compose(this.bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<GetReportTypeResponse>(this) {
                    @Override
                    public void onData(GetReportTypeResponse json) {
                        if (json == null || json.getData() == null || json.getData().size() == 0) {
                            showEmptyState(true);
                        } else {
                            List<ReportType> data = json.getData();
                            setupReasonList(data);
                            // The grid is only created once reasons exist, so imageAdapter is null
                            // until the first successful load.
                            setupScreenshotGrid();
                            showEmptyState(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showEmptyState(true);
                        LogManager.logException(e);
                    }
                });
    }

    private GridImageAdapter.OnItemClickListener itemClickListener = (position, v) -> {
        previewImage2(position, v);
    };

    private void previewImage2(int position, View v) {
        // position is passed straight through as the index into selectedMedia where the preview
        // starts.
        PictureSelector.create(this).externalPicturePreview(position, selectedMedia);
    }

    private GridImageAdapter.onAddPictureClickListener addPictureListener = () -> {
        openGallery2();
    };

    /**
     * Opens a multi-select image picker for 1 to maxSelectNum images with preview and compression
     * enabled. The current selection is handed in so the picker starts with those images checked.
     * Request code 188 must match the case in onActivityResult.
     */
    private void openGallery2() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(true)
                .cropCompressQuality(36)
                .minimumCompressSize(100)
                .selectionMedia(selectedMedia)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK, which leaves the selection
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker result replaces the whole list rather than appending to it.
                    // Because the picker was opened with the old selection, this is how images get
                    // removed as well as added.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Needed because the field now points to a new list object that the adapter
                    // does not yet hold.
                    imageAdapter.setMediaList(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private ReasonListAdapter.OnRadioCheckedChangeListener reasonCheckedListener = new ReasonListAdapter.OnRadioCheckedChangeListener() {
        @Override
        public void onSelectionChanged(List<ReportType> selected) {
            // A null or empty selection disables submit, so the submit branch of onClick runs only
            // with at least one reason checked.
            mSubmitBtn.setEnabled(selected != null && selected.size() != 0);
        }
    };

    private void showEmptyState(boolean empty) {
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mReportView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The submit button sits outside the report view, so it is hidden separately.
        mSubmitBtn.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.btn_back, R.id.btn_submit, R.id.empty_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // Reason ids are sorted as integers, not strings: ids 12, 3 and 7 become "3,7,12",
                // where a string sort would give "12,3,7". An empty selection yields "".
                String reportType = Stream.of(reasonAdapter.getSelectedTypes())
                        .map(type -> String.valueOf(type.getId()))
                        .sorted((s1, s2) -> Integer.valueOf(s1).compareTo(Integer.valueOf(s2)))
                        .collect(Collectors.joining(","));

                String reportDetail = mReportDetailEdit.getText().toString().trim();
                // A blank or whitespace-only description shows a toast and sends nothing.
                if (StringUtil.isBlank(reportDetail)) {
                    ToastUtil.showShortToast(getString(R.string.report_no_description));
                } else {
                    // Tracks the submit with the comma-joined reason ids before the request
                    // starts.
                    trackEvent("report_click_submit", new String[]{"report_type", reportType});

                    submitReport(articleDna, reportType, reportDetail, selectedMedia)
                            .compose(this.bindToLifecycle())
                            .compose(RxSchedulersHelper.applyIoSchedulers())
                            .subscribe(new LoadingSubscriber<GetReportArticleResponse>(this) {
                                @Override
                                public void onData(GetReportArticleResponse json) {
                                    ToastUtil.showShortToast(getString(R.string.report_success));
                                    // The success event reaches onEventMainThread below, which
                                    // closes this screen.
                                    EventBus.getDefault().post(new ReportSuccessEvent());
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    // The error message is inserted into the report_failed format
                                    // string. The screen stays open so the user can retry.
                                    ToastUtil.showShortToast(String.format(
                                            getString(R.string.report_failed),
                                            e.getMessage()
                                    ));
                                }
                            });
                }
                break;
            case R.id.empty_view:
                // The empty view doubles as a retry button for loading the reasons.
                loadReportTypes();
                break;
        }
    }

    /**
     * With no images, the report is posted directly with an empty Imglist. Otherwise the upload
     * runs first, and flatMap posts the report only after the upload emits. An upload error skips
     * the post and reaches onFailure.
     */
    private Observable<GetReportArticleResponse> submitReport(String articleDna, String reportType, String reportDetail, List<LocalMedia> images) {
        if (images == null || images.size() == 0) {
            return postReportArticle(articleDna, reportType, reportDetail, "");
        }

        // The explicit cast pins the lambda to RxJava's Function type for flatMap.
        return uploadMedia(images).flatMap((io.reactivex.functions.Function<GetUploadResponse, ObservableSource<? extends GetReportArticleResponse>>) response -> {
            List<String> fileNames = response.getData();
            // The server's file names are joined with commas and nulls are skipped, e.g. ["a.jpg",
            // null, "b.jpg"] becomes "a.jpg,b.jpg".
            return postReportArticle(articleDna, reportType, reportDetail, Joiner.on(",").skipNulls().join(fileNames));
        });
    }

    /**
     * Builds one form carrying session key, wallet address and language code. It then adds a
     * "files" part for each image whose file exists, and hands the service only the list of parts.
     */
    public Observable<GetUploadResponse> uploadMedia(List<LocalMedia> images) {
        MultipartBody.Builder uploadFileBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                .addFormDataPart("address", EthDroid.getInstance().getAddress())
                .addFormDataPart("lang", LocaleUtil.getLanguageType().getCode());
        // Counts only files actually added, so numbering has no gaps: with three images and the
        // second missing on disk, the suffixes are _1 and _2.
        final AtomicInteger files = new AtomicInteger();
        Stream.of(images).forEach(media -> addMediaPart(files, uploadFileBuilder, media));
        // The body is built only to pull out its parts. The three text fields guarantee it is
        // never empty.
        List<MultipartBody.Part> fileParts = uploadFileBuilder.build().parts();
        return Api.getService(ArticleService.class).uploadImage(fileParts);
    }

    /**
     * Null media or a file missing on disk is skipped without an error and does not advance the
     * counter.
     */
    private void addMediaPart(AtomicInteger bodyPartIndex, MultipartBody.Builder uploadFileBuilder, LocalMedia media) {
        File file = resolveMediaFile(media);
        if (file != null && file.exists()) {
            bodyPartIndex.getAndIncrement();
            // The counter is incremented before naming, so names start at _1. The generated text
            // is device id, then a yyyyMMddHHmmss timestamp, then "_" and the counter. It goes to
            // StringUtil.replacePackageName together with the file's own name.
            String name = StringUtil.replacePackageName(file.getName(),
                    DeviceUtil.getDeviceId() + DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss") + "_" + bodyPartIndex
            );
            uploadFileBuilder.addFormDataPart("files", name, RequestBody.create(MediaType.parse("image/*"), file));
        }
    }

    /**
     * Posts the report as multipart form fields. Textidlist carries the comma-joined reason ids,
     * and Imglist the comma-joined uploaded names or "" when there are none.
     */
    public Observable<GetReportArticleResponse> postReportArticle(String articleDna, String reportType, String reportDetail, String images) {
        List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Articledna", articleDna)
                .addFormDataPart("Useraddress", EthDroid.getInstance().getAddress())
                .addFormDataPart("Textidlist", reportType)
                .addFormDataPart("Textdesc", reportDetail)
                .addFormDataPart("Imglist", images)
                .addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                .build()
                .parts();
        return Api.getService(ArticleService.class).addTextReport(parts);
    }

    private File resolveMediaFile(LocalMedia media) {
        if (media == null) {
            return null;
        }
        // Returns null only for null media. The chosen path comes straight from the picker's media
        // entry.
        String path;
        // Trace: cut and compressed takes the second branch, because the first requires not
        // compressed. So a compressed path always wins over a cut path.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        // The file's existence is not checked here. addMediaPart checks it before adding a part.
        return new File(path);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where finish must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReportSuccessEvent event) {
        finish();
    }
}
