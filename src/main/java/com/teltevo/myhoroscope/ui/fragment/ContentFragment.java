/*
 * Shows one horoscope page for the zodiac name saved in shared preferences, with the period chosen
 * by a position argument: 0 for today, 1 for tomorrow, 2 for the week and 3 for the month.
 * onCreate reads the position and show-full flag from the arguments built by newInstance.
 * onCreateView binds the views, pulls text, three percentages, lucky numbers, color indices and
 * compatible sign indices from DataManager, and fills the views. When DataManager returns empty
 * text, the page shows a progress bar and asks ZodiacApi for the same period, filling the text
 * when the callback arrives.
 */
package com.teltevo.myhoroscope.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.api.ZodiacApi;
import com.teltevo.myhoroscope.data.DataManager;
import com.teltevo.myhoroscope.ui.activity.DetailActivity;
import com.teltevo.myhoroscope.util.DrawableUtil;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import java.util.Calendar;
import java.util.Date;

public class ContentFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate. Changing one without the other leaves the
     * defaults, position 0 and not full.
     */
    private static final String ARG_POSITION = "position";
    private static final String ARG_SHOWFULL = "showfull";

    /**
     * Selects the period in onCreateView, where only 0 to 3 have a case.
     */
    private int mPosition;
    /**
     * True shows the lucky section and hides the see-more link; false does the reverse.
     */
    private boolean mShowFull;
    @BindView(R.id.prg) ProgressBar progressBar;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.crpv_love) ColorfulRingProgressView crpvLove;
    @BindView(R.id.crpv_finance) ColorfulRingProgressView crpvFinance;
    @BindView(R.id.crpv_health) ColorfulRingProgressView crpvHealth;
    @BindView(R.id.tvPercentLove) TextView tvLove;
    @BindView(R.id.tvPercentFinance) TextView tvFinance;
    @BindView(R.id.tvPercentHealth) TextView tvHealth;
    @BindView(R.id.tv_seemore) TextView tvSeemore;
    @BindView(R.id.tv_lucky_number_1) TextView tvLuckyNo1;
    @BindView(R.id.tv_lucky_number_2) TextView tvLuckyNo2;
    @BindView(R.id.tv_lucky_number_3) TextView tvLuckyNo3;
    @BindView(R.id.lucky_color_1) CardView luckyColor1;
    @BindView(R.id.lucky_color_2) CardView luckyColor2;
    @BindView(R.id.lucky_color_3) CardView luckyColor3;
    @BindView(R.id.img_compa_1) ImageView imgCompa1;
    @BindView(R.id.img_compa_2) ImageView imgCompa2;
    @BindView(R.id.img_compa_3) ImageView imgCompa3;
    @BindView(R.id.tv_compa_1) TextView tvCompa1;
    @BindView(R.id.tv_compa_2) TextView tvCompa2;
    @BindView(R.id.tv_compa_3) TextView tvCompa3;
    @BindView(R.id.lucky_layout) LinearLayout luckyLayout;

    /**
     * Passes the values through the arguments Bundle rather than fields, so the framework keeps
     * them when it recreates the fragment and onCreate reads them back.
     */
    public static ContentFragment newInstance(int position, boolean showFull) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putBoolean(ARG_SHOWFULL, showFull);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep 0 and false, which gives today's summary view.
        if (getArguments() != null) {
            mPosition = getArguments().getInt(ARG_POSITION);
            mShowFull = getArguments().getBoolean(ARG_SHOWFULL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        // Binds before the visibility calls and the data fill below, which all use the bound
        // fields.
        ButterKnife.bind(this, view);

        if (mShowFull) {
            tvSeemore.setVisibility(View.GONE);
            luckyLayout.setVisibility(View.VISIBLE);
        } else {
            tvSeemore.setVisibility(View.VISIBLE);
            luckyLayout.setVisibility(View.GONE);
        }

        tvSeemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DetailActivity with an intent that carries no extras.
                Intent intent = new Intent(getContext(), DetailActivity.class);
                getContext().startActivity(intent);
            }
        });

        // The sign is read on every view creation, so a change shows on the next rebuild. It goes
        // to DataManager as stored and is lower-cased for the API.
        String zodiac = SharedPreferenceUtil.getInstance(getContext()).getString("zodiac_name");
        // Each set has three entries, read by index 0 to 2 below; these zero-filled arrays are
        // replaced by the DataManager results.
        int[] statusSet = new int[3];
        int[] luckySet = new int[3];
        int[] indexColorSet = new int[3];
        int[] indexZodiacSet = new int[3];

        // Both arrays are indexed by values DataManager returns, so those values must be valid
        // positions in these resources.
        String[] colorArr = getResources().getStringArray(R.array.lucky_colors);
        String[] zodiacArr = getResources().getStringArray(R.array.sign);

        String query = null;
        String content = null;
        switch (mPosition) {
            case 0:
                content = DataManager.getInstance().getDailyPredict(new Date(), zodiac);
                statusSet = DataManager.getInstance().getDailyPercent(new Date(), zodiac);
                // The last argument picks the lucky set: numbers, indices into lucky_colors, or
                // indices into sign.
                luckySet = DataManager.getInstance().getDailyLucky(new Date(), zodiac, DataManager.LUCKY_NUMBER);
                indexColorSet = DataManager.getInstance().getDailyLucky(new Date(), zodiac, DataManager.LUCKY_COLOR);
                indexZodiacSet = DataManager.getInstance().getDailyLucky(new Date(), zodiac, DataManager.COMPATIBILITY);
                query = "today";
                break;
            case 1:
                // Calendar.add rolls over month and year, so on the last day of a month, tomorrow
                // falls on the first of the next.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                Date dateAfter = calendar.getTime();
                content = DataManager.getInstance().getDailyPredict(dateAfter, zodiac);
                statusSet = DataManager.getInstance().getDailyPercent(dateAfter, zodiac);
                luckySet = DataManager.getInstance().getDailyLucky(dateAfter, zodiac, DataManager.LUCKY_NUMBER);
                indexColorSet = DataManager.getInstance().getDailyLucky(dateAfter, zodiac, DataManager.LUCKY_COLOR);
                indexZodiacSet = DataManager.getInstance().getDailyLucky(dateAfter, zodiac, DataManager.COMPATIBILITY);
                query = "tomorrow";
                break;
            case 2:
                content = DataManager.getInstance().getWeekPredict(new Date(), zodiac);
                statusSet = DataManager.getInstance().getWeekPercent(new Date(), zodiac);
                luckySet = DataManager.getInstance().getWeekLucky(new Date(), zodiac, DataManager.LUCKY_NUMBER);
                indexColorSet = DataManager.getInstance().getWeekLucky(new Date(), zodiac, DataManager.LUCKY_COLOR);
                indexZodiacSet = DataManager.getInstance().getWeekLucky(new Date(), zodiac, DataManager.COMPATIBILITY);
                query = "week";
                break;
            case 3:
                content = DataManager.getInstance().getMonthPredict(new Date(), zodiac);
                statusSet = DataManager.getInstance().getMonthPercent(new Date(), zodiac);
                luckySet = DataManager.getInstance().getMonthLucky(new Date(), zodiac, DataManager.LUCKY_NUMBER);
                indexColorSet = DataManager.getInstance().getMonthLucky(new Date(), zodiac, DataManager.LUCKY_COLOR);
                indexZodiacSet = DataManager.getInstance().getMonthLucky(new Date(), zodiac, DataManager.COMPATIBILITY);
                query = "month";
                break;
        }

        // Indices 0, 1 and 2 are love, finance and health, in that order, matching the percentage
        // labels below.
        crpvLove.setPercent(statusSet[0]);
        crpvFinance.setPercent(statusSet[1]);
        crpvHealth.setPercent(statusSet[2]);

        // Appends a percent sign to the raw number, so 72 displays as "72%".
        tvLove.setText(statusSet[0] + "%");
        tvFinance.setText(statusSet[1] + "%");
        tvHealth.setText(statusSet[2] + "%");

        tvLuckyNo1.setText(luckySet[0] +"");
        tvLuckyNo2.setText(luckySet[1] + "");
        tvLuckyNo3.setText(luckySet[2] + "");

        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // other strings, so each lucky_colors entry must be in such a form.
        luckyColor1.setCardBackgroundColor(Color.parseColor(colorArr[indexColorSet[0]]));
        luckyColor2.setCardBackgroundColor(Color.parseColor(colorArr[indexColorSet[1]]));
        luckyColor3.setCardBackgroundColor(Color.parseColor(colorArr[indexColorSet[2]]));

        // DrawableUtil receives "symbol_" followed by the sign entry, so an entry "leo" would be
        // passed as "symbol_leo".
        imgCompa1.setImageDrawable(DrawableUtil.getDrawable(getContext(), "symbol_" + zodiacArr[indexZodiacSet[0]]));
        imgCompa2.setImageDrawable(DrawableUtil.getDrawable(getContext(), "symbol_" + zodiacArr[indexZodiacSet[1]]));
        imgCompa3.setImageDrawable(DrawableUtil.getDrawable(getContext(), "symbol_" + zodiacArr[indexZodiacSet[2]]));

        // Capitalizes the sign for display, with the first character upper case and the rest lower
        // case, so "lEO" becomes "Leo". Entries must be non-empty for substring(0,1).
        tvCompa1.setText(zodiacArr[indexZodiacSet[0]].substring(0,1).toUpperCase() + zodiacArr[indexZodiacSet[0]].substring(1).toLowerCase());
        tvCompa2.setText(zodiacArr[indexZodiacSet[1]].substring(0,1).toUpperCase() + zodiacArr[indexZodiacSet[1]].substring(1).toLowerCase());
        tvCompa3.setText(zodiacArr[indexZodiacSet[2]].substring(0,1).toUpperCase() + zodiacArr[indexZodiacSet[2]].substring(1).toLowerCase());


        // A non-empty string from DataManager is shown at once; an empty one triggers the network
        // request below.
        if (content.length() > 0) {
            progressBar.setVisibility(View.GONE);
            tvContent.setText(content);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The query word matches the period chosen in the switch, and the sign is lower-cased
            // before sending.
            ZodiacApi.getInstance().query(query, zodiac.toLowerCase(), new ZodiacApi.ZodiacListener() {
                @Override
                public void OnLoadSuccess(@NonNull String content) {
                    // Views are updated through runOnUiThread, so the thread the callback runs on
                    // does not matter. Once the user has left the screen the fragment has no
                    // activity, and there is nothing to update.
                    // Read once, as this runs off the UI thread.
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            tvContent.setText(content);
                        }
                    });
                }
            });
        }

        // Returned immediately. While the request is pending, the progress bar stays visible until
        // the callback replaces it with the text.
        return view;
    }
}
