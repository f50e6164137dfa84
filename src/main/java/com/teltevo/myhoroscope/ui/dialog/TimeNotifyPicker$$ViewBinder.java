/*
 * Wires a TimeNotifyPicker to its two wheel views. bind looks up each required id in the source
 * view, casts the view to the field's type and stores it on the target. It then returns an
 * unbinder that later nulls both fields; the unbinder keeps the target until unbind runs, and a
 * second call throws.
 */
package com.teltevo.myhoroscope.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ui.helper.WheelView;

public class TimeNotifyPicker$$ViewBinder<T extends TimeNotifyPicker> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.wheel_hour, "field 'mWheelHour'");
    target.mWheelHour = finder.castView(view, R.id.wheel_hour, "field 'mWheelHour'");
    view = finder.findRequiredView(source, R.id.wheel_minute, "field 'mWheelMinute'");
    target.mWheelMinute = finder.castView(view, R.id.wheel_minute, "field 'mWheelMinute'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TimeNotifyPicker> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target below is what makes a repeat unbind fail here instead of nulling the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWheelHour = null;
      target.mWheelMinute = null;
    }
  }
}
