/*
 * Routes clicks on the chat page's top contacts icon to the fragment's onClickView through a
 * debouncing listener. Unbind detaches that listener and then lets the parent binding clear the
 * shared views.
 */
package com.lanvalix.md.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class MDMainChatFragment_ViewBinding extends MDMainBaseFragment_ViewBinding {
  private MDMainChatFragment fragment;

  private View contactsView;

  public MDMainChatFragment_ViewBinding(final MDMainChatFragment fragment, View view) {
    super(fragment, view);
    this.fragment = fragment;

    View view1;
    // A required lookup throws if the layout lacks this id, unlike the parent's optional lookups.
    view1 = Utils.findRequiredView(view, R.id.iv_top_contacts, "method 'onClickView'");
    contactsView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // This checks this class's own fragment field, which is separate from the one the parent
    // binding checks.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;

    // Detaching the listener releases the anonymous class's reference to the fragment.
    contactsView.setOnClickListener(null);
    contactsView = null;

    super.unbind();
  }
}
