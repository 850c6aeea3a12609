/*
 * Fills the four row fields of NextAdapter.ViewHolder by looking up views by id in the given
 * source, and unbind later clears them. Each lookup is required: a missing id or a view of another
 * type makes binding fail, with the quoted field name in the error.
 */
package com.obbemex.passByPuYang;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class NextAdapter$ViewHolder_ViewBinding<T extends NextAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public NextAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.f2ItemLogo = finder.findRequiredViewAsType(source, R.id.f2_item_logo, "field 'f2ItemLogo'", ImageView.class);
    target.f2ItemTitle = finder.findRequiredViewAsType(source, R.id.f2_item_title, "field 'f2ItemTitle'", TextView.class);
    target.f2ItemIntroduce = finder.findRequiredViewAsType(source, R.id.f2_item_introduce, "field 'f2ItemIntroduce'", TextView.class);
    target.f2ItemPlace = finder.findRequiredViewAsType(source, R.id.f2_item_place, "field 'f2ItemPlace'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once, because the last step nulls target and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The views are nulled so the holder no longer keeps references to them after unbinding.
    target.f2ItemLogo = null;
    target.f2ItemTitle = null;
    target.f2ItemIntroduce = null;
    target.f2ItemPlace = null;

    this.target = null;
  }
}
