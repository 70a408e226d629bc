/*
 * Launches HomeActivity and checks its bottom-navigation tabs, using Screens.tab with a menu id to
 * get each tab's fragment. The news test runs signed out and compares the banner adapter's titles
 * with the texts that settle reports from the window. The switching test signs in first, so the
 * rewards tab shows its pager and the account tab shows the member's details.
 */
package my.com.pritavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import my.com.pritavik.activity.HomeActivity;
import my.com.pritavik.fragment.HomeFragment;
import my.com.pritavik.fragment.MyAccountFragment;
import my.com.pritavik.fragment.OrderFragment;
import my.com.pritavik.fragment.RewardsFragment;

import app.news.NewsMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Home screen's bottom navigation: the news tab and switching to the other tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Test
    public void homeTabShowsTheNewsBannersAndGrid() {
        HomeActivity home = Screens.launch(HomeActivity.class, null).get();
        List<String> shown = Screens.settle(home.getWindow().getDecorView());
        HomeFragment tab = (HomeFragment) Screens.tab(home, R.id.navigation_home);
        List<String> banners = new ArrayList<>();
        // The adapter's items are typed as Object, so each one is cast to NewsMessage to read its
        // title.
        for (Object item : tab.bannerAdapter.items) {
            banners.add(((NewsMessage) item).title);
        }
        assertEquals(Arrays.asList("Double points weekend", "New store opening"), banners);
        // Two pager pages, matching the two banner titles above.
        assertEquals(2, tab.pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.contentLayout.getVisibility());
        // "Seasonal menu" is not a banner, so it shows that the grid was rendered too.
        assertTrue(shown.toString(), shown.containsAll(
                Arrays.asList("Double points weekend", "New store opening", "Seasonal menu")));
    }

    @Test
    public void bottomNavigationSwitchesToEachTab() {
        // Signs in before launch so the rewards and account tabs render their signed-in views.
        Member.signIn();
        HomeActivity home = Screens.launch(HomeActivity.class, null).get();
        Screens.settle(home.getWindow().getDecorView());
        RewardsFragment rewards = (RewardsFragment) Screens.tab(home, R.id.navigation_rewards);
        assertEquals(View.VISIBLE, rewards.pager.getVisibility());
        // With a session, the rewards tab hides its login layout.
        assertEquals(View.GONE, rewards.loginLayout.getVisibility());
        OrderFragment order = (OrderFragment) Screens.tab(home, R.id.navigation_order);
        assertEquals(View.VISIBLE, order.orderButton.getVisibility());
        MyAccountFragment account = (MyAccountFragment) Screens.tab(home, R.id.navigation_account);
        assertEquals("Aina Rahman", account.nameText.getText().toString());
        assertEquals("aina@example.com", account.emailText.getText().toString());
        assertEquals(Member.PHONE, account.phoneText.getText().toString());
        // Switching back to the home tab returns a HomeFragment again.
        assertTrue(Screens.tab(home, R.id.navigation_home) instanceof HomeFragment);
    }
}
