/*
 * Hosts the card history fragment for one membership card, passing on the card number it gets from
 * the intent under the same argument key. The toolbar's Up button acts as Back.
 */
package com.obtevia.loyalty2.membership.presentation.activity;

import android.os.Bundle;
import android.view.MenuItem;

import base.BaseActivity;
import com.obtevia.loyalty2.R;
import app.loyalty.history.CardHistoryFragment;
import androidx.fragment.app.FragmentTransaction;

public class CardTransactionHistoryActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_transaction_history);

        // Stays null when the intent carries no extras, and the fragment then receives a null card
        // number.
        String cardNumber = null;

        if(getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        if(getIntent().getExtras() != null) {

            cardNumber = getIntent().getExtras().getString("ARG_MEMBERSHIP_CARD_NUMBER");
        }

        CardHistoryFragment cardHistoryFragment = new CardHistoryFragment();

        Bundle args = new Bundle();
        args.putString("ARG_MEMBERSHIP_CARD_NUMBER", cardNumber);
        cardHistoryFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // The transaction is begun on every creation but committed only the first time; on
        // recreation the fragment manager restores the fragment it already holds.
        if (savedInstanceState == null) {
            fragmentTransaction.replace(R.id.main_content_container,cardHistoryFragment,null);
            fragmentTransaction.commit();
        }
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()) {

            case android.R.id.home:

                this.onBackPressed();

                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

}
