/*
 * Connects ActionMeActivity to its layout. bind finds the list and the refresh view and casts them
 * into the target's fields, then attaches a debouncing click listener on the return icon that
 * calls the target's argument-free onClick. unbind clears both fields.
 */
package com.dallerio.selfpublishing.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.dallerio.selfpublishing.R;

/**
 * The clicked view is dropped, since the target's onClick takes no argument.
 */
public class ActionMeActivity$$ViewBinder<T extends com.dallerio.selfpublishing.ui.ActionMeActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) { View view; view = finder.findRequiredView(source, R.id.action_list, "field 'actionList'"); target.actionList = finder.castView(view, R.id.action_list, "field 'actionList'"); view = finder.findRequiredView(source, R.id.x_refresh_view, "field 'xRefreshView'"); target.xRefreshView = finder.castView(view, R.id.x_refresh_view, "field 'xRefreshView'"); view = finder.findRequiredView(source, R.id.return_icon, "method 'onClick'"); view.setOnClickListener( new DebouncingOnClickListener() { @Override public void doClick( View p0 ) { target.onClick(); } }); } @Override public void unbind(T target) { target.actionList = null; target.xRefreshView = null; } }
