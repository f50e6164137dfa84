/*
 * Connects a CharacteristicActivity to its inflated views. bind looks up each required view by ID,
 * casts it into the matching activity field, and attaches click listeners that call the back and
 * sign handlers. It returns an unbinder that remembers the two button views, so unbind can later
 * clear the fields and detach those listeners.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.myhoroscope.R;

public class CharacteristicActivity$$ViewBinder<T extends CharacteristicActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the ID is absent, and the description text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.bg, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.bg, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.img_zodiac, "field 'mImgZodiac'");
    target.mImgZodiac = finder.castView(view, R.id.img_zodiac, "field 'mImgZodiac'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_dates, "field 'tvDates'");
    target.tvDates = finder.castView(view, R.id.tv_dates, "field 'tvDates'");
    view = finder.findRequiredView(source, R.id.tv_element, "field 'tvElement'");
    target.tvElement = finder.castView(view, R.id.tv_element, "field 'tvElement'");
    view = finder.findRequiredView(source, R.id.tv_property, "field 'tvProperty'");
    target.tvProperty = finder.castView(view, R.id.tv_property, "field 'tvProperty'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackBtnClick'");
    // The button is kept on the unbinder because the activity has no field for it, yet unbind must
    // still remove its listener.
    unbinder.btnBack = view;
    // The debouncing listener ignores clicks that follow too quickly after one just handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign, "method 'onBtnSignClick'");
    unbinder.btnSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSignClick();
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CharacteristicActivity> implements Unbinder {
    private T target;

    View btnBack;

    View btnSign;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws. The target is cleared only after the fields are reset, so
      // unbind(T) still receives it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mBackground = null;
      target.mImgZodiac = null;
      target.tvName = null;
      target.tvDates = null;
      target.tvElement = null;
      target.tvProperty = null;
      target.tvColor = null;

      btnBack.setOnClickListener(null);
      btnSign.setOnClickListener(null);
    }
  }
}
