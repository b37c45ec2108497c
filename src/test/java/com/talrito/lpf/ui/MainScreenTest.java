package com.talrito.lpf.ui;

import static org.junit.Assert.assertTrue;

import com.talrito.lpf.AppTest;
import com.talrito.lpf.ui.activity.MainActivity;

import org.junit.Test;

public class MainScreenTest extends AppTest {

    @Test
    public void launchShowsTabsLuckAndTheHomeGoods() {
        MainActivity main = launch();
        String shown = texts(main);
        System.out.println(shown);
        assertTrue(shown, shown.contains("商城 | 召唤 | 活动 | 我的"));
        assertTrue(shown, shown.contains("星空皮肤"));
    }
}
