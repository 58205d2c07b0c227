/*
 * Hosts the article editor: a title field plus a rich-text editor whose toolbar can insert images
 * and switch to a web preview. initViews builds the editor with its plugins and listeners, and on
 * a fresh start it loads any stored draft. The gallery and camera buttons ask for permissions and
 * open the picture picker. The picked file is inserted with its local path, then uploaded, and the
 * image's src is swapped for the returned URL; if the upload fails, the image is removed. The
 * preview button checks the title and content before handing them to the host activity, and
 * saveDraft stores them for restoreDraft to load and then delete.
 */
package io.primas.ui.publish.edit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetUploadResponse;
import io.primas.api.service.ArticleService;
import io.primas.aztec.Aztec;
import io.primas.aztec.AztecAttributes;
import io.primas.aztec.AztecText;
import io.primas.aztec.IHistoryListener;
import io.primas.aztec.ITextFormat;
import io.primas.aztec.plugins.CssUnderlinePlugin;
import io.primas.aztec.plugins.IMediaToolbarButton;
import io.primas.aztec.plugins.shortcodes.CaptionShortcodePlugin;
import io.primas.aztec.plugins.wpcomments.HiddenGutenbergPlugin;
import io.primas.aztec.plugins.wpcomments.WordPressCommentsPlugin;
import io.primas.aztec.source.SourceViewEditText;
import io.primas.aztec.toolbar.AztecToolbar;
import io.primas.aztec.toolbar.IAztecToolbarClickListener;
import io.primas.aztec.toolbar.MediaToolbarCameraButton;
import io.primas.aztec.toolbar.MediaToolbarGalleryButton;
import io.primas.ethdroid.EthDroid;
import io.primas.glideloader.GlideImageGetter;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.BaseFragment;
import io.primas.ui.develop.DevelopManager;
import io.primas.util.DateUtil;
import io.primas.util.DeviceUtil;
import io.primas.util.KeyBoardUtil;
import io.primas.util.LocalStorage;
import io.primas.util.LocaleUtil;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;
import io.primas.wap.ArticleWebView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.wordpress.android.util.ImageUtils;
import org.xml.sax.Attributes;

public class EditFragment extends BaseFragment<EditActivity>
        implements View.OnTouchListener, AztecText.OnImageTappedListener, AztecText.OnImeBackListener,
        AztecText.OnMediaDeletedListener, IHistoryListener, IAztecToolbarClickListener {
    /**
     * Built in initViews; almost every later callback reads it, so they all rely on initViews
     * having run first.
     */
    protected Aztec editor;

    @BindView(R.id.aztec_title)
    EditText mTitle;
    @BindView(R.id.aztec)
    AztecText visualEditor;
    @BindView(R.id.source)
    SourceViewEditText sourceEditor;
    @BindView(R.id.preview)
    ArticleWebView mPreviewEditor;
    @BindView(R.id.formatting_toolbar)
    AztecToolbar toolbar;

    public static EditFragment newInstance() {
        EditFragment fragment = new EditFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected void initViews(View root, @Nullable Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);

        IMediaToolbarButton galleryButton = new MediaToolbarGalleryButton(toolbar);
        galleryButton.setMediaToolbarButtonClickListener(this::onGalleryButtonClicked);
        IMediaToolbarButton cameraButton = new MediaToolbarCameraButton(toolbar);
        cameraButton.setMediaToolbarButtonClickListener(this::onCameraButtonClicked);

        // The HTML source view is wired in only in developer mode, so later code checks
        // getSourceEditor for null before touching it.
        if (DevelopManager.isDeveloperMode()) {
            editor = Aztec.with(visualEditor, sourceEditor, toolbar, this);
        } else {
            editor = Aztec.with(visualEditor, toolbar, this);
        }

        // The fragment itself serves as the IME-back, touch, history, image-tap and media-deleted
        // listener. The gallery and camera buttons are added as plugins so that they appear on the
        // toolbar.
        editor.setImageGetter(new GlideImageGetter(activity))
                .setOnImeBackListener(this)
                .setOnTouchListener(this)
                .setHistoryListener(this)
                .setOnImageTappedListener(this)
                .setOnMediaDeletedListener(this)
                .addPlugin(new WordPressCommentsPlugin(visualEditor))
                .addPlugin(new CaptionShortcodePlugin(visualEditor))
                .addPlugin(new HiddenGutenbergPlugin(visualEditor))
                .addPlugin(new CssUnderlinePlugin())
                .addPlugin(galleryButton)
                .addPlugin(cameraButton);

        editor.getVisualEditor().setCalypsoMode(false);
        if (editor.getSourceEditor() != null) {
            editor.getSourceEditor().setCalypsoMode(false);
        }

        // shouldLogCrash ignores the throwable and returns only the developer-mode flag; this hook
        // is turned off again in onDestroyView.
        editor.getVisualEditor().enableCrashLogging(EditFragment::shouldLogCrash);

        // Only a fresh start loads the draft, so a recreated fragment does not overwrite restored
        // text; restoreDraft also deletes the stored draft once it has used it.
        if (savedInstanceState == null) {
            restoreDraft();
        }
    }

    private void onGalleryButtonClicked(View view) {
        requestGalleryPermission();
    }

    private void onCameraButtonClicked(View view) {
        requestCameraPermission();
    }

    private static boolean shouldLogCrash(Throwable e) {
        return DevelopManager.isDeveloperMode();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        editor.initSourceEditorHistory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with enableCrashLogging in initViews, so the hook is active no longer than the
        // view.
        editor.getVisualEditor().disableCrashLogging();
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Both permissions are requested together, and RxPermissions emits a single true only if
        // every one is granted; any denial leads to the toast in launchCamera.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::launchCamera);
    }

    private void launchCamera(Boolean granted) throws Exception {
        if (granted) {
            // Opens the camera with cropping and compression. Request code 188 is the one
            // onActivityResult handles.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .previewImage(true)
                    .enableCrop(true)
                    .compress(true)
                    .cropCompressQuality(48)
                    .minimumCompressSize(100)
                    .hideBottomControls(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .forResult(188);
        } else {
            ToastUtil.showShortToast(getString(R.string.permission_agreement));
        }
    }

    @SuppressLint("CheckResult")
    private void requestGalleryPermission() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The gallery needs only storage access, unlike the camera path.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::launchGallery);
    }

    private void launchGallery(Boolean granted) throws Exception {
        if (granted) {
            // Picks a single image with cropping and compression, allows GIFs, and hides the
            // in-gallery camera tile. It uses the same 188 request code as the camera, so both
            // results share one handler.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(false)
                    .enableCrop(true)
                    .isGif(true)
                    .compress(true)
                    .cropCompressQuality(48)
                    .minimumCompressSize(100)
                    .hideBottomControls(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .forResult(188);
        } else {
            ToastUtil.showShortToast(getString(R.string.permission_agreement));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
            // Both request codes share one handler, and any result other than RESULT_OK is
            // ignored.
            case 909:
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // A cancelled or empty selection inserts nothing.
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }
                    LocalMedia localMedia = selectList.get(0);

                    // The first matching source wins: the "gif" check, then the compressed file,
                    // then the cropped file, then the original. For example, an image that was
                    // both cropped and compressed uses its compress path.
                    String path;
                    if ("gif".equalsIgnoreCase(StringUtil.getClassSimpleName(localMedia.getPath()))) {
                        // GIFs keep their original file
                        path = localMedia.getPath();
                    } else if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else if (localMedia.isCut()) {
                        path = localMedia.getCutPath();
                    } else {
                        path = localMedia.getPath();
                    }

                    File file = new File(path);
                    // Only an existing regular file is decoded. inDensity tags the bitmap with the
                    // default density before it is inserted.
                    if (file.exists() && file.isFile()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                        insertImage2(BitmapFactory.decodeFile(path, options), file);
                    }
                }
                break;
        }
    }

    /**
     * The file name doubles as the element id that the upload callbacks later use to find this
     * image. The bitmap is scaled so its longest side fits the editor's max image width, inserted
     * with a local src, and then the upload starts and the media toolbar is toggled.
     */
    private void insertImage2(final Bitmap bitmap, final File file) {
        final String uniqueId = file.getName();
        Bitmap processBitmap = ImageUtils.getScaledBitmapAtLongestSide(bitmap, editor.getVisualEditor().getMaxImagesWidth());
        AztecAttributes attributes = buildAttributes(uniqueId, file);
        editor.getVisualEditor().insertImage(new BitmapDrawable(getResources(), processBitmap), attributes);
        uploadImage(uniqueId, file);
        editor.getToolbar().toggleMediaToolbar();
    }

    /**
     * "id" ties the element to its upload; "src" holds the local path until a successful upload
     * replaces it.
     */
    private AztecAttributes buildAttributes(String uniqueId, File file) {
        AztecAttributes attributes = new AztecAttributes();
        attributes.setValue("id", uniqueId);
        // uploading so set local src
        attributes.setValue("src", file.getPath());
        return attributes;
    }

    @SuppressLint("CheckResult")
    private void uploadImage(final String uniqueId, File file) {
        if (file.exists() && file.isFile()) {
            String address = EthDroid.getInstance().getAccount().getAddress();
            String lang = LocaleUtil.getLanguageType().getCode();
            // The uploaded name comes from StringUtil.replacePackageName, applied to the file name
            // with the device id plus a yyyyMMddHHmmss timestamp.
            String replaceFileName = StringUtil.replacePackageName(file.getName(),
                    DeviceUtil.getDeviceId() + DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss"));
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                    .addFormDataPart("address", address)
                    .addFormDataPart("lang", lang);
            builder.addFormDataPart("files", replaceFileName,
                    RequestBody.create(MediaType.parse("image/*"), file));
            List<MultipartBody.Part> parts = builder.build().parts();
            // The predicate finds the inserted image by its id. Its attributes are fetched once,
            // before the request, and the success path writes the remote URL into that object.
            AztecText.AttributePredicate predicate = attributes -> matchesId(uniqueId, attributes);
            AztecAttributes elementAttributes = editor.getVisualEditor().getElementAttributes(predicate);
            // bindToLifecycle ties the request to the fragment's lifecycle.
            Api.getService(ArticleService.class)
                    .uploadImage(parts)
                    .compose(bindToLifecycle())
                    .compose(RxSchedulersHelper.applyIoSchedulers())
                    .subscribe(new LoadingSubscriber<GetUploadResponse>(getContext()) {
                        @Override
                        public void onData(GetUploadResponse response) {
                            // The upload counts as successful only when the response flag is set
                            // and the URL list is non-empty; then the first URL becomes the src
                            // and images are reloaded. Otherwise the inserted image is removed.
                            if (response.isSuccess() && response.getData().size() != 0) {
                                String remoteUrl = response.getData().get(0);
                                elementAttributes.setValue("src", remoteUrl);
                                editor.getVisualEditor().loadImages();
                                editor.getVisualEditor().refreshText();
                            } else {
                                editor.getVisualEditor().removeMedia(predicate);
                                ToastUtil.showShortToast(getString(R.string.edit_upload_failed));
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // A request error also removes the image, and the toast shows the
                            // exception's message.
                            editor.getVisualEditor().removeMedia(predicate);
                            ToastUtil.showShortToast(e.getMessage());
                        }
                    });
            // Runs right after the request is started, without waiting for the response; the
            // success path refreshes again after the src changes.
            editor.getVisualEditor().refreshText();
        }
    }

    /**
     * Returns false when the element has no "id" attribute, because equals on null is false.
     */
    private static boolean matchesId(String id, Attributes attributes) {
        return id.equals(attributes.getValue("id"));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the editor still handles it normally.
        return false;
    }

    @Override
    public void onImageTapped(AztecAttributes attrs, int naturalWidth, int naturalHeight) {

    }

    @Override
    public void onImeBack() {

    }

    @Override
    public void onMediaDeleted(AztecAttributes attrs) {

    }

    /**
     * The redo buttons follow the history's current redo validity; the null check covers callbacks
     * arriving after the view binding has cleared the toolbar.
     */
    @Override
    public void onRedoEnabled() {
        if (toolbar != null) {
            toolbar.enableRedoButtons(editor.getVisualEditor().history.redoValid());
        }
    }

    /**
     * Mirrors onRedoEnabled for the undo buttons.
     */
    @Override
    public void onUndoEnabled() {
        if (toolbar != null) {
            toolbar.enableUndoButtons(editor.getVisualEditor().history.undoValid());
        }
    }

    @Override
    public boolean onToolbarMediaButtonClicked() {
        return false;
    }

    /**
     * Switching to HTML mode happens only when a source editor exists, which is only in developer
     * mode.
     */
    @Override
    public void onToolbarHtmlButtonClicked() {
        if (editor.getSourceEditor() != null) {
            editor.getToolbar().toggleEditorMode();
        }
    }

    @Override
    public void onToolbarPreviewButtonClicked() {
        // Shows the web preview, filled with the editor's HTML, only while the toolbar reports
        // preview mode and hides it otherwise.
        if (mPreviewEditor != null) {
            // The HTML is loaded only while the toolbar reports preview mode; otherwise the web
            // view is simply hidden.
            if (editor.getToolbar().inPreViewMode()) {
                mPreviewEditor.setContent(editor.getVisualEditor().toFormattedHtml());
            }
            mPreviewEditor.setVisibility(editor.getToolbar().inPreViewMode() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onToolbarHeadingButtonClicked() {

    }

    @Override
    public void onToolbarFormatButtonClicked(ITextFormat format, boolean isKeyboardShortcut) {

    }

    /**
     * Undo runs only while the visual editor is showing and its history has a step to undo.
     */
    @Override
    public void onToolbarUndoButtonClicked() {
        AztecText visualEditor = editor.getVisualEditor();
        if (visualEditor.getVisibility() == View.VISIBLE && visualEditor.history.undoValid()) {
            visualEditor.undo();
        }
    }

    /**
     * Same guard as undo, using redo validity.
     */
    @Override
    public void onToolbarRedoButtonClicked() {
        AztecText visualEditor = editor.getVisualEditor();
        if (visualEditor.getVisibility() == View.VISIBLE && visualEditor.history.redoValid()) {
            visualEditor.redo();
        }
    }

    @Override
    public void onToolbarExpandButtonClicked() {

    }

    @Override
    public void onToolbarCollapseButtonClicked() {

    }

    @Override
    public void onToolbarListButtonClicked() {

    }

    /**
     * While the title has focus, the formatting toolbar buttons are disabled, and they are enabled
     * again when focus leaves.
     */
    @OnFocusChange(R.id.aztec_title)
    public void onToolbarFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.aztec_title && toolbar != null) {
            toolbar.enableButtons(!hasFocus);
        }
    }

    /**
     * Both buttons hide the keyboard first. Preview needs a title (trimmed) and then content; the
     * first blank one stops it with its own toast, and only when both pass are they handed to the
     * activity.
     */
    @OnClick({R.id.btn_back, R.id.btn_preview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                KeyBoardUtil.hideKeyboard(activity);
                activity.onBackPressed();
                break;

            case R.id.btn_preview:
                KeyBoardUtil.hideKeyboard(activity);
                String title = mTitle.getText().toString().trim();
                String content = editor.getVisualEditor().toFormattedHtml();
                if (StringUtil.isBlank(title)) {
                    ToastUtil.showShortToast(getString(R.string.edit_input_title));
                } else if (StringUtil.isBlank(content)) {
                    ToastUtil.showShortToast(getString(R.string.edit_input_content));
                } else {
                    activity.showPreview(EditArticleInfo.create(title, content));
                }
                break;
        }
    }

    /**
     * Stores the draft if either the title or the content is non-blank. When both are blank,
     * nothing is written and any stored draft stays as it was.
     */
    public void saveDraft() {
        String currentTitle = mTitle.getText().toString().trim();
        String currentContent = editor.getVisualEditor().toFormattedHtml();
        if (StringUtil.isNotBlank(currentTitle) || StringUtil.isNotBlank(currentContent)) {
            LocalStorage.forGroup(LocalStorage.StorageGroup.EDIT)
                    .setKey(LocalStorage.StorageKey.EDIT_DRAFT)
                    .putObject(EditArticleInfo.create(currentTitle, currentContent));
        }
    }

    /**
     * Does nothing if there is no draft or both parts are blank; otherwise it fills in only the
     * non-blank parts and deletes the stored draft, so each draft loads once.
     */
    private void restoreDraft() {
        EditArticleInfo draft = LocalStorage.forGroup(LocalStorage.StorageGroup.EDIT)
                .setKey(LocalStorage.StorageKey.EDIT_DRAFT)
                .getObject(EditArticleInfo.class);
        if (draft != null && (StringUtil.isNotBlank(draft.getTitle()) || StringUtil.isNotBlank(draft.getContent()))) {
            if (StringUtil.isNotBlank(draft.getTitle())) {
                mTitle.setText(draft.getTitle());
            }
            if (StringUtil.isNotBlank(draft.getContent())) {
                editor.getVisualEditor().fromHtml(draft.getContent());
            }
            LocalStorage.forGroup(LocalStorage.StorageGroup.EDIT)
                    .setKey(LocalStorage.StorageKey.EDIT_DRAFT)
                    .remove();
        }
    }
}
