/*
 * Shows drafts as swipeable RecyclerView rows and forwards taps to one listener.
 * onCreateDataViewHolder always inflates item_graft_info into a GraftInfoHolder. That holder's
 * bind fills in the title, abstract and creation time, and stores on each clickable view the data
 * its handler needs as that view's tag. The click handlers read the tag back, and the delete and
 * post handlers close the swipe rows before calling the listener.
 */
package io.primas.ui.main.mine.grafts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;

import io.primas.R;
import io.primas.api.module.GraftsInfo;
import io.primas.util.DateUtil;
import io.primas.widget.refresh.RefreshListSwipeAdapter;

import java.io.Serializable;

public class MineGraftAdapter extends RefreshListSwipeAdapter<MineGraftAdapter.Item, RecyclerView.ViewHolder> {
  private Context context;
  private OnGraftClickListener listener;

  public MineGraftAdapter(Context context) {
    this.context = context;
  }

  /**
   * Empty base type for list entries. Every entry this adapter binds must be a GraftInfoItem, as
   * the casts below require.
   */
  public static class Item implements Serializable {
  }

  public static class GraftInfoItem extends Item implements Serializable {
    public GraftsInfo graft;

    public GraftInfoItem(GraftsInfo graft) {
      this.graft = graft;
    }
  }

  @Override
  protected Context getContext() {
    return context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored, so every row gets the same layout and holder class.
    return new GraftInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_graft_info, parent, false));
  }

  @Override
  public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
    GraftInfoHolder graftInfoHolder = (GraftInfoHolder) holder;
    // Throws ClassCastException if the list holds an Item that is not a GraftInfoItem.
    GraftInfoItem item = (GraftInfoItem) getItem(position);
    graftInfoHolder.bind(item);
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    GraftInfoHolder graftInfoHolder = (GraftInfoHolder) holder;
    graftInfoHolder.recycle();
  }

  class GraftInfoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.swipe_layout) SwipeLayout mSwipeLayout;
    @BindView(R.id.graft_delete) View mGraftDeleteBtn;
    @BindView(R.id.graft_post) View mGraftPostBtn;
    @BindView(R.id.graft_item) View mGraftItem;
    @BindView(R.id.graft_title) TextView mGraftTitle;
    @BindView(R.id.graft_content) TextView mGraftContent;
    @BindView(R.id.graft_time) TextView mGraftTime;

    public GraftInfoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(GraftInfoItem item) {
      GraftsInfo graft = item.graft;
      mGraftTitle.setText(graft.getTitle());
      mGraftContent.setText(graft.getAbstract());
      mGraftTime.setText(DateUtil.formatSecondsDateTime(graft.getCreatedat()));
      mGraftItem.setTag(graft);
      mGraftItem.setOnClickListener(v -> onItemClick(v));

      mSwipeLayout.setSwipeEnabled(true);
      // The drag view is the row's child tagged "swipe", and it is added again each time a reused
      // holder is bound.
      mSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, mSwipeLayout.findViewWithTag("swipe"));
      // The delete button carries the whole item rather than just the graft, so the listener can
      // remove that exact entry. The row and the post button carry only the GraftsInfo.
      mGraftDeleteBtn.setTag(item);
      mGraftDeleteBtn.setOnClickListener(v -> onDeleteClick(v));
      mGraftPostBtn.setTag(graft);
      mGraftPostBtn.setOnClickListener(v -> onPostClick(v));
    }

    private void onItemClick(View view) {
      // With no listener set, taps are ignored.
      if (listener != null) {
        GraftsInfo data = (GraftsInfo) view.getTag();
        listener.onGraftClick(data);
      }
    }

    private void onDeleteClick(View view) {
      // The row's swipe layout is passed to attachSwipeLayout, and closeAllSwipeItems runs before
      // the listener is told.
      attachSwipeLayout(mSwipeLayout);
      closeAllSwipeItems();

      if (listener != null) {
        GraftInfoItem data = (GraftInfoItem) view.getTag();
        listener.onGraftDelete(data);
      }
    }

    private void onPostClick(View view) {
      attachSwipeLayout(mSwipeLayout);
      closeAllSwipeItems();

      if (listener != null) {
        GraftsInfo data = (GraftsInfo) view.getTag();
        listener.onGraftPost(data);
      }
    }

    public void recycle() {
    }
  }

  public void setOnGraftClickListener(OnGraftClickListener listener) {
    this.listener = listener;
  }

  public interface OnGraftClickListener {
    void onGraftClick(GraftsInfo graft);
    void onGraftDelete(GraftInfoItem item);
    void onGraftPost(GraftsInfo graft);
  }
}
