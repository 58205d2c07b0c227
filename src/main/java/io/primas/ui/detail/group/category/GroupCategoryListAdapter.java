/*
 * Adapts a list of GroupCategory objects to a ListView, with one row per category showing its
 * category text. Rows are inflated once and then reused. Each new row gets a ViewHolder bound
 * through ButterKnife and stored as the view's tag, and a recycled row fetches the holder back to
 * set its text.
 */
package io.primas.ui.detail.group.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.api.module.GroupCategory;

import java.util.List;

public class GroupCategoryListAdapter extends BaseAdapter {

  private Context context;
  private LayoutInflater inflater;
  private List<GroupCategory> categories;

  public GroupCategoryListAdapter(Context context, List<GroupCategory> categories) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.categories = categories;

  }


  @Override
  public int getCount() {
    // A null list counts as empty, so the list shows no rows.
    return categories != null ? categories.size() : 0;
  }

  @Override
  public Object getItem(int i) {
    return categories.get(i);
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {

    ViewHolder holder;
    if (view == null) {
      view = inflater.inflate(R.layout.item_group_category_list, null);
      holder = new ViewHolder(view);
      view.setTag(holder);
    } else {
      // A recycled view was built by the branch above, so its tag holds the ViewHolder stored
      // there.
      holder = (ViewHolder) view.getTag();
    }

    // The row text is reset on every call, because a reused view still shows its previous
    // category.
    holder.mTypeName.setText(categories.get(i).getCategory());

    return view;
  }


  static class ViewHolder {

    @BindView(R.id.item_type)
    TextView mTypeName;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
