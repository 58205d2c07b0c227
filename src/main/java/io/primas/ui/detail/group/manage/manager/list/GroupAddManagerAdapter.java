/*
 * Turns a list of group members into rows for the add-manager screen and reports row taps and
 * remove taps to one listener. Rows come from the RefreshListAdapter base as Item values, and each
 * is shown through a MemberViewHolder using view type 10001. Binding sets the avatar, name and
 * owner marks from the member and stores the member as the tag of the row and of its remove view.
 * The click handlers read that tag back before calling the listener with the position captured at
 * bind time.
 */
package io.primas.ui.detail.group.manage.manager.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.api.module.GroupMember;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;

/**
 * Keeps the context for inflating rows and loading avatars; listener stays null until setListener
 * is called, and clicks are ignored while it is null.
 */
public class GroupAddManagerAdapter extends RefreshListAdapter<GroupAddManagerAdapter.Item, RecyclerView.ViewHolder> {
    private Context context;
    private OnGroupMemberClickListener listener;

    public GroupAddManagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        //noinspection SwitchIntDef
        switch (viewType) {
            // Every view type, including 10001, gets a MemberViewHolder.
            case 10001:
            default:
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_add_manager, parent, false));
        }
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only rows of type 10001 are bound, and the item at that position must be a MemberItem
        // for the cast.
        if (getItemViewType(position) == 10001) {
            MemberViewHolder holder = (MemberViewHolder) viewHolder;
            holder.bind((MemberItem) getItem(position), position);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getItemViewType() == 10001) {
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            memberViewHolder.recycle();
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof MemberItem) {
            return 10001;
        }
        // Non-member items also report 10001 and would then fail the MemberItem cast in
        // onBindDataViewHolder.
        return 10001;
    }

    public void setListener(OnGroupMemberClickListener listener) {
        this.listener = listener;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        RoundedImageView mAvatar;
        @BindView(R.id.hint_group_owner)
        View mHintGroupOwner;
        @BindView(R.id.ico_group_owner)
        View mIcoGroupOwner;
        @BindView(R.id.member_name)
        TextView mMemberName;
        @BindView(R.id.member_remove)
        View mMemberRemove;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position is captured when the row is bound, so a click reports the position from the
         * last bind even if rows have moved since without a rebind.
         */
        public void bind(final MemberItem item, final int position) {
            ImageLoader.load(context, mAvatar, item.member.getFilePath(), R.drawable.ico_avatar);
            mIcoGroupOwner.setVisibility(item.member.isOwner() ? View.VISIBLE : View.GONE);
            mMemberName.setText(item.member.getName());
            mHintGroupOwner.setVisibility(item.member.isOwner() ? View.VISIBLE : View.GONE);
            // The remove view appears only for a member who is a manager but not the owner; an
            // owner shows both owner marks instead.
            mMemberRemove.setVisibility(!item.member.isOwner() && item.member.getIsManager() ? View.VISIBLE : View.GONE);

            // The member is kept as the tag of both clickable views, and the click handlers read
            // it back from the tag rather than from the item.
            mMemberRemove.setTag(item.member);
            mMemberRemove.setOnClickListener(view -> onRemoveClick(position, view));
            itemView.setTag(item.member);
            itemView.setOnClickListener(view -> onItemClick(position, view));

        }

        private void onRemoveClick(int position, View view) {
            GroupMember item = (GroupMember) view.getTag();
            if (listener != null) {
                listener.onMemberRemove(item, position);
            }
        }

        private void onItemClick(int position, View view) {
            GroupMember item = (GroupMember) view.getTag();
            if (listener != null) {
                listener.onMemberClick(item, position);
            }
        }

        public void recycle() {
        }
    }

    /**
     * Empty base type for rows; MemberItem extends it to carry a GroupMember.
     */
    public static class Item implements Serializable {
    }

    public static class MemberItem extends Item implements Serializable {
        public GroupMember member;

        public MemberItem(GroupMember member) {
            this.member = member;
        }
    }

    /**
     * Receives taps from member rows, one callback for a row tap and one for a remove-view tap,
     * each with the member and its bound position.
     */
    public interface OnGroupMemberClickListener {
        void onMemberClick(GroupMember member, int position);

        void onMemberRemove(GroupMember member, int position);
    }
}
