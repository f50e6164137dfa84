/*
 * Binds StartActivity's five view fields and its start-button click, and undoes both on unbind.
 * bind fills each field by id and fails if a required view is absent. It then attaches a click
 * listener to btn_start that calls onBtnStartClick. The button is kept on the unbinder because no
 * activity field holds it, and unbind needs it to detach the listener.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.myhoroscope.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bg, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.bg, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'");
    target.tvRange = finder.castView(view, R.id.tv_range, "field 'tvRange'");
    view = finder.findRequiredView(source, R.id.img_circle, "field 'imgCircle'");
    target.imgCircle = finder.castView(view, R.id.img_circle, "field 'imgCircle'");
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onBtnStartClick'");
    unbinder.btnStart = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // on the main thread. This keeps rapid taps from invoking onBtnStartClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnStartClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StartActivity> implements Unbinder {
    private T target;

    View btnStart;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws rather than releasing
      // the activity twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBackground = null;
      target.mPager = null;
      target.tvName = null;
      target.tvRange = null;
      target.imgCircle = null;
      // Removing the listener drops the reference the button holds to the target through the
      // anonymous listener.
      btnStart.setOnClickListener(null);
    }
  }
}
