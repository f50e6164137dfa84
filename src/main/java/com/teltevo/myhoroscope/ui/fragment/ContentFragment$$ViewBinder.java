/*
 * Connects a ContentFragment to the twenty-two views of its layout. bind finds each id in the
 * source, casts the view to the type of the matching field and assigns it, and the unbinder it
 * returns sets the same fields back to null. bind and unbind must stay in step, each field
 * assigned in one being cleared in the other, so no view is kept after unbinding.
 */
package com.teltevo.myhoroscope.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.myhoroscope.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class ContentFragment$$ViewBinder<T extends ContentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.prg, "field 'progressBar'");
    // castView checks the view against the field's declared type, so a layout widget of another
    // class makes this step fail rather than assign a mismatched view.
    target.progressBar = finder.castView(view, R.id.prg, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The three ring views take the love, finance and health percentages that ContentFragment
    // sets. Their ids must exist in fragment_content even when the lucky section is hidden.
    view = finder.findRequiredView(source, R.id.crpv_love, "field 'crpvLove'");
    target.crpvLove = finder.castView(view, R.id.crpv_love, "field 'crpvLove'");
    view = finder.findRequiredView(source, R.id.crpv_finance, "field 'crpvFinance'");
    target.crpvFinance = finder.castView(view, R.id.crpv_finance, "field 'crpvFinance'");
    view = finder.findRequiredView(source, R.id.crpv_health, "field 'crpvHealth'");
    target.crpvHealth = finder.castView(view, R.id.crpv_health, "field 'crpvHealth'");
    view = finder.findRequiredView(source, R.id.tvPercentLove, "field 'tvLove'");
    target.tvLove = finder.castView(view, R.id.tvPercentLove, "field 'tvLove'");
    view = finder.findRequiredView(source, R.id.tvPercentFinance, "field 'tvFinance'");
    target.tvFinance = finder.castView(view, R.id.tvPercentFinance, "field 'tvFinance'");
    view = finder.findRequiredView(source, R.id.tvPercentHealth, "field 'tvHealth'");
    target.tvHealth = finder.castView(view, R.id.tvPercentHealth, "field 'tvHealth'");
    view = finder.findRequiredView(source, R.id.tv_seemore, "field 'tvSeemore'");
    target.tvSeemore = finder.castView(view, R.id.tv_seemore, "field 'tvSeemore'");
    view = finder.findRequiredView(source, R.id.tv_lucky_number_1, "field 'tvLuckyNo1'");
    target.tvLuckyNo1 = finder.castView(view, R.id.tv_lucky_number_1, "field 'tvLuckyNo1'");
    view = finder.findRequiredView(source, R.id.tv_lucky_number_2, "field 'tvLuckyNo2'");
    target.tvLuckyNo2 = finder.castView(view, R.id.tv_lucky_number_2, "field 'tvLuckyNo2'");
    view = finder.findRequiredView(source, R.id.tv_lucky_number_3, "field 'tvLuckyNo3'");
    target.tvLuckyNo3 = finder.castView(view, R.id.tv_lucky_number_3, "field 'tvLuckyNo3'");
    // The lucky colors are CardViews whose background ContentFragment tints, so the cast here
    // requires that widget type in the layout.
    view = finder.findRequiredView(source, R.id.lucky_color_1, "field 'luckyColor1'");
    target.luckyColor1 = finder.castView(view, R.id.lucky_color_1, "field 'luckyColor1'");
    view = finder.findRequiredView(source, R.id.lucky_color_2, "field 'luckyColor2'");
    target.luckyColor2 = finder.castView(view, R.id.lucky_color_2, "field 'luckyColor2'");
    view = finder.findRequiredView(source, R.id.lucky_color_3, "field 'luckyColor3'");
    target.luckyColor3 = finder.castView(view, R.id.lucky_color_3, "field 'luckyColor3'");
    view = finder.findRequiredView(source, R.id.img_compa_1, "field 'imgCompa1'");
    target.imgCompa1 = finder.castView(view, R.id.img_compa_1, "field 'imgCompa1'");
    view = finder.findRequiredView(source, R.id.img_compa_2, "field 'imgCompa2'");
    target.imgCompa2 = finder.castView(view, R.id.img_compa_2, "field 'imgCompa2'");
    view = finder.findRequiredView(source, R.id.img_compa_3, "field 'imgCompa3'");
    target.imgCompa3 = finder.castView(view, R.id.img_compa_3, "field 'imgCompa3'");
    view = finder.findRequiredView(source, R.id.tv_compa_1, "field 'tvCompa1'");
    target.tvCompa1 = finder.castView(view, R.id.tv_compa_1, "field 'tvCompa1'");
    view = finder.findRequiredView(source, R.id.tv_compa_2, "field 'tvCompa2'");
    target.tvCompa2 = finder.castView(view, R.id.tv_compa_2, "field 'tvCompa2'");
    view = finder.findRequiredView(source, R.id.tv_compa_3, "field 'tvCompa3'");
    target.tvCompa3 = finder.castView(view, R.id.tv_compa_3, "field 'tvCompa3'");
    // luckyLayout is the container ContentFragment shows or hides as a whole, depending on its
    // show-full flag.
    view = finder.findRequiredView(source, R.id.lucky_layout, "field 'luckyLayout'");
    target.luckyLayout = finder.castView(view, R.id.lucky_layout, "field 'luckyLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder, for example one that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment only between bind and unbind; once target is null, this instance can no
   * longer touch the fragment.
   */
  protected static class InnerUnbinder<T extends ContentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call, because target is nulled below after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the twenty-two fields bind assigns; a field added to bind must also be added
     * here.
     */
    protected void unbind(T target) {
      target.progressBar = null;
      target.tvContent = null;
      target.crpvLove = null;
      target.crpvFinance = null;
      target.crpvHealth = null;
      target.tvLove = null;
      target.tvFinance = null;
      target.tvHealth = null;
      target.tvSeemore = null;
      target.tvLuckyNo1 = null;
      target.tvLuckyNo2 = null;
      target.tvLuckyNo3 = null;
      target.luckyColor1 = null;
      target.luckyColor2 = null;
      target.luckyColor3 = null;
      target.imgCompa1 = null;
      target.imgCompa2 = null;
      target.imgCompa3 = null;
      target.tvCompa1 = null;
      target.tvCompa2 = null;
      target.tvCompa3 = null;
      target.luckyLayout = null;
    }
  }
}
