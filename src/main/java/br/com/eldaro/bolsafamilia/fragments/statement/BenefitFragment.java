/*
 * Fills the benefit screen from a statement passed in the fragment's arguments. newInstance stores
 * the Extrato, and onCreateView reads it back and copies the user's name and NIS and the benefit's
 * status, date and notice into the layout's text views.
 */
package br.com.eldaro.bolsafamilia.fragments.statement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.eldaro.bolsafamilia.app.R;
import br.com.eldaro.bolsafamilia.repository.statment.model.Attributes;
import br.com.eldaro.bolsafamilia.repository.statment.model.Beneficio;
import br.com.eldaro.bolsafamilia.repository.statment.model.Extrato;
import br.com.eldaro.bolsafamilia.repository.statment.model.Usuario;

/**
 * The beneficiary and the status of the benefit.
 */
public class BenefitFragment extends Fragment {

    /**
     * The one key under which newInstance writes the statement and onCreateView reads it.
     */
    private static final String EXTRATO_KEY = "EXTRATO";

    /**
     * The statement travels as a Serializable argument so that the fragment can be rebuilt after
     * recreation; use this method instead of the bare constructor.
     */
    public static BenefitFragment newInstance(Extrato extrato) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRATO_KEY, extrato);
        BenefitFragment fragment = new BenefitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_benefit, container, false);
        Extrato extrato = (Extrato) getArguments().getSerializable(EXTRATO_KEY);
        // Requires a statement with a session and attributes; either being null throws here.
        Attributes attributes = extrato.getSession().getAttributes();

        Usuario usuario = attributes.getUsuario();
        // A missing user or benefit leaves those text views with whatever the layout holds.
        if (usuario != null) {
            setText(view, R.id.tvBenefitName, getString(R.string.benefit_name, usuario.getNome()));
            setText(view, R.id.tvBenefitNis, getString(R.string.benefit_nis, usuario.getNis()));
        }
        Beneficio beneficio = attributes.getBeneficio();
        if (beneficio != null) {
            setText(view, R.id.tvBenefitStatus, getString(R.string.benefit_status, beneficio.getStatus()));
            setText(view, R.id.tvBenefitDate, getString(R.string.benefit_date, beneficio.getData()));
            // The notice is set as it comes, with no format string around it.
            setText(view, R.id.tvBenefitNotice, beneficio.getComunicado());
        }
        return view;
    }

    /**
     * Each id must name a TextView in fragment_benefit; any other view type throws
     * ClassCastException.
     */
    private static void setText(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }
}
