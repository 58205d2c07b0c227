/*
 * Shows every Languages entry in a list and lets the user tick one. On the complete button it
 * applies that entry's locale through LocaleUtil and then closes. The tapped language is kept in
 * selectedLanguage and mirrored to the adapter's selected position so the tick moves, while back
 * closes without applying anything.
 */
package io.primas.ui.setting.language;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.LocaleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/app/setting/language")
public class LanguageActivity extends ImmersionBarActivity {

    @BindView(R.id.language_container)
    ListView mLanguageListView;

    private LanguageListAdapter adapter;
    private Languages selectedLanguage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar
                .statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // The list is built once here, and the adapter gets its own mutable copy of the enum
        // values.
        adapter = new LanguageListAdapter(this, getLanguages());
        mLanguageListView.setAdapter(adapter);
    }


    private List<Languages> getLanguages() {
        return new ArrayList<>(Arrays.asList(Languages.values()));
    }

    @OnItemClick(R.id.language_container)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The type check guards the cast. The position goes to the adapter so that only that row
        // shows the tick after notifyDataSetChanged redraws.
        if (parent.getItemAtPosition(position) instanceof Languages) {
            selectedLanguage = (Languages) parent.getItemAtPosition(position);
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_back, R.id.complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.complete:
                // With no tap since opening, selectedLanguage is null and complete simply closes,
                // leaving the locale as it was.
                if (selectedLanguage != null) {
                    LocaleUtil.setLocale(this, selectedLanguage.getLocale());
                }
                finish();
                break;
            default:
                break;
        }
    }
}
