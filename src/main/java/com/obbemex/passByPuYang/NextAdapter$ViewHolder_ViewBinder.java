/*
 * ButterKnife entry point for NextAdapter's ViewHolder: it hands the holder, finder and row view
 * to the matching binding class.
 */
package com.obbemex.passByPuYang;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NextAdapter$ViewHolder_ViewBinder implements ViewBinder<NextAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NextAdapter.ViewHolder target, Object source) {
    return new NextAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
