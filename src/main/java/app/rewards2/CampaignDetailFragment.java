/*
 * Shows one campaign's details, either from a Campaign passed in the arguments or by fetching it
 * by id when none was passed. onAttach reads the arguments and creates the presenter, and
 * onViewCreated binds the views and then calls showCampaign or loadCampaign. The fetch pipeline
 * ends in a ResultSubscriber built on that presenter. showCampaign and showError switch between
 * the content scroll, the progress bar and the alert view, and DisplaySettings flags decide which
 * detail sections appear. onDetach disposes the presenter.
 */
package app.rewards2;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import maybe.MaybeOperator;
import maybe.MaybeSubscribeHook;
import observers.SchedulingObserver;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.gridlayout.widget.GridLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.R;
import com.obtevia.loyalty2.widget.AspectRatioImageView;

import app.vouchers.VoucherRepository;
import base.BaseFragment;
import app.vouchers.Campaign;
import app.vouchers.VoucherMapper;
import mapping.FunctionHandler;
import app.vouchers.DisplaySettings;
import app.vouchers.GeoLocation;
import app.vouchers.SessionHolder;
import config.RemoteConfig;
import errors.SessionExpiredException;
import app.campaign.presenter.CampaignPresenter;
import app.campaign.presenter.ViewStateConsumer;
import app.store.listing2.ResultSubscriber;
import callback.LoadingView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *
 * Fragment responsible for display details of a campaign
 *
 **/
public class CampaignDetailFragment extends BaseFragment implements LoadingView {

  /**
   * Formats expiry dates as a two-digit day, an abbreviated English month and a four-digit year;
   * the fixed Locale.ENGLISH keeps month names the same whatever the device language.
   */
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

  public CampaignPresenter presenter;

  public Campaign campaign;

  public DisplaySettings configuration;

  /**
   * Read from the arguments in onAttach; Bundle.getLong returns 0 when the key is absent, so a
   * fetch without an id asks for campaign 0.
   */
  public long campaignId;

  public AlertView alertView;

  public ContentLoadingProgressBar progressBar;

  public ScrollView contentScroll;

  public AspectRatioImageView thumbnail;

  public TextView descriptionText;

  public LinearLayout dateContainer;

  public TextView dateText;

  public GridLayout stampGrid;

  public TextView termsTitle;

  public TextView termsText;

  @Override
  public final void onDetach() {
    super.onDetach();
    presenter.dispose();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    alertView = (AlertView) view.findViewById(R.id.rewards_campaign_detail_alert_view);
    progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.rewards_campaign_detail_progress_bar);
    contentScroll = (ScrollView) view.findViewById(R.id.rewards_campaign_detail_scroll_content);
    thumbnail = (AspectRatioImageView) view.findViewById(R.id.rewards_campaign_detail_thumbnail);
    descriptionText = (TextView) view.findViewById(R.id.rewards_campaign_detail_description);
    dateContainer = (LinearLayout) view.findViewById(R.id.rewards_campaign_detail_date_container);
    dateText = (TextView) view.findViewById(R.id.rewards_campaign_detail_date);
    stampGrid = (GridLayout) view.findViewById(R.id.rewards_campaign_detail_grid);
    termsTitle = (TextView) view.findViewById(R.id.rewards_campaign_detail_terms_title);
    termsText = (TextView) view.findViewById(R.id.rewards_campaign_detail_terms_text);

    // onAttach has already run, so campaign holds the argument value; null means only the id was
    // supplied and the campaign must be fetched.
    if (campaign == null) {
      loadCampaign(campaignId);
    } else {
      showCampaign(campaign);
    }
  }

  public final void loadCampaign(long campaignId) {
    // Without a session no request is made; the error path shows the alert with a login button.
    if (!hasSession()) {
      showError(new SessionExpiredException());
      return;
    }

    CampaignPresenter presenter = this.presenter;
    String token = getSession().getToken();
    VoucherRepository repository = presenter.repository;
    Maybe<app.rewards.Campaign> request = repository.api.fetchAchievement(token, campaignId);
    VoucherMapper repositoryAction = new VoucherMapper(repository, 0);
    // The raw API Maybe is wrapped twice before any scheduler is applied, first with the
    // repository's VoucherMapper and then with FunctionHandler(22).
    MaybeOperator withRepositoryAction = new MaybeOperator(request, repositoryAction, 1);
    FunctionHandler mapper = new FunctionHandler(22);
    // subscribeOn(Schedulers.io()) moves the subscription, and with it the network call, off the
    // main thread; the main-thread scheduler is handed to SchedulingObserver below.
    Maybe mapped = new MaybeOperator(withRepositoryAction, mapper, 2).subscribeOn(Schedulers.io());
    ViewStateConsumer presenterAction = new ViewStateConsumer(presenter, 1);
    Maybe withPresenterAction = new MaybeSubscribeHook(mapped, presenterAction, Functions.EMPTY_ACTION);
    Scheduler mainScheduler = AndroidSchedulers.mainThread();
    ResultSubscriber observer = new ResultSubscriber(presenter, 3);
    // A NullPointerException is rethrown unchanged; any other Throwable is passed to Exceptions.propagate
    // and its result is thrown.
    try {
      withPresenterAction.subscribe(new SchedulingObserver(observer, mainScheduler, 0));
    } catch (NullPointerException e) {
      throw e;
    } catch (Throwable e) {
      throw Exceptions.propagate(e);
    }
    // The observer is registered in the presenter's disposables only after subscribe returns;
    // onDetach later calls presenter.dispose().
    presenter.disposables.add(observer);
  }

  public final void showError(Throwable throwable) {
    // findViewById returns null for an id missing from the layout, so every bound view is checked
    // before use.
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }

    if (contentScroll != null) {
      contentScroll.setVisibility(View.GONE);
    }

    if (alertView != null) {
      alertView.setVisibility(View.VISIBLE);

      // A session error offers login (ActionClickListener action 0), and any other error offers
      // refresh (action 1); both show the throwable's message as text.
      if (throwable instanceof SessionExpiredException) {
        alertView.showWithPositive(throwable.getMessage(), getString(R.string.rewards_login),
            new ActionClickListener(this, 0));
        return;
      }
      alertView.showWithPositive(throwable.getMessage(), getString(R.string.rewards_refresh),
          new ActionClickListener(this, 1));
    }
  }

  public final void showCampaign(Campaign campaign) {
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }

    if (alertView != null) {
      alertView.setVisibility(View.GONE);
    }

    if (contentScroll != null) {
      contentScroll.setVisibility(View.VISIBLE);
    }

    // The content scroll was just made visible; for a null campaign showError hides it again and
    // shows the no-info message in the alert.
    if (campaign == null) {
      showError(new Throwable(getString(R.string.rewards_campaign_detail_no_info)));

      return;
    }

    if (thumbnail != null) {
      // The aspect ratio comes from configuration.scale, so configuration must be non-null here
      // and in every section below.
      thumbnail.setAspectRatio(configuration.scale);

      Drawable placeholderIcon = (Drawable) RemoteConfig.get(":loyalty:reward:campaignThumbnailDefault-drawable", null);

      String imageUrl = campaign.imageUrl;
      // An empty or null URL shows the configured placeholder drawable, or clears and hides the
      // thumbnail when none is configured; a non-empty URL is trimmed and loaded center-cropped,
      // with the placeholder shown while it loads.
      if (TextUtils.isEmpty(imageUrl)) {
        if (placeholderIcon == null) {
          thumbnail.setImageResource(0);
          thumbnail.setVisibility(View.GONE);
        } else {
          thumbnail.setImageDrawable(placeholderIcon);
        }
      } else {
        Context context = requireContext();
        Glide.with(context)
            .load(imageUrl.trim())
            .centerCrop()
            .placeholder(placeholderIcon)
            .into(thumbnail);
      }
    }

    if (descriptionText != null) {
      String title = campaign.title;
      // The title appears only when it is non-empty and showTitle is set; the date section
      // likewise needs a non-null expiry date and showSubtitle.
      if (!TextUtils.isEmpty(title) && configuration.showTitle) {
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText(title);
      } else {
        descriptionText.setVisibility(View.GONE);
      }
    }

    if (dateContainer != null && dateText != null) {
      Date date = campaign.expiryDate;
      if (date != null && configuration.showSubtitle) {
        dateContainer.setVisibility(View.VISIBLE);
        dateText.setVisibility(View.VISIBLE);
        dateText.setText(DATE_FORMAT.format(date));
      } else {
        dateContainer.setVisibility(View.GONE);
        dateText.setVisibility(View.GONE);
      }
    }

    if (stampGrid != null) {
      if (!configuration.showImage) {
        stampGrid.setVisibility(View.GONE);
      } else {
        stampGrid.setVisibility(View.VISIBLE);
        // Stamps are rebuilt on each call, so clearing first prevents duplicates when showCampaign
        // runs again.
        stampGrid.removeAllViews();

        // The column count defaults to 3 and is set before calculateItemSize, which divides the
        // screen width by the grid's current count.
        int columnCount = (Integer) RemoteConfig.get(":loyalty:reward:campaignStampContainer-columnCount", 3);
        stampGrid.setColumnCount(columnCount);

        // Only the first entry of campaign.items is read, as a GeoLocation; its longitude
        // truncated to int is the number of stamp slots, and its latitude truncated to int is the
        // number filled.
        GeoLocation stampItem = (GeoLocation) campaign.items.get(0);

        Drawable stampDrawable = (Drawable) RemoteConfig.get(":loyalty:reward:campaignFilledStamp-drawable", null);
        Drawable emptyStampDrawable = (Drawable) RemoteConfig.get(":loyalty:reward:campaignUnfilledStamp-drawable", null);

        final int itemSize = calculateItemSize();

        for (int i = 0; i < (int) stampItem.longitude; i++) {
          final int itemCount = i;

          ImageView stampItemImage = new ImageView(requireContext());

          GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();

          stampItemImage.setLayoutParams(layoutParams);

          // Slot i is filled when the filled count is at least i + 1: with latitude 2 and
          // longitude 5, slots 0 and 1 get the filled drawable and slots 2 to 4 the unfilled one.
          if ((int) stampItem.latitude >= (itemCount + 1)) {
            Glide.with(requireContext())
                    .load(stampDrawable)
                .apply(new RequestOptions().override(itemSize, itemSize))
                .into(stampItemImage);
          } else {
            Glide.with(requireContext())
                    .load(emptyStampDrawable)
                .apply(new RequestOptions().override(itemSize, itemSize))
                .into(stampItemImage);
          }

          stampGrid.addView(stampItemImage);
        }
      }
    }

    if (termsTitle != null && termsText != null) {
      String terms = campaign.terms;
      // Terms need text and showPrice; each literal two-character backslash-n sequence in the
      // stored text becomes a real line break.
      if (!TextUtils.isEmpty(terms) && configuration.showPrice) {
        termsTitle.setVisibility(View.VISIBLE);
        termsText.setVisibility(View.VISIBLE);
        termsText.setText(terms.trim().replace("\\n","\n"));
      } else {
        termsTitle.setVisibility(View.GONE);
        termsText.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    Bundle arguments = getArguments();
    if (arguments == null) {
      throw new IllegalArgumentException("Expect to have arguments containing Campaign " +
          "or campaignId and RewardCampaignDetailConfiguration");
    }

    // __ac holds the serialized Campaign, __acid its id and __acdc the DisplaySettings parcel; the
    // Campaign may be absent, since onViewCreated then falls back to the id.
    campaign = (Campaign) getArguments().getSerializable("__ac");
    campaignId = getArguments().getLong("__acid");
    configuration = getArguments().getParcelable("__acdc");

    // The presenter is created here, before any view exists, so loadCampaign and onDetach can use
    // it.
    presenter = new CampaignPresenter(this, SessionHolder.getInstance());
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.rewards_fragment_campaign_detail, container, false);
  }

  private int calculateItemSize() {
    if (stampGrid == null) {
      return 0;
    }

    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((Activity) requireContext()).getWindowManager()
            .getDefaultDisplay()
            .getMetrics(displayMetrics);

    int screenWidth = displayMetrics.widthPixels;

    // Integer division happens before the 0.9 factor: a 1080-pixel-wide screen with 3 columns
    // gives 360, then 324 pixels, the size each stamp image is overridden to.
    return (int) (screenWidth / stampGrid.getColumnCount() * 0.9);
  }
}
