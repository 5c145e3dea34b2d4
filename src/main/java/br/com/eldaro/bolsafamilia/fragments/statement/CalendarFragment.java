/*
 * Builds a table of payment days, one row per month. It takes the last digit of the user id given
 * to newInstance and asks the NisData DAO for each month's date for that digit. Each month found
 * becomes a row with the month name and its day, placed under a header row.
 */
package br.com.eldaro.bolsafamilia.fragments.statement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import br.com.eldaro.bolsafamilia.app.R;
import br.com.eldaro.bolsafamilia.db.DatabaseManager;
import br.com.eldaro.bolsafamilia.model.NisData;

import java.text.SimpleDateFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * The payment date of each month for the final digit of the beneficiary's NIS (the session's user
 * id).
 */
public class CalendarFragment extends Fragment {

    /**
     * The argument key shared by newInstance and onCreateView.
     */
    private static final String USER_ID_KEY = "USER_ID";

    public static CalendarFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(USER_ID_KEY, userId);
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statement_calendar, container, false);
        TableLayout table = (TableLayout) view.findViewById(R.id.tlMonthsTable);
        // The header goes in first, so month rows start at child index 1.
        table.addView(inflater.inflate(R.layout.table_row_header, table, false));

        String userId = getArguments().getString(USER_ID_KEY);
        // For example a user id ending in '7' gives 7. An empty id throws
        // StringIndexOutOfBoundsException.
        int cardSuffix = Character.getNumericValue(userId.charAt(userId.length() - 1));
        // Uses the default locale, so month names follow the device language; capitalize below
        // upper-cases only the first letter.
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");

        // Months are 0-based, as Date.getMonth gives them.
        for (int month = 0; month < 12; month++) {
            NisData nisData = DatabaseManager.getInstance().getNisDataDao().getDateByMonth(cardSuffix, month);
            // A month with no stored date is skipped, so the table can have fewer than 12 rows.
            if (nisData == null) {
                continue;
            }
            View row = inflater.inflate(R.layout.table_row_calendar, table, false);
            ((TextView) row.findViewById(R.id.tvMonthName))
                    .setText(StringUtils.capitalize(monthFormat.format(nisData.getDate())));
            ((TextView) row.findViewById(R.id.tvMonthDay)).setText(String.valueOf(nisData.getDate().getDate()));
            table.addView(row);
        }
        return view;
    }
}
