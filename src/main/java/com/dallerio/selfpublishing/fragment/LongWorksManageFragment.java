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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.LongWorksManageListAdapter;
import com.dallerio.selfpublishing.ui.AdministrationLongWorkActivity;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

/**
 * The argument constructor is used directly. If the system recreates the fragment it uses the
 * empty constructor, and longWorks is then null.
 */
@SuppressLint("ValidFragment")
public class LongWorksManageFragment extends Fragment
{
    @Bind(R.id.swipe_menu)
    SwipeMenuListView longWorksView;

   private List<String> longWorks;
  private   SwipeMenuCreator  creator;

    public LongWorksManageFragment(){}
    /**
     * Keeps the caller's list as is; the adapter displays that same list.
     */
    public LongWorksManageFragment(List<String> longWorks)
    {
        this.longWorks = longWorks;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.swipemenu_listview_content, container, false);
        ButterKnife.bind(this, view);
      longWorksView.setAdapter(new LongWorksManageListAdapter(getContext(), longWorks));
        initSwipeMenu();
        longWorksView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index)
            {
                // index is the button's place within the row's menu. 0 and 1 match
                // createMenuItem's order, but rows from createMenuItem2 have only one button, at
                // index 0.
                switch (index)
                {
                    case 0:
                        Toast.makeText(getContext(),"add",Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(getContext(),"edit",Toast.LENGTH_SHORT).show();
                        break;
                }

                // Returning false lets the menu close after the tap.
                return false;
            }
        });
        longWorksView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
               startActivity(new Intent(getContext(), AdministrationLongWorkActivity.class).putExtra("worksID", longWorks.get(position)));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initSwipeMenu()
    {
        creator = new SwipeMenuCreator()
        {

            @Override
            public void create(SwipeMenu menu)
            {
                // Depends on the adapter's view types: type 0 gets no menu, type 1 gets only the
                // edit button, and any other type gets add and edit.
                switch (menu.getViewType())
                {
                    case 1:
                        createMenuItem2(menu);
                        break;
                    case 0:
                        break;
                    default:
                        createMenuItem(menu);
                        break;

                }

            }
        };
        // set creator
        longWorksView.setMenuCreator(creator);
    }

    private void createMenuItem(SwipeMenu menu)
    {
        SwipeMenuItem item = new SwipeMenuItem(getContext());
        item.setBackground(new ColorDrawable(getResources().getColor(R.color.orange)));
        // Width is given in dp and converted to px, so the 90dp buttons look the same size across
        // screen densities.
        item.setWidth(ToolsUtil.dp2px(getContext(),90));
        item.setTitle("添加新章节");
        item.setTitleSize(18);
        item.setTitleColor(Color.WHITE);
        menu.addMenuItem(item);
        SwipeMenuItem item2 = new SwipeMenuItem(getContext());
        item2.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
        item2.setWidth(ToolsUtil.dp2px(getContext(),90));
        item2.setTitle("编辑作品信息");
        item2.setTitleSize(18);
        item2.setTitleColor(Color.WHITE);
        menu.addMenuItem(item2);
    }
    private void createMenuItem2(SwipeMenu menu)
    {
        SwipeMenuItem item2 = new SwipeMenuItem(getContext());
        item2.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
        item2.setWidth(ToolsUtil.dp2px(getContext(),90));
        item2.setTitle("编辑作品信息");
        item2.setTitleSize(18);
        item2.setTitleColor(Color.WHITE);
        menu.addMenuItem(item2);
    }
}
