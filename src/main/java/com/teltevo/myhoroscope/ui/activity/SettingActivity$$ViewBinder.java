/*
 * Binds SettingActivity's three view fields and two click handlers for ButterKnife, and clears
 * them again on unbind. bind writes the notify label, the switch and the background view into the
 * activity's fields. It keeps the back button and the edit-time text on an InnerUnbinder and
 * attaches listeners that call onBtnBackClick and onBtnEditNotifyClick. Unbinding nulls those
 * fields and removes both listeners.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.myhoroscope.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, so a missing id or a view of the wrong type fails with an error
    // that names the field.
    target.mTvNotifyMeAt = finder.castView(finder.<View>findRequiredView(source, R.id.tv_notify_me, "field 'mTvNotifyMeAt'"), R.id.tv_notify_me, "field 'mTvNotifyMeAt'");
    target.mSwtNotify = finder.castView(finder.<View>findRequiredView(source, R.id.swt_notify, "field 'mSwtNotify'"), R.id.swt_notify, "field 'mSwtNotify'");
    target.mBackground = finder.castView(finder.<View>findRequiredView(source, R.id.bg, "field 'mBackground'"), R.id.bg, "field 'mBackground'");
    unbinder.btnBack = finder.findRequiredView(source, R.id.btn_back, "method 'onBtnBackClick'");
    unbinder.btnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnBackClick();
      }
    });
    // The edit-time text view is itself the click target. Its description string names the handler
    // method, so a missing view is reported under that method.
    unbinder.tvEditNotifyTime = finder.findRequiredView(source, R.id.tv_edit_notify_time, "method 'onBtnEditNotifyClick'");
    unbinder.tvEditNotifyTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnEditNotifyClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View btnBack;

    View tvEditNotifyTime;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws IllegalStateException. target is set to null only after the fields
     * and listeners have been cleared.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTvNotifyMeAt = null;
      target.mSwtNotify = null;
      target.mBackground = null;

      btnBack.setOnClickListener(null);
      tvEditNotifyTime.setOnClickListener(null);
    }
  }
}
