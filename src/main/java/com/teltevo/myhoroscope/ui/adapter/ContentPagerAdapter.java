/*
 * Supplies four pages, each a ContentFragment created with its page index and a show-full flag
 * fixed at construction. The pages are titled today, tomorrow, weekly and monthly in that order.
 */
package com.teltevo.myhoroscope.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ui.fragment.ContentFragment;

public class ContentPagerAdapter extends FragmentPagerAdapter {
	private Context mContext;
	private boolean mShowFull;

	public ContentPagerAdapter(FragmentManager fm, Context context, boolean showFull) {
		super(fm);
		mContext = context;
		mShowFull = showFull;
	}

	@Override
	public Fragment getItem(int position) {
		return ContentFragment.newInstance(position, mShowFull);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
			case 0:
				return mContext.getString(R.string.today);
			case 1:
				return mContext.getString(R.string.tomorrow);
			case 2:
				return mContext.getString(R.string.weekly);
			case 3:
				return mContext.getString(R.string.monthly);
		}
		// Positions outside 0..3 have no title; getCount keeps the pager within that range.
		return null;
	}

	@Override
	public int getCount() {
		return 4;
	}

}
