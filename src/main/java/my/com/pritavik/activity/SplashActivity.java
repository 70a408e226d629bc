/*
 * Decides where the app goes after launch: routeNext loads account details through the presenter
 * when a session is stored, and otherwise opens HomeActivity and closes this screen. A
 * StoreRepository keyed by this class's name is registered with the UpdateManager singleton on
 * each resume. onDestroy disposes the task stored under that same name, then the presenter.
 */
package my.com.pritavik.activity;

import base.BaseActivity;

import app.database.StoreRepository;

import app.dispatch.ScreenPresenter;

import app.dialogs.ActivityRef;
import updater.UpdateManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import listeners.ReconnectListener;


import listeners.SplashScreen;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import app.loyalty.auth.ViewCompatUtils;

import cleanup.DisposableTask;

import app.presenter.Presenter;

public class SplashActivity extends BaseActivity implements SplashScreen, ActivityRef {

   public static final int INITIAL_VALUE = 0;
   public ScreenPresenter presenter;
   public StoreRepository sessionHelper;
   public MaterialAlertDialogBuilder dialogBuilder;


   public final void routeNext() {
      if(sessionStore.currentSession != null) {
         this.presenter.loadDetails(this.getSession().getToken());
      } else {
         this.openHome();
      }

   }

   public final void openHome() {
      this.startActivity(new Intent(this, HomeActivity.class));
      // finish takes the splash off the back stack, so pressing back from home does not return
      // here.
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.sessionHelper = new StoreRepository(this, this, this.getClass().getName());
      this.presenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
      // The dialog cannot be dismissed without choosing a button; both buttons use
      // ReconnectListener, told apart only by 1 and 0.
      builder.setCancelable(false);
      builder.setPositiveButton(2132017315, new ReconnectListener(this, 1));
      builder.setNegativeButton(2132017284, new ReconnectListener(this, 0));
      this.dialogBuilder = builder;
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // release whatever was registered under this activity's class name
      UpdateManager registry = UpdateManager.getInstance();
      String name = this.getClass().getName();
      DisposableTask task = (DisposableTask)((HashMap)registry.entries).get(name);
      if(task != null) {
         task.dispose();
      }

      // The instanceof test also skips a null presenter.
      if(this.presenter instanceof Presenter) {
         this.presenter.dispose();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      UpdateManager.getInstance().register(this.sessionHelper);
   }

}
