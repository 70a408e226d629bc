/*
 * Builds a screen with a banner pager fed from the primary news source and, below it, a
 * NewsListFragment showing the secondary source as a grid. onCreate creates the presenter, and
 * onViewCreated binds the views, starts loadNews and sets up both layouts. The presenter answers
 * through showLoading, showMenu and showError, and onNewsLoaded opens NewsContentActivity for a
 * given message. The presenter is disposed in onDetach, and the auto-scroll timer made in
 * onViewCreated is stopped and started with pause and resume.
 */
package my.com.pritavik.fragment;

import base.BaseFragment;

import tabs.TabConfigurator;

import callbacks.PageCallback;

import app.ui.HomeDelayTimer;

import app.menu.MenuScreen;

import app.news.NewsItemState;
import app.news.NewsLayoutState;
import app.news.NewsMessage;
import app.news.NewsRepositoryFactory;
import app.news.NewsSource;
import app.news.ViewMode;
import app.news.Orientation;

import news.NewsListFragment;

import app.metrics.future.DelayedTask;

import app.store.listing.ClickDispatcher;

import app.dispatch.ScreenPresenter;

import banners.BannerAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayoutMediator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.message.presentation.activity.NewsContentActivity;

import java.util.List;

public class HomeFragment extends BaseFragment implements MenuScreen {

   public HomeDelayTimer autoScrollTimer;
   public ScreenPresenter presenter;
   public LinearLayout contentLayout;
   public ContentLoadingProgressBar progressBar;
   public AlertView alertView;
   public ViewPager2 pager;
   public TabLayout tabLayout;
   public BannerAdapter bannerAdapter;
   public DelayedTask listAdapter;
   public Handler handler;
   public int pageIndex = 0;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Made here, once per fragment instance, so it already exists when onViewCreated calls
      // loadNews.
      this.presenter = new ScreenPresenter(this, NewsRepositoryFactory.forSource(NewsSource.PRIMARY_SOURCE, null));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment system adds the returned view to container
      // itself.
      return inflater.inflate(2131558458, container, false);
   }

   @Override
   public final void onDetach() {
      super.onDetach();
      if(this.presenter != null) {
         this.presenter.dispose();
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      this.contentLayout = view.findViewById(2131362390);
      this.progressBar = view.findViewById(2131362391);
      this.alertView = view.findViewById(2131362389);
      this.pager = view.findViewById(2131362394);
      this.tabLayout = view.findViewById(2131362392);
      this.handler = new Handler();
      // Built only once the view exists; before that, onPause and onResume skip it through their
      // null checks.
      this.autoScrollTimer = new HomeDelayTimer(this);
      LinearLayout bannerSection = view.findViewById(2131362605);
      FrameLayout listSection = view.findViewById(2131362606);
      // loadNews runs before bannerAdapter is built below; if results reach showMenu while
      // bannerAdapter is still null, the content is hidden rather than filled.
      if(this.presenter != null) {
         this.presenter.loadNews();
      }

      NewsLayoutState bannerState = new NewsLayoutState();
      bannerState.orientation = Orientation.HORIZONTAL;
      bannerState.source = NewsSource.PRIMARY_SOURCE;
      bannerState.viewMode = ViewMode.LIST;
      bannerState.section = null;
      bannerState.position = 0;
      bannerState.scrollRatio = 0.5F;
      bannerState.flagOne = false;
      bannerState.flagTwo = false;
      bannerState.flagThree = false;
      bannerState.maxVisible = 0;
      // Banner state is a horizontal list of the primary source with scrollRatio 0.5; the same
      // object goes to the constructor and to layoutState.
      this.bannerAdapter = new BannerAdapter(bannerState);
      this.bannerAdapter.layoutState = bannerState;
      NewsLayoutState gridState = new NewsLayoutState();
      gridState.orientation = Orientation.VERTICAL;
      gridState.source = NewsSource.SECONDARY_SOURCE;
      gridState.viewMode = ViewMode.GRID;
      gridState.section = null;
      gridState.position = 0;
      gridState.scrollRatio = 1.0F;
      gridState.flagOne = false;
      gridState.flagTwo = false;
      gridState.flagThree = false;
      gridState.maxVisible = 0;
      Bundle layoutArgs = new Bundle();
      // The grid state reaches the child fragment as a Parcelable argument under "__nlc", and
      // fragment arguments are kept when the fragment is re-created.
      layoutArgs.putParcelable("__nlc", gridState);
      Fragment listFragment = new NewsListFragment();
      listFragment.setArguments(layoutArgs);
      FragmentManager fm = this.getChildFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();
      // replace puts the list into the container found above as listSection;
      // getChildFragmentManager ties that child to this fragment's lifecycle.
      transaction.replace(2131362606, listFragment, null);
      // commitAllowingStateLoss lets the commit run even after state has been saved, at the cost
      // that this transaction may not be restored.
      transaction.commitAllowingStateLoss();
   }

   @Override
   public final void onPause() {
      super.onPause();
      // The auto-scroll timer is cancelled here and restarted in onResume, so it runs only between those
      // two calls.
      if(this.autoScrollTimer != null) {
         this.autoScrollTimer.cancel();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      if(this.autoScrollTimer != null) {
         this.autoScrollTimer.start();
      }

   }

   @Override
   public final void showLoading() {
      // The loading state makes progress VISIBLE (0) and content and alert GONE (8).
      if(this.progressBar != null) {
         this.progressBar.setVisibility(0);
      }

      if(this.contentLayout != null) {
         this.contentLayout.setVisibility(8);
      }

      if(this.alertView != null) {
         this.alertView.setVisibility(8);
      }

   }

   @Override
   public final void showMenu(List entries) {
      if(this.progressBar != null) {
         this.progressBar.setVisibility(8);
      }

      if(this.alertView != null) {
         this.alertView.setVisibility(8);
      }

      // An empty list, or a bannerAdapter not yet built, hides the content instead of showing an
      // empty pager.
      if(!entries.isEmpty() && this.bannerAdapter != null) {
         if(this.contentLayout != null) {
            this.contentLayout.setVisibility(0);
         }

         if(this.pager != null) {
            this.pager.setAdapter(this.bannerAdapter);
         }

         // items is replaced and notifyDataSetChanged called after setAdapter, so the pager
         // redraws with the new entries.
         this.bannerAdapter.items = entries;
         this.bannerAdapter.notifyDataSetChanged();
         this.bannerAdapter.pageListener = new PageCallback(11, this);
         // The mediator links the tabs to the pager's pages; a new one is attached on every
         // non-empty result.
         if(this.pager != null && this.tabLayout != null) {
            (new TabLayoutMediator(this.tabLayout, this.pager, new TabConfigurator(10))).attach();
         }

         // listAdapter is replaced with a new DelayedTask for each non-empty result.
         this.listAdapter = new DelayedTask(this, entries, 10, false);
      } else if(this.contentLayout != null) {
         this.contentLayout.setVisibility(8);
      }

   }

   @Override
   public final void showError(Throwable error) {
      if(this.progressBar != null) {
         this.progressBar.setVisibility(8);
      }

      if(this.contentLayout != null) {
         this.contentLayout.setVisibility(8);
      }

      if(this.alertView != null) {
         // The alert's button is wired to a ClickDispatcher built with 10 and this fragment.
         this.alertView.setVisibility(0);
         this.alertView.showWithPositive(error.getMessage(), this.getString(2132017315), new ClickDispatcher(10, this));
      }

   }

   @Override
   public final void onNewsLoaded(NewsMessage message) {
      NewsItemState bundle = new NewsItemState();
      bundle.source = NewsSource.PRIMARY_SOURCE;
      bundle.section = null;
      // Fixed -1 values, the banners' source and no section, are passed for every item opened from this
      // screen.
      bundle.position = -1;
      bundle.scrollRatio = -1.0F;
      // requireContext throws if the fragment is not attached at this point.
      Intent intent = new Intent(this.requireContext(), NewsContentActivity.class);
      // The message's startTime and endTime travel as the "gMsgId" and "pg" extras, and the item
      // state as "nwsCntCig".
      intent.putExtra("gMsgId", message.startTime);
      intent.putExtra("pg", message.endTime);
      intent.putExtra("nwsCntCig", bundle);
      this.startActivity(intent);
   }

}
