package fragments;

import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * Screen whose payment status is checked; CallbackAdapter kind 16 shows progressDialog with the
 * checking-payment message while the check runs. No screen of this app creates that kind.
 */
public class PaymentStatusFragment extends Fragment {
    public ProgressDialog progressDialog;
}
