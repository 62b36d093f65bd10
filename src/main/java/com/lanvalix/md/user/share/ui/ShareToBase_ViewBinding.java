/*
 * Binds the shared dialog views (title, view stub, message box) into ShareToBase and sends both
 * the cancel and confirm clicks to onCancelBtn through debouncing listeners, passing the clicked
 * view so the method can tell them apart. unbind nulls the fields, removes both listeners and
 * throws if called twice.
 */
package com.lanvalix.md.user.share.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class ShareToBase_ViewBinding implements Unbinder {
  private ShareToBase target;

  private View cancelView;

  private View confirmView;

  public ShareToBase_ViewBinding(final ShareToBase target, View source) {
    this.target = target;

    View view;
    target.shareTitleTV = Utils.findRequiredViewAsType(source, R.id.id_share_title_tv, "field 'shareTitleTV'", TextView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.id_share_vs, "field 'viewStub'", ViewStub.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.id_extra_et, "field 'editText'", EditText.class);
    // Both buttons call the same method; the view id passed along decides the action.
    view = Utils.findRequiredView(source, R.id.id_cancel_tv, "method 'onCancelBtn'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_confirm_tv, "method 'onCancelBtn'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareToBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareTitleTV = null;
    target.viewStub = null;
    target.editText = null;

    // The views are kept in fields so their listeners can be removed after the dialog's fields are
    // nulled.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
