/*
 * Shows a two-wheel dialog for picking an hour and a minute, and hands the pick to a listener.
 * onCreateDialog inflates the layout, binds the wheels and fills them with "0" to "23" and "0" to
 * "59". It then builds an AlertDialog whose select button parses both selected items back to ints
 * for the listener, while cancel only dismisses. The listener comes only from the one-argument
 * constructor and is held in an instance field.
 */
package com.teltevo.myhoroscope.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ui.helper.WheelView;
import com.teltevo.myhoroscope.util.LogUtil;

import java.util.ArrayList;

public class TimeNotifyPicker extends DialogFragment {

    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private OnTimeNotifyPickerListener mListener;
    public interface OnTimeNotifyPickerListener {
        void OnTimeSelected(int hourOfDay, int minute);
    }

    /**
     * Filled by ButterKnife.bind in onCreateDialog and null before that call.
     */
    @BindView(R.id.wheel_hour) WheelView mWheelHour;
    @BindView(R.id.wheel_minute) WheelView mWheelMinute;

    public TimeNotifyPicker(OnTimeNotifyPickerListener listener) {
        this.mListener = listener;
    }

    /**
     * Used when the framework restores the dialog, as after a rotation. The listener is not kept,
     * so onStart closes the restored dialog and the user opens the picker again.
     */
    public TimeNotifyPicker() {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mListener == null) {
            dismiss();
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {

        // Initialize Dialog
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomDialog90PercentWidth);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_time_notify_picker, null);
        // Must come before any use of the wheel fields below, which stay null until this binds
        // them.
        ButterKnife.bind(this, view);

        mWheelHour.setOffset(2);
        mWheelHour.setSelection(8);
        mWheelHour.setItems(createHours());
        mWheelHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Only logs; the chosen value is read from the wheel when the select button is
                // pressed, not tracked here.
                LogUtil.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });

        mWheelMinute.setOffset(2);
        mWheelMinute.setSelection(30);
        mWheelMinute.setItems(createMinutes());
        mWheelMinute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                LogUtil.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });

        mBuilder.setView(view)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.select), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.d(TAG, "OnSelectButtonClick");
                        // Each item was written by String.valueOf of an int, so the selected text
                        // parses back to the same number, e.g. "7" gives 7.
                        mListener.OnTimeSelected(Integer.parseInt(mWheelHour.getSelectedItem()), Integer.parseInt(mWheelMinute.getSelectedItem()));
                        dismiss();
                    }
                });

        return mBuilder.create();
    }

    /**
     * Builds 24 items, "0" through "23", so an item's index equals its numeric value; single
     * digits carry no leading zero.
     */
    private ArrayList<String> createHours() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            items.add(String.valueOf(i));
        }
        return items;
    }

    /**
     * Same as createHours but with 60 items, "0" through "59".
     */
    private ArrayList<String> createMinutes() {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            items.add(String.valueOf(i));
        }
        return items;
    }
}
