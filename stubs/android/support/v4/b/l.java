package android.support.v4.b;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under its shortened names: hands on to the served
 * android.support.v4.app.Fragment. a(inflater, container, state) makes the view, a(state) is
 * onCreate, g() is getActivity().
 */
public class l extends Fragment {

    public View a(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return null;
    }

    public void a(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final FragmentActivity g() {
        return getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        a(savedInstanceState);
    }
}
