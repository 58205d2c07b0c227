/*
 * Shows the user's report list as rows of one layout, each with a status label, reason, image,
 * article title and time. The fragment hands in ReportItem entries, each wrapping a ReportState.
 * getDataItemViewType maps every position to type 10001, onCreateDataViewHolder inflates
 * item_report_status, and ReportItemHolder.bind copies the state into the views. When a row is
 * tapped, its state is read back from the view tag and passed to the listener set through
 * setClickListener, if any.
 */
package io.primas.ui.main.mine.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.api.module.ReportState;
import io.primas.api.module.ReportStatus;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.util.DateUtil;
import io.primas.util.StringUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;

public class MineReportAdapter extends RefreshListAdapter<MineReportAdapter.Item, RecyclerView.ViewHolder> {

  private Context context;
  private OnReportClickListener clickListener;

  public MineReportAdapter(Context context) {
    this.context = context;
  }

  @Override protected Context getContext() {
    return context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    View view;
    // The default case and 10001 share one branch, so any view type inflates the report row
    // layout.
    switch (viewType) {
      default:
      case 10001:
        view = LayoutInflater.from(context).inflate(R.layout.item_report_status, parent, false);
        return new ReportItemHolder(view);
    }
  }

  @Override public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    switch (viewType) {
      case 10001:
        // This cast relies on getDataItemViewType giving 10001 only for ReportItem entries; any
        // other Item subclass here would throw ClassCastException.
        ReportItemHolder holder10001 = (ReportItemHolder) holder;
        holder10001.bind((ReportItem) getItem(position));
        break;
      default:
        break;
    }
  }

  @Override public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    int viewType = holder.getItemViewType();
    switch (viewType) {
      case 10001:
        ReportItemHolder holder10001 = (ReportItemHolder) holder;
        holder10001.recycle();
        break;
      default:
        break;
    }
  }

  /**
   * Both returns give 10001, so every position is reported as the report row type whether or not
   * it holds a ReportItem, and onBindDataViewHolder then casts the entry to ReportItem.
   */
  @Override public int getDataItemViewType(int position) {
    Item item = getItem(position);
    if (item instanceof ReportItem) {
      return 10001;
    }
    return 10001;
  }

  /**
   * The fragment sets itself here in createAdapter; the listener can also be left unset.
   */
  public void setClickListener(OnReportClickListener clickListener) {
    this.clickListener = clickListener;
  }

  class ReportItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.report_process_state) TextView mProcessState;
    @BindView(R.id.report_reason) TextView mReportReason;
    @BindView(R.id.report_image) ImageView mReportImage;
    @BindView(R.id.report_title) TextView mReportTitle;
    @BindView(R.id.report_time) TextView mReportTime;

    @BindArray(R.array.report_process) String[] mReportProcessArray;
    @BindString(R.string.report_time) String mReportTimeString;

    @BindColor(R.color.color_primary) int mColorPrimary;
    @BindColor(R.color.text_gray) int mColorTextGray;

    public ReportItemHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bind(ReportItem item) {
      ReportState state = item.state;
      //process state
      ReportStatus i = state.getStatus();
      // The status value indexes the report_process array: a value of 1 picks the second label,
      // and a value at or beyond the array length throws ArrayIndexOutOfBoundsException.
      mProcessState.setText(mReportProcessArray[i.getValue()]);
      // Only PROCESSING gets the primary color; every other status is drawn gray.
      mProcessState.setTextColor(i == ReportStatus.PROCESSING ? mColorPrimary : mColorTextGray);
      //report reason
      mReportReason.setText(state.getReportContent());
      // The image load only runs when a path is present; a row with no path shows the placeholder.
      if (StringUtil.isNotBlank(state.getFilepath())) {
        ImageLoader.load(context, mReportImage, state.getFilepath(), R.drawable.ico_report_placeholder);
      } else {
        mReportImage.setImageResource(R.drawable.ico_report_placeholder);
      }
      //article title
      mReportTitle.setText(state.getTitle());
      //report time
      mReportTime.setText( String.format(mReportTimeString,
        DateUtil.formatDate(state.getCreatedAt())));
      //click listener
      itemView.setTag(state);
      // The tag is rewritten on each bind, so a recycled row hands the listener the state of the
      // entry it shows now, not the one it showed first.
      itemView.setOnClickListener(view -> {
        onItemClick(view);
      });
    }

    private void onItemClick(View v) {
      ReportState state = (ReportState) v.getTag();
      // With no listener set, the tap does nothing.
      if (clickListener!=null){
        clickListener.onReportClick(state);
      }
    }

    public void recycle() {
    }
  }

  /**
   * Base type for list entries that carries no data; ReportItem is the only subclass shown.
   */
  public static class Item implements Serializable {

  }

  public interface OnReportClickListener{
    void onReportClick(ReportState reportState);
  }

  public static class ReportItem extends Item implements Serializable {
    public ReportState state;

    public ReportItem(ReportState state) {
      this.state = state;
    }
  }
}
