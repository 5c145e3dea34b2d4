/*
 * Lists a statement's parcels as plain text rows. newInstance stores the Extrato in the arguments;
 * onCreateView reads it back and formats each parcel into one string. It feeds those strings to an
 * ArrayAdapter on the ListView that forms the layout's root.
 */
package br.com.eldaro.bolsafamilia.fragments.statement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.eldaro.bolsafamilia.app.R;
import br.com.eldaro.bolsafamilia.repository.statment.model.Extrato;
import br.com.eldaro.bolsafamilia.repository.statment.model.Parcela;
import br.com.eldaro.bolsafamilia.repository.statment.model.ParcelaList;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per parcel of the statement: reference month and year, value, situation, payment date.
 */
public class ParcelsFragment extends Fragment {

    /**
     * The one key under which newInstance writes the statement and onCreateView reads it.
     */
    private static final String EXTRATO_KEY = "EXTRATO";

    public static ParcelsFragment newInstance(Extrato extrato) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRATO_KEY, extrato);
        ParcelsFragment fragment = new ParcelsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout's root view must be a ListView, or this cast throws.
        ListView view = (ListView) inflater.inflate(R.layout.fragment_parcels, container, false);
        Extrato extrato = (Extrato) getArguments().getSerializable(EXTRATO_KEY);
        // Requires a session and attributes; a null parcel list only gives an empty list.
        ParcelaList parcelas = extrato.getSession().getAttributes().getParcelas();

        List<String> rows = new ArrayList<>();
        if (parcelas != null) {
            for (Parcela parcela : parcelas) {
                // parcel_row must take five arguments in this order: month, year, value, situation
                // and payment date.
                rows.add(getString(R.string.parcel_row, parcela.getMesReferencia(), parcela.getAnoReferencia(),
                        parcela.getValor(), parcela.getSituacao(), parcela.getDataPagamento()));
            }
        }
        // Each row uses the platform's one-line layout, which shows the string's toString in its
        // single TextView.
        view.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        return view;
    }
}
