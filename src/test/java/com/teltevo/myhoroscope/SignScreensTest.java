/*
 * Robolectric tests that check the detail, traits and compatibility screens against the app's
 * resources and DataManager, with Scorpio as the sign for every test. The detail and traits tests
 * end with changeSignAndBack, so on both screens the sign button must ask StartActivity for a sign
 * change and the back button must close the screen. The compatibility test picks two signs in the
 * grid, taps the heart to show the result, then taps it again to bring the grid back.
 */
package com.teltevo.myhoroscope;

import static com.teltevo.myhoroscope.Screens.click;
import static com.teltevo.myhoroscope.Screens.open;
import static com.teltevo.myhoroscope.Screens.started;
import static com.teltevo.myhoroscope.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltevo.myhoroscope.data.DataManager;
import com.teltevo.myhoroscope.ui.activity.CharacteristicActivity;
import com.teltevo.myhoroscope.ui.activity.CompatibilityActivity;
import com.teltevo.myhoroscope.ui.activity.DetailActivity;
import com.teltevo.myhoroscope.ui.activity.StartActivity;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs 4, 5 and 6: the detail tabs, my sign's traits and the compatibility of two signs.
 */
@RunWith(RobolectricTestRunner.class)
public class SignScreensTest {

    @Before
    public void setUp() {
        // Every test below expects the screens to show Scorpio, so this must make scorpio the
        // stored sign before each test.
        Screens.signedIn("scorpio");
    }

    /**
     * Clicking the sign button must start StartActivity with request_change_sign set to true;
     * without that flag StartActivity would forward a stored sign straight to home. The back
     * button must then leave the screen finishing.
     */
    private static void changeSignAndBack(Activity screen) {
        click(screen, R.id.btn_sign);
        Intent change = started();
        assertEquals(StartActivity.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("request_change_sign", false));
        click(screen, R.id.btn_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void detailShowsTheLuckyNumbersColoursAndSigns() {
        DetailActivity detail = open(DetailActivity.class);
        assertEquals("Scorpio", text(detail, R.id.tv_zodiac));
        // The pager's first child is taken as today's page. Its lucky block must be shown and its
        // see-more link hidden.
        View today = ((ViewPager) detail.findViewById(R.id.pager)).getChildAt(0);
        assertEquals(View.VISIBLE, today.findViewById(R.id.lucky_layout).getVisibility());
        assertEquals(View.GONE, today.findViewById(R.id.tv_seemore).getVisibility());

        // The expected values are not fixed numbers: they come from DataManager for the same sign
        // and the current date, so the screen must show the same daily pick.
        Date now = new Date();
        int[] numbers = DataManager.getInstance().getDailyLucky(now, "scorpio", DataManager.LUCKY_NUMBER);
        int[] colours = DataManager.getInstance().getDailyLucky(now, "scorpio", DataManager.LUCKY_COLOR);
        int[] signs = DataManager.getInstance().getDailyLucky(now, "scorpio", DataManager.COMPATIBILITY);
        // numbers[2] is the third lucky number, shown as plain text. colours[0] indexes
        // R.array.lucky_colors, whose entry is parsed as a colour and must equal the first colour
        // card's background.
        assertEquals(numbers[2] + "", text(today, R.id.tv_lucky_number_3));
        assertEquals(Color.parseColor(detail.getResources().getStringArray(R.array.lucky_colors)[colours[0]]),
                ((CardView) today.findViewById(R.id.lucky_color_1)).getCardBackgroundColor().getDefaultColor());
        // signs[1] indexes R.array.sign. The second compatible sign's text, lower-cased, must
        // match that entry, and its image must come from the drawable named symbol_ plus that
        // entry.
        String sign = detail.getResources().getStringArray(R.array.sign)[signs[1]];
        assertEquals(sign, text(today, R.id.tv_compa_2).toLowerCase());
        ImageView symbol = today.findViewById(R.id.img_compa_2);
        assertEquals(detail.getResources().getIdentifier("symbol_" + sign, "drawable", detail.getPackageName()),
                shadowOf(symbol.getDrawable()).getCreatedFromResId());
        changeSignAndBack(detail);
    }

    @Test
    public void traitsOfTheStoredSign() {
        CharacteristicActivity traits = open(CharacteristicActivity.class);
        // Scorpio's row in the date, element, property and colour arrays is taken to be index 10.
        int scorpio = 10;
        assertEquals("Scorpio", text(traits, R.id.tv_name));
        assertEquals(traits.getResources().getStringArray(R.array.date)[scorpio], text(traits, R.id.tv_dates));
        assertEquals(traits.getResources().getStringArray(R.array.element)[scorpio], text(traits, R.id.tv_element));
        assertEquals(traits.getResources().getStringArray(R.array.property)[scorpio], text(traits, R.id.tv_property));
        assertEquals(traits.getResources().getStringArray(R.array.color)[scorpio], text(traits, R.id.tv_color));
        assertEquals(R.drawable.ic_scorpio,
                shadowOf(((ImageView) traits.findViewById(R.id.img_zodiac)).getDrawable()).getCreatedFromResId());
        changeSignAndBack(traits);
    }

    /**
     * Counts the children whose drawable was made from ic_heart_fill, so empty hearts are not
     * counted. Every child of the group is cast to ImageView.
     */
    private static int filledHearts(ViewGroup hearts) {
        int filled = 0;
        for (int i = 0; i < hearts.getChildCount(); i++) {
            if (shadowOf(((ImageView) hearts.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.ic_heart_fill) {
                filled++;
            }
        }
        return filled;
    }

    @Test
    public void heartShowsThePairItsTextAndHeartsThenTheGridAgain() {
        CompatibilityActivity compatibility = open(CompatibilityActivity.class);
        RecyclerView grid = compatibility.findViewById(R.id.grid_sign);
        // The first pick at grid position 1 goes to the slot selected when the screen opens. Then
        // the woman slot is selected and position 2 is picked. The result below expects these
        // picks to be Aquarius and Pisces, in that order.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(compatibility, R.id.compa_woman);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Runs the work posted to the main thread by the clicks before the heart is tapped.
        ShadowLooper.idleMainLooper();

        View heart = compatibility.findViewById(R.id.btn_calculate);
        heart.performClick();
        assertEquals(View.VISIBLE, compatibility.findViewById(R.id.result_view).getVisibility());
        assertEquals(View.GONE, compatibility.findViewById(R.id.select_view).getVisibility());
        assertEquals("Aquarius & Pisces", text(compatibility, R.id.tv_pair));
        assertEquals(compatibility.getString(R.string.aquarius_pisces), text(compatibility, R.id.tv_result));
        // Expected hearts are the stored percent scaled to six and truncated. For example, 75
        // gives 0.75 × 6 = 4.5, so 4 filled hearts.
        int hearts = (int) (Float.parseFloat(compatibility.getString(R.string.aquarius_pisces_percent)) / 100 * 6f);
        assertEquals(hearts, filledHearts(compatibility.findViewById(R.id.score_view)));

        // A second tap on the same heart must swap the views back, showing the grid and hiding the
        // result.
        heart.performClick();
        assertEquals(View.VISIBLE, compatibility.findViewById(R.id.select_view).getVisibility());
        assertEquals(View.GONE, compatibility.findViewById(R.id.result_view).getVisibility());
    }
}
