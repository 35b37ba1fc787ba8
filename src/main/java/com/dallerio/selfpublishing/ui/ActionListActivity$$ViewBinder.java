/*
 * Connects ActionListActivity to its layout. bind looks up each required view by id in the source
 * and casts it into the matching target field. It also gives the pop-up menu and the return icon
 * debouncing click listeners, and both forward the clicked view to target.onClick. unbind clears
 * the four view fields but leaves the listeners on the views.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

/**
 * The return icon is looked up only to attach its listener. It has no field, so unbind has nothing
 * to clear for it.
 */
public class ActionListActivity$$ViewBinder<T extends com.dallerio.selfpublishing.ui.ActionListActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.top_title_classify, "field 'topTitleClassify'"); target.topTitleClassify = finder.castView(view, R.id.top_title_classify, "field 'topTitleClassify'"); view = finder.findRequiredView(source, R.id.top_pop_menu, "field 'topPopMenu' and method 'onClick'"); target.topPopMenu = finder.castView(view, R.id.top_pop_menu, "field 'topPopMenu'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( View p0 ) { target.onClick(p0); } }); view = finder.findRequiredView(source, R.id.action_list, "field 'actionList'"); target.actionList = finder.castView(view, R.id.action_list, "field 'actionList'"); view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'"); target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'"); view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( View p0 ) { target.onClick(p0); } }); } @Override public void unbind(T target) { target.topTitleClassify = null; target.topPopMenu = null; target.actionList = null; target.xRefreshView = null; } }
