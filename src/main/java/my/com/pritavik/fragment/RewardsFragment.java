/*
 * Wires the rewards layout once its view exists and keeps what it shows in step with the session.
 * onViewCreated looks up the views, gives the pager its two pages, lets a mediator label the tabs,
 * observes the activity-scoped AppViewModel and applies the current session. Later session changes
 * come through onSessionChanged. The pager field also marks that the view is alive, and
 * showSession runs only while it is set.
 */
package my.com.pritavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardHomeActivity;

import app.store.listing.ClickDispatcher;
import app.ui.FragmentObserver;
import app.ui.GridListFragment;
import app.ui.HideViewFragment;
import base.BaseFragment;
import com.obtevia.loyalty2.common.session.UserSession;
import home.AppViewModel;
import my.com.pritavik.R;

/**
 * Rewards tab: the member's active rewards (a grid) and the used/expired ones, one page each in
 * `pager`, and a button to the campaigns and the catalogue. Without a session it shows a sign-in
 * prompt instead.
 */
public class RewardsFragment extends BaseFragment {
    /**
     * Non-null only between onViewCreated and onDestroyView; onSessionChanged uses it to tell
     * whether the views exist.
     */
    public ViewPager2 pager;
    public TabLayout tabLayout;
    public View loginLayout;
    public View campaignsButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rewards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.rewards_pager);
        tabLayout = view.findViewById(R.id.rewards_tabs);
        loginLayout = view.findViewById(R.id.rewards_login_layout);
        view.findViewById(R.id.rewards_login_button).setOnClickListener(new ClickDispatcher(11, this));
        campaignsButton = view.findViewById(R.id.rewards_campaigns_button);
        campaignsButton.setOnClickListener(v -> startActivity(new Intent(requireContext(), RewardHomeActivity.class)));
        // Bound to this fragment's lifecycle; position 0 builds the active-rewards grid and
        // position 1 the past page.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? new GridListFragment() : new HideViewFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Must come after setAdapter, since attach reads the pager's adapter and fails without
        // one.
        new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(
                position == 0 ? R.string.rewards_tab_active : R.string.rewards_tab_past)).attach();
        // Activity scope gives one model to anything else that uses the same activity scope;
        // observing with the view lifecycle owner stops delivery once this view is gone.
        AppViewModel model = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
        model.showPastRewards.observe(getViewLifecycleOwner(), new FragmentObserver(0, this));
        showSession(getSession());
    }

    @Override
    public void onSessionChanged(UserSession session) {
        super.onSessionChanged(session);
        // Session changes can arrive before the view is created or after it is destroyed, when
        // showSession would dereference views that are not set.
        if (pager != null) {
            showSession(session);
        }
    }

    private void showSession(UserSession session) {
        boolean signedIn = session != null;
        pager.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        campaignsButton.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        loginLayout.setVisibility(signedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that session changes arriving from here on skip showSession.
        pager = null;
        super.onDestroyView();
    }
}
