/*
 * Connects the live fragment's layout to its fields and routes clicks to its handlers through
 * debouncing listeners, after the base binding runs first. unbind reverses this by nulling the
 * fields, detaching the listeners and then calling the base unbind.
 */
package com.lanvalix.md.main.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalix.R;
import com.lanvalix.md.main.view.TabFixLayout;

public class MDMainLiveFragment_ViewBinding extends MDMainBaseFragment_ViewBinding {
  private MDMainLiveFragment target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewTopLive;
  private View viewGameContent;
  private View viewGameBoard;

  public MDMainLiveFragment_ViewBinding(final MDMainLiveFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view fails here with the description string in the error, rather than failing
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_top_live, "field 'menuLive' and method 'onClickView'");
    target.menuLive = view;
    viewTopLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.floatView = Utils.findRequiredView(source, R.id.ll_main_live_float, "field 'floatView'");
    target.gameListTips = Utils.findRequiredView(source, R.id.game_live_btn_tip, "field 'gameListTips'");
    target.gameListBtn = Utils.findRequiredView(source, R.id.id_live_game_btn, "field 'gameListBtn'");
    target.tabFixLayout = Utils.findRequiredViewAsType(source, R.id.id_tab_fix_layout, "field 'tabFixLayout'", TabFixLayout.class);
    view = Utils.findRequiredView(source, R.id.id_game_content_ll, "method 'onClickGameBtn'");
    viewGameContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGameBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_top_game_board, "method 'onClickGameBoardBtn'");
    viewGameBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGameBoardBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MDMainLiveFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.menuLive = null;
    target.floatView = null;
    target.gameListTips = null;
    target.gameListBtn = null;
    target.tabFixLayout = null;

    viewTopLive.setOnClickListener(null);
    viewTopLive = null;
    viewGameContent.setOnClickListener(null);
    viewGameContent = null;
    viewGameBoard.setOnClickListener(null);
    viewGameBoard = null;

    // The base unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
