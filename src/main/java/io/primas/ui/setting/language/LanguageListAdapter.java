/*
 * Feeds the language list, where each row shows a Languages label and a tick image. Until
 * setSelectedPosition is called with a row index, the tick follows the current locale; after that
 * it marks only that row. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package io.primas.ui.setting.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.util.LocaleUtil;

import java.util.List;
import java.util.Locale;

public class LanguageListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Languages> languages;
    /**
     * A value of -1 means the user has not picked a row yet. Any value of 0 or more switches
     * getView to position-based ticking.
     */
    private int selectedPosition = -1;

    public LanguageListAdapter(Context context, List<Languages> languages) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.languages = languages;
    }


    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return languages.size();
    }


    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, and the click handling in LanguageActivity works from the
        // position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The locale is resolved on each call, so a redraw after the locale changes picks up the
        // new one.
        Locale locale = LocaleUtil.resolveLocale(context);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_language_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mLanguageItem.setText(languages.get(position).getLabel());
        // With no explicit selection, mark the language of the current locale
        if (selectedPosition >= 0) {
            viewHolder.mSelectImageView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Only language codes are compared, not countries. For example, a current locale of
            // zh_TW yields zh, which matches zh_CN of CHINESE, so Chinese is ticked.
            viewHolder.mSelectImageView.setVisibility(languages.get(position).getLocale().getLanguage().equals(locale.getLanguage()) ? View.VISIBLE : View.INVISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.language_item)
        TextView mLanguageItem;

        @BindView(R.id.item_select)
        ImageView mSelectImageView;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
