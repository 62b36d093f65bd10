/*
 * Binds LoadActivity's view fields from its layout and sends clicks on the skip view and the promo
 * image to onSkipClickListener through debouncing listeners. The constructor must run after the
 * content view is set, because each required lookup throws IllegalStateException when its id is
 * missing. unbind clears the fields and listeners and may run only once; a second call throws.
 */
package com.lanvalix.login.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;

public class LoadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private LoadActivity target;

  private View skipClickView;
  private View optClickView;

  public LoadActivity_ViewBinding(LoadActivity target, View source) {
    this.target = target;

    View view;
    target.micoLogoIv = Utils.findRequiredViewAsType(source, R.id.id_loading_mico_logo_iv, "field 'micoLogoIv'", ImageView.class);
    target.skipTv = Utils.findRequiredViewAsType(source, R.id.id_loading_skip_tv, "field 'skipTv'", TextView.class);
    target.soloContainerView = Utils.findRequiredViewAsType(source, R.id.id_solo_container, "field 'soloContainerView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.id_skip_view, "field 'skipView' and method 'onSkipClickListener'");
    target.skipView = view;
    skipClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset is
    // posted, so a rapid double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSkipClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_load_opt_iv, "field 'optIv' and method 'onSkipClickListener'");
    target.optIv = Utils.castView(view, R.id.id_load_opt_iv, "field 'optIv'", ImageView.class);
    // Kept so unbind can detach this listener.
    optClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSkipClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.micoLogoIv = null;
    target.skipTv = null;
    target.soloContainerView = null;
    target.skipView = null;
    target.optIv = null;

    skipClickView.setOnClickListener(null);
    skipClickView = null;

    optClickView.setOnClickListener(null);
    optClickView = null;
  }
}
