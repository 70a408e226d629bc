/*
 * Runs a credit top-up through one payment gateway chosen by the caller. onCreate requires the
 * gateway as a serializable extra, keeps it in paymentGateway and passes it to
 * CreditTopUpFragment. startPayment, the PaymentListener callback, launches the gateway's payment
 * screen with request code 10001. onActivityResult turns that screen's answer into a
 * PaymentResult, then toasts and finishes on success, shows an error dialog that finishes on
 * dismissal on failure, or toasts and stays open if the screen did not return OK.
 */
package com.obtevia.loyalty2.membership.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import base.BaseActivity;
import com.obtevia.loyalty2.R;
import app.payment.PaymentGateway;
import app.loyalty.history.CreditTopUpFragment;
import androidx.fragment.app.FragmentTransaction;
import app.checkout.PaymentListener;
import result.PaymentResult;
import actions.ActionResult;
import com.obtevia.loyalty2.collection.ipay.impl.IPayPaymentActivity;

public class TopUpCreditActivity extends BaseActivity implements PaymentListener {

    public PaymentGateway paymentGateway;

    public TopUpCreditActivity() {

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(2131558502);

        setupToolbar();

        if(getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Missing extras and a missing gateway fail the same way, so the screen cannot start
        // without a gateway.
        if(getIntent().getExtras() == null) {

            throw new IllegalArgumentException("paymentGateway should not be null");
        }

        paymentGateway = (PaymentGateway) getIntent().getExtras().getSerializable("EXTRA_PAYMENT_GATEWAY");

        if(paymentGateway == null) {

            throw new IllegalArgumentException("paymentGateway should not be null");
        }
        CreditTopUpFragment paymentFragment = new CreditTopUpFragment();

        Bundle args = new Bundle();
        args.putSerializable("ARG_PAYMENT_GATEWAY", paymentGateway);
        paymentFragment.setArguments(args);

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if (savedInstanceState == null) {
            fragmentTransaction.replace(R.id.main_content_container,paymentFragment,null);
            fragmentTransaction.commit();
        }
    }

    // The sale's payment goes to the gateway's payment screen, which answers in onActivityResult.
    // Only IPay88 has one here.
    @Override public final void startPayment(ActionResult payment) {

        if(paymentGateway == PaymentGateway.IPay88) {

            // The ActionResult supplies the payment id and amount; the request code must match the
            // one checked in onActivityResult.
            startActivityForResult(new Intent(this, IPayPaymentActivity.class)
                    .putExtra(IPayPaymentActivity.EXTRA_PAYMENT_ID, payment.paymentId)
                    .putExtra(IPayPaymentActivity.EXTRA_AMOUNT, payment.amount), 10001);
        }
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 10001) {

            // Any other result code, such as the user backing out of the payment screen, shows the
            // process-failed toast and leaves this screen open.
            if(resultCode == RESULT_OK) {

                PaymentResult paymentResult = null;

                // For any gateway but IPay88, or when IPay88 returns no data, paymentResult stays
                // null and neither branch below runs, so nothing is shown.
                switch(paymentGateway) {

                    case IPay88:

                        if(data != null) {

                            String paymentStatus = data.getStringExtra("paymentStatus");

                            // Status "00" marks a successful payment
                            if("00".equalsIgnoreCase(paymentStatus)) {

                                paymentResult = new PaymentResult((String) null, (String) null, true);

                            } else {

                                // The raw status becomes the result code, next to the gateway's
                                // message.
                                paymentResult = new PaymentResult(paymentStatus, data.getStringExtra("paymentMessage"), false);
                            }
                        }

                        break;

                    default:

                        break;
                }

                if(paymentResult != null && paymentResult.success) {

                    Toast.makeText(this, getString(R.string.payment_status_success), Toast.LENGTH_SHORT).show();

                    this.finish();

                } else if (paymentResult != null && !paymentResult.success) {

                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);

                    MaterialAlertDialogBuilder alertParams = alertDialogBuilder;

                    // Code and message are joined with no separator: code 06 with message Declined
                    // reads 06Declined.
                    String errMessage = paymentResult.code+paymentResult.message;

                    alertParams.setMessage(errMessage);

                    alertParams.setTitle(getString(R.string.payment_status_failed_invalid));

                    alertDialogBuilder.setPositiveButton(getString(R.string.lbl_ok), null);

                    alertParams.setCancelable(true);

                    // OK has no listener and just dismisses; with cancelable set, Back or an
                    // outside tap dismisses too, so each way out of the dialog ends the activity.
                    alertParams.setOnDismissListener(dialog -> finish());
                    alertDialogBuilder.show();

                }

            } else {

                Toast.makeText(this, getString(R.string.payment_status_failed_process), Toast.LENGTH_SHORT).show();
            }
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
