/*
 * Hosts a toolbar and a navigation drawer, and swaps one of five pre-built content fragments into
 * the container view. onCreate sets up the toolbar and drawer, then shows the calendar fragment
 * without a back-stack entry. Each drawer selection replaces the container with its fragment and
 * pushes the transaction on the back stack, so Back returns to the previous page. The toolbar's
 * home button opens the drawer, which closes after every selection. The drawerLayout field is
 * assigned in setupDrawerLayout and read by both listeners, so that setup must run before either
 * of them can fire.
 */
package br.com.eldaro.bolsafamilia.app;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import br.com.eldaro.bolsafamilia.fragments.CalendarFragment;
import br.com.eldaro.bolsafamilia.fragments.HowSignInFragment;
import br.com.eldaro.bolsafamilia.fragments.WhatIsFragment;
import br.com.eldaro.bolsafamilia.fragments.WhereReceiveFragment;
import br.com.eldaro.bolsafamilia.fragments.WhoCanHaveFragment;

public class Home extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private View content;

    /**
     * Each fragment is created once with the activity and reused on every drawer selection, so
     * returning to a page shows the same instance rather than a new one.
     */
    private Fragment calendarFragment = new CalendarFragment();
    private Fragment whatIsFragment = new WhatIsFragment();
    private Fragment whoCanHaveFragment = new WhoCanHaveFragment();
    private Fragment howSignInFragment = new HowSignInFragment();
    private Fragment whereReceiveFragment = new WhereReceiveFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        initToolbar();
        setupDrawerLayout();

        // The first page is not added to the back stack, so pressing Back from it leaves the
        // activity instead of showing an empty container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, calendarFragment)
                .commit();


    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The menu icon replaces the default up arrow. Pressing it arrives in
            // onOptionsItemSelected as android.R.id.home, where it opens the drawer.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // An id that matches no case changes no fragment, but the drawer still closes and
                // the item is still reported as handled.
                switch (item.getItemId()) {
                    case R.id.drawer_calendar:
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, calendarFragment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    case R.id.drawer_what_is:
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, whatIsFragment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    case R.id.drawer_who_can_have:
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, whoCanHaveFragment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    case R.id.drawer_how_sign_in:
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, howSignInFragment)
                                .addToBackStack(null)
                                .commit();
                        break;
                    case R.id.drawer_where_receive:
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, whereReceiveFragment)
                                .addToBackStack(null)
                                .commit();
                        break;
                }

                //Closing drawer on item click
                drawerLayout.closeDrawers();
                // Returning true makes the navigation view display the tapped item as the selected
                // one.
                return true;
            }
        });


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Gravity.START opens the drawer from the leading edge, which is the left in
                // left-to-right layouts and the right in right-to-left ones.
                drawerLayout.openDrawer(Gravity.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
