/*
 * Builds the header row of a discover list from a single recommendation response: a banner
 * carousel, a paged set of recommended groups with page-indicator dots, and up to three
 * recommended users. The constructor copies the banners, keeps the user list and regroups the
 * group list into pages of three. bindViewHolder then hands each of these to the holder's bind
 * methods, which hide a whole section when its data is null or empty. Clicks on banners, groups
 * and users record an analytics event through the activity and navigate with ARouterUtil, while
 * the more-users button reports the holder's adapter position to the HeaderListener.
 */
package io.primas.ui.main.discover;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.api.module.Banner;
import io.primas.api.module.GroupInfo;
import io.primas.api.response.GetDiscoverRecommendResponse;
import io.primas.api.response.RecommendUser;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.ui.BaseActivity;
import io.primas.ui.main.group.base.BannerAdapter;
import io.primas.util.DateUtil;
import io.primas.util.DisplayUtil;
import io.primas.widget.WrapContentViewPager;
import io.primas.widget.gallery.GalleryBannerLayout;
import io.primas.widget.refresh.RefreshListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscoverBannerBinder implements RefreshListAdapter.HeaderBinder {

    /**
     * Copy of the response's banner list, kept as an ArrayList because bindBanners and
     * BannerAdapter take that type.
     */
    private ArrayList<Banner> banners;
    /**
     * Left null when the response has no User part, and bindUsers then hides the whole user
     * section.
     */
    private List<RecommendUser> users;
    /**
     * Pages of up to three groups, built once in the constructor. It is null when the response has
     * no Group part and empty when that part's list is null or empty, and bindGroups hides the
     * group section in both cases.
     */
    private List<RecommendGroupBean> groups;

    private BaseActivity activity;
    /**
     * May be null; onMoreUserClick checks for that before calling it.
     */
    private HeaderListener listener;

    /**
     * All three sections are prepared only here and the fields are private with no setters, so
     * this binder always shows the data of the response it was built with.
     */
    public DiscoverBannerBinder(BaseActivity activity, GetDiscoverRecommendResponse response,
                                HeaderListener listener) {
        this.banners = toArrayList(response.Recommend);

        if (response.User != null)
            this.users = response.User.getUserList();

        if (response.Group != null)
            this.groups = buildGroupBeans(response.Group.getGroupList());

        this.activity = activity;
        this.listener = listener;
    }

    private ArrayList<Banner> toArrayList(List<Banner> bannerList) {
        return new ArrayList<>(bannerList);
    }

    // Splits the groups into pages of up to three groups each
    private List<RecommendGroupBean> buildGroupBeans(List<GroupInfo> groupList) {
        if (groupList == null || groupList.size() == 0) {
            return new ArrayList<>();
        }
        // Ceiling division by three gives the page count. For example, seven groups give (7+2)/3 =
        // 3 pages: indices 0 to 2, 3 to 5, and a last page holding only index 6, with secondGroup
        // and thirdGroup left null.
        int size = (groupList.size() + 2) / 3;
        List<RecommendGroupBean> groups = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            RecommendGroupBean recommendGroupBean = new RecommendGroupBean();
            // For every i below size, i*3 is below the list size, so firstGroup is always set.
            // Only the second and third slots need the bounds checks.
            recommendGroupBean.firstGroup = groupList.get(i * 3);
            if (i * 3 + 1 < groupList.size())
                recommendGroupBean.secondGroup = groupList.get(i * 3 + 1);
            if (i * 3 + 2 < groupList.size())
                recommendGroupBean.thirdGroup = groupList.get(i * 3 + 2);
            groups.add(recommendGroupBean);
        }
        return groups;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the item view itself. The parent is
        // passed so that the layout's root parameters are resolved against it.
        BannerViewHolder holder = new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_banner,
                parent,
                false));
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast holds for holders made by createViewHolder. The click listener for the
        // more-users button is set inside bindGroups, and only when there is at least one group
        // page.
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        bannerViewHolder.bindBanners(banners);
        bannerViewHolder.bindGroups(groups);
        bannerViewHolder.bindUsers(users);
    }

    /**
     * Picks the route by banner type and logs a discover_banner event naming that type. A type not
     * listed does nothing. For ARTICLE, the group DNA is forwarded only when it is non-empty, and
     * both article routes also pass article_from_discover as "true".
     */
    protected void onBannerClick(Banner banner) {
        switch (banner.getBannerType()) {
            case ARTICLE:
                if (TextUtils.isEmpty(banner.getGroupDNA())) {
                    ARouterUtil.go("/app/article/detail", "article_dna",
                            banner.getArticleDNA(), "article_from_discover", "true");
                } else {
                    ARouterUtil.go("/app/article/detail",
                            "article_dna", banner.getArticleDNA(),
                            "group_dna", banner.getGroupDNA(),
                            "article_from_discover", "true");
                }
                activity.trackEvent("discover_banner", "article_dna",
                        banner.getArticleDNA(), "banner_name", "ARTICLE");
                break;
            case AUTHOR:
                ARouterUtil.go("/app/user/detail", "address", banner.getAddress());
                activity.trackEvent("discover_banner", "author_address",
                        banner.getAddress(), "banner_name", "AUTHOR");
                break;
            case GROUP:
                ARouterUtil.go("/app/group/detail", "group_dna", banner.getGroupDNA());
                activity.trackEvent("discover_banner", "groupDna", banner.getGroupDNA(),
                        "banner_name", "GROUP");
                break;
            case LINK:
                ARouterUtil.go("/app/web", "web_url", banner.getURL(), "web_title", banner.getResource());
                activity.trackEvent("discover_banner", "url", banner.getURL(),
                        "banner_name", "LINK");
                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static class, so its handlers can reach the enclosing binder's activity, its
     * listener and onBannerClick.
     */
    protected class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        GalleryBannerLayout bannerLayout;

        @BindView(R.id.user_layout)
        View userLayout;
        @BindView(R.id.user_layout1)
        View userLayout1;
        @BindView(R.id.user_layout2)
        View userLayout2;
        @BindView(R.id.user_layout3)
        View userLayout3;

        @BindView(R.id.btn_more_user)
        View btnMoreUser;

        @BindView(R.id.recommend_user)
        View mRecommendUser;

        @BindView(R.id.groups_viewpager)
        WrapContentViewPager mViewpager;

        @BindView(R.id.image_user_head1)
        ImageView userHead1;
        @BindView(R.id.text_user_name1)
        TextView userName1;
        @BindView(R.id.text_user_desc1)
        TextView userDesc1;
        @BindView(R.id.text_user_lastupdate1)
        TextView userLastUpdate1;

        @BindView(R.id.image_user_head2)
        ImageView userHead2;
        @BindView(R.id.text_user_name2)
        TextView userName2;
        @BindView(R.id.text_user_desc2)
        TextView userDesc2;
        @BindView(R.id.text_user_lastupdate2)
        TextView userLastUpdate2;

        @BindView(R.id.image_user_head3)
        ImageView userHead3;
        @BindView(R.id.text_user_name3)
        TextView userName3;
        @BindView(R.id.text_user_desc3)
        TextView userDesc3;
        @BindView(R.id.text_user_lastupdate3)
        TextView userLastUpdate3;
        @BindView(R.id.viewpager_dot_layout)
        LinearLayout dotLayout;
        @BindView(R.id.user_title)
        View userTitle;
        @BindView(R.id.group_title)
        View groupTitle;
        @BindView(R.id.btn_more_group)
        View btnMoreGroup;
        @BindView(R.id.recommend_group)
        View mRecommendGroup;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. The fields stay null until this call, so
            // no bind method may run before the constructor finishes.
            ButterKnife.bind(this, itemView);
        }

        public void bindBanners(ArrayList<Banner> banners) {
            // With no banners the carousel is hidden and no adapter is set. Otherwise each banner
            // click is routed to onBannerClick through the method reference.
            if (banners == null || banners.size() == 0) {
                bannerLayout.setVisibility(View.GONE);
                return;
            }
            BannerAdapter bannerAdapter =
                    new BannerAdapter(itemView.getContext(), banners);
            bannerAdapter.setItemClickListener(DiscoverBannerBinder.this::onBannerClick);
            bannerLayout.setAdapter(bannerAdapter);
        }

        public void bindGroups(List<RecommendGroupBean> groups) {
            // All four group views are switched together. This hides an empty section and shows it
            // again when the same holder is later rebound with data.
            if (groups == null || groups.size() == 0) {
                mRecommendGroup.setVisibility(View.GONE);
                groupTitle.setVisibility(View.GONE);
                mViewpager.setVisibility(View.GONE);
                dotLayout.setVisibility(View.GONE);
            } else {
                mRecommendGroup.setVisibility(View.VISIBLE);
                groupTitle.setVisibility(View.VISIBLE);
                mViewpager.setVisibility(View.VISIBLE);
                dotLayout.setVisibility(View.VISIBLE);
                // Removing the old dots first keeps one dot per page when bindGroups runs again on
                // the same holder.
                dotLayout.removeAllViews();
                final List<View> dots = new ArrayList<>();
                // Adds one dot per page: a 5 dp square with 2 dp on each side, converted to pixels
                // for the current screen. Each dot is also kept in the dots list for the page
                // listener.
                for (int i = 0; i < groups.size(); i++) {
                    ImageView dot = new ImageView(itemView.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DisplayUtil.dp2px(itemView.getContext(), 5.0F),
                            DisplayUtil.dp2px(itemView.getContext(), 5.0F));
                    params.setMargins(
                            DisplayUtil.dp2px(itemView.getContext(), 2.0F), 0,
                            DisplayUtil.dp2px(itemView.getContext(), 2.0F), 0);
                    dot.setLayoutParams(params);

                    dot.setBackgroundResource(R.drawable.bg_select_dot);
                    dots.add(dot);
                    dotLayout.addView(dot);
                }
                // groups is non-empty in this branch, so index 0 exists, and the first page starts
                // as the selected one.
                dots.get(0).setSelected(true);
                mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        for (int i = 0; i < dots.size(); i++) {
                            dots.get(i).setSelected(i == position);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mViewpager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        // One pager page for each RecommendGroupBean, so the page count always
                        // matches the number of dots.
                        return groups.size();
                    }

                    @NonNull
                    @Override
                    public Object instantiateItem(@NonNull ViewGroup container, int position) {
                        // Inflated with no parent and then added to container by hand below. The
                        // returned view also serves as the key that isViewFromObject and
                        // destroyItem compare against.
                        View view = LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.item_recommend_group, null, false);
                        ImageView groupImage1 = (ImageView) view.findViewById(R.id.group_image1);
                        ImageView groupImage2 = (ImageView) view.findViewById(R.id.group_image2);
                        ImageView groupImage3 = (ImageView) view.findViewById(R.id.group_image3);
                        TextView groupName1 = (TextView) view.findViewById(R.id.group_name1);
                        TextView groupName2 = (TextView) view.findViewById(R.id.group_name2);
                        TextView groupName3 = (TextView) view.findViewById(R.id.group_name3);
                        TextView groupDesc1 = (TextView) view.findViewById(R.id.group_desc1);
                        TextView groupDesc2 = (TextView) view.findViewById(R.id.group_desc2);
                        TextView groupDesc3 = (TextView) view.findViewById(R.id.group_desc3);
                        TextView groupNumber1 = (TextView) view.findViewById(R.id.group_number1);
                        TextView groupNumber2 = (TextView) view.findViewById(R.id.group_number2);
                        TextView groupNumber3 = (TextView) view.findViewById(R.id.group_number3);

                        // buildGroupBeans always sets firstGroup, so only the second and third
                        // slots are null-checked. A short last page hides its unused slots.
                        GroupInfo groupInfo1 = groups.get(position).firstGroup;
                        GroupInfo groupInfo2 = groups.get(position).secondGroup;
                        GroupInfo groupInfo3 = groups.get(position).thirdGroup;

                        ImageLoader.load(itemView.getContext(),
                                groupImage1, groupInfo1.getFilePath(),
                                R.drawable.ico_group_item);
                        groupName1.setText(groupInfo1.getTitle());
                        groupDesc1.setText(groupInfo1.getDescription());
                        // The group_interaction string is filled with the member count first and
                        // the article count second.
                        groupNumber1.setText(String.format(itemView.getContext().getResources().getString(R.string.group_interaction),
                                groupInfo1.getMemberCount(), groupInfo1.getArticleCount()));

                        // The three group handlers have identical bodies, so how slots are paired
                        // with handlers does not change what a click does: each logs the group's
                        // title and opens the group detail by its DNA.
                        view.findViewById(R.id.group_layout1).setOnClickListener((v) -> onGroup3Click(groupInfo1 , v));
                        if (groupInfo2 == null) {
                            // Visibility is set in both branches, so a slot's state never depends
                            // on the default in the inflated layout.
                            view.findViewById(R.id.group_layout2).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.group_layout2).setVisibility(View.VISIBLE);
                            ImageLoader.load(itemView.getContext(),
                                    groupImage2, groupInfo2.getFilePath(),
                                    R.drawable.ico_group_item);
                            groupName2.setText(groupInfo2.getTitle());
                            groupDesc2.setText(groupInfo2.getDescription());
                            groupNumber2.setText(String.format(itemView.getContext().getResources().getString(R.string.group_interaction),
                                    groupInfo2.getMemberCount(), groupInfo2.getArticleCount()));
                            view.findViewById(R.id.group_layout2).setOnClickListener((v) -> onGroup2Click(groupInfo2, v));
                        }
                        if (groupInfo3 == null) {
                            view.findViewById(R.id.group_layout3).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.group_layout3).setVisibility(View.VISIBLE);
                            ImageLoader.load(itemView.getContext(),
                                    groupImage3, groupInfo3.getFilePath(),
                                    R.drawable.ico_group_item);
                            groupName3.setText(groupInfo3.getTitle());
                            groupDesc3.setText(groupInfo3.getDescription());
                            groupNumber3.setText(String.format(itemView.getContext().getResources().getString(R.string.group_interaction),
                                    groupInfo3.getMemberCount(), groupInfo3.getArticleCount()));
                            view.findViewById(R.id.group_layout3).setOnClickListener((v) -> onGroup1Click(groupInfo3, v));
                        }
                        container.addView(view);
                        return view;
                    }

                    private void onGroup3Click(GroupInfo groupInfo, View view) {
                        activity.trackEvent("discover_trending_group", "groupTittle", groupInfo.getTitle());
                        ARouterUtil.go("/app/group/detail", "group_dna", groupInfo.getDNA());
                    }

                    private void onGroup2Click(GroupInfo groupInfo, View view) {
                        activity.trackEvent("discover_trending_group", "groupTittle", groupInfo.getTitle());
                        ARouterUtil.go("/app/group/detail", "group_dna", groupInfo.getDNA());
                    }

                    private void onGroup1Click(GroupInfo groupInfo, View view) {
                        activity.trackEvent("discover_trending_group", "groupTittle", groupInfo.getTitle());
                        ARouterUtil.go("/app/group/detail", "group_dna", groupInfo.getDNA());
                    }

                    @Override
                    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                        // Removes the view that instantiateItem added, found by the key object it
                        // returned.
                        container.removeView((View) object);
                    }

                    @Override
                    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                        return view == o;
                    }
                });
                // Both buttons get their listeners only in this non-empty branch. With no group
                // pages, this binder sets no click handler on either button, including the one in
                // the user section.
                btnMoreGroup.setOnClickListener(this::onMoreGroupClick);
                btnMoreUser.setOnClickListener(this::onMoreUserClick);
            }
        }

        private void onMoreGroupClick(View v) {
            // Logs discover_all_group with no extra properties, then opens the full group list.
            activity.trackEvent("discover_all_group");
            ARouterUtil.go("/app/group/more");
        }

        private void onMoreUserClick(View v) {
            // getAdapterPosition gives the holder's current place in the adapter and can be
            // RecyclerView.NO_POSITION (-1) while a layout is pending. The value is passed on as
            // it is.
            if (listener != null) {
                listener.onHeaderClick(getAdapterPosition());
            }
        }

        /**
         * At most three users are shown, one per fixed slot. Entries past the third are ignored,
         * since the switch takes the size capped at 3.
         */
        public void bindUsers(List<RecommendUser> users) {
            if (users == null || users.size() == 0) {
                mRecommendUser.setVisibility(View.GONE);
                userLayout.setVisibility(View.GONE);
                userTitle.setVisibility(View.GONE);
                return;
            }
            // All three slots are hidden first, so a rebind with fewer users does not leave an old
            // slot showing. The switch then shows only the slots it fills.
            mRecommendUser.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.VISIBLE);
            userTitle.setVisibility(View.VISIBLE);
            userLayout3.setVisibility(View.GONE);
            userLayout2.setVisibility(View.GONE);
            userLayout1.setVisibility(View.GONE);
            // Cases fall through so that every slot up to the list size is filled
            switch (Math.min(users.size(), 3)) {
                // For example, two users give min(2, 3) = 2, which enters case 2 and fills slot 2
                // from index 1. It then falls into case 1 for index 0 and breaks, so slot 3 stays
                // hidden.
                case 3:
                    userLayout3.setVisibility(View.VISIBLE);
                    ImageLoader.load(itemView.getContext(), userHead3, users.get(2).getFilePath(),
                            R.drawable.ico_avatar);
                    userName3.setText(users.get(2).getName());
                    userDesc3.setText(String.format(itemView.getContext().getResources()
                            .getString(R.string.recommend_user_num_desc), users.get(2).getArticleNum(), users.get(2).getGroupNum()));
                    // The update time is scaled by 1000 into milliseconds for
                    // formatMillisDateTime. The long literal keeps the multiplication in long
                    // arithmetic, so large values do not wrap as an int product would.
                    userLastUpdate3.setText(String.format(itemView.getContext().getResources()
                            .getString(R.string.time_update), DateUtil.formatMillisDateTime(users.get(2).getUpdateTime() * 1000L)));
                    // Each click handler keeps the list and reads its entry by index when the
                    // click happens, not when the slot is bound.
                    userLayout3.setOnClickListener((v) -> onUser3Click(users, v));
                case 2:
                    userLayout2.setVisibility(View.VISIBLE);
                    ImageLoader.load(itemView.getContext(), userHead2, users.get(1).getFilePath(),
                            R.drawable.ico_avatar);
                    userName2.setText(users.get(1).getName());
                    userDesc2.setText(String.format(itemView.getContext().getResources()
                            .getString(R.string.recommend_user_num_desc), users.get(1).getArticleNum(), users.get(1).getGroupNum()));
                    userLastUpdate2.setText(String.format(itemView.getContext().getResources()
                            .getString(R.string.time_update), DateUtil.formatMillisDateTime(users.get(1).getUpdateTime() * 1000L)));
                    userLayout2.setOnClickListener((v) -> onUser2Click(users, v));
                case 1:
                    userLayout1.setVisibility(View.VISIBLE);
                    ImageLoader.load(itemView.getContext(), userHead1, users.get(0).getFilePath(),
                            R.drawable.ico_avatar);
                    userName1.setText(users.get(0).getName());
                    userDesc1.setText(String.format(itemView.getContext().getResources()
                            .getString(R.string.recommend_user_num_desc), users.get(0).getArticleNum(), users.get(0).getGroupNum()));
                    userLastUpdate1.setText(String.format(itemView.getContext().getResources()
                            .getString(R.string.time_update), DateUtil.formatMillisDateTime(users.get(0).getUpdateTime() * 1000L)));
                    userLayout1.setOnClickListener((v) -> onUser1Click(users, v));
                    break;
            }
        }

        /**
         * Logs the third user's name and opens that user's detail page by address. The next two
         * handlers do the same for indices 1 and 0.
         */
        private void onUser3Click(List<RecommendUser> users, View v) {
            activity.trackEvent("discover_trending_authors", "author_name", users.get(2).getName());
            ARouterUtil.go("/app/user/detail", "address",
                    users.get(2).getAddress());
        }

        private void onUser2Click(List<RecommendUser> users, View v) {
            activity.trackEvent("discover_trending_authors", "author_name", users.get(1).getName());
            ARouterUtil.go("/app/user/detail", "address",
                    users.get(1).getAddress());
        }

        private void onUser1Click(List<RecommendUser> users, View v) {
            activity.trackEvent("discover_trending_authors", "author_name", users.get(0).getName());
            ARouterUtil.go("/app/user/detail", "address",
                    users.get(0).getAddress());
        }
    }

    /**
     * One pager page. firstGroup is always set when the page is built by buildGroupBeans, while
     * secondGroup and thirdGroup are null on a short last page.
     */
    class RecommendGroupBean {
        GroupInfo firstGroup;
        GroupInfo secondGroup;
        GroupInfo thirdGroup;
    }

    /**
     * Receives the header's adapter position when the more-users button is clicked.
     */
    public interface HeaderListener {
        void onHeaderClick(int position);
    }
}
