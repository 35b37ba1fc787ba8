/*
 * Connects a MePageFragment to its layout. bind looks up each required view in the source by id,
 * casts five of them into the target's fields, and attaches a DebouncingOnClickListener to the
 * login layout and eight more views. Every listener forwards to the one target.onClick, which
 * tells the views apart by id. unbind clears only the five fields and leaves the click listeners
 * on the views. bind has to run before the fragment reads any of these fields, which is why
 * MePageFragment calls ButterKnife.bind right after inflating.
 */
package com.dallerio.selfpublishing.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dallerio.selfpublishing.R;
import com.dallerio.selfpublishing.view.CircleImageView;

public class MePageFragment$$ViewBinder<T extends MePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast to the field's declared type. The quoted description names
    // the field or method the view is wanted for, so a lookup or cast that fails can say what it
    // was meant for.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.user_info_layout, "field 'userInfoLayout'");
    target.userInfoLayout = finder.castView(view, R.id.user_info_layout, "field 'userInfoLayout'");
    // The login layout is looked up once and serves as both a field and a click source, so its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.login_layout, "field 'loginLayout' and method 'onClick'");
    target.loginLayout = finder.castView(view, R.id.login_layout, "field 'loginLayout'");
    // The listener goes on the same view object just stored in loginLayout.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              // The view passed here is the clicked one, so onClick can switch on its id.
              target.onClick(view);
          }
        });
    ((View) finder.findRequiredView(source, R.id.details, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onClick(view);
          }
        });
    ((View) finder.findRequiredView(source, R.id.message_center, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onClick(view);
          }
        });
    ((View) finder.findRequiredView(source, R.id.me_wallet, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onClick(view);
          }
        });
    ((View) finder.findRequiredView(source, R.id.me_bookshelf, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onClick(view);
          }
        });
    ((View) finder.findRequiredView(source, R.id.me_collect, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onClick(view);
          }
        });
    ((View) finder.findRequiredView(source, R.id.me_action, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onClick(view);
          }
        });
    ((View) finder.findRequiredView(source, R.id.me_crowd_funding, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onClick(view);
          }
        });
    ((View) finder.findRequiredView(source, R.id.me_publish, "method 'onClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              target.onClick(view);
          }
        });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared. Code that runs after unbind, such as a late network
    // callback, must not touch these views.
    target.cover = null;
    target.title = null;
    target.description = null;
    target.userInfoLayout = null;
    target.loginLayout = null;
  }
}
