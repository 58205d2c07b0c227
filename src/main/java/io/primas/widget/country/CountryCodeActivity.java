/*
 * Lets the user pick a country from a searchable list grouped by letter and returns it to the
 * caller. onPostCreated loads every country once into allCountries, copies them into
 * filteredCountries and hands that list to a CountryAdapter. The side bar scrolls the list to the
 * chosen letter's header. Each search edit refills filteredCountries with the matching names and
 * passes the list back through updateEntities, which rebuilds the headers and the order. Tapping a
 * row ends the activity with RESULT_OK and puts the chosen country in the result Intent.
 */
package io.primas.widget.country;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

import java.util.ArrayList;
import java.util.Collection;

@Route(path = "/app/country")
public class CountryCodeActivity extends ImmersionBarActivity implements
        CountryAdapter.CountryListener {

    private ArrayList<Country> filteredCountries = new ArrayList<>();
    private ArrayList<Country> allCountries = new ArrayList<>();

    private CountryAdapter adapter;

    @BindView(R.id.country_list)
    RecyclerView mCountryListView;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.side)
    SideBar mSideBar;
    @BindView(R.id.tv_letter)
    TextView mLetterView;
    @BindView(R.id.search_clear)
    View searchClear;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);

        allCountries.clear();
        // This local variable shadows the field, so the field is reached through this.
        Collection<Country> allCountries = Country.getAll(this);
        this.allCountries.addAll(allCountries);

        filteredCountries.clear();
        filteredCountries.addAll(this.allCountries);

        adapter = new CountryAdapter(this, filteredCountries, this);
        mCountryListView.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCountryListView.setLayoutManager(layoutManager);
        mCountryListView.setAdapter(adapter);

        // Adds a '#' entry, at the current size of the side bar's letters, so the header that the
        // adapter makes for non-letter initials can be reached.
        mSideBar.addLetter("#", mSideBar.letters.size());


        mSideBar.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                mLetterView.setVisibility(View.VISIBLE);

                mLetterView.setText(letter);

                // Scroll to offset recyclerview.
                int position = adapter.indexOfLetter(letter);
                // A letter has no header once all its countries are filtered out, so in that case
                // the scroll is skipped.
                if (position != -1) {
                    // An offset of 0 puts the header at the top of the list.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onLetterReleased() {
                mLetterView.setVisibility(View.GONE);
            }
        });
    }

    @OnTextChanged(value = R.id.search_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        searchClear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        filteredCountries.clear();

        for (Country country: allCountries) {
            // Matching is a case-insensitive substring test on the name: "CHI" finds "China". An
            // empty keyword matches every name and so restores the full list.
            if (country.getName().toLowerCase().contains(keyword.toLowerCase())) {
                filteredCountries.add(country);
            }
        }

        adapter.updateEntities(filteredCountries);
    }

    @Override
    public void onCountrySelected(Country country) {
        Intent data = new Intent();

        // The caller reads the chosen Country back under the key "country".
        data.putExtra("country", country);

        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick({R.id.btn_back, R.id.search_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.search_clear:
                // Clearing the text fires afterTextChanged, which hides this button and restores
                // the full list.
                mSearchEdit.setText("");
                break;
        }
    }
}
