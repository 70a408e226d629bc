/*
 * Shows news messages as a grid or a linear list. onCreate requires a NewsLayoutState argument and
 * builds a ScreenPresenter over the matching repository; onViewCreated picks the layout manager,
 * attaches a LoyaltyAdapter with NewsItemClickListener instances, then starts loadNews. The
 * MenuScreen callbacks switch between the progress bar, the list and the alert view. onNewsLoaded
 * logs telemetry and opens NewsContentActivity with a detail config copied from the listing
 * config.
 */
package news;

import app.menu.MenuScreen;

import app.store.listing.ClickDispatcher;

import app.dispatch.ScreenPresenter;

import loyalty.adapter.LoyaltyAdapter;

import app.news.NewsItemState;
import app.news.NewsLayoutState;
import app.news.NewsMessage;
import app.news.NewsRepositoryFactory;
import app.news.Orientation;
import app.news.ViewMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.R;
import com.obtevia.loyalty2.message.presentation.activity.NewsContentActivity;

import java.util.HashMap;
import java.util.List;

import config.RemoteConfig;

public class NewsListFragment extends Fragment implements MenuScreen {
    public NewsLayoutState listingConfig;

    public ProgressBar progressBar;
    public LoyaltyAdapter adapter;
    public ScreenPresenter presenter;
    public AlertView alertView;
    public RecyclerView recyclerView;

    public NewsListFragment() {
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        Bundle s = getArguments();
        if (s == null) {
            throw new IllegalArgumentException("News Fragment should be instantiated with few required arguments");
        }

        // The listing config is read from the "__nlc" key; without it onCreate throws and the
        // fragment cannot start.
        listingConfig=s.getParcelable("__nlc");

        if(listingConfig==null){
            throw new IllegalArgumentException("News Fragment should be instantiated with valid messageListingConfiguration");
        }

        presenter = new ScreenPresenter(this,NewsRepositoryFactory.forSource(listingConfig.source,((listingConfig.section==null)?null:listingConfig.section.tag)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        return inflater.inflate(com.obtevia.loyalty2.R.layout.news_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(com.obtevia.loyalty2.R.id.progress);
        alertView = view.findViewById(com.obtevia.loyalty2.R.id.alertView);
        recyclerView = view.findViewById(com.obtevia.loyalty2.R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // GridLayoutManager extends LinearLayoutManager, so one variable holds either choice.
        LinearLayoutManager layoutManager;
        // viewMode must be non-null, as equals is called on it.
        if (listingConfig.viewMode.equals(ViewMode.GRID)) {
            // Large layouts get 3 columns, others 2.
            final int spanCount=getResources().getBoolean(R.bool.largeLayout) ? 3 : 2;
            layoutManager = new GridLayoutManager(requireContext(), spanCount);
        } else {
            // Any orientation other than VERTICAL, including null, gives a horizontal list.
            int orientation = (listingConfig.orientation == Orientation.VERTICAL) ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
            layoutManager = new LinearLayoutManager(requireContext(), orientation, false);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter = new LoyaltyAdapter(listingConfig));
        // Both adapter fields receive the same listener type; the second is set only when showMore
        // is on.
        adapter.filters = new NewsItemClickListener(this);
        if (listingConfig.showMore) {
            adapter.config = new NewsItemClickListener(this);
        }

        // Views and adapter are set before loading starts, because showLoading and showMenu write
        // to them.
        presenter.loadNews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void showError(Throwable throwable) {
        recyclerView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);
        // The alert shows the throwable's message with a retry action bound to this fragment.
        alertView.showWithPositive(throwable.getMessage(), getString(R.string.action_retry), new ClickDispatcher(8, this));
    }

    @Override
    public void showMenu(List news) {
        progressBar.setVisibility(View.GONE);

        if (news.size() == 0) {
            alertView.showDescription(getString(R.string.Error_NoCampaign));
            return;
        }

        alertView.hide();
        adapter.sections = news;
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // INVISIBLE keeps the list's layout space while loading, unlike GONE.
        recyclerView.setVisibility(View.INVISIBLE);
        alertView.hide();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNewsLoaded(NewsMessage item) {

        // Send Telemetry Event
        HashMap<String, Object> props=new HashMap<>();
        props.put("loyalty:message:messageAttribute:newsMessage",item);
        props.put("loyalty:message:messageAttribute:newsTag",(listingConfig.section==null)?null:listingConfig.section.tag);
        props.put("loyalty:message:messageAttribute:newsTagDisplayName",(listingConfig.section==null)?null:listingConfig.section.displayName);
        RemoteConfig.logEvent("loyalty:message:newsListing:listItem-clicked",props);

        // Only source, section, position and scrollRatio carry over to the detail screen; the view
        // mode, orientation and showMore flag do not.
        NewsItemState newsDetailConfig = new NewsItemState();
        newsDetailConfig.source = listingConfig.source;
        newsDetailConfig.section = listingConfig.section;
        newsDetailConfig.position = listingConfig.position;
        newsDetailConfig.scrollRatio = listingConfig.scrollRatio;
        Context context = requireContext();
        Intent intent = new Intent(context, NewsContentActivity.class);
        // The item's startTime and endTime travel under the "gMsgId" and "pg" extras, alongside
        // the detail config under "nwsCntCig".
        intent.putExtra("gMsgId", item.startTime);
        intent.putExtra("pg", item.endTime);
        intent.putExtra("nwsCntCig", newsDetailConfig);
        startActivity(intent);
    }
}
