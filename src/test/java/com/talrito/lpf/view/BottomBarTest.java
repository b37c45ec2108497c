/*
 * Checks that the bottom bar marks the page the main screen's pager is on: that tab's title takes
 * the SELECT colour and the other three take DEF. It checks this when the app moves the pager
 * through a date-change message and when the user taps a tab. A second test launches the main
 * screen twice and checks that the first screen's bar still drives the first screen's own pager.
 */
package com.talrito.lpf.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.pos.DateChanger.Constant;
import com.talrito.lpf.pos.DateChanger.DateChangeManager;
import com.talrito.lpf.ui.activity.MainActivity;

import org.junit.Test;

public class BottomBarTest extends AppTest {
    /**
     * Colours compared with each title's current text colour; SELECT marks the current tab and DEF
     * marks the rest.
     */
    private static final int SELECT = Color.parseColor("#FCF098");
    private static final int DEF = Color.parseColor("#CACDE8");

    @Test
    public void theTabMovedToIsMarkedWhetherSetByTheAppOrTapped() {
        MainActivity main = launch();
        BottomBar bar = main.mainLayout.getBottomBar();
        ViewPager pager = main.findViewById(R.id.vp);
        assertMarked(bar, 0);

        DateChangeManager.get().change(Constant.UPDATE_MAIN_ACTIVIT_CHANGE, ""); // "get more luxury summons" opens 活动
        // Lets the work posted by the change run before the bar is checked.
        Await.idle(300);
        assertMarked(bar, 2);
        assertEquals(2, pager.getCurrentItem());

        tap(bar.getChildAt(3));
        assertMarked(bar, 3);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void aSecondMainScreenLeavesTheFirstBarItsOwnPages() {
        MainActivity first = launch();
        launch(); // a share link or the notification opens the main screen again
        // The tap on the first screen's tab 3 must move the first screen's pager to page 3 even
        // though a second main screen now exists.
        tap(first.mainLayout.getBottomBar().getChildAt(3));
        assertEquals(3, ((ViewPager) first.findViewById(R.id.vp)).getCurrentItem());
    }

    private static void assertMarked(BottomBar bar, int index) {
        // All four tabs are checked, so an index outside 0 to 3 would require every title to be
        // DEF.
        for (int i = 0; i < 4; i++) {
            TextView title = bar.getChildAt(i).findViewById(R.id.title);
            // The title text serves as the assertion message, naming the tab whose colour is
            // wrong.
            assertEquals(title.getText() + "", i == index ? SELECT : DEF, title.getCurrentTextColor());
        }
    }
}
