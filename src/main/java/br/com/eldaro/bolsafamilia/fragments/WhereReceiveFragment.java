/*
 * Shows the fixed where-to-receive screen from its layout and starts the activity's ad banner each
 * time its view is built.
 */
package br.com.eldaro.bolsafamilia.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.bolsafamilia.app.R;
import br.com.eldaro.bolsafamilia.util.AdUtil;

public class WhereReceiveFragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so coming back to this screen starts the ad again.
        AdUtil.startAdOnActivity(getActivity());
        // With a null root the layout's root parameters are not applied; the fragment manager
        // attaches the view to the container.
        return inflater.inflate(R.layout.fragment_where_receive, null);
    }
}
