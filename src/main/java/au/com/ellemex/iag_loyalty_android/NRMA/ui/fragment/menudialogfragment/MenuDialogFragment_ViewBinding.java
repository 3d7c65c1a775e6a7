/*
 * Connects MenuDialogFragment's view fields to views found by id under source, and forwards their
 * events to the fragment: touches on the quarter circle go to onTouch, and clicks on five views go
 * to onClick. Each view given a listener is also kept here so that unbind can detach that
 * listener. unbind may run only once; afterwards every bound field of the fragment is null.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.fragment.menudialogfragment;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MenuDialogFragment_ViewBinding implements Unbinder {
  private MenuDialogFragment target;

  private View quarterCircleListenedView;
  private View backgroundListenedView;
  private View messengerChatListenedView;
  private View branchFinderListenedView;
  private View callUsListenedView;
  private View toolbarMenuButtonListenedView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MenuDialogFragment_ViewBinding(final MenuDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description when the id is absent, so
    // every view bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.fragment_menu_quarter_circle, "field 'menuQuarterCircle' and method 'onTouch'");
    target.menuQuarterCircle = view;
    quarterCircleListenedView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The fragment's return value decides whether the touch is consumed.
        return target.onTouch(touchedView, event);
      }
    });
    target.menuItemsContainer = Utils.findRequiredView(source, R.id.fragment_menu_items_container, "field 'menuItemsContainer'");
    view = Utils.findRequiredView(source, R.id.fragment_menu_background, "field 'fragmentMenuBackground' and method 'onClick'");
    target.fragmentMenuBackground = view;
    backgroundListenedView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before a previous click's
    // re-enable runs on the main thread, and that gate is shared by all such listeners, so two
    // quick taps on different items fire only the first. All five views share one onClick, which
    // has to tell them apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_menu_messenger_chat_linear_layout, "field 'messengerChatLinearLayout' and method 'onClick'");
    target.messengerChatLinearLayout = view;
    messengerChatListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_menu_branch_finder_linear_layout, "field 'branchFinderLinearLayout' and method 'onClick'");
    target.branchFinderLinearLayout = view;
    branchFinderListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_menu_call_us_linear_layout, "field 'callUsLinearLayout' and method 'onClick'");
    target.callUsLinearLayout = view;
    callUsListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound for the fragment's use only; no listener is attached.
    target.callUsTextView = Utils.findRequiredView(source, R.id.fragment_menu_call_us_text_view, "field 'callUsTextView'");
    target.callUsIcon = Utils.findRequiredView(source, R.id.fragment_menu_call_us_icon, "field 'callUsIcon'");
    view = Utils.findRequiredView(source, R.id.fragment_menu_toolbar_menu_button, "field 'toolbarMenuButton' and method 'onClick'");
    target.toolbarMenuButton = view;
    toolbarMenuButtonListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.containerFrameLayout = Utils.findRequiredView(source, R.id.fragment_menu_container_frame_layout, "field 'containerFrameLayout'");
  }

  @CallSuper
  @Override
  public void unbind() {
    MenuDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even a failure partway through makes later calls throw
    // rather than repeat.
    this.target = null;

    target.menuQuarterCircle = null;
    target.menuItemsContainer = null;
    target.fragmentMenuBackground = null;
    target.messengerChatLinearLayout = null;
    target.branchFinderLinearLayout = null;
    target.callUsLinearLayout = null;
    target.callUsTextView = null;
    target.callUsIcon = null;
    target.toolbarMenuButton = null;
    target.containerFrameLayout = null;

    // The anonymous listeners capture target, so detaching them means these views stop referring
    // to the fragment.
    quarterCircleListenedView.setOnTouchListener(null);
    quarterCircleListenedView = null;
    backgroundListenedView.setOnClickListener(null);
    backgroundListenedView = null;
    messengerChatListenedView.setOnClickListener(null);
    messengerChatListenedView = null;
    branchFinderListenedView.setOnClickListener(null);
    branchFinderListenedView = null;
    callUsListenedView.setOnClickListener(null);
    callUsListenedView = null;
    toolbarMenuButtonListenedView.setOnClickListener(null);
    toolbarMenuButtonListenedView = null;
  }
}
