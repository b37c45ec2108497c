/*
 * Builds the ring view on a launched main screen and clicks its center cell. After letting 300 ms
 * of posted work run, it checks that the child count is unchanged, so the click added no second
 * ring of cells.
 */
package com.talrito.lpf.view;

import static org.junit.Assert.assertEquals;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.Await;
import com.talrito.lpf.R;
import com.talrito.lpf.ui.activity.MainActivity;

import org.junit.Test;

public class SelfViewTest extends AppTest {

    @Test
    public void tappingTheCenterKeepsOneRingOfCells() {
        MainActivity main = launch();
        SelfView ring = new SelfView(main);
        ring.init(main);
        int cells = ring.getChildCount();
        ring.findViewById(R.id.item_center_root).performClick();
        Await.idle(300);
        assertEquals(cells, ring.getChildCount());
    }
}
