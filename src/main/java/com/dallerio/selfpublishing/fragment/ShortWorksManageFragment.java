/*
 * Shows a list of short works supplied by the caller, gives each row swipe buttons chosen by its
 * view type, and opens a detail screen when a row is tapped. A swipe button either opens the edit
 * screen through the host activity for a result, or calls PublishedWorkActivity.manageWorks with a
 * service method name and a map holding the work's id. The fragment loads no data itself; it shows
 * the list passed to its constructor.
 */
package com.dallerio.selfpublishing.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.LongWorksManageListAdapter;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.ui.AdministrationShortWorkActivity;
import com.dallerio.selfpublishing.ui.PublishedWorkActivity;
import com.dallerio.selfpublishing.ui.ShortWorkActivity;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ShortWorksManageFragment extends Fragment {

    @Bind(R.id.swipe_menu)
    SwipeMenuListView shortWorksView;

    /**
     * The fragment keeps the caller's list, not a copy: the adapter, the menu listener and the row
     * listener all index into this same list by position. Only the one-argument constructor sets
     * it.
     */
    private List<Works> shortWorks;
    private SwipeMenuCreator creator;


    public ShortWorksManageFragment() {
    }

    public ShortWorksManageFragment(List<Works> shortWorks) {
        this.shortWorks = shortWorks;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.swipemenu_listview_content, container, false);
        ButterKnife.bind(this, view);
        // Row view types come from LongWorksManageListAdapter, and the menu creator below reads
        // them to choose each row's buttons.
        shortWorksView.setAdapter(new LongWorksManageListAdapter(getContext(), shortWorks));
        initSwipeMenu();
        shortWorksView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index is the button's position in the swipe menu: 0 is the first item added in
                // createMenuItem, "修改", and 1 is "删除" (in the recycle bin "恢复" and "彻底删除").
                String worksID = shortWorks.get(position).getID();
                Map<String, Object> map = new HashMap<>();
                map.put("id", worksID);
                // Recycle-bin rows are handled first and return early: index 0 restores the work
                // and any other index removes it; only other view types reach the switch below.
                if (menu.getViewType() == 3) {
                    PublishedWorkActivity.manageWorks(getActivity(), index == 0 ? "RestoreArticle" : "RemoveArticle", map);
                    return false;
                }
                switch (index) {
                    case 0:
                        // The activity starts this, so the CREATE_WORKS result goes to the host
                        // activity's onActivityResult, not to this fragment's.
                        getActivity().startActivityForResult(new Intent(getContext(), ShortWorkActivity.class).putExtra("worksID", worksID), PublishedWorkActivity.CREATE_WORKS);
                        break;
                    case 1:
                        PublishedWorkActivity.manageWorks(getActivity(), "DeleteArticle", map);
                        break;
                    default:
                        break;
                }
                // Returning false lets the swipe list close the open menu after the button is
                // tapped.
                return false;
            }
        });
        shortWorksView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row itself, rather than a swipe button, opens the detail screen with
                // the same worksID extra.
                startActivity(new Intent(getContext(), AdministrationShortWorkActivity.class).putExtra("worksID", shortWorks.get(position).getID()));
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Builds the creator that the swipe list calls for each view type to add that row's buttons.
     */
    private void initSwipeMenu() {
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Rows with view type 0 get no swipe buttons, type 3 (recycle bin) restore and delete;
                // every other view type gets both.
                switch (menu.getViewType()) {
                    case 0:
                        break;
                    case 3:
                        PublishedWorkActivity.createRecycleMenu(getContext(), menu);
                        break;
                    default:
                        createMenuItem(menu);
                        break;
                }
            }
        };

        shortWorksView.setMenuCreator(creator);
    }

    //创建菜单的Item
    private void createMenuItem(SwipeMenu menu) {
        // create "修改" item
        SwipeMenuItem alterItem = new SwipeMenuItem(getContext());
        alterItem.setBackground(new ColorDrawable(getResources().getColor(R.color.orange)));
        // Converting 90 dp to pixels keeps the button the same physical width on screens of any
        // density.
        alterItem.setWidth(ToolsUtil.dp2px(getContext(), 90));
        alterItem.setTitle("修改");
        alterItem.setTitleSize(18);
        alterItem.setTitleColor(Color.WHITE);
        // The order of addMenuItem calls sets the index seen in onMenuItemClick, so swapping these
        // two items changes which action each button runs.
        menu.addMenuItem(alterItem);
        // create "删除" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
        deleteItem.setWidth(ToolsUtil.dp2px(getContext(), 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }

}
