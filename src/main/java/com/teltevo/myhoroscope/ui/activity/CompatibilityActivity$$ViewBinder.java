/*
 * Binds the compatibility screen's views into the activity's fields and wires its back button,
 * returning an unbinder that later clears them. bind looks up each required view by id in the
 * source, casts it to the field's type and assigns it to the target. The back button view is kept
 * on the unbinder so its listener can be detached. unbind works once: it nulls its own target
 * afterwards, so a second call throws.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.myhoroscope.R;

public class CompatibilityActivity$$ViewBinder<T extends CompatibilityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the back button can be stored on it as soon as
    // the button is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails with an exception when the id is absent, and the
    // description string names the field in that error.
    view = finder.findRequiredView(source, R.id.grid_sign, "field 'mGridSign'");
    target.mGridSign = finder.castView(view, R.id.grid_sign, "field 'mGridSign'");
    view = finder.findRequiredView(source, R.id.select_view, "field 'mSelectView'");
    target.mSelectView = finder.castView(view, R.id.select_view, "field 'mSelectView'");
    view = finder.findRequiredView(source, R.id.result_view, "field 'mResultView'");
    target.mResultView = finder.castView(view, R.id.result_view, "field 'mResultView'");
    view = finder.findRequiredView(source, R.id.compa_man, "field 'mCompaMan'");
    target.mCompaMan = finder.castView(view, R.id.compa_man, "field 'mCompaMan'");
    view = finder.findRequiredView(source, R.id.compa_woman, "field 'mCompaWoman'");
    target.mCompaWoman = finder.castView(view, R.id.compa_woman, "field 'mCompaWoman'");
    view = finder.findRequiredView(source, R.id.btn_calculate, "field 'mBtnCalculate'");
    target.mBtnCalculate = finder.castView(view, R.id.btn_calculate, "field 'mBtnCalculate'");
    view = finder.findRequiredView(source, R.id.score_view, "field 'mScoreView'");
    target.mScoreView = finder.castView(view, R.id.score_view, "field 'mScoreView'");
    view = finder.findRequiredView(source, R.id.tv_pair, "field 'mTvPair'");
    target.mTvPair = finder.castView(view, R.id.tv_pair, "field 'mTvPair'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.bg, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.bg, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackBtnClick'");
    unbinder.btnBack = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so
    // rapid taps call onBackBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target, which is why the listener must be
        // removed in unbind.
        target.onBackBtnClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CompatibilityActivity> implements Unbinder {
    private T target;

    View btnBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind once target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the bindings as released.
      target = null;
    }

    protected void unbind(T target) {
      target.mGridSign = null;
      target.mSelectView = null;
      target.mResultView = null;
      target.mCompaMan = null;
      target.mCompaWoman = null;
      target.mBtnCalculate = null;
      target.mScoreView = null;
      target.mTvPair = null;
      target.mTvResult = null;
      target.mBackground = null;

      // Removing the listener drops the reference that the captured target held through the
      // button.
      btnBack.setOnClickListener(null);
    }
  }
}
