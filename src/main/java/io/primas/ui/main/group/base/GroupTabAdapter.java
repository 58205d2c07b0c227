/*
 * Feeds a list of group entries into a RecyclerView and draws each one as either a plain group row
 * or a joined-group row. getDataItemViewType maps each entry's class to a view-type code.
 * onCreateDataViewHolder turns that code into a holder with its layout, and onBindDataViewHolder
 * uses the same code to cast the holder and the entry and fill in the row. Both row kinds store
 * their Group on the row view as a tag and, when tapped, hand it to the single listener set
 * through setOnGroupClickListener. The context given to the constructor is shared by inflation,
 * image loading and string formatting.
 */
package io.primas.ui.main.group.base;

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
import io.primas.api.module.ArticleUpdateInfo;
import io.primas.api.module.Group;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.util.DateUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.StringUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;

public class GroupTabAdapter extends RefreshListAdapter<GroupTabAdapter.Item, RecyclerView.ViewHolder> {

	/**
	 * Receives the Group stored on the tapped row.
	 */
	public interface OnGroupClickListener {
		void onGroupClick(Group group);
	}

	/**
	 * Base type for list entries; GroupItem and JoinedGroupItem carry the Group, and the row kind
	 * is chosen from which subclass an entry is.
	 */
	public static class Item implements Serializable {
	}

	class GroupViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.front_cover)
		RoundedImageView mFrontCoverView;

		@BindView(R.id.title)
		TextView mTitle;

		@BindView(R.id.summary)
		TextView mSummary;

		@BindView(R.id.interactive)
		TextView mInteractive;

		public GroupViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(GroupItem o) {
			// Loads the avatar when it is not blank and falls back to the group's file path
			// otherwise, so an empty avatar string loads the file path.
			ImageLoader.load(context, mFrontCoverView,
				StringUtil.isNotBlank(o.group.getAvatar()) ? o.group.getAvatar() : o.group.getFilePath(),
				R.drawable.ico_group_item);
			mTitle.setText(o.group.getTitle());
			mSummary.setText(o.group.getDescription());
			// The group_interaction string is formatted with the member count first and the
			// article count second, so its placeholders must come in that order.
			mInteractive.setText(String.format(context.getString(R.string.group_interaction),
				o.group.getMemberCount(), o.group.getArticleCount()));

			// Storing the Group on the row lets the click handler read it back without knowing the
			// adapter position.
			itemView.setTag(o.group);
			itemView.setOnClickListener(this::onItemClick);
		}

		private void onItemClick(View v) {
			Group group = (Group) v.getTag();
			// Clicks that arrive before a listener is set are dropped.
			if (onGroupClickListener != null) {
				onGroupClickListener.onGroupClick(group);
			}
		}

		/**
		 * Called from onViewRecycled; the body is empty, so recycling releases nothing here.
		 */
		public void recycle() {
		}
	}

	class JoinedViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.front_cover)
		RoundedImageView mFrontCoverView;

		@BindView(R.id.title)
		TextView mTitle;

		@BindView(R.id.summary)
		TextView mSummary;

		@BindView(R.id.update_time)
		TextView mUpdateTime;

		@BindView(R.id.update_article)
		TextView mUpdateArticle;

		@BindView(R.id.update_info)
		View mUpdateInfoView;

		@BindView(R.id.interactive)
		TextView mInteractive;

		public JoinedViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(JoinedGroupItem o) {
			ImageLoader.load(context, mFrontCoverView,
				StringUtil.isNotBlank(o.group.getAvatar()) ? o.group.getAvatar() : o.group.getFilePath(),
				R.drawable.ico_group_item);
			mTitle.setText(o.group.getTitle());
			mSummary.setText(o.group.getDescription());

			// A group with update info shows the latest update's time and article title and hides
			// the counts; otherwise the update block is hidden and the counts are shown. Both
			// branches set both visibilities because a reused holder may still show the other
			// state from an earlier row.
			if (o.group.getUpdate() != null) {
				mUpdateInfoView.setVisibility(View.VISIBLE);
				mInteractive.setVisibility(View.GONE);

				ArticleUpdateInfo updateInfo = o.group.getUpdate();
				// The time is formatted together with the current language type from LocaleUtil.
				mUpdateTime.setText(DateUtil.formatSecondsUpdateDate(updateInfo.getTime(), LocaleUtil.getLanguageType()));
				mUpdateArticle.setText(updateInfo.getArticleTitle());
			} else {
				mUpdateInfoView.setVisibility(View.GONE);
				mInteractive.setVisibility(View.VISIBLE);

				mInteractive.setText(String.format(context.getString(R.string.group_interaction),
					o.group.getMemberCount(), o.group.getArticleCount()));
			}

			itemView.setTag(o.group);
			itemView.setOnClickListener(this::onItemClick);
		}

		private void onItemClick(View v) {
			Group group = (Group) v.getTag();
			if (onGroupClickListener != null) {
				onGroupClickListener.onGroupClick(group);
			}
		}

		public void recycle() {
		}
	}

	public static class GroupItem extends Item {
		public Group group;

		public GroupItem(Group group) {
			this.group = group;
		}
	}

	public static class JoinedGroupItem extends Item {
		public Group group;

		public JoinedGroupItem(Group group) {
			this.group = group;
		}
	}

	private Context context;
	private OnGroupClickListener onGroupClickListener;

	public GroupTabAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected Context getContext() {
		return context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int dataViewType) {
		// 10001 inflates item_group_info and 10002 inflates item_joined_group_info; any other code
		// also gets the plain group layout.
		switch (dataViewType) {
			case 10001:
				return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_info, parent, false));
			case 10002:
				return new JoinedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_joined_group_info, parent, false));
			default:
				return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_info, parent, false));
		}
	}

	@Override
	public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Any other view type is left unbound here.
		switch (getItemViewType(position)) {
			case 10001:
				((GroupViewHolder) holder).bind((GroupItem) getItem(position));
				break;
			case 10002:
				((JoinedViewHolder) holder).bind((JoinedGroupItem) getItem(position));
				break;
		}
	}

	@Override
	public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
		// getItemViewType on the holder is the type it was created for, so each cast matches the
		// holder class picked in onCreateDataViewHolder.
		switch (holder.getItemViewType()) {
			case 10001:
				((GroupViewHolder) holder).recycle();
				break;
			case 10002:
				((JoinedViewHolder) holder).recycle();
				break;
		}
	}

	@Override
	public int getDataItemViewType(int position) {
		// A GroupItem gives 10001 and a JoinedGroupItem gives 10002; any other entry also yields
		// 10001.
		Item item = getItem(position);
		if (item instanceof GroupItem) {
			return 10001;
		} else if (item instanceof JoinedGroupItem) {
			return 10002;
		} else {
			return 10001;
		}
	}

	/**
	 * Replaces any earlier listener; passing null turns row clicks into no-ops.
	 */
	public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
		this.onGroupClickListener = onGroupClickListener;
	}
}
