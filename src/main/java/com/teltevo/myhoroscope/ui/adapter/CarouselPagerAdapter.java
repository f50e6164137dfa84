/*
 * Feeds the sign carousel by creating one card fragment per page. As the pager's page-change
 * listener, it rescales the two cards around the scroll position and forwards page selection to
 * StartActivity. Card views are found through the fragment tags FragmentPagerAdapter assigns,
 * built from the pager's view id and the page position.
 */
package com.teltevo.myhoroscope.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ui.activity.StartActivity;
import com.teltevo.myhoroscope.ui.helper.CarouselItemFragment;
import com.teltevo.myhoroscope.ui.helper.CarouselLinearLayout;

public class CarouselPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    public static final float BIG_SCALE = 1.0f;
    public static final float SMALL_SCALE = 0.5f;
    public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

    private float scale;
    private StartActivity context;
    private FragmentManager fragmentManager;
    private CarouselPageChangeListener mListener;

    public CarouselPagerAdapter(StartActivity context, FragmentManager fm, CarouselPageChangeListener listener) {
        super(fm);
        fragmentManager = fm;
        this.context = context;
        mListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Only the page at StartActivity.FIRST_PAGE starts at full size; every other card is
            // created at half size.
            if (position == StartActivity.FIRST_PAGE)
                scale = BIG_SCALE;
            else
                scale = SMALL_SCALE;

            // Wraps positions into 0..count-1. With LOOPS at 1, positions are already in that
            // range.
            position = position % StartActivity.count;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CarouselItemFragment.newInstance(context, position, scale);
    }

    @Override
    public int getCount() {
        int count = 0;

        try {
            count = StartActivity.LOOPS * StartActivity.count;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset >= 0f && positionOffset <= 1f) {
            try {
                CarouselLinearLayout cur = getRootView(position);
                CarouselLinearLayout next = getRootView(position + 1);

                // Either neighbour may have no added fragment, for example past the last page, and
                // then no scaling is applied.
                if (cur != null && next != null) {

                    // Linear blend by scroll offset: at offset 0.4 the current card scales to 1.0
                    // - 0.5 * 0.4 = 0.8 and the next to 0.5 + 0.2 = 0.7.
                    cur.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
                    next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        mListener.OnPageSelected(position);
    }

    private CarouselLinearLayout getRootView(int position) {
        Fragment fragment = fragmentManager.findFragmentByTag(this.getFragmentTag(position));
        if (fragment != null) {
            return fragment.getView().findViewById(
                    R.id.root_container);
        }
        return null;
    }

    private String getFragmentTag(int position) {
        // Matches the tag FragmentPagerAdapter gives its fragments, which uses the item id. The
        // default item id is the position, so this finds the fragment for that page.
        return "android:switcher:" + context.mPager.getId() + ":" + position;
    }

    public interface CarouselPageChangeListener {
        void OnPageSelected(int position);
    }
}
