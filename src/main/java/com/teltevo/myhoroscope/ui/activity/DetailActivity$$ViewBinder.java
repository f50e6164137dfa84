/*
 * Binds the detail screen's background, sign title, tab strip and pager into the activity's fields
 * and wires its sign and back buttons. bind looks up each required view by id, casts it and
 * assigns it. The two button views are stored on the unbinder so unbind can detach their listeners
 * after nulling the fields. unbind works once and throws on a second call.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.myhoroscope.R;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each button can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bg, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.bg, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.tv_zodiac, "field 'mTvZodiac'");
    target.mTvZodiac = finder.castView(view, R.id.tv_zodiac, "field 'mTvZodiac'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    // A missing button id fails here with the method name in the error.
    view = finder.findRequiredView(source, R.id.btn_sign, "method 'onBtnSignClick'");
    unbinder.btnSign = view;
    // Debouncing collapses rapid repeated taps into one call of onBtnSignClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSignClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackBtnClick'");
    unbinder.btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DetailActivity> implements Unbinder {
    private T target;

    View btnSign;

    View btnBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected because target was cleared by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBackground = null;
      target.mTvZodiac = null;
      target.mTabLayout = null;
      target.mPager = null;

      // Detaching both listeners releases the target captured by the anonymous listeners.
      btnSign.setOnClickListener(null);
      btnBack.setOnClickListener(null);
    }
  }
}
