/*
 * Lists a given set of works in a swipe-menu list whose buttons depend on each row's view type,
 * and opens a work's management screen on a plain tap. The works list comes in through the
 * constructor and is shared with the adapter, so row positions index it directly. The creator
 * built in initSwipeMenu adds buttons per view type, and the menu click listener maps the tapped
 * button back to an action using that same type. Recycle-bin rows restore or remove through
 * PublishedWorkActivity.manageWorks; other rows open a dialog that sends InsertChapter, or start
 * LongWorkActivity for a result.
 */
package com.dallerio.selfpublishing.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.LongWorksManageListAdapter;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.ui.AdministrationLongWorkActivity;
import com.dallerio.selfpublishing.ui.LongWorkActivity;
import com.dallerio.selfpublishing.ui.PublishedWorkActivity;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Silences lint's check against fragments with constructors that take arguments.
 */
@SuppressLint("ValidFragment")
public class LongWorksManageFragment extends Fragment
{
    @Bind(R.id.swipe_menu)
    SwipeMenuListView longWorksView;

   /**
    * Set only by the one-argument constructor; the empty constructor leaves it null.
    */
   private List<Works> longWorks;
  private   SwipeMenuCreator  creator;

    public LongWorksManageFragment(){}
    public LongWorksManageFragment(List<Works> longWorks)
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
                // The adapter was given this same list, so the tapped row's position indexes it
                // directly.
                String worksID = longWorks.get(position).getID();
                Map<String, Object> map = new HashMap<>();
                map.put("id", worksID);
                // Recycle-bin rows send RestoreArticle for button 0 and RemoveArticle for any
                // other button.
                if (menu.getViewType() == 3) {
                    PublishedWorkActivity.manageWorks(getActivity(), index == 0 ? "RestoreArticle" : "RemoveArticle", map);
                    // Returning false lets the swipe list close the row's menu after the tap.
                    return false;
                }
                // index is the button's place within the row's menu: rows from createEditMenu
                // have only the edit button, at index 0.
                switch (menu.getViewType() == 1 ? index + 1 : index)
                {
                    // For example, on a type 1 row the edit button at index 0 becomes 1 and opens
                    // the editor, while on a default row index 0 adds a chapter and index 1 edits.
                    case 0:
                        addChapterDialog(map);
                        break;
                    case 1:
                        // Started through the host activity, so the result with code CREATE_WORKS
                        // reaches the activity's onActivityResult rather than this fragment.
                        getActivity().startActivityForResult(new Intent(getContext(), LongWorkActivity.class).putExtra("worksID", worksID), PublishedWorkActivity.CREATE_WORKS);
                        break;
                }

                return false;
            }
        });
        longWorksView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
               // A plain tap, outside any swipe menu, opens the management screen for that row's
               // work.
               startActivity(new Intent(getContext(), AdministrationLongWorkActivity.class).putExtra("worksID", longWorks.get(position).getID()));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears longWorksView through the generated binder.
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
                // edit button, type 3 (recycle bin) restore and delete, and any other type gets add and edit.
                switch (menu.getViewType())
                {
                    case 1:
                        createEditMenu(menu);
                        break;
                    case 0:
                        break;
                    case 3:
                        PublishedWorkActivity.createRecycleMenu(getContext(), menu);
                        break;
                    default:
                        createAddChapterAndEditMenu(menu);
                        break;

                }

            }
        };
        // set creator
        longWorksView.setMenuCreator(creator);
    }

    /**
     * 添加新章节：标题和内容
     */
    private void addChapterDialog(final Map<String, Object> map)
    {
        // The two fields are built in code and stacked vertically; only confirming adds their
        // trimmed text to the map, which already holds the work id.
        final EditText title = new EditText(getContext());
        title.setHint("章节标题");
        final EditText content = new EditText(getContext());
        content.setHint("章节内容");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(content);
        new AlertDialog.Builder(getContext()).setTitle("添加新章节").setView(layout).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        map.put("title", title.getText().toString().trim());
                        map.put("content", content.getText().toString().trim());
                        PublishedWorkActivity.manageWorks(getActivity(), "InsertChapter", map);
                    }
                }).show();
    }

    /**
     * Adds the add-chapter button at index 0 and the edit button at index 1, the order the click
     * listener's switch expects, each 90 dp wide converted to pixels.
     */
    private void createAddChapterAndEditMenu(SwipeMenu menu)
    {
        SwipeMenuItem item = new SwipeMenuItem(getContext());
        item.setBackground(new ColorDrawable(getResources().getColor(R.color.orange)));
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
    /**
     * Adds only the edit button, at index 0, which the click listener shifts to case 1.
     */
    private void createEditMenu(SwipeMenu menu)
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
