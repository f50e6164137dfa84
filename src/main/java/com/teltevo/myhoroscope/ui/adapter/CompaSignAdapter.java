/*
 * Shows the zodiac signs as a list with a single highlighted row. Rows are built from the sign and
 * date string arrays. A tap records the row as selected, reports its sign string to the listener
 * and rebinds every row so the highlight moves. requestUpdate sets the highlight from a sign name
 * and the colour scheme from a sex value.
 */
package com.teltevo.myhoroscope.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teltevo.myhoroscope.R;

public class CompaSignAdapter extends RecyclerView.Adapter<CompaSignAdapter.ViewHolder> {
	private String[] signs;
	private String[] dates;

	/**
	 * Index into signs of the highlighted row; it starts at the first sign.
	 */
	private int mSelectedPosition = 0;
	private Context mContext;
	/**
	 * 0 selects one highlight colour, and any other value selects the second.
	 */
	private int mSex;
	private OnItemEventListener mListener;

	public CompaSignAdapter(Context context, int sex, OnItemEventListener listener) {
		this.mContext = context;
		mSex = sex;
		signs = context.getResources().getStringArray(R.array.sign);
		dates = context.getResources().getStringArray(R.array.date);
		mListener = listener;
	}

	/**
	 * Sign matching ignores case. When nothing matches, the previous selection is kept but the new
	 * sex value still applies.
	 */
	public void requestUpdate(int sex, String zodiacSign) {
		mSex = sex;
		for (int i = 0; i < signs.length; i++) {
			if (zodiacSign.equalsIgnoreCase(signs[i])) {
				mSelectedPosition = i;
				break;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.bind(position);
	}

	@Override
	public int getItemCount() {
		return signs.length;
	}


	public class ViewHolder extends RecyclerView.ViewHolder {
		// Views below are bound by CompaSignAdapter$ViewHolder$$ViewBinder
		ImageView imgSign;
		CardView cardBg;
		TextView tvSign;
		TextView tvDate;
		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		public void bind(final int position) {
			// The listener captures the position this row was bound for. Each rebind replaces it,
			// which keeps it current after the row is recycled.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSelectedPosition = position;
					mListener.OnItemClick(signs[position]);
					notifyDataSetChanged();
				}
			});
			// Example: "leo" is displayed as "Leo". Only the first character is upper-cased, so
			// each sign string must be non-empty.
			String sign = signs[position].substring(0, 1).toUpperCase() + signs[position].substring(1);
			tvSign.setText(sign);
			tvDate.setText(dates[position]);
			// The colour filter tints the icon white whatever the drawable's own colours are.
			imgSign.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
			// Icons are picked by exact lower-case sign string. A string matching no case leaves
			// the image view as it was.
			switch (signs[position]) {
				case "capricorn":
					imgSign.setImageResource(R.drawable.ic_capricorn);
					break;
				case "aquarius":
					imgSign.setImageResource(R.drawable.ic_aquarius);
					break;
				case "pisces":
					imgSign.setImageResource(R.drawable.ic_pisces);
					break;
				case "aries":
					imgSign.setImageResource(R.drawable.ic_aries);
					break;
				case "taurus":
					imgSign.setImageResource(R.drawable.ic_taurus);
					break;
				case "gemini":
					imgSign.setImageResource(R.drawable.ic_gemini);
					break;
				case "cancer":
					imgSign.setImageResource(R.drawable.ic_cancer);
					break;
				case "leo":
					imgSign.setImageResource(R.drawable.ic_leo);
					break;
				case "virgo":
					imgSign.setImageResource(R.drawable.ic_virgo);
					break;
				case "libra":
					imgSign.setImageResource(R.drawable.ic_libra);
					break;
				case "scorpio":
					imgSign.setImageResource(R.drawable.ic_scorpio);
					break;
				case "sagittarius":
					imgSign.setImageResource(R.drawable.ic_sagittarius);
					break;
				default:
					break;
			}
			if (position == mSelectedPosition) {
				if (mSex == 0) cardBg.setCardBackgroundColor(Color.parseColor("#D15683"));
				else cardBg.setCardBackgroundColor(Color.parseColor("#567BD1"));
			} else {
				cardBg.setCardBackgroundColor(Color.TRANSPARENT);
			}

		}
	}

    public interface OnItemEventListener {
        void OnItemClick(String sign);
    }
}
