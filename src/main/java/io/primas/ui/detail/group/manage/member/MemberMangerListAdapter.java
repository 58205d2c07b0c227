/*
 * Renders group members as rows with a tappable selector and keeps the selection in selectedItems,
 * which the fragment reads and clears. Every item uses the single ITEM_TYPE_MEMBER view type and
 * the item_group_member_manager layout. Binding a row draws its avatar, name, join time and a
 * selected or unselected icon from selectedItems. Tapping the icon toggles the item in that list.
 * clearSelection deletes the selected items from the data and empties the selection.
 */
package io.primas.ui.detail.group.manage.member;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.api.module.GroupMember;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.util.DateUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberMangerListAdapter extends RefreshListAdapter<MemberMangerListAdapter.Item, RecyclerView.ViewHolder> {
    /**
     * ITEM_TYPE_MEMBER is the only type this adapter ever returns for data items.
     */
    private static final int ITEM_TYPE_MEMBER = 10001;

    private Context context;
    /**
     * Items are matched by reference, since MemberItem does not override equals; a refresh
     * rebuilds the items, and the fragment clears the selection then.
     */
    public List<MemberItem> selectedItems = new ArrayList<>();

    public MemberMangerListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_MEMBER:
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member_manager, parent, false));
        }
        // Any other view type falls back to the same member row, so creation never returns null.
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member_manager, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every data item maps to ITEM_TYPE_MEMBER, so every position takes this branch. The cast
        // assumes all items are MemberItem.
        if (getItemViewType(position) == ITEM_TYPE_MEMBER) {
            ((MemberViewHolder) holder).bind((MemberItem) getItem(position));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getItemViewType() == ITEM_TYPE_MEMBER) {
            ((MemberViewHolder) holder).recycle();
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // The instanceof test has no effect on the result, because both paths return the member
        // type.
        Item item = getItem(position);
        if (item instanceof MemberItem) {
            return ITEM_TYPE_MEMBER;
        }
        return ITEM_TYPE_MEMBER;
    }

    /**
     * MemberViewHolder is an inner class, so it reads the enclosing adapter's context and
     * selectedItems directly.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        RoundedImageView mAvatar;

        @BindView(R.id.member_name)
        TextView mMemberName;

        @BindView(R.id.join_time)
        TextView mJoinTime;

        @BindView(R.id.member_selector)
        ImageView selector;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MemberItem member) {
            ImageLoader.load(context, mAvatar, member.member.getFilePath(), R.drawable.ico_avatar);
            mMemberName.setText(member.member.getName());
            // The creation time is formatted with the pattern yyyy-MM-dd HH:mm and placed into the
            // common_join format string.
            mJoinTime.setText(String.format(context.getString(R.string.common_join), DateUtil.formatSeconds(member.member.getCreatedAt(),"yyyy-MM-dd HH:mm")));

            if (selectedItems.contains(member)) {
                selector.setImageResource(R.drawable.ico_selected);
            } else {
                selector.setImageResource(R.drawable.ico_unselected);
            }

            // The listener is replaced on every bind, so a recycled holder toggles the item it
            // currently shows rather than an earlier one.
            selector.setOnClickListener(v -> toggleSelection(member, v));
        }

        /**
         * Only this row's icon is updated, with no adapter notification. The list is compared by
         * reference, so the same MemberItem instance must be the one stored.
         */
        private void toggleSelection(MemberItem member, View v) {
            if (selectedItems.contains(member)) {
                selector.setImageResource(R.drawable.ico_unselected);
                selectedItems.remove(member);
            } else {
                selector.setImageResource(R.drawable.ico_selected);
                selectedItems.add(member);
            }
        }

        /**
         * Nothing is released here, and the adapter calls this for each recycled member row.
         */
        public void recycle() {
        }
    }

    public void clearSelection() {
        // Items are removed from the adapter's data by reference, so only the exact instances that
        // were selected disappear.
        for (MemberItem item : selectedItems) {
            getData().remove(item);
        }
        selectedItems.clear();
        // Removing rows shifts positions, so the whole list is redrawn instead of individual rows.
        notifyDataSetChanged();
    }

    /**
     * Item is an empty base type that gives the list adapter one element type, and MemberItem is
     * its only subclass here.
     */
    public static class Item implements Serializable {

    }

    /**
     * MemberItem wraps one GroupMember. The row reads the member's file path, name, creation time
     * and address from it.
     */
    public static class MemberItem extends Item implements Serializable {
        public GroupMember member;

        public MemberItem(GroupMember member) {
            this.member = member;
        }
    }
}
