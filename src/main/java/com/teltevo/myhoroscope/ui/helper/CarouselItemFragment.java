/*
 * Supplies one page of the sign carousel. newInstance packs the sign index and the scale into the
 * arguments bundle, and onCreateView reads them back to pick the icon and to set the card root's
 * scale. Keeping the values in arguments rather than in fields lets them survive when the system
 * recreates the fragment.
 */
package com.teltevo.myhoroscope.ui.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ui.activity.StartActivity;
import com.teltevo.myhoroscope.util.DrawableUtil;

/**
 * One card of the sign carousel: the sign's icon, drawn at the scale it was created with.
 */
public class CarouselItemFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    private static final String ARG_SCALE = "scale";

    /**
     * position indexes R.array.sign. The context is not kept; the fragment reads resources through
     * its own host.
     */
    public static CarouselItemFragment newInstance(StartActivity context, int position, float scale) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putFloat(ARG_SCALE, scale);
        CarouselItemFragment fragment = new CarouselItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carousel_item, container, false);
        // position must be a valid index into R.array.sign, or the array lookup below throws.
        int position = getArguments().getInt(ARG_POSITION);
        float scale = getArguments().getFloat(ARG_SCALE);

        String[] signs = getResources().getStringArray(R.array.sign);
        ImageView imgCarousel = (ImageView) view.findViewById(R.id.img_carousel);
        // For example, if the entry at position 4 were "leo", this would load drawable ic_leo;
        // DrawableUtil expects a drawable of that name to exist.
        imgCarousel.setImageDrawable(DrawableUtil.getDrawable(getContext(), "ic_" + signs[position]));

        CarouselLinearLayout root = (CarouselLinearLayout) view.findViewById(R.id.root_container);
        root.setScaleBoth(scale);
        return view;
    }
}
