/*
 * Binds MainActivity's views and click handlers for ButterKnife, then undoes that binding. bind
 * looks up seven views by resource id and writes them straight into the activity's package-visible
 * fields. It then finds eleven clickable views, keeps each on the InnerUnbinder, and attaches a
 * listener that calls the matching public on...Click method of the activity. The returned
 * InnerUnbinder holds the target and those eleven views, so unbind can later clear the fields and
 * detach the listeners. bind has to run after the activity's layout is set, because every lookup
 * here is required.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.myhoroscope.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each click view can be stored on it as soon as it is found.
    // createUnbinder is the one place where a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the given field when the id is absent from the
    // layout. castView fails the same way when the view does not match the field's declared type:
    // if R.id.bg were a TextView, the assignment to the ImageView field mBackground would fail.
    target.mBackground = finder.castView(finder.<View>findRequiredView(source, R.id.bg, "field 'mBackground'"), R.id.bg, "field 'mBackground'");
    target.mDrawer = finder.castView(finder.<View>findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'"), R.id.drawer_layout, "field 'mDrawer'");
    target.mTvZodiac = finder.castView(finder.<View>findRequiredView(source, R.id.tv_zodiac, "field 'mTvZodiac'"), R.id.tv_zodiac, "field 'mTvZodiac'");
    target.mImgZodiac = finder.castView(finder.<View>findRequiredView(source, R.id.img_zodiac, "field 'mImgZodiac'"), R.id.img_zodiac, "field 'mImgZodiac'");
    target.mTabLayout = finder.castView(finder.<View>findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mPager = finder.castView(finder.<View>findRequiredView(source, R.id.pager, "field 'mPager'"), R.id.pager, "field 'mPager'");
    target.mTvVersion = finder.castView(finder.<View>findRequiredView(source, R.id.tv_version, "field 'mTvVersion'"), R.id.tv_version, "field 'mTvVersion'");
    // Click-only views are not stored on the activity. They are kept on the unbinder so unbind can
    // reach them to remove their listeners.
    unbinder.btnNavigation = finder.findRequiredView(source, R.id.btn_navigation, "method 'onBtnNavigationClick'");
    // Each listener forwards to one activity method. ButterKnife's DebouncingOnClickListener drops
    // further clicks that come right after an accepted one, so a quick double tap runs the handler
    // once.
    unbinder.btnNavigation.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The listener captures target, so it keeps a reference to the activity until unbind
        // replaces the listener with null.
        target.onBtnNavigationClick();
      }
    });
    unbinder.btnSign = finder.findRequiredView(source, R.id.btn_sign, "method 'onBtnSignClick'");
    unbinder.btnSign.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnSignClick();
      }
    });
    unbinder.btnMyZodiac = finder.findRequiredView(source, R.id.btn_my_zodiac, "method 'onBtnMyZodiacClick'");
    unbinder.btnMyZodiac.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnMyZodiacClick();
      }
    });
    unbinder.btnCompatibility = finder.findRequiredView(source, R.id.btn_compatibility, "method 'onBtnCompatibilityClick'");
    unbinder.btnCompatibility.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnCompatibilityClick();
      }
    });
    // The row_ views are a second set of entry points. rowMyZodiac and rowCompatibility call
    // handlers that open the same screens as btnMyZodiac and btnCompatibility.
    unbinder.rowMyZodiac = finder.findRequiredView(source, R.id.row_my_zodiac, "method 'onRowMyZodiacClick'");
    unbinder.rowMyZodiac.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRowMyZodiacClick();
      }
    });
    unbinder.rowCompatibility = finder.findRequiredView(source, R.id.row_compatibility, "method 'onRowCompatibilityClick'");
    unbinder.rowCompatibility.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRowCompatibilityClick();
      }
    });
    unbinder.rowSettings = finder.findRequiredView(source, R.id.row_settings, "method 'onRowSettingsClick'");
    unbinder.rowSettings.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRowSettingsClick();
      }
    });
    unbinder.rowAbout = finder.findRequiredView(source, R.id.row_about, "method 'onRowAboutClick'");
    unbinder.rowAbout.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRowAboutClick();
      }
    });
    unbinder.rowDisableAds = finder.findRequiredView(source, R.id.row_disable_ads, "method 'onRowDisableAdsClick'");
    unbinder.rowDisableAds.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRowDisableAdsClick();
      }
    });
    unbinder.rowRate = finder.findRequiredView(source, R.id.row_rate, "method 'onRowRateClick'");
    unbinder.rowRate.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRowRateClick();
      }
    });
    unbinder.rowShare = finder.findRequiredView(source, R.id.row_share, "method 'onRowShareClick'");
    unbinder.rowShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRowShareClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected hook called once per bind. A subclass may return its own InnerUnbinder to clear
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and the eleven clickable views. A null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View btnNavigation;

    View btnSign;

    View btnMyZodiac;

    View btnCompatibility;

    View rowMyZodiac;

    View rowCompatibility;

    View rowSettings;

    View rowAbout;

    View rowDisableAds;

    View rowRate;

    View rowShare;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so the cleared-state check cannot be bypassed by a subclass. A second call throws
     * IllegalStateException. target is set to null only after unbind(target) returns, so if that
     * call throws, the unbinder still counts as bound.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls the seven view fields so the activity no longer points at its views. It then removes
     * each click listener, which also drops each listener's reference to the activity.
     */
    protected void unbind(T target) {
      target.mBackground = null;
      target.mDrawer = null;
      target.mTvZodiac = null;
      target.mImgZodiac = null;
      target.mTabLayout = null;
      target.mPager = null;
      target.mTvVersion = null;

      btnNavigation.setOnClickListener(null);
      btnSign.setOnClickListener(null);
      btnMyZodiac.setOnClickListener(null);
      btnCompatibility.setOnClickListener(null);
      rowMyZodiac.setOnClickListener(null);
      rowCompatibility.setOnClickListener(null);
      rowSettings.setOnClickListener(null);
      rowAbout.setOnClickListener(null);
      rowDisableAds.setOnClickListener(null);
      rowRate.setOnClickListener(null);
      rowShare.setOnClickListener(null);
    }
  }
}
