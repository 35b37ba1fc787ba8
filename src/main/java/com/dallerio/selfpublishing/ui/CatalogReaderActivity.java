/*
 * Shows a two-level catalogue of volumes and chapters passed in as a serialized list of lists
 * under the catalogs extra, and returns the tapped chapter's ChapterID to the caller. The result
 * code is ReadLongActivity.CHANGE_CONTENT, which the caller must check for. Leaving through
 * return_icon finishes with no result set.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.CatalogReaderAdapter;
import com.dallerio.selfpublishing.bean.Catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读目录："catalogs"，点击章节返回结果码 1 和 "ChapterID"
 */
public class CatalogReaderActivity extends AppCompatActivity {

    @Bind(R.id.catalog_list)
    ExpandableListView catalogList;

    private List<List<Catalog>> catalogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_reader);
        ButterKnife.bind(this);
        // Unchecked cast of the extra; a missing extra falls back to an empty list so the adapter
        // still gets a list.
        catalogs = (List<List<Catalog>>) getIntent().getSerializableExtra("catalogs");
        if (catalogs == null) {
            catalogs = new ArrayList<>();
        }
        catalogList.setAdapter(new CatalogReaderAdapter(this, catalogs));
        catalogList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                // Group and child positions index the outer volume list and the inner chapter
                // list.
                intent.putExtra("ChapterID", catalogs.get(groupPosition).get(childPosition).getChapterID());
                setResult(ReadLongActivity.CHANGE_CONTENT, intent);
                finish();
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }
}
