/*
 * Shows a selectable list of group categories fetched from the group service and hands the chosen
 * one back to the caller as an activity result. onPostCreated starts the request, bound to the
 * activity lifecycle and run on the IO schedulers, and a successful response goes to
 * showCategories, which installs a new adapter on the list. Tapping a row puts that GroupCategory
 * into the result intent under "group_category" with RESULT_OK and closes the screen. The back
 * button closes it without setting a result.
 */
package io.primas.ui.detail.group.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GroupCategory;
import io.primas.api.response.GetGroupCategoryListResponse;
import io.primas.api.service.GroupService;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.ToastUtil;

import java.util.List;

@Route(path = "/app/group/category")
public class GroupCategoryListActivity extends ImmersionBarActivity {


    @BindView(R.id.category_list)
    ListView mCategoryListView;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar iBar) {
        // Asks ImmersionBar for dark status-bar text and passes 0.2f as the status bar alpha.
        return iBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        Api.getService(GroupService.class).getGroupCategories()
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<GetGroupCategoryListResponse>(this) {

                    @Override
                    public void onData(GetGroupCategoryListResponse response) {
                        // Only a successful response fills the list. An unsuccessful one leaves
                        // the list unset and shows no message, unlike a thrown error, which
                        // reaches onFailure.
                        if (response.isSuccess()) {
                            List<GroupCategory> categories = response.getData();
                            showCategories(categories);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtil.showShortToast("获取列表失败");
                    }
                });

    }

    private void showCategories(List<GroupCategory> categories) {
        // Each call builds a fresh adapter over the given list. A null list gives an empty view,
        // because getCount returns 0.
        GroupCategoryListAdapter adapter = new GroupCategoryListAdapter(this, categories);
        mCategoryListView.setAdapter(adapter);

    }

    @OnItemClick(R.id.category_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows that don't hold a GroupCategory are ignored and the screen stays open.
        if (parent.getItemAtPosition(position) instanceof GroupCategory) {
            GroupCategory item = (GroupCategory) parent.getItemAtPosition(position);
            Intent intent = new Intent();
            // putExtra accepts this object only because GroupCategory is Parcelable or
            // Serializable. The caller reads it back under the same key in onActivityResult.
            intent.putExtra("group_category", item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // No setResult is called here, so the caller receives RESULT_CANCELED.
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_categary_list;
    }
}
