/*
 * Connects CommentFragment's three view fields to the inflated layout and later releases them. The
 * constructor looks each field up by id in source, and unbind sets them back to null.
 */
package com.cydavel.radio.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydavel.radio.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", ImageButton.class);
    target.send_txt = Utils.findRequiredViewAsType(source, R.id.send_txt, "field 'send_txt'", EditText.class);
    target.show_comments = Utils.findRequiredViewAsType(source, R.id.show_comments, "field 'show_comments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_send = null;
    target.send_txt = null;
    target.show_comments = null;
  }
}
