/*
 * Shows a crowdfunding project's detail page. onCreateView binds the views and starts two
 * background SOAP calls with the project id: one fills the header views and one fills the
 * introduction list. Each callback does nothing if the view is already gone, then parses the JSON
 * content with Gson. The header result is kept in crowdDetailInfo, which the click handler needs
 * before it will like, collect or share the project. The list result is appended to the list that
 * the adapter reads. Like and collect send an operation with the stored user id and bump the shown
 * counter on success.
 */
package com.dallerio.selfpublishing.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.adapter.CrowdFInfoIntroduceListAdapter;
import com.dallerio.selfpublishing.bean.CrowFInfoIntroduce;
import com.dallerio.selfpublishing.bean.CrowdDetailInfo;
import com.dallerio.selfpublishing.bean.GeneralResult;
import com.dallerio.selfpublishing.service.SoapTask;
import com.dallerio.selfpublishing.util.NetUtils;
import com.dallerio.selfpublishing.util.SharedPreferencesUtils;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;
import com.dallerio.selfpublishing.view.AllListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The id arrives through a constructor argument and is kept in the arguments Bundle, so a fragment
 * the system recreates through the no-argument constructor reads it back in onCreateView.
 */
@SuppressLint("ValidFragment")
public class CrowdFInfoFragment extends Fragment {
	/**
	 * Sent as the "id" parameter of both load calls and built into the share link. It stays null
	 * when no arguments were set.
	 */
	private String id;
	@Bind(R.id.cover)
	ImageView cover;
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.sponsor)
	TextView sponsor;
	@Bind(R.id.state)
	TextView state;
	@Bind(R.id.money_now)
	TextView moneyNow;
	@Bind(R.id.support_count)
	TextView supportCount;
	@Bind(R.id.progressbar)
	ProgressBar progressbar;
	@Bind(R.id.progress_tv)
	TextView progressTv;
	@Bind(R.id.day)
	TextView day;
	@Bind(R.id.money_target)
	TextView moneyTarget;
	@Bind(R.id.collect)
	TextView collect;
	@Bind(R.id.like)
	TextView like;
	@Bind(R.id.introduction)
	TextView introduction;
	@Bind(R.id.listView)
	AllListView listView;

	/**
	 * Stays null until GetCrowdDetailInfo succeeds. onClick returns early while it is null.
	 */
	private CrowdDetailInfo crowdDetailInfo;
	/**
	 * The adapter is given this same list object, so it must be filled in place and never
	 * reassigned, or notifyDataSetChanged would show nothing new.
	 */
	private List<CrowFInfoIntroduce> crowFInfoIntroduces;
	private BaseAdapter adapter;

	public CrowdFInfoFragment() {
	}

	public CrowdFInfoFragment(String id) {
		this.id = id;
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		setArguments(bundle);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (getArguments() != null) {
			id = getArguments().getString("id");
		}
		View view = inflater.inflate(R.layout.fragment_crowd_info, container, false);
		ButterKnife.bind(this, view);
		// The detail loads in the background. This must run after bind(), because initView()
		// writes into the bound views.
		getCrowdDetailInfo();
		// The list and adapter are created before getCrowdDetailList starts, because its callback
		// appends to them and calls notifyDataSetChanged.
		crowFInfoIntroduces = new ArrayList<>();
		adapter = new CrowdFInfoIntroduceListAdapter(getContext(), crowFInfoIntroduces);
		listView.setFocusable(false);
		listView.setAdapter(adapter);
		getCrowdDetailList();

		return view;
	}

	/**
	 * Loads the project detail in the background and fills the header views. When the network is down
	 * or the call fails, crowdDetailInfo stays null and the click handlers do nothing.
	 */
	private void getCrowdDetailInfo() {
		// When offline the call is not made and nothing retries it, so the header keeps its layout
		// defaults.
		if (!NetUtils.isNetConnected(getContext())) {
			Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, Object> map = new HashMap<>();
			map.put("id", id);
			new SoapTask(getActivity()) {
				@Override
				protected void onPostExecute(GeneralResult generalResult) {
					super.onPostExecute(generalResult);
					if (getView() == null) {    // the screen was left while loading
						return;
					}
					Log.e("GetCrowdDetailInfo", String.valueOf(generalResult));
					if (generalResult != null && generalResult.isSuccess()) {
						Gson gson = new Gson();
						Type typeList = new TypeToken<CrowdDetailInfo>() {
						}.getType();
						// The content string is parsed as a single CrowdDetailInfo object.
						// initView then copies its fields into the views.
						crowdDetailInfo = gson.fromJson(generalResult.getContent(), typeList);
						initView();
					}
				}
			}.execute("GetCrowdDetailInfo", map);
		}
	}


	/**
	 * Loads the introduction entries and appends them to crowFInfoIntroduces. A new view gets a
	 * fresh list in onCreateView, so a rebuilt view does not repeat entries.
	 */
	private void getCrowdDetailList() {
		if (!NetUtils.isNetConnected(getContext())) {
			Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
		} else {
			Map<String, Object> map = new HashMap<>();
			map.put("id", id);
			new SoapTask(getActivity()) {
				@Override
				protected void onPostExecute(GeneralResult generalResult) {
					super.onPostExecute(generalResult);
					if (getView() == null) {    // the screen was left while loading
						return;
					}
					Log.e("GetCrowdDetailList", String.valueOf(generalResult));
					if (generalResult != null && generalResult.isSuccess()) {
						Gson gson = new Gson();
						Type typeList = new TypeToken<List<CrowFInfoIntroduce>>() {
						}.getType();
						// A JSON null content gives null here, and addAll(null) throws.
						crowFInfoIntroduces.addAll(gson.fromJson(generalResult.getContent(), typeList));
						adapter.notifyDataSetChanged();
						Log.e("GetCrowdDetailList_Size", crowFInfoIntroduces.size() + "");
					}
					// This runs even when the call failed, so the list is sized to whatever
					// entries it holds at that moment.
					ToolsUtil.setListViewHeightBasedOnChildren(listView);
				}
			}.execute("GetCrowdDetailList", map);
		}
	}

	private void initView() {
		if (crowdDetailInfo != null) {
			ImageLoader.getInstance().displayImage(Constants.SERVER + crowdDetailInfo.getCover(), cover, ToolsUtil.getDisplayImageOptions());
			title.setText(crowdDetailInfo.getTitle());
			sponsor.setText(crowdDetailInfo.getUserName());
			// Status codes 0 to 5 map to fixed labels. Any other value leaves the state text as
			// the layout set it.
			switch (crowdDetailInfo.getProjectStatus()) {
				case 0:
					state.setText("筹款中");
					break;
				case 1:
					state.setText("筹款成功");
					break;
				case 2:
					state.setText("筹款失败");
					break;
				case 3:
					state.setText("出版中");
					break;
				case 4:
					state.setText("出版失败");
					break;
				case 5:
					state.setText("项目成功");
					break;
				default:
					break;
			}
			moneyNow.setText("¥" + crowdDetailInfo.getTotalPrice());
			supportCount.setText(crowdDetailInfo.getSupportPeople() + "人");

			// getProgress must hold a number, with or without a percent sign. For example, "37.5%"
			// becomes 37.5, and the int cast truncates it to 37 for the bar, while the text shows
			// the original "37.5%".
			double progressValue = Double.parseDouble(crowdDetailInfo.getProgress().replace("%", ""));
			int progressPercent = (int) progressValue;
			progressbar.setProgress(progressPercent);
			progressTv.setText("进度：" + crowdDetailInfo.getProgress());
			collect.setText("" + crowdDetailInfo.getCollection());
			like.setText("" + crowdDetailInfo.getLikeNum());
			// A null day count is shown as 0, so the text reads "剩余0天".
			day.setText("剩余" + (crowdDetailInfo.getLastDateCount() == null ? "0" : crowdDetailInfo.getLastDateCount()) + "天");
			moneyTarget.setText("目标金额：¥" + crowdDetailInfo.getCapital());
			introduction.setText(crowdDetailInfo.getIntroduction());

		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The views are nulled here, and pending callbacks rely on their getView() check to avoid
		// writing into them.
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.collect_layout, R.id.like_layout, R.id.share_layout})
	public void onClick(View view) {
		// 详情未加载成功时无可操作的数据
		if (crowdDetailInfo == null) {
			return;
		}
		// crowdDetailInfo is known to be non-null from here on, so the share branch can read its
		// title, introduction and cover.
		switch (view.getId()) {
			case R.id.collect_layout:
				// Both actions pass relativetype 4. The second argument picks the action: 1 is
				// collect and 0 is like.
				initLikeAndBookshelf(4,1);
				break;
			case R.id.like_layout:
				initLikeAndBookshelf(4,0);
				break;
			case R.id.share_layout:
				// The share link is the server's page for this project id, and the image is the
				// server address joined with the cover path.
				showShare(crowdDetailInfo.getTitle(),crowdDetailInfo.getIntroduction(),Constants.SERVER + "/HtmlFiveDetail/CrowdFundingDetail.aspx?id="+id,Constants.SERVER+crowdDetailInfo.getCover());
				break;
			default:
				break;
		}
	}

	/**
	 * 点赞或收藏众筹项目
	 * @param type 0为点赞，1为收藏
	 */
	private void initLikeAndBookshelf(int relativetype,final int type) {
		// The stored UserID acts as the login check. When it is null or empty, only a toast is
		// shown and no request is sent.
		if (TextUtils.isEmpty(SharedPreferencesUtils.getShareData("UserID"))) {
			Toast.makeText(getContext(), "未登录账号，请先登录！", Toast.LENGTH_SHORT).show();
		} else {
			if (!NetUtils.isNetConnected(getContext())) {
				Toast.makeText(getContext(), "网络连接不可用", Toast.LENGTH_SHORT).show();
			} else {
				Map<String, Object> map = new HashMap<>();
				// The relative id comes from the loaded detail's ID, not from the fragment's id
				// field.
				map.put("relativeid", crowdDetailInfo.getID());
				map.put("relativetype", relativetype);
				map.put("type", type);
				map.put("userid", SharedPreferencesUtils.getShareData("UserID"));
				new SoapTask(getContext()) {
					@Override
					protected void onPostExecute(GeneralResult generalResult) {
						super.onPostExecute(generalResult);
						if (getView() == null) {    // the screen was left while loading
							return;
						}
						Log.e("InsertOperation", String.valueOf(generalResult));
						if (generalResult != null && generalResult.isSuccess()) {
							// Content "1" means the action was recorded, and "-1" means this user
							// already did it. Any other content, or a failed call, shows nothing.
							if (generalResult.getContent().equals("1")){
								if (type == 0){
									// The shown number is the count loaded with the detail plus
									// one. crowdDetailInfo itself is not changed, so the base
									// count stays the value loaded with the detail.
									like.setText(""+(crowdDetailInfo.getLikeNum()+1));
									Toast.makeText(getContext(), "点赞成功", Toast.LENGTH_SHORT).show();
								}
								else if (type == 1){
									collect.setText(""+(crowdDetailInfo.getCollection()+1));
									Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
								}
							}
							else if (generalResult.getContent().equals("-1")){
								if (type == 0){
									Toast.makeText(getContext(), "已点赞", Toast.LENGTH_SHORT).show();
								}
								else if (type == 1){
									Toast.makeText(getContext(), "已收藏", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				}.execute("InsertOperation", map);
			}
		}
	}

	/**
	 * Builds a one-key share panel. The link, title link and site link all use the same url, and
	 * the panel is opened on the fragment's context.
	 */
	private void showShare(final String title,String detail,final String url, final String imageUrl) {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(detail);
		oks.setUrl(url);
		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(url);
		oks.setImageUrl(imageUrl);
		// Runs for each platform as it is chosen. Two platforms get their parameters adjusted
		// before sending.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// Sina Weibo gets the link placed in the text: for title "Book" and url u, the
				// text becomes "Book", a newline, then u.
				if ("SinaWeibo".equals(platform.getName())) {
					paramsToShare.setUrl(url);
					paramsToShare.setText(title +
							"\n" +url);
				}
				if ("WechatMoments".equals(platform.getName())) {
					paramsToShare.setImageUrl(imageUrl);
				}
			}
		});

		// 启动分享GUI
		oks.show(getContext());
	}
}
