/*
 * Shows, for a card-number suffix picked from a fixed resource list, a table of twelve payment
 * dates read from the database. Picking a new suffix in the spinner fades the table out and hides
 * it. Pressing the calculate button rebuilds the table and fades it back in. The spinner and table
 * are looked up once in onCreateView and reused by setCalendar, so setCalendar must run only after
 * the view exists.
 */
package br.com.eldaro.bolsafamilia.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import br.com.eldaro.bolsafamilia.app.R;
import br.com.eldaro.bolsafamilia.db.DatabaseManager;
import br.com.eldaro.bolsafamilia.model.NisData;
import br.com.eldaro.bolsafamilia.util.AdUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CalendarFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private Spinner spinner;
    private TableLayout tlMonthsTable;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_calendar, null);

        String[] nisNumbers = getResources().getStringArray(R.array.nis_numbers);
        // Spinner items are the raw strings of R.array.nis_numbers, and setCalendar later parses
        // the chosen one with Integer.parseInt, so each entry must be numeric.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item, nisNumbers);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner = (Spinner) view.findViewById(R.id.spNisNumber);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(this);

        tlMonthsTable = (TableLayout) view.findViewById(R.id.tlMonthsTable);

        view.findViewById(R.id.btCalcDays).setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AdUtil.startAdOnActivity(getActivity());
    }

    public void setCalendar() {

        int cardSuffix = Integer.parseInt(spinner.getSelectedItem().toString());
        // The loop below reads indices 0 to 11 in row order, so this list must hold at least 12
        // entries; fewer throws IndexOutOfBoundsException.
        List<NisData> nisDataList = DatabaseManager.getInstance().getNisDataDao().getDatesByCard(cardSuffix);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Clearing first keeps repeated presses from stacking rows. The header has to be added
        // again because removeAllViews drops it too.
        tlMonthsTable.removeAllViews();
        tlMonthsTable.addView(inflater.inflate(R.layout.table_row_header, null));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM");

        // Date.getMonth is 0-based (January is 0) and getDate is the day of the month, which
        // matches the calls made on each row's date below.
        int currentMonth = Calendar.getInstance().getTime().getMonth();
        int currentDay= Calendar.getInstance().getTime().getDate();

        for (int i = 0; i < 12; i++) {
            NisData nisData = nisDataList.get(i);

            View view = inflater.inflate(R.layout.table_row_calendar, null);

            TextView monthName = (TextView) view.findViewById(R.id.tvMonthName);
            TextView monthDay = (TextView) view.findViewById(R.id.tvMonthDay);

            // Gives the full month name in the default locale, with its first letter uppercased
            // because some locales return it in lowercase.
            monthName.setText(StringUtils.capitalize(simpleDateFormat.format(nisData.getDate())));
            monthDay.setText(nisData.getDate().getDate()+"");

            // data da rodada é no ano atual ou no anterior?
            if(currentMonth == nisData.getDate().getMonth() && currentDay <= nisData.getDate().getDate() ) {
                // Reached only for a row in the current month whose day has not yet passed.
                view.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.accent,getActivity().getTheme()));
                monthDay.setTypeface(null, Typeface.BOLD);
                monthName.setTypeface(null, Typeface.BOLD);
            } else if (nisData.getDate().getMonth() > currentMonth) {
                // Covers a later month this year. An earlier month, or the current month once its
                // day has passed, goes to the else branch. For example, if today is March 10,
                // March 15 gets the accent colour, March 5 and January get light green, and April
                // gets primary_light.
                view.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.primary_light,getActivity().getTheme()));
            } else {
                // Data de rodada está no ano anterior, esse mes já deve ter sido pago
                view.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.material_lightgreen200,getActivity().getTheme()));
            }

            tlMonthsTable.addView(view);
        }

        // Reverses what onItemSelected does to the same container.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        getView().findViewById(R.id.llTableContainer).startAnimation(fadeInAnimation);
        getView().findViewById(R.id.llTableContainer).setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // Only the calculate button is given this listener in onCreateView, and the id check keeps
        // any other view from starting a rebuild.
        if(v.getId() == R.id.btCalcDays) {
            setCalendar();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any change of suffix hides the table, so dates for the previous suffix are not left on
        // screen until the button is pressed again.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        getView().findViewById(R.id.llTableContainer).startAnimation(fadeOutAnimation);
        getView().findViewById(R.id.llTableContainer).setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
