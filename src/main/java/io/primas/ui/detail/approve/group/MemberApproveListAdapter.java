/*
 * Feeds join requests into a RecyclerView. Each ApproveItem becomes one row showing the
 * applicant's avatar, name and status. Row, agree and refuse clicks are forwarded, with that row's
 * ApproveInfo, to one OnMemberApproveClickListener. Every data item reports view type 10001, and
 * both creation branches inflate the same row. The holder is an inner class that reads the
 * adapter's context and its current listener at click time, so a listener set after binding still
 * receives clicks.
 */
package io.primas.ui.detail.approve.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.api.module.ApplicationStatus;
import io.primas.api.module.ApproveInfo;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;

public class MemberApproveListAdapter extends RefreshListAdapter<MemberApproveListAdapter.Item, RecyclerView.ViewHolder> {

    /**
     * Base type for list entries. bind casts to ApproveItem, so a plain Item placed in the list
     * throws ClassCastException when it is bound.
     */
    public static class Item implements Serializable {
    }

    public static class ApproveItem extends Item implements Serializable {
        public ApproveInfo approveInfo;

        public ApproveItem(ApproveInfo approveInfo) {
            this.approveInfo = approveInfo;
        }
    }

    /**
     * Each callback receives the ApproveInfo taken from the clicked view's tag.
     */
    public interface OnMemberApproveClickListener {
        void onItemClick(ApproveInfo approveInfo);

        void onAgree(ApproveInfo approveInfo);

        void onRefuse(ApproveInfo approveInfo);
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipe_layout)
        SwipeLayout mSwipeLayout;
        @BindView(R.id.avatar)
        RoundedImageView mAvatar;
        @BindView(R.id.member_name)
        TextView mMemberName;
        @BindView(R.id.approve_info)
        TextView mApproveInfo;
        @BindView(R.id.approve_operable)
        View mApproveOperable;
        @BindView(R.id.approve_status)
        TextView mApproveStatus;
        @BindView(R.id.approve_agree)
        TextView mApproveAgreeBtn;
        @BindView(R.id.approve_refuse)
        TextView mApproveRefuseBtn;

        @BindArray(R.array.group_application_status)
        String[] mGroupApplicationStatus;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ApproveItem item) {
            // Disabled on each bind, so a row cannot be swiped open.
            mSwipeLayout.setSwipeEnabled(false);

            ImageLoader.load(context, (ImageView) mAvatar, item.approveInfo.getFilePath(), R.drawable.ico_avatar);
            mMemberName.setText(item.approveInfo.getName());
            mApproveInfo.setText(context.getString(R.string.member_approve_info));

            // An OPERABLE status shows the agree and refuse buttons and hides the status text. Any
            // other status makes the buttons INVISIBLE, so they keep their space, and shows a
            // label from the array at index value minus one; a status with value 2 shows the
            // second entry.
            ApplicationStatus applicationStatus = ApplicationStatus.from(item.approveInfo.getStatus());
            mApproveOperable.setVisibility(applicationStatus == ApplicationStatus.OPERABLE ? View.VISIBLE : View.INVISIBLE);
            mApproveStatus.setVisibility(applicationStatus == ApplicationStatus.OPERABLE ? View.INVISIBLE : View.VISIBLE);
            mApproveStatus.setText(mGroupApplicationStatus[applicationStatus.getValue() - 1]);

            // Tags hold the ApproveInfo of the current bind, so a recycled row reports the item it
            // shows now rather than an earlier one.
            itemView.setTag(item.approveInfo);
            itemView.setOnClickListener(view -> onItemClick(view));

            mApproveAgreeBtn.setTag(item.approveInfo);
            mApproveAgreeBtn.setOnClickListener(view -> onAgreeClick(view));

            mApproveRefuseBtn.setTag(item.approveInfo);
            mApproveRefuseBtn.setOnClickListener(view -> onRefuseClick(view));
        }

        private void onItemClick(View view) {
            ApproveInfo approveInfo = (ApproveInfo) view.getTag();
            // With no listener registered, the click is ignored.
            if (null != listener) {
                listener.onItemClick(approveInfo);
            }
        }

        private void onAgreeClick(View view) {
            ApproveInfo approveInfo = (ApproveInfo) view.getTag();
            if (null != listener) {
                listener.onAgree(approveInfo);
            }
        }

        private void onRefuseClick(View view) {
            ApproveInfo approveInfo = (ApproveInfo) view.getTag();
            if (null != listener) {
                listener.onRefuse(approveInfo);
            }
        }

        public void recycle() {
        }
    }

    private Context context;
    private OnMemberApproveClickListener listener;

    /**
     * The context is used both to inflate rows and to load avatars and strings inside the holder.
     */
    public MemberApproveListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Both branches inflate the same row layout, so every holder is a MemberViewHolder
            // whatever the type.
            case 10001:
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_member_approve_info, parent, false));
            default:
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_member_approve_info, parent, false));
        }
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 10001 is bound here; any other type returned for a position is left unbound.
        int type = getItemViewType(position);
        switch (type) {
            case 10001:
                ((MemberViewHolder) holder).bind((ApproveItem) getItem(position));
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        int type = holder.getItemViewType();
        switch (type) {
            case 10001:
                ((MemberViewHolder) holder).recycle();
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // Both branches return 10001, so every data item uses the member row.
        Item item = getItem(position);
        if (item instanceof ApproveItem) {
            return 10001;
        }
        return 10001;
    }

    /**
     * May be set or replaced at any time, because holders read this field on each click.
     */
    public void setOnMemberApproveClickListener(OnMemberApproveClickListener listener) {
        this.listener = listener;
    }
}
