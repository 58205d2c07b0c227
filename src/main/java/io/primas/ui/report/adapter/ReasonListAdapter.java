/*
 * Shows report reasons as rows that can each be toggled on or off, and keeps the chosen ReportType
 * values in selectedTypes. Each bind restores a row's radio state from that list, then attaches a
 * checked-change listener. The listener adds or removes the row's tagged type and sends the whole
 * selection to the optional OnRadioCheckedChangeListener. Tapping anywhere on the row flips the
 * radio, so row taps and radio taps go through the same path.
 */
package io.primas.ui.report.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.api.module.ReportType;
import io.primas.util.LanguageType;
import io.primas.util.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

public class ReasonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ReportType> types;
    /**
     * Membership is tested with List.contains and List.remove, so it relies on ReportType.equals.
     */
    private List<ReportType> selectedTypes;
    private OnRadioCheckedChangeListener radioListener;
    private LanguageType language;

    public ReasonListAdapter(Context context, List<ReportType> list) {
        this.selectedTypes = new ArrayList<>();
        this.context = context;
        this.types = list;
        this.inflater = LayoutInflater.from(context);
        this.language = LocaleUtil.getLanguageType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_report_type_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        ReportType type = types.get(position);
        vh.mTypeName.setText(type.getReportContent());

        // The old listener is detached before the checked state is set, so a recycled row does
        // not report a change for its previous type.
        vh.mSelectRadio.setOnCheckedChangeListener(null);
        vh.mSelectRadio.setChecked(selectedTypes.contains(type));

        vh.mItemView.setOnClickListener((v) -> {
            onItemClick(vh, v);
        });

        // The type is stored on the button so onRadioChanged can tell which reason changed without
        // tracking positions.
        vh.mSelectRadio.setTag(type);
        vh.mSelectRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onRadioChanged(buttonView, isChecked);
        });
    }

    /**
     * Flipping the radio fires its checked-change listener, which updates selectedTypes.
     */
    private static void onItemClick(ViewHolder vh, View view) {
        vh.mSelectRadio.setChecked(!vh.mSelectRadio.isChecked());
    }

    private void onRadioChanged(CompoundButton button, boolean isChecked) {
        ReportType type = (ReportType) button.getTag();
        button.setChecked(isChecked);
        // Adding and removing here keeps selectedTypes in step with the radios that
        // onBindViewHolder restores on rebind.
        if (isChecked) {
            selectedTypes.add(type);
        } else {
            selectedTypes.remove(type);
        }

        if (radioListener != null) {
            // The listener receives the live selection list, not a copy.
            radioListener.onSelectionChanged(getSelectedTypes());
        }
    }

    @Override
    public int getItemCount() {
        // A null type list counts as empty.
        return types != null ? types.size() : 0;
    }

    /**
     * Returns the adapter's own list, so changes made by a caller affect which rows bind as
     * checked.
     */
    public List<ReportType> getSelectedTypes() {
        return selectedTypes;
    }

    public void setOnRadioCheckedChangeListener(OnRadioCheckedChangeListener listener) {
        this.radioListener = listener;
    }

    public interface OnRadioCheckedChangeListener {
        void onSelectionChanged(List<ReportType> types);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        View mItemView;

        @BindView(R.id.item_select)
        RadioButton mSelectRadio;

        @BindView(R.id.item_type)
        TextView mTypeName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
