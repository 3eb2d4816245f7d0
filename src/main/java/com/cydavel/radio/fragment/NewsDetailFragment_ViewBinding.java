/*
 * Connects NewsDetailFragment's five view fields to the views in its inflated layout, and later
 * clears them. The constructor finds each view by id in source and checks its type, so a layout
 * that lacks one of these views fails when binding. unbind may run only once; after it, all five
 * fields on the fragment are null.
 */
package com.cydavel.radio.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavel.radio.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

public class NewsDetailFragment_ViewBinding implements Unbinder {
  private NewsDetailFragment target;

  public NewsDetailFragment_ViewBinding(NewsDetailFragment target, View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_post = Utils.findRequiredViewAsType(source, R.id.txt_post, "field 'txt_post'", TextView.class);
    target.img_news = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'img_news'", RoundedImageView.class);
    target.button_share = Utils.findRequiredViewAsType(source, R.id.button_share, "field 'button_share'", Button.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailFragment target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_post = null;
    target.img_news = null;
    target.button_share = null;
    target.adView = null;
  }
}
