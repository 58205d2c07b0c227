/*
 * Shows and hides the soft keyboard through the system InputMethodManager. Showing waits for a 300
 * ms RxJava timer and then runs on the main thread. The two hide overloads act at once: one uses
 * the activity's focused view, the other a given view.
 */
package io.primas.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class KeyBoardUtil {

	/**
	 * 强制打开键盘
	 *
	 * @param mEditText 输入框
	 * @param mContext  上下文
	 */
	@SuppressLint("CheckResult")
	public static void showKeyboardDelayed(final EditText mEditText, final Context mContext) {
		// 显示软键盘
		Observable.timer(300L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aLong -> showKeyboard(mContext,mEditText, aLong), e -> onError(e));
	}

	private static void showKeyboard(Context mContext,EditText mEditText,Long aLong)throws Exception{
		// A null InputMethodManager from this context makes the next line throw
		// NullPointerException, which is passed to onError.
		InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	private static void onError(Throwable e) throws Exception {
		//缺省方法
	}

	/**
	 * 强制隐藏键盘
	 *
	 * @param activity 上下文
	 */
	public static void hideKeyboard(Activity activity) {
		// With no focused view there is no window token to hide against, so nothing happens.
		View v = activity.getCurrentFocus();
		if (null != v) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// isActive() with no argument asks whether the input method is active at all, not
			// whether it serves this particular view.
			if (imm != null && imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}

	/**
	 * 强制隐藏键盘
	 *
	 * @param v 视图
	 */
	public static void hideKeyboard(View v) {
		if (v == null) return;
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context
				.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive()) {
			// HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen, unlike
			// the flag 0 used by the Activity overload.
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
