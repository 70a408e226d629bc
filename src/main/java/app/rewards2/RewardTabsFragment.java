/*
 * Hosts the reward lists as tabbed pages in a ViewPager2. onAttach runs before onViewCreated and
 * reads the page order and two listing configs from the arguments, filling defaults for whichever
 * is missing. onViewCreated then sets up the pager, gives its adapter this fragment, and links the
 * tab strip to the pages with a TabLayoutMediator. If the layout lacks either the pager or the tab
 * layout, no pages are set up.
 */
package app.rewards2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import config.RemoteConfig;
import com.google.android.material.tabs.TabLayoutMediator;
import paging.PageChangeHandler;
import tabs.RewardPagerAdapter;
import app.vouchers.BackgroundStyle;
import app.vouchers.LayoutMode;
import app.vouchers.ListConfig;
import app.vouchers.MembershipFilter;
import app.vouchers.Orientation;
import app.vouchers.RewardCategory;
import app.vouchers.RewardType;
import app.vouchers.TaskStatus;
import app.vouchers.ViewConfig;

import com.google.android.material.tabs.TabLayout;

public class RewardTabsFragment extends Fragment {

    public ViewPager2 pager;
    public TabLayout tabLayout;

    /**
     * Defaults to campaign, active rewards, inactive rewards and catalogue, in that order.
     */
    public ListType[] contentOrder;
    public ListConfig campaignConfig;
    public ViewConfig catalogueConfig;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558538, container, false);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        pager = view.findViewById(2131362694);
        tabLayout = view.findViewById(2131362699);

        if (pager != null && tabLayout != null) {

            PageChangeHandler listener = new PageChangeHandler(1);
            pager.registerOnPageChangeCallback(listener);

            // Keeps one page on each side of the current page created while it is offscreen.
            pager.setOffscreenPageLimit(1);
            pager.setCurrentItem(0, true);

            // Swiping between tabs is on unless remote config turns it off, because the
            // missing-key default is TRUE.
            if ((Boolean) RemoteConfig.get(":loyalty:reward:rewardHomeSwipeToNextTab-enabled", Boolean.TRUE)) {
                pager.setUserInputEnabled(true);
            } else {
                pager.setUserInputEnabled(false);
            }
            RewardPagerAdapter adapter = new RewardPagerAdapter(this, this);
            pager.setAdapter(adapter);

            // attach() is what links the tabs to the pager; the MultiTaskHandler serves as the
            // mediator's tab configuration strategy.
            new TabLayoutMediator(tabLayout, pager, new MultiTaskHandler(1, this)).attach();
        }
    }

    // Getting fragment arguments
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        Bundle args = getArguments();

        // Without arguments, all three fields get the defaults below.
        if (args != null) {
            contentOrder = (ListType[]) args.getSerializable("ARG_CONTENT_ORDER");
            campaignConfig = args.getParcelable("ARG_REWARD_CAMPAIGN_LISTING_CONFIG");
            catalogueConfig = args.getParcelable("ARG_REWARD_CATALOGUE_LISTING_CONFIG");
        }

        // Set default values
        if (contentOrder == null) contentOrder = new ListType[] {
                ListType.CAMPAIGN, ListType.REWARD_ACTIVE, ListType.REWARD_INACTIVE, ListType.CATALOGUE
        };
        // The default campaign config uses full width and height, DEFAULT_1 style, joined members,
        // the STAMPS category, PROCESSING status, and 0 columns and spacing.
        if (campaignConfig == null) {
            BackgroundStyle defaultStyle = BackgroundStyle.DEFAULT_1;
            MembershipFilter defaultFilter = MembershipFilter.ALL;
            RewardCategory defaultCategory = RewardCategory.UNKNOWN;
            TaskStatus defaultStatus = TaskStatus.ALL;
            ListConfig config = new ListConfig();
            config.width = 1F;
            config.height = 1F;
            config.enabled = true;
            config.style = BackgroundStyle.DEFAULT_1;
            config.filter = MembershipFilter.JOINED;
            config.category = RewardCategory.STAMPS;
            config.statusFilter = TaskStatus.PROCESSING;
            config.columns = 0;
            config.spacing = 0;
            campaignConfig = config;
        }
        if (catalogueConfig == null) {
            Orientation defaultOrientation = Orientation.VERTICAL;
            // The default catalogue config is a vertical list of POINT rewards with a factor of
            // 1F.
            catalogueConfig = new ViewConfig(Orientation.VERTICAL, LayoutMode.LIST, RewardType.POINT, 1F);
        }
    }
}
