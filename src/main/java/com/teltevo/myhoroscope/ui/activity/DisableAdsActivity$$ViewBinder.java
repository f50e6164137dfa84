/*
 * Binds the ad-removal screen's toolbar, background and four price labels into the activity's
 * fields. It also wires four purchase buttons, each to a different buy method on the target. bind
 * looks up each required view by id and casts it. The button views are stored on the unbinder so
 * unbind can remove their listeners after clearing the fields. unbind works once, and a second
 * call throws.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.myhoroscope.R;

public class DisableAdsActivity$$ViewBinder<T extends DisableAdsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created up front so each purchase button can be stored on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.bg, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.bg, "field 'mBackground'");
    // Each price label is required, so a layout without any one of these ids fails during bind.
    view = finder.findRequiredView(source, R.id.tv_product_4, "field 'tvProduct4'");
    target.tvProduct4 = finder.castView(view, R.id.tv_product_4, "field 'tvProduct4'");
    view = finder.findRequiredView(source, R.id.tv_product_8, "field 'tvProduct8'");
    target.tvProduct8 = finder.castView(view, R.id.tv_product_8, "field 'tvProduct8'");
    view = finder.findRequiredView(source, R.id.tv_product_16, "field 'tvProduct16'");
    target.tvProduct16 = finder.castView(view, R.id.tv_product_16, "field 'tvProduct16'");
    view = finder.findRequiredView(source, R.id.tv_product_99, "field 'tvProduct99'");
    target.tvProduct99 = finder.castView(view, R.id.tv_product_99, "field 'tvProduct99'");
    // The description names the method so a missing button reports which handler it was meant for.
    view = finder.findRequiredView(source, R.id.btn_buy_coffee, "method 'buyCoffee'");
    unbinder.btnBuyCoffee = view;
    // Debouncing keeps a quick double tap from starting two purchase flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCoffee();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_lunch, "method 'buyLunch'");
    unbinder.btnBuyLunch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyLunch();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_dinner, "method 'buyDinner'");
    unbinder.btnBuyDinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyDinner();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy_vacation, "method 'buyVacation'");
    unbinder.btnBuyVacation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyVacation();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DisableAdsActivity> implements Unbinder {
    private T target;

    View btnBuyCoffee;

    View btnBuyLunch;

    View btnBuyDinner;

    View btnBuyVacation;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Refuses a second unbind, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks these bindings as released.
      target = null;
    }

    protected void unbind(T target) {
      target.mToolbar = null;
      target.mBackground = null;
      target.tvProduct4 = null;
      target.tvProduct8 = null;
      target.tvProduct16 = null;
      target.tvProduct99 = null;

      // All four listeners capture the target, so each is detached to drop that reference.
      btnBuyCoffee.setOnClickListener(null);
      btnBuyLunch.setOnClickListener(null);
      btnBuyDinner.setOnClickListener(null);
      btnBuyVacation.setOnClickListener(null);
    }
  }
}
