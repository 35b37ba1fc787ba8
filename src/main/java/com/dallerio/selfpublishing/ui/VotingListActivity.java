/*
 * Shows a paged list of votes for the activity whose id comes from the "actionID" intent extra,
 * ten rows per GetVoteList SOAP request. Pulling up at the bottom of the list calls the same
 * loader again for the next page. The row adapter reports vote-button taps back through
 * ListItemClickHelp. A tap sends InsertVote only while the state extra differs from the ended
 * label and the row's flag is 0. After a successful vote the list is cleared and reloaded from
 * page 1. The votes list is shared with the adapter, so each append or clear is followed by
 * notifyDataSetChanged.
 */
package com.dallerio.selfpublishing.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.VotingListAdapter;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.bean.Vote;
import com.dallerio.selfpublishing.interfacecustom.ListItemClickHelp;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VotingListActivity extends AppCompatActivity implements ListItemClickHelp {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.x_refresh_view)
    XRefreshView xRefreshView;

    private List<Vote> votes;
    private BaseAdapter adapter;

    /**
     * Next page to request, 1-based; it advances only when a page loads, so after loading
     * pages 1 and 2 it holds 3.
     */
    private int currentPageIndex = 1;

    /**
     * Holds the state string from the "actionState" intent extra. It is passed to the adapter and
     * checked before each vote is sent.
     */
    private String actionState = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voting_list);
        ButterKnife.bind(this);

        // Read before the adapter is built, because the adapter receives this value.
        actionState = getIntent().getStringExtra("actionState");

        initXRefreshView();

        // The adapter keeps this list instance, so later code only adds to it or clears it and
        // never assigns a new list.
        votes = new ArrayList<>();
        adapter = new VotingListAdapter(this, votes, actionState, this);
        listView.setAdapter(adapter);
        initGetVoteList();
    }

    private void initXRefreshView()
    {
        // Pull-down refresh is off and load-more is manual, so the only extra loads are the user
        // pulling up at the end of the list.
        xRefreshView.setPullRefreshEnable(false);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                initGetVoteList();
            }
        });
    }

    //活动投票列表
    private void initGetVoteList()
    {
        if (!NetUtils.isNetConnected(this))
        {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> args = new HashMap<>();
        // The activity id is read again from the intent on each request instead of being stored in
        // a field.
        args.put("id", getIntent().getStringExtra("actionID"));
        args.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        // The current index is sent; the field moves to the next page only when this page loads.
        args.put("pageindex", currentPageIndex);
        args.put("pagesize", 10);

        // The SOAP task runs in the background; the result is handled in onPostExecute.
        new SoapTask(VotingListActivity.this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                Log.e("GetVoteList", String.valueOf(result));
                // The load-more footer is stopped before the success check, so it also stops when
                // the result is null or unsuccessful.
                xRefreshView.stopLoadMore();
                if (result != null && result.isSuccess()) {
                    // The index advances only on success, so a failed page is requested again on
                    // the next pull, e.g. index stays 2 until page 2 arrives.
                    currentPageIndex++;
                    //解析
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Vote>>(){}.getType();
                    // New rows are appended to the shared list, so page 2 follows page 1 in the
                    // same list.
                    votes.addAll(gson.fromJson(result.getContent(), type));
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute("GetVoteList", args);
    }

    //投票
    private void initInsertVote(String voteID, int voteCount) {
        if (!NetUtils.isNetConnected(this))
        {
            Toast.makeText(this, "网络连接不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> args = new HashMap<>();
        args.put("id", voteID);
        args.put("activityid", getIntent().getStringExtra("actionID"));
        args.put("userid", SharedPreferencesUtils.getShareData("UserID"));
        // The server is sent the row's current count plus one, e.g. a row showing 4 votes sends 5.
        args.put("count", voteCount + 1);

        new SoapTask(VotingListActivity.this) {
            @Override
            protected void onPostExecute(GeneralResult result) {
                super.onPostExecute(result);
                Log.e("InsertVote", String.valueOf(result));
                if (result != null && result.isSuccess()) {
                    // Only a content of "1" counts as a recorded vote; any other content shows the
                    // failure toast.
                    if (result.getContent().equals("1"))
                    {
                        Toast.makeText(VotingListActivity.this, "投票成功", Toast.LENGTH_SHORT).show();
                        // The index is reset and the list cleared before the reload, so page 1 is
                        // not appended after the rows already loaded.
                        currentPageIndex = 1;
                        votes.clear();
                        adapter.notifyDataSetChanged();
                        initGetVoteList();
                    }
                    else
                    {
                        Toast.makeText(VotingListActivity.this, "投票失败", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }.execute("InsertVote", args);
    }

    @OnClick(R.id.return_icon)
    public void onClick() {
        finish();
    }

    /**
     * Adapter callback for taps inside a row; position indexes the same votes list the adapter
     * shows.
     */
    @Override
    public void onClick(View item, View parent, int position, int viewId) {
        switch (viewId) {
            case R.id.vote:
                if (!actionState.equals("已结束"))
                {
                    Vote vote = votes.get(position);
                    // A flag other than 0 ignores the tap without any message.
                    if (vote.getFlag() == 0)
                    {
                        initInsertVote(vote.getID(), vote.getVoteCount());
                    }
                }
                break;
        }
    }
}
