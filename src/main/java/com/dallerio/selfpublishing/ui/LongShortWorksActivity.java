/*
 * Shows either the long-works or the short-works list, chosen by the "type" extra, and titles the
 * screen to match. The search icon opens SearchActivity and passes the same type along.
 */
package com.dallerio.selfpublishing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.fragment.LongWorksListFragment;
import com.dallerio.selfpublishing.fragment.ShortWorksListFragment;

/**
 * 全部长篇/短篇作品："type"（0 长篇，1 短篇）
 */
public class LongShortWorksActivity extends AppCompatActivity {

    @Bind(R.id.title)
    TextView title;

    /**
     * A value of 0 selects long works, and any other value is treated as short works in this
     * class.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_short_works);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, which means long works.
        type = getIntent().getIntExtra("type", 0);
        title.setText(type == 0 ? R.string.long_works : R.string.short_works);
        // replace leaves exactly one list fragment in content_works_list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_works_list, type == 0 ? new LongWorksListFragment() : new ShortWorksListFragment())
                .commit();
    }

    @OnClick({R.id.return_icon, R.id.search_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_icon:
                finish();
                break;
            case R.id.search_icon:
                Intent intent = new Intent(this, SearchActivity.class);
                // searchType is always 1 from this screen, and ycType passes the current type
                // unchanged.
                intent.putExtra("searchType", 1);
                intent.putExtra("ycType", type);
                startActivity(intent);
                break;
        }
    }
}
