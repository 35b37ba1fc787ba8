/*
 * Shows a list of Works beans as bookshelf rows in a ListView. getView inflates
 * item_book_shelf_works only when no recycled row is given, keeps its seven child views in a
 * ViewHolder stored as the row's tag, then fills them from the work at that position and starts a
 * cover load through the shared ImageLoader. Count and items come straight from the caller's list
 * each time the list view asks.
 */
package com.dallerio.selfpublishing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.bean.Works;
import com.dallerio.selfpublishing.util.Constants;
import com.dallerio.selfpublishing.util.ToolsUtil;

import java.util.List;

public class BookShelfWorksListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Set at the start of every getView call before it is used, so it only refers to the current
	 * row's holder during that call.
	 */
	private ViewHolder holder;
	private List<Works> works;

	public BookShelfWorksListAdapter(Context context, List<Works> works) {
		this.context = context;
		this.works = works;
	}

	public int getCount() {
		return works.size();
	}

	public Object getItem(int position) {
		return works.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every field but the series text is set on each call, so a recycled row shows no other data
	 * left from an earlier work.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_book_shelf_works, parent, false);
			holder = new ViewHolder();
			holder.cover = (ImageView) convertView.findViewById(R.id.cover);
			holder.vip = (ImageView) convertView.findViewById(R.id.vip);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.categoryName = (TextView) convertView.findViewById(R.id.category_name);
			holder.series = (TextView) convertView.findViewById(R.id.series);
			holder.chapterWords = (TextView) convertView.findViewById(R.id.chapter_words);
			holder.chapter = (TextView) convertView.findViewById(R.id.chapter);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		Works work = works.get(position);
		// Only on-frame status 2 shows the vip badge. Any other value uses GONE, so the badge
		// takes no space.
		if (work.getOnFrameStatus() == 2) {
			holder.vip.setVisibility(View.VISIBLE);
		} else
			holder.vip.setVisibility(View.GONE);
		holder.title.setText(work.getArticleName());
		holder.categoryName.setText(work.getCategoryName());
		if (work.getSerializedStatus() == 0)
			holder.series.setText("连载中");
		else if (work.getSerializedStatus() == 1)
			holder.series.setText("已完结");
		// With 12 chapters and 30000 words this reads "已经发布12章节  总字数：30000". Both numbers are
		// joined as returned, with no formatting.
		holder.chapterWords.setText("已经发布" + work.getChapterCount() + "章节  总字数：" + work.getTotalWords());
		// A null last chapter leaves just the prefix instead of the text "null".
		holder.chapter.setText("更新：" + (work.getLastChapter() == null ? "" : work.getLastChapter()));
		// The URL is the server prefix plus the work's relative cover path. A recycled row passes
		// the same ImageView again, now tied to this work's cover.
		ImageLoader.getInstance().displayImage(Constants.SERVER + work.getCoverPath(), holder.cover, ToolsUtil.getDisplayImageOptions());
		return convertView;
	}

	private class ViewHolder {
		ImageView cover;
		ImageView vip;
		TextView title;
		TextView categoryName;
		TextView series;
		TextView chapterWords;
		TextView chapter;
	}

}
