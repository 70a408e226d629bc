/*
 * Shows the signed-in user's profile. onStart asks the ScreenPresenter to load the account with
 * the session token, and the presenter answers through the StateListener callbacks onDone, onItem
 * and onFailure, which switch between a progress bar, filled-in fields and an AlertView. The tier
 * badge, tier name, tier label and tier container are toggled as a group in each callback, either
 * through hideTierViews or inline. Two buttons open the update-profile and change-password
 * screens, and the action bar's home item goes back.
 */
package my.com.pritavik.activity;

import base.BaseActivity;

import app.dispatch.ScreenPresenter;

import errors.SessionExpiredException;

import listeners.AlertClickListener;

import app.auth2.AuthRepository2;

import app.loyalty.auth.Gender;
import app.loyalty.auth.Profile;
import app.loyalty.auth.ViewCompatUtils;

import listeners.StateListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.auth.presentation.activity.ChangePasswordActivity;
import com.obtevia.loyalty2.auth.presentation.activity.UpdateProfileActivity;
import com.obtevia.loyalty2.common.session.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, StateListener {

   public static final int INITIAL_VALUE = 0;
   /**
    * Formats as two-digit day, short English month and four-digit year whatever the device locale;
    * onItem uses it for the last date row.
    */
   public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
   public ScreenPresenter presenter;
   public ContentLoadingProgressBar progressBar;
   public AlertView alertView;
   public ImageView tierBadge;
   public TextView tierNameText;
   public TextView tierLabel;
   public FrameLayout tierContainer;
   public TextView fullNameText;
   public TextView emailText;
   public TextView phoneText;
   public TextView detailText;
   public TextView birthDateText;


   /**
    * Sets the four tier views to GONE (8); a view that was not found is skipped, so a missing view
    * does not throw.
    */
   public final void hideTierViews() {
      if(this.tierBadge != null) {
         this.tierBadge.setVisibility(8);
      }

      if(this.tierNameText != null) {
         this.tierNameText.setVisibility(8);
      }

      if(this.tierLabel != null) {
         this.tierLabel.setVisibility(8);
      }

      if(this.tierContainer != null) {
         this.tierContainer.setVisibility(8);
      }

   }

   @Override
   public void onClick(View v) {
      // Any id other than the two buttons registered in onCreate falls through and does nothing.
      int id = v.getId();
      if(id != 2131362447) {
         if(id == 2131362487) {
            this.startActivity(new Intent(this, UpdateProfileActivity.class));
         }
      } else {
         this.startActivity(new Intent(this, ChangePasswordActivity.class));
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558430);
      // The presenter gets this activity as its listener, so its results arrive in onDone, onItem
      // and onFailure below.
      this.presenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);
      this.progressBar = (ContentLoadingProgressBar)this.findViewById(2131362656);
      this.alertView = (AlertView)this.findViewById(2131362655);
      this.tierBadge = (ImageView)this.findViewById(2131362553);
      this.tierNameText = (TextView)this.findViewById(2131362554);
      this.tierLabel = (TextView)this.findViewById(2131362552);
      this.tierContainer = (FrameLayout)this.findViewById(2131362854);
      this.fullNameText = (TextView)this.findViewById(2131362858);
      this.emailText = (TextView)this.findViewById(2131362856);
      this.phoneText = (TextView)this.findViewById(2131362859);
      this.detailText = (TextView)this.findViewById(2131362857);
      this.birthDateText = (TextView)this.findViewById(2131362855);
      // Both buttons send their clicks to onClick, which picks the target screen by view id.
      this.findViewById(2131362487).setOnClickListener(this);
      this.findViewById(2131362447).setOnClickListener(this);
      if(getSupportActionBar() != null) {
         this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // Consumes the action bar home item by going back; every other item goes to the superclass.
      if(item.getItemId() == 16908332) {
         this.onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      UserSession session = sessionStore.currentSession;
      // With no stored session no load is attempted; a SessionExpiredException goes straight to
      // onFailure, so the user sees that alert.
      if(session != null) {
         if(session != null) {
            this.presenter.loadAccount(session.getToken());
         }

      } else {
         this.onFailure(new SessionExpiredException());
      }
   }

   @Override
   public final void onDone() {
      // Shows the progress bar and hides the alert and every tier view; no data is touched here.
      if(this.progressBar != null) {
         this.progressBar.setVisibility(0);
      }

      if(this.alertView != null) {
         this.alertView.setVisibility(8);
      }

      this.hideTierViews();
   }

   @Override
   public final void onItem(Profile profile) {
      // Progress and alert are hidden and all four tier views are made VISIBLE (0) first; the
      // branches below then hide whichever ones have no data.
      if(this.progressBar != null) {
         this.progressBar.setVisibility(8);
      }

      if(this.alertView != null) {
         this.alertView.setVisibility(8);
      }

      if(this.tierBadge != null) {
         this.tierBadge.setVisibility(0);
      }

      if(this.tierNameText != null) {
         this.tierNameText.setVisibility(0);
      }

      if(this.tierLabel != null) {
         this.tierLabel.setVisibility(0);
      }

      if(this.tierContainer != null) {
         this.tierContainer.setVisibility(0);
      }

      String stringBuilder;
      // status must be non-null here. An empty status hides badge, name and label but leaves
      // tierContainer visible.
      if(profile.status.isEmpty()) {
         if(this.tierBadge != null) {
            this.tierBadge.setVisibility(8);
         }

         if(this.tierNameText != null) {
            this.tierNameText.setVisibility(8);
         }

         if(this.tierLabel != null) {
            this.tierLabel.setVisibility(8);
         }
      } else {
         // Normalises before matching: " empire vip " becomes "EMPIRE VIP" after upper-casing with
         // Locale.ROOT and trimming, which selects the second badge image; the normalised text is
         // shown as the tier name in either case.
         stringBuilder = profile.status.toUpperCase(Locale.ROOT).trim();
         if(this.tierNameText != null) {
            this.tierNameText.setText(stringBuilder);
         }

         switch (stringBuilder) {
            case "EMPIRE FRIEND":
               if(this.tierBadge != null) {
                  this.tierBadge.setImageResource(2131230949);
               }
               break;
            case "EMPIRE VIP":
               if(this.tierBadge != null) {
                  this.tierBadge.setImageResource(2131230950);
               }
               break;
            // An unrecognised tier keeps its name text visible but hides the badge, since no image
            // is mapped for it.
            default:
               if(this.tierBadge != null) {
                  this.tierBadge.setVisibility(8);
               }
         }
      }

      String fullName = profile.fullName;
      // The joined name always holds a space: fullName "Ana" and nickname "" give "Ana ". Both
      // must be non-null because isEmpty is called on each, and "-" is shown only when both are
      // empty.
      stringBuilder = (new StringBuilder()).append(fullName).append(" ").append(profile.nickname).toString();
      if(fullName.isEmpty() && profile.nickname.isEmpty()) {
         if(this.fullNameText != null) {
            this.fullNameText.setText("-");
         }
      } else if(this.fullNameText != null) {
         this.fullNameText.setText(stringBuilder);
      }

      stringBuilder = profile.addressLine1;
      // A null or empty value shows "-"; the next text field follows the same rule.
      if(stringBuilder != null && !stringBuilder.isEmpty()) {
         if(this.emailText != null) {
            this.emailText.setText(stringBuilder);
         }
      } else if(this.emailText != null) {
         this.emailText.setText("-");
      }

      stringBuilder = profile.email;
      if(stringBuilder != null && !stringBuilder.isEmpty()) {
         if(this.phoneText != null) {
            this.phoneText.setText(stringBuilder);
         }
      } else if(this.phoneText != null) {
         this.phoneText.setText("-");
      }

      Gender gender = profile.gender;
      // genderToString is called twice, once to test for null and once for the text; a null result
      // shows "-".
      if(AuthRepository2.genderToString(gender) == null) {
         if(this.detailText != null) {
            this.detailText.setText("-");
         }
      } else if(this.detailText != null) {
         this.detailText.setText(AuthRepository2.genderToString(gender));
      }

      Date date = profile.lastUpdated;
      // A null date shows "-"; otherwise dateFormat renders it.
      if(date == null) {
         if(this.birthDateText != null) {
            this.birthDateText.setText("-");
         }
      } else if(this.birthDateText != null) {
         this.birthDateText.setText(this.dateFormat.format(date));
      }

   }

   @Override
   public final void onFailure(Throwable e) {
      if(this.progressBar != null) {
         this.progressBar.setVisibility(8);
      }

      // Progress and tier views are cleared first so that the alert is the only state left on
      // screen.
      this.hideTierViews();
      if(this.alertView != null) {
         this.alertView.setVisibility(0);
      }

      // A SessionExpiredException, including the one raised in onStart, gets its own button label
      // and an AlertClickListener built with 0; any other error gets a different label and 1.
      if(e instanceof SessionExpiredException) {
         this.alertView.showWithPositive(e.getMessage(), this.getString(2132017339), new AlertClickListener(this, 0));
      } else if(this.alertView != null) {
         this.alertView.showWithPositive(e.getMessage(), this.getString(2132017315), new AlertClickListener(this, 1));
      }

   }

}
