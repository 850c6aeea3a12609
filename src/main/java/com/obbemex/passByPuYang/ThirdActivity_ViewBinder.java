/*
 * ButterKnife entry point for ThirdActivity: it builds the binding that fills the activity's view
 * fields and click handler.
 */
package com.obbemex.passByPuYang;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThirdActivity_ViewBinder implements ViewBinder<ThirdActivity> {
  @Override
  public Unbinder bind(Finder finder, ThirdActivity target, Object source) {
    return new ThirdActivity_ViewBinding<>(target, finder, source);
  }
}
