/*
 * Shows recommended groups page by page using the shared group list fragment. The recommend
 * endpoint returns its own wrapped type, so requestGroups converts it through toGroupsResponse
 * into the GetGroupsResponse that the base class consumes. Each group then becomes a GroupItem,
 * and a tap opens the group detail.
 */
package io.primas.ui.main.group.tab;

import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.Group;
import io.primas.api.response.GetGroupsResponse;
import io.primas.api.response.GetRecommendGroupsResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.GroupService;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.main.group.base.BaseGroupFragment;
import io.primas.ui.main.group.base.GroupTabAdapter;
import io.primas.widget.refresh.RefreshListAdapter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class GroupMoreFragment extends BaseGroupFragment<GroupTabAdapter.Item> {

    @Override
    protected boolean isPaginated() {
        return true;
    }

    @Override
    protected boolean shouldSkipReload() {
        // This returns true, while the other group tabs here leave the hook to the base class.
        return true;
    }

    @Override
    protected RefreshListAdapter<GroupTabAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        GroupTabAdapter adapter = new GroupTabAdapter(getContext());
        adapter.setOnGroupClickListener(this);
        return adapter;
    }

    @Override
    protected Observable<GetGroupsResponse> requestGroups(int page) {
        // The page number goes straight to the recommend endpoint, and flatMap swaps each reply
        // for a GetGroupsResponse so the base pipeline sees one response type.
        return Api.getService(GroupService.class)
                .getRecommendGroups(page)
                .flatMap((Function<Resp<GetRecommendGroupsResponse>, ObservableSource<? extends GetGroupsResponse>>) resp -> toGroupsResponse(resp));
    }

    // Wraps the recommended group list into a plain groups response
    private static ObservableSource toGroupsResponse(Resp resp)
            throws Exception {
        GetGroupsResponse groupsResponse = new GetGroupsResponse();
        // When the reply has no data, the wrapper is still emitted with its data left unset, so
        // the stream does not fail.
        if (resp.getData() != null) {
            groupsResponse.setData((((GetRecommendGroupsResponse) resp.getData()).GroupList));
        }
        // Emits exactly one response for each reply from the endpoint.
        return Observable.just(groupsResponse);
    }

    @Override
    protected ArrayList<GroupTabAdapter.Item> convertGroups(List<Group> groups) {
        if (groups == null) {
            return null;
        }
        ArrayList<GroupTabAdapter.Item> items = new ArrayList<>();
        for (Group group : groups) {
            items.add(new GroupTabAdapter.GroupItem(group));
        }
        return items;
    }

    @Override
    public void onGroupClick(Group group) {
        ARouterUtil.go("/app/group/detail", new String[]{"group_dna", group.getDNA()});
    }
}
