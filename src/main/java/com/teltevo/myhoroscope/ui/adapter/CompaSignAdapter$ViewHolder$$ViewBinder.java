/*
 * Binds a sign-list row's views for CompaSignAdapter.ViewHolder. bind looks up the sign icon, card
 * background, sign label and date label by id inside the row view, casts each into the holder's
 * field and throws if any is missing. The returned unbinder nulls the four fields.
 */
package com.teltevo.myhoroscope.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.myhoroscope.R;

public class CompaSignAdapter$ViewHolder$$ViewBinder<T extends CompaSignAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup's description string names the field and appears in the error raised when the
    // view cannot be found.
    view = finder.findRequiredView(source, R.id.img_sign, "field 'imgSign'");
    target.imgSign = finder.castView(view, R.id.img_sign, "field 'imgSign'");
    view = finder.findRequiredView(source, R.id.card_bg, "field 'cardBg'");
    target.cardBg = finder.castView(view, R.id.card_bg, "field 'cardBg'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CompaSignAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so calling unbind twice throws rather than
      // clearing an already released holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgSign = null;
      target.cardBg = null;
      target.tvSign = null;
      target.tvDate = null;
    }
  }
}
