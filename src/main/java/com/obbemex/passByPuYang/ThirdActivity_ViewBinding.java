/*
 * Fills ThirdActivity's view fields by id and wires the web label's click to onViewClicked; unbind
 * clears the fields and detaches that listener. Every lookup is required: a missing id or a
 * mismatched view type fails binding and names the field. The web label's view is kept so unbind
 * can remove its listener.
 */
package com.obbemex.passByPuYang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obbemex.passByPuYang.utils.NoSrollListView;

public class ThirdActivity_ViewBinding<T extends ThirdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it set on this view.
   */
  private View thirdTextWebView;

  public ThirdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.thirdListviewShow = finder.findRequiredViewAsType(source, R.id.third_listview_show, "field 'thirdListviewShow'", NoSrollListView.class);
    target.view = finder.findRequiredView(source, R.id.third_view_touch, "field 'view'");
    target.thirdRelateReturn = finder.findRequiredViewAsType(source, R.id.third_relate_return, "field 'thirdRelateReturn'", RelativeLayout.class);
    target.thirdTextPackage = finder.findRequiredViewAsType(source, R.id.third_text_package, "field 'thirdTextPackage'", TextView.class);
    target.thirdImagePackage = finder.findRequiredViewAsType(source, R.id.third_image_package, "field 'thirdImagePackage'", ImageView.class);
    target.thirdImageHeadImg = finder.findRequiredViewAsType(source, R.id.third_image_headImg, "field 'thirdImageHeadImg'", ImageView.class);
    target.thirdTextType = finder.findRequiredViewAsType(source, R.id.third_text_type, "field 'thirdTextType'", TextView.class);
    target.thirdTextTime = finder.findRequiredViewAsType(source, R.id.third_text_time, "field 'thirdTextTime'", TextView.class);
    // The web label is found as a plain View first, so the same object can be cast to the field
    // type and also given the click listener.
    View view = finder.findRequiredView(source, R.id.third_text_web, "field 'thirdTextWeb' and method 'onViewClicked'");
    target.thirdTextWeb = finder.castView(view, R.id.third_text_web, "field 'thirdTextWeb'", TextView.class);
    thirdTextWebView = view;
    // ButterKnife's debouncing listener forwards only the first of clicks that arrive in quick
    // succession to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.thirdTextTitle = finder.findRequiredViewAsType(source, R.id.third_text_title, "field 'thirdTextTitle'", TextView.class);
    target.thirdScorll = finder.findRequiredViewAsType(source, R.id.third_scorll, "field 'thirdScorll'", LinearLayout.class);
    target.thirdTextTime1 = finder.findRequiredViewAsType(source, R.id.third_text_time_1, "field 'thirdTextTime1'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thirdListviewShow = null;
    target.view = null;
    target.thirdRelateReturn = null;
    target.thirdTextPackage = null;
    target.thirdImagePackage = null;
    target.thirdImageHeadImg = null;
    target.thirdTextType = null;
    target.thirdTextTime = null;
    target.thirdTextWeb = null;
    target.thirdTextTitle = null;
    target.thirdScorll = null;
    target.thirdTextTime1 = null;

    // The listener is removed so the view no longer refers back to the activity through it.
    thirdTextWebView.setOnClickListener(null);
    thirdTextWebView = null;

    this.target = null;
  }
}
