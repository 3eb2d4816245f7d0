/*
 * Connects NewsFragment's list, ad container and refresh layout to the inflated view, and unbind
 * drops those references, once only.
 */
package com.cydavel.radio.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavel.radio.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // The field names differ from the ids: recyclerView comes from show_news and ads_lay comes
    // from adView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_news, "field 'recyclerView'", RecyclerView.class);
    target.ads_lay = Utils.findRequiredViewAsType(source, R.id.adView, "field 'ads_lay'", LinearLayout.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ads_lay = null;
    target.swiperefresh = null;
  }
}
