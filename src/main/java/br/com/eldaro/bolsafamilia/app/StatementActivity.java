/*
 * Shows the benefit statement for a key passed in the launching intent. onCreate builds the
 * presenter and binds the views, then asks the presenter to load. The presenter answers through
 * setLoading, showStatement, showErrorMessage or showErrorDialog. A loaded statement is shown as
 * three tabs. An error dialog, or cancelling the loading dialog, closes the screen. Back and the
 * toolbar Up arrow first go through the navigation interceptor, and only then through fragments or
 * the default handling.
 */
package br.com.eldaro.bolsafamilia.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import br.com.eldaro.navigation.NavigationInterceptor;
import br.com.eldaro.bolsafamilia.mvp.presenter.StatementPresenterImpl;
import br.com.eldaro.bolsafamilia.mvp.StatementContract;
import br.com.eldaro.bolsafamilia.util.AnalyticsTracker;
import br.com.eldaro.bolsafamilia.fragments.statement.BenefitFragment;
import br.com.eldaro.bolsafamilia.fragments.statement.CalendarFragment;
import br.com.eldaro.bolsafamilia.fragments.statement.ParcelsFragment;
import br.com.eldaro.bolsafamilia.repository.statment.model.Extrato;
import br.com.eldaro.ui.BackPressHandler;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class StatementActivity extends AppCompatActivity implements StatementContract.View {

    /**
     * Created in onCreate before anything else and detached in onDestroy; every load request and
     * view callback goes through it.
     */
    private StatementContract.Presenter presenter;
    /**
     * Built lazily on the first setLoading(true) and reused after that, so only one progress
     * dialog exists per activity.
     */
    private SweetAlertDialog loadingDialog;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new StatementPresenterImpl(this);
        setContentView(R.layout.activity_statement);
        setupToolbar();
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Runs last so that tabLayout and viewPager are already bound if the presenter calls
        // showStatement straight away. The key must be stored under the same extra name that
        // start() writes; if the extra is absent, getStringExtra passes null.
        this.presenter.loadStatement(getIntent().getStringExtra("NIS_KEY"), getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        this.presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the interceptor returns true it has taken over the navigation, so neither the
        // fragments nor the default Back run.
        if (!NavigationInterceptor.getInstance("br.com.example.bolsafamilia.app").intercept(this)) {
            // The first fragment that handles back presses takes it instead of the activity
            for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Only the first matching fragment in the manager's list gets the press; any later
                // handlers are skipped.
                if (fragment instanceof BackPressHandler) {
                    ((BackPressHandler) fragment).handleBackPress();
                    return;
                }
            }
            // No fragment claimed the press, so the default behaviour runs and finishes the
            // activity.
            super.onBackPressed();
        }
    }

    /**
     * Entry point for other screens. The key goes under "NIS_KEY", the same name onCreate reads,
     * so both places must change together.
     */
    public static void start(final Context context, final String nisKey) {
        final Intent intent = new Intent(context, StatementActivity.class);
        intent.putExtra("NIS_KEY", nisKey);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow finishes the screen unless the interceptor takes it. Execution then
                // falls through to the super call below.
                if (!NavigationInterceptor.getInstance("br.com.example.bolsafamilia.app").intercept(this)) {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setLoading(final boolean isLoading) {
        // Nothing is shown or hidden while the application context is null.
        final Context app = getApplicationContext();
        if (app != null) {
            if (isLoading) {
                if (loadingDialog == null) {
                    loadingDialog = new SweetAlertDialog(StatementActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                    loadingDialog.setTitleText(getString(R.string.dialog_loading));
                    // Cancelable, so pressing Back during a load cancels the dialog and the
                    // listener below closes the whole screen rather than leaving it empty.
                    loadingDialog.setCancelable(true);
                    loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(final DialogInterface dialog) {
                            StatementActivity.this.finish();
                        }
                    });
                }
                // Repeated setLoading(true) calls do not show the same dialog twice.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                // setLoading(false) before any load ever started is a no-op, because the dialog
                // has not been built yet.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void showErrorMessage(final String message) {
        // The spinner is hidden first so the warning is not stacked under it. Dismissing the
        // warning finishes the activity, so this error ends the screen.
        setLoading(false);

        final SweetAlertDialog dialog = new SweetAlertDialog(StatementActivity.this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(R.string.calculator_form_ops));
        dialog.setContentText(message);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StatementActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void showStatement(final Extrato extrato) {
        // A new adapter is built on each call. Tabs take positions 0, 1 and 2 in the order they
        // are added below: benefit, parcels, calendar. The calendar tab receives only the
        // session's user id, so extrato.getSession() must not be null.
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        final Fragment beneficioFragment = BenefitFragment.newInstance(extrato);
        final Fragment parcelasFragment = ParcelsFragment.newInstance(extrato);
        final Fragment calendarFragment = CalendarFragment.newInstance(extrato.getSession().getUserId());

        adapter.addFragment(beneficioFragment, getString(R.string.check_benefit_tabs_benefit));
        adapter.addFragment(parcelasFragment, getString(R.string.check_benefit_tabs_parcels));
        adapter.addFragment(calendarFragment, getString(R.string.check_benefit_tabs_calendar));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With three pages, a limit of 3 covers both other pages, so all three fragments stay
        // created while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        AnalyticsTracker.track(this);
    }

    @Override
    public void showErrorDialog() {
        // Same flow as showErrorMessage, but with a fixed error text instead of a message from the
        // caller.
        setLoading(false);

        final SweetAlertDialog dialog = new SweetAlertDialog(StatementActivity.this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(R.string.calculator_form_ops));
        dialog.setContentText(getString(R.string.check_benefit_error_text));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StatementActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * The arrow set here reports android.R.id.home, which onOptionsItemSelected handles. The null
     * check covers a theme that gives no support action bar.
     */
    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment always grows together, so
     * position i maps to fragment i and title i.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
