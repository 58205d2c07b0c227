/*
 * Supplies the radio-list rows for the manager-type screen, one per display name, with the row
 * index doubling as the value passed to ManageTypes.from. Until the activity calls
 * setSelectedPosition, the checked row is the one whose index equals the starting type's value;
 * after that, only the chosen row is checked. Each inflated row keeps its ViewHolder in the view's
 * tag so recycled rows skip the lookups.
 */
package io.primas.ui.detail.group.manage.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.api.module.ManageTypes;

public class ManagerTypeListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] typeNames;
    private ManageTypes currentType;
    /**
     * -1 means the user has not picked a row yet; any non-negative value overrides currentType.
     */
    private int selectedPosition = -1;
    private Context context;

    public ManagerTypeListAdapter(Context context, String[] typeNames, ManageTypes currentType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.typeNames = typeNames;
        this.currentType = currentType;
    }

    /**
     * Does not redraw; the caller follows with notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return typeNames.length;
    }

    @Override
    public Object getItem(int position) {
        return ManageTypes.from(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the activity's click handler ignores the id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_type_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder set in its tag when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTypeName.setText(this.typeNames[position]);
        if (selectedPosition >= 0) {
            holder.mSelectRadio.setChecked(selectedPosition == position);
        } else {
            holder.mSelectRadio.setChecked(position == this.currentType.getValue());
        }

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.item_select)
        RadioButton mSelectRadio;
        @BindView(R.id.item_type)
        TextView mTypeName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
