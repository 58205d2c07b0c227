/*
 * Screen for entering a new group's details (title, description, category, avatar and background
 * image), which it then hands to CreateGroupActivity. Text changes in the two edit fields drive
 * the confirm button's enabled state through an Rx stream tied to the view's lifecycle. The image
 * buttons first request camera and storage permission, then open a picker. Picker results return
 * to onActivityResult under request code 1001 for the avatar or 1002 for the background, while the
 * category screen returns under 4000. Confirm checks that an avatar file exists and that a
 * category is chosen before passing everything on.
 */
package io.primas.ui.main.group.create;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.primas.R;
import io.primas.api.module.GroupCategory;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.ui.BaseActivity;
import io.primas.ui.ImmersionBarFragment;
import io.primas.util.ToastUtil;
import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public class CreateConfirmFragment extends ImmersionBarFragment {

	@BindView(R.id.background)
	ImageView mBackgroundView;

	@BindView(R.id.avatar)
	RoundedImageView mAvatarView;

	@BindView(R.id.upload_avatar)
	View mUploadAvatarView;

	@BindView(R.id.group_title)
	EditText mTitleEdit;

	@BindView(R.id.group_description)
	EditText mDescriptionEdit;

	@BindView(R.id.group_category)
	TextView mGroupCategoryText;

	@BindView(R.id.confirm)
	TextView mConfirmBtn;

	/**
	 * Both start null and are set only from picker results whose path points to an existing file.
	 */
	private File backgroundFile;
	private File avatarFile;

	/**
	 * Set only when the category screen returns one; confirm refuses to proceed while it is null.
	 */
	private GroupCategory groupCategory;

	public CreateConfirmFragment() {
	}

	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static CreateConfirmFragment lazyLoad() {
		CreateConfirmFragment fragment = new CreateConfirmFragment();
		Bundle arguments = new Bundle();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The returned bundle is not read.
		getArguments();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_create_group;
	}

	@Override
	protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
		return immersionBar
			.keyboardEnable(true)
			.transparentStatusBar();
	}

	@SuppressLint("CheckResult")
	@Override
	protected void initViews(View view, @Nullable Bundle savedInstanceState) {
		super.initViews(view, savedInstanceState);

		((BaseActivity) getActivity()).trackEvent("create_group_info", new String[0]);

		// The confirm button is enabled only while both title and description are filled in
		Observable.combineLatest(
			RxTextView.textChanges(mTitleEdit),
			RxTextView.textChanges(mDescriptionEdit),
			this::validateInput)
			.compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
			.compose(RxSchedulersHelper.applyIoSchedulers())
			.subscribe(this::updateConfirmButton, this::onValidationError);

		// Reloads images already picked when the view is rebuilt while this fragment instance, and
		// so these fields, lives on.
		if (backgroundFile != null && backgroundFile.exists()) {
			ImageLoader.load(this, mBackgroundView, backgroundFile, R.drawable.bg_group_detail);
		}
		if (avatarFile != null && avatarFile.exists()) {
			mUploadAvatarView.setVisibility(View.GONE);
			mAvatarView.setVisibility(View.VISIBLE);
			ImageLoader.load(this, mAvatarView, avatarFile, R.drawable.bg_group_detail);
		}
	}

	/**
	 * Called on every change to either field with the latest text of both; for example, a title
	 * "a" with an empty description gives false.
	 */
	private Boolean validateInput(CharSequence title, CharSequence description) throws Exception {
		return isTitleValid(title) && isDescriptionValid(description);
	}

	private boolean isTitleValid(CharSequence title) {
		return !TextUtils.isEmpty(title);
	}

	private boolean isDescriptionValid(CharSequence description) {
		return !TextUtils.isEmpty(description);
	}

	private void updateConfirmButton(Boolean aBoolean) throws Exception {
		mConfirmBtn.setEnabled(aBoolean);
	}

	/**
	 * Any error in the stream leaves the button disabled.
	 */
	private void onValidationError(Throwable throwable) throws Exception {
		mConfirmBtn.setEnabled(false);
	}

	@SuppressLint("CheckResult")
	@OnClick({R.id.header_back, R.id.upload_background, R.id.upload_avatar, R.id.avatar, R.id.group_category, R.id.confirm})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_back:
				// Acts only when the host is CreateGroupActivity; in any other host the back
				// header does nothing.
				if (activity instanceof CreateGroupActivity) {
					activity.onBackPressed();
				}
				break;
			case R.id.upload_background:
				// The picker opens only if both permissions are granted, since the single Boolean
				// result covers the pair.
				new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					.subscribe(this::onBackgroundPermissionResult);
				break;
			case R.id.upload_avatar:
			// Tapping either the upload placeholder or the avatar already shown reopens the avatar
			// picker.
			case R.id.avatar:
				new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					.subscribe(this::onAvatarPermissionResult);
				break;
			case R.id.group_category:
				// Request code 4000 routes the chosen category back into onActivityResult.
				ARouterUtil.go("/app/group/category", getActivity(), 4000);
				break;
			case R.id.confirm:
				// The checks run in this order, so with neither an avatar nor a category only the
				// avatar hint is shown; the background is optional and may be passed on as null.
				if (avatarFile == null || !avatarFile.exists()) {
					ToastUtil.showShortToastRes(R.string.group_empty_avatar_hint);
					return;
				}

				if (groupCategory == null) {
					ToastUtil.showShortToastRes(R.string.group_empty_type_hint);
					return;
				}

				// Surrounding whitespace is removed before saving; for example "  Books " is saved
				// as "Books".
				String title = mTitleEdit.getText().toString().trim();
				String description = mDescriptionEdit.getText().toString().trim();
				((CreateGroupActivity) activity).saveGroupInfo(
					title,
					description,
					groupCategory,
					backgroundFile,
					avatarFile);

				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not OK are ignored, leaving earlier choices in place.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 4000) {
				// Reads the category that the category screen put under the key group_category; a
				// result without one changes nothing.
				GroupCategory groupCategory = data.getParcelableExtra("group_category");
				if (groupCategory != null) {
					this.groupCategory = groupCategory;
					mGroupCategoryText.setText(this.groupCategory.getCategory());
				}
			} else {
				// Any other OK result is read as a picker result, and only the first selected
				// image is used, matching the single-selection mode.
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				if (selectList != null && selectList.size() != 0) {

					LocalMedia localMedia = selectList.get(0);

					String path;
					// The compressed file wins over the cropped one, which wins over the original;
					// both pickers enable crop and compress.
					if (localMedia.isCompressed()) {
						path = localMedia.getCompressPath();
					} else {
						// 裁剪过
						if (localMedia.isCut()) {
							path = localMedia.getCutPath();
						} else {
							// 原图
							path = localMedia.getPath();
						}
					}

					File file = new File(path);
					// A path whose file is missing is ignored, and request codes other than 1001
					// and 1002 fall through with no effect.
					if (file.exists()) {
						switch (requestCode) {
							case 1001:
								avatarFile = file;

								// Swaps the upload placeholder for the avatar image, as initViews
								// does for an avatar that is already set.
								mUploadAvatarView.setVisibility(View.GONE);
								mAvatarView.setVisibility(View.VISIBLE);
								ImageLoader.load(this, mAvatarView, path, R.drawable.bg_group_detail);

								break;
							case 1002:
								backgroundFile = file;

								ImageLoader.load(this, mBackgroundView, path, R.drawable.bg_group_detail);
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Uses the same picker settings as the avatar picker except for the 375:170 crop ratio, and
	 * returns under request code 1002.
	 */
	private void openBackgroundPicker() {
		PictureSelector.create(this)
			.openGallery(PictureMimeType.ofImage())
			.selectionMode(PictureConfig.SINGLE)
			.previewImage(true)
			.enableCrop(true)
			.compress(true)
			.cropCompressQuality(48)// 压缩百分之多少
			.minimumCompressSize(100)
			.withAspectRatio(375, 170)
			.hideBottomControls(false)
			.showCropFrame(true)
			.showCropGrid(true)
			.forResult(1002);
	}

	/**
	 * Crops to a square 90:90 ratio; the result returns under 1001 and becomes avatarFile.
	 */
	private void openAvatarPicker() {
		PictureSelector.create(this)
			.openGallery(PictureMimeType.ofImage())
			.selectionMode(PictureConfig.SINGLE)
			.previewImage(true)
			.enableCrop(true)
			.compress(true)
			.cropCompressQuality(48)// 压缩百分之多少
			.minimumCompressSize(100)
			.withAspectRatio(90, 90)
			.hideBottomControls(false)
			.showCropFrame(true)
			.showCropGrid(true)
			.forResult(1001);
	}

	/**
	 * A denied request shows the permission_agreement toast and opens nothing.
	 */
	private void onBackgroundPermissionResult(Boolean isGranted) throws Exception {
		if (isGranted) {
			openBackgroundPicker();
		} else {
			ToastUtil.showShortToast(getString(R.string.permission_agreement));
		}
	}

	private void onAvatarPermissionResult(Boolean isGranted) throws Exception {
		if (isGranted) {
			openAvatarPicker();
		} else {
			ToastUtil.showShortToast(getString(R.string.permission_agreement));
		}
	}


}
