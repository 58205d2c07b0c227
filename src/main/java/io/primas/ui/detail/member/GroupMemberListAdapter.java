/*
 * Renders group members in a refreshable RecyclerView list. Each data row is a MemberItem wrapping
 * a GroupMember, shown with avatar, name, owner markers and a formatted join date.
 * getDataItemViewType returns 10001 for every item, so every row is created, bound and recycled as
 * a MemberViewHolder. A row click reads the GroupMember stored as the view's tag and passes it to
 * the listener set through setOnGroupMemberClickListener.
 */
package io.primas.ui.detail.member;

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
import io.primas.util.DateUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;

/******************************************************************
 * 群组成员列表的适配器
 *******************************************************************/
public class GroupMemberListAdapter extends
        RefreshListAdapter<GroupMemberListAdapter.Item, RecyclerView.ViewHolder> {

    /**
     * Used for inflation, image loading and string lookup, and given to the base class through
     * getContext.
     */
    private Context context;

    private OnGroupMemberClickListener clickListener;

    public GroupMemberListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layout into a MemberViewHolder, so the view type does not
        // change the row built here.
        if (viewType != 10001) {
            return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member_info,
                    parent, false));
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_group_member_info,
                parent, false);
        return new MemberViewHolder(itemView);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 10001 is bound, and getDataItemViewType always returns 10001, so every row is bound as
        // a MemberItem.
        if (getItemViewType(position) == 10001) {
            MemberViewHolder viewHolder = ((MemberViewHolder) holder);
            viewHolder.bind(((MemberItem) getItem(position)));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Holders of type 10001 also get recycle(), whose body is empty.
        if (holder.getItemViewType() == 10001) {
            ((MemberViewHolder) holder).recycle();
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof MemberItem) {
            return 10001;
        }
        return 10001;
    }

    public void setOnGroupMemberClickListener(OnGroupMemberClickListener l) {
        clickListener = l;
    }

    /**
     * Empty base type that the list is parameterised on; MemberItem is its only subclass here.
     */
    public static class Item implements Serializable {

    }

    public static class MemberItem extends Item implements Serializable {
        public GroupMember member;

        public MemberItem(GroupMember member) {
            this.member = member;
        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        RoundedImageView mAvatar;

        @BindView(R.id.ico_group_owner)
        View mIcoGroupOwner;

        @BindView(R.id.member_name)
        TextView mMemberName;

        @BindView(R.id.hint_group_owner)
        View mHintGroupOwner;

        @BindView(R.id.join_time)
        TextView mJoinTime;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MemberItem item) {
            ImageLoader.load(context, mAvatar, item.member.getFilePath(), R.drawable.ico_avatar);
            // The owner icon and the owner hint use the same isOwner test, so they always appear
            // and hide together.
            mIcoGroupOwner.setVisibility(item.member.isOwner() ? View.VISIBLE : View.GONE);
            mMemberName.setText(item.member.getName());
            mHintGroupOwner.setVisibility(item.member.isOwner() ? View.VISIBLE : View.GONE);
            // getCreatedAt is treated as seconds and formatted as year.month.day with two-digit
            // month and day, then inserted into the common_join string.
            mJoinTime.setText(String.format(context.getString(R.string.common_join),
                    DateUtil.formatSeconds(item.member.getCreatedAt(), "yyyy.MM.dd")));
            // Storing the member as the tag lets one click handler serve every row; a reused row
            // reports the member it was bound to last.
            itemView.setTag(item.member);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            GroupMember groupMember = (GroupMember) view.getTag();
            // Clicks that arrive before a listener is set are ignored.
            if (clickListener != null) {
                clickListener.onMemberClick(groupMember);
            }
        }

        public void recycle() {
        }
    }

    public interface OnGroupMemberClickListener {

        void onMemberClick(GroupMember groupMember);
    }


}
