/*
 * Shows one day's vehicle bookings in three swipeable tabs, with date picking, live search, a
 * navigation drawer, logout and a camera-gated check-in scanner. loadBookings fetches the day from
 * the API and splits it by status into three master lists. filterBookings derives filtered lists
 * from those. setupViewPager rebuilds the pager and hands either set to the shared fragment
 * instances, chosen by filterActive. Picked dates come back through onBookingDataReady, which
 * reloads. onResume reloads only on first open or when the static vehicleUpdated flag is set. A
 * notification's id and type in the launch intent pick the opening tab once per activity.
 */
package com.evrivik.sa.view;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivik.ui.AnalyticsHelper;
import com.evrivik.ui.AppUtils;
import com.evrivik.ui.Constants;
import com.evrivik.ui.DateFormatter;
import com.evrivik.ui.R;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.callback.OnBookingDataListener;
import com.evrivik.sa.controller.TabPagerAdapter;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.BookingList;
import com.evrivik.sa.model.VehicleBooking;
import com.evrivik.sa.view.login_register.LoginActivity;
import com.evrivik.sa.view.qr_scanner.ScannerActivityKt;
import com.evrivik.sa.view.reimburse.ReimburseActivity;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own OnBookingDataListener, so the date picker dialog calls back into
 * onBookingDataReady here.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnBookingDataListener {
    /**
     * Public and static, so code outside this class can set it; onResume reloads the selected date
     * when it is true and then clears it.
     */
    public static boolean vehicleUpdated;
    /**
     * Picker position last reported by onBookingDataReady; showDatePicker hands it back so a new
     * dialog reopens on it.
     */
    int datePickerIndex;
    /**
     * True while a non-empty search query is applied; setupViewPager then gives the fragments the
     * filtered lists instead of the master lists.
     */
    boolean filterActive;
    /**
     * Read from the launch intent's "type" and "id" extras after each successful load.
     */
    String notifType;
    String notifId;
    /**
     * Date sent with every booking request; it starts as today in setTodayDate and follows each
     * date picked.
     */
    String selectedDate;
    SearchView searchView;
    String selectedDateText;
    /**
     * Day, month, year and week strings last reported by the picker, restored into each new dialog
     * by showDatePicker.
     */
    String dialogDay;
    String dialogMonth;
    String dialogYear;
    String dialogWeek;
    String todayDate;
    BookingDatePickerDialog datePickerDialog;
    /**
     * Master lists, one per status, cleared and refilled by each successful loadBookings. After
     * setupViewPager the fragments hold these same list objects, so a refill changes what they
     * read.
     */
    List<VehicleBooking> bookingList = new ArrayList();
    List<VehicleBooking> inProgressList = new ArrayList();
    List<VehicleBooking> completeList = new ArrayList();
    /**
     * Search results drawn from the master lists by filterBookings; they are only cleared when a
     * new non-empty query is typed.
     */
    List<VehicleBooking> filteredBookingList = new ArrayList();
    List<VehicleBooking> filteredInProgressList = new ArrayList();
    List<VehicleBooking> filteredCompleteList = new ArrayList();
    /**
     * Created once and reused by every setupViewPager call, so the list references assigned there
     * stay on the same fragment objects across rebuilds.
     */
    BookFragment bookFragment = new BookFragment();
    InProgressFragment inProgressFragment = new InProgressFragment();
    CompleteFragment completeFragment = new CompleteFragment();
    @BindView(R.id.spinner_date) Spinner spinnerDate;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.home_tab_layout) TabLayout homeTabLayout;
    @BindView(R.id.home_view_pager) ViewPager homeViewPager;
    @BindView(R.id.nav_view) NavigationView navView;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fab_checkin) FloatingActionButton fabCheckin;
    private Class<?> pendingActivity;
    /**
     * Passed to each new picker dialog; it is this activity.
     */
    private OnBookingDataListener dateSelectionListener = this;
    int requestCode = 77;
    /**
     * Makes the first onResume load bookings even though vehicleUpdated is false.
     */
    boolean firstOpen = true;
    /**
     * Set once the notification's tab has been shown, so later reloads of this activity keep
     * whatever tab the user is on.
     */
    boolean notifHandled = false;
    private Bundle intentExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come first, since setupSwipeRefresh, setupDatePicker and the tvDate call
        // below dereference bound views.
        ButterKnife.bind(this);
        setupSwipeRefresh();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setupDrawer();
        // getSupportActionBar is only non-null after the setSupportActionBar call above.
        getSupportActionBar().setTitle("");
        this.tvDate.setText("Today");
        this.setupDatePicker();
        // Sets selectedDate before onResume, which runs after onCreate and uses it for the first
        // load.
        this.setTodayDate();
        System.out.println("FCM_TOKEN : " + AppPreferences.getInstance().getFcmToken());
    }

    public void loadBookings(String date) {
        System.out.println("getBookingAPI Date : " + date);
        Call<BookingList> call = ApiClient.getService().getBookings(RequestParams.dateParams(date));
        new ApiCaller<BookingList>(this).execute(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response responseData) {
                AppUtils.dismissSnackbar();
                BookingList data = (BookingList) responseData.body();
                HomeActivity.this.bookingList.clear();
                HomeActivity.this.inProgressList.clear();
                HomeActivity.this.completeList.clear();
                System.out.println("Data booking before: " + data.getBookings().size());

                int i;
                // A booking is kept only when its getWspDate value equals the requested date, and
                // it goes to exactly one list by status. For example, a DONE booking dated another
                // day is dropped, as is any status other than DONE, BOOK or WORK.
                for(i = 0; i < data.getBookings().size(); ++i) {
                    if (data.getBookings().get(i).getStatus().equals("DONE") && data.getBookings().get(i).getWspDate().equals(date)) {
                        HomeActivity.this.completeList.add(data.getBookings().get(i));
                        System.out.println("Data Complete: " + HomeActivity.this.completeList.size());
                    } else if (data.getBookings().get(i).getStatus().equals("BOOK") && data.getBookings().get(i).getWspDate().equals(date)) {
                        HomeActivity.this.bookingList.add(data.getBookings().get(i));
                        System.out.println("Data Book: " + HomeActivity.this.bookingList.size());
                    } else if (data.getBookings().get(i).getStatus().equals("WORK") && data.getBookings().get(i).getWspDate().equals(date)) {
                        HomeActivity.this.inProgressList.add(data.getBookings().get(i));
                        System.out.println("Data In Progress: " + HomeActivity.this.inProgressList.size());
                    }
                }

                // Without launch extras, getExtras returns null and the getString call throws. The
                // catch then rebuilds the pager on its current tab, the same as the else branch.
                try {
                    HomeActivity.this.intentExtras = HomeActivity.this.getIntent().getExtras();
                    HomeActivity.this.notifId = HomeActivity.this.intentExtras.getString("id");
                    HomeActivity.this.notifType = HomeActivity.this.intentExtras.getString("type");
                    // Both extras present and not yet handled: open the tab the notification
                    // points at. The inProgress list is passed because only a reminder looks up a
                    // booking by id.
                    if (HomeActivity.this.notifId != null && HomeActivity.this.notifType != null && !HomeActivity.this.notifHandled) {
                        System.out.println("SetupViewPagerByNotif");
                        HomeActivity.this.showNotifiedTab(HomeActivity.this.inProgressList, HomeActivity.this.notifId, HomeActivity.this.notifType);
                        HomeActivity.this.notifHandled = true;
                    } else {
                        i = HomeActivity.this.homeViewPager.getCurrentItem();
                        // A plain reload drops any active filter, so the fragments get the fresh
                        // master lists.
                        HomeActivity.this.filterActive = false;
                        HomeActivity.this.setupViewPager(i);
                    }
                } catch (Exception e) {
                    i = HomeActivity.this.homeViewPager.getCurrentItem();
                    HomeActivity.this.filterActive = false;
                    HomeActivity.this.setupViewPager(i);
                }

                HomeActivity.this.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                // Every callback stops the refresh spinner, so a message-only or failed response
                // does not leave it running.
                HomeActivity.this.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(String message) {
                HomeActivity.this.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Only a successful call clears the stored session and goes to LoginActivity through
     * AppUtils.startActivityClearTop. The message and failure callbacks do nothing, so the user
     * stays on this screen.
     */
    private void logout() {
        Call<BaseResponse> call = ApiClient.getService().logout();
        new ApiCaller<BaseResponse>(this).execute(call, new ApiCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                System.out.println("Sukses Logout");
                AppPreferences.getInstance().clearSession();
                AppUtils.startActivityClearTop(HomeActivity.this, LoginActivity.class);
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Each call clears and refills all three filtered lists, then rebuilds the pager on the
     * current tab with filterActive set. Matching is a case-insensitive substring test on name or
     * license plate. For example, the text "xyz" keeps a booking with plate "B 1234 XYZ".
     */
    public void filterBookings(String text) {
        this.filteredBookingList.clear();
        this.filteredCompleteList.clear();
        this.filteredInProgressList.clear();

        int pos;
        for(pos = 0; pos < this.bookingList.size(); ++pos) {
            System.out.println(this.bookingList.get(pos).getName());
            if (this.bookingList.get(pos).getName().toLowerCase().contains(text.toLowerCase()) || this.bookingList.get(pos).getLicensePlate().toLowerCase().contains(text.toLowerCase())) {
                this.filteredBookingList.add(this.bookingList.get(pos));
            }
        }

        for(pos = 0; pos < this.completeList.size(); ++pos) {
            if (this.completeList.get(pos).getName().toLowerCase().contains(text.toLowerCase()) || this.completeList.get(pos).getLicensePlate().toLowerCase().contains(text.toLowerCase())) {
                this.filteredCompleteList.add(this.completeList.get(pos));
            }
        }

        for(pos = 0; pos < this.inProgressList.size(); ++pos) {
            if (this.inProgressList.get(pos).getName().toLowerCase().contains(text.toLowerCase()) || this.inProgressList.get(pos).getLicensePlate().toLowerCase().contains(text.toLowerCase())) {
                this.filteredInProgressList.add(this.inProgressList.get(pos));
            }
        }

        System.out.println("Keyword: " + text);
        System.out.println("Filtered Booking List Size: " + this.filteredBookingList.size());
        System.out.println("Filtered InProgress List Size: " + this.filteredInProgressList.size());
        System.out.println("Filtered Complete List Size: " + this.filteredCompleteList.size());
        pos = this.homeViewPager.getCurrentItem();
        this.filterActive = true;
        this.setupViewPager(pos);
    }

    public void setTodayDate() {
        this.todayDate = DateFormatter.getCurrentDate();
        this.selectedDate = this.todayDate;
        System.out.println("Today : " + this.todayDate);
    }

    private void setupDatePicker() {
        this.spinnerDate.setClickable(true);
        this.spinnerDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP opens the picker, so it opens once per tap rather than on press.
                // Returning true consumes every event, which keeps the spinner's own dropdown from
                // opening.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.playSoundEffect(SoundEffectConstants.CLICK);
                    HomeActivity.this.showDatePicker();
                }

                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_home, menu);
        // The SearchManager obtained here attaches this activity's searchable configuration to the
        // SearchView below.
        SearchManager searchManager = (SearchManager)this.getSystemService("search");
        this.searchView = (SearchView)menu.findItem(R.id.action_search).getActionView();
        // getIdentifier looks up the framework's search plate view by name and yields 0 when it is
        // absent. Then findViewById finds nothing, and the null check skips the styling.
        int searchPlateId = this.searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = this.searchView.findViewById(searchPlateId);
        if (searchPlateView != null) {
            // A transparent colour hides the default search plate background.
            searchPlateView.setBackgroundColor(Color.TRANSPARENT);
            searchPlateView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        }

        // An unbounded maximum width lets the expanded search field span the whole toolbar.
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        // The close button is forced visible and given its own icon.
        ImageView searchCloseButton = (ImageView)this.searchView.findViewById(R.id.search_close_btn);
        searchCloseButton.setVisibility(View.VISIBLE);
        searchCloseButton.setImageResource(R.drawable.ic_highlight_off);
        this.searchView.setQueryHint(this.getString(R.string.search_hint));
        if (this.searchView != null) {
            this.searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        }

        SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String text) {
                // Any non-empty text refilters all three lists. Clearing the field restores the
                // master lists on the current tab without emptying the filtered lists.
                if (text.length() >= 1) {
                    HomeActivity.this.filterBookings(text);
                } else {
                    int pos = HomeActivity.this.homeViewPager.getCurrentItem();
                    HomeActivity.this.filterActive = false;
                    HomeActivity.this.setupViewPager(pos);
                }

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happened as the text changed.
                return false;
            }
        };
        this.searchView.setOnQueryTextListener(queryListener);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled item returns true to consume the selection; anything else goes to the
        // superclass.
        if (id == R.id.action_refresh) {
            this.refresh();
            return true;
        } else if (id == R.id.action_logout) {
            this.confirmLogout();
            return true;
        } else if (id == R.id.action_walk_in_booking) {
            this.startActivity(new Intent(this, WalkInCustomerActivity.class));
            return true;
        } else if (id == R.id.action_change_password) {
            this.startActivity(new Intent(this, ChangePasswordActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Bound by HomeActivity_ViewBinding to clicks on the date text and the check-in button. The
     * date text opens the same picker as the spinner. Check-in opens the scanner only once the
     * camera permission is held.
     */
    @OnClick({R.id.fab_checkin, R.id.tv_date})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.tv_date:
                this.showDatePicker();
                break;
            case R.id.fab_checkin:
                this.startWithCameraPermission(ScannerActivityKt.class);
        }

    }

    /**
     * Reloads the selected date and resets search: the query is emptied without submitting, focus
     * is dropped and the expanded search action collapses.
     */
    public void refresh() {
        this.loadBookings(this.selectedDate);
        this.searchView.setQuery("", false);
        this.searchView.clearFocus();
        this.toolbar.collapseActionView();
    }

    @Override
    public void onBookingDataReady(String date, int pos, String d, String m, String y, String w) {
        System.out.println("date calendar : " + date);
        this.tvDate.setText(DateFormatter.formatDateString(date));
        this.selectedDateText = date;
        this.datePickerIndex = pos;
        this.dialogDay = d;
        this.dialogMonth = m;
        this.dialogYear = y;
        this.dialogWeek = w;
        this.loadBookings(date);
        this.selectedDate = date;
        AnalyticsHelper.getInstance().logPickDate(date);
    }

    private void showDatePicker() {
        // A new dialog is built on every open and seeded from the stored state. Before any pick
        // the index is 0 and the strings are null.
        this.datePickerDialog = new BookingDatePickerDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        this.datePickerDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        this.datePickerDialog.setListener(this.dateSelectionListener);
        this.datePickerDialog.setPosition(this.datePickerIndex);
        this.datePickerDialog.setDay(this.dialogDay);
        this.datePickerDialog.setMonth(this.dialogMonth);
        this.datePickerDialog.setYear(this.dialogYear);
        this.datePickerDialog.setWeek(this.dialogWeek);
        this.datePickerDialog.show();
    }

    private void setupDrawer() {
        DrawerLayout drawer = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        // The toggle follows drawer slides, and syncState aligns the toolbar icon with the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView)this.findViewById(R.id.nav_view);
        // When isMechanic is true and isSaMechanic is false, the walk-in and reimburse entries are
        // hidden; everyone else sees the full menu.
        if (AppPreferences.getInstance().isMechanic() && !AppPreferences.getInstance().isSaMechanic()) {
            Menu menu = navigationView.getMenu();
            MenuItem walkin = menu.findItem(R.id.nav_walkin);
            walkin.setVisible(false);
            MenuItem reimburse = menu.findItem(R.id.nav_reimburse);
            reimburse.setVisible(false);
        }

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setBackgroundColor(Color.WHITE);
        View headerview = navigationView.getHeaderView(0);
        ImageView ivEmp = (ImageView)headerview.findViewById(R.id.iv_nav_draw);
        TextView tvWsname = (TextView)headerview.findViewById(R.id.tvnav_workshop_name);
        TextView tvEmail = (TextView)headerview.findViewById(R.id.tvnav_email);
        Log.i("employeepict", AppPreferences.getInstance().getEmployeePict() + "");
        // An empty stored picture loads the bundled no-photo drawable. Otherwise the stored value
        // is loaded, with the same drawable shown if that load fails.
        if (AppPreferences.getInstance().getEmployeePict().equalsIgnoreCase("")) {
            Log.i("employeepict", "empty");
            Glide.with(this).load(Integer.valueOf(R.drawable.ic_no_photo)).centerCrop().error(R.drawable.ic_no_photo).dontAnimate().into(ivEmp);
        } else {
            Log.i("employeepict", "notempty");
            Glide.with(this).load(AppPreferences.getInstance().getEmployeePict()).centerCrop().error(R.drawable.ic_no_photo).dontAnimate().into(ivEmp);
        }

        tvWsname.setText(AppPreferences.getInstance().getWsName());
        tvEmail.setText(AppPreferences.getInstance().getEmail());
    }

    /**
     * Builds a fresh adapter over the same three fragments in fixed order: 0 book, 1 in progress,
     * 2 complete. Tab numbers used elsewhere in this class map to that order. The lists are handed
     * over by reference, not copied.
     */
    private void setupViewPager(int position) {
        TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager());
        adapter.addFragment(this.bookFragment, this.getResources().getString(R.string.tab_title_book));
        adapter.addFragment(this.inProgressFragment, this.getResources().getString(R.string.tab_title_in_progress));
        adapter.addFragment(this.completeFragment, this.getResources().getString(R.string.tab_title_complete));
        if (this.filterActive) {
            this.bookFragment.items = this.filteredBookingList;
            this.inProgressFragment.bookings = this.filteredInProgressList;
            this.completeFragment.items = this.filteredCompleteList;
        } else {
            this.bookFragment.items = this.bookingList;
            this.inProgressFragment.bookings = this.inProgressList;
            this.completeFragment.items = this.completeList;
        }

        this.homeViewPager.setAdapter(adapter);
        // setCurrentItem follows setAdapter so the rebuilt pager returns to the requested tab; for
        // example, typing a search while on tab 2 stays on complete.
        this.homeViewPager.setCurrentItem(position);
        this.homeViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(homeTabLayout) {
            @Override
            public void onPageSelected(int position) {
                // Pull-to-refresh is enabled only on page 0; moving to page 1 or 2 disables it.
                HomeActivity.this.setSwipeEnabled(position == 0);
            }
        });
        // setupWithViewPager creates the tabs from the adapter's titles.
        this.homeTabLayout.setupWithViewPager(this.homeViewPager);
        this.homeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                HomeActivity.this.homeViewPager.setCurrentItem(tab.getPosition());
                // The check-in button shows only on the book tab, 0, and hides on tabs 1 and 2.
                if (tab.getPosition() == 0) {
                    HomeActivity.this.fabCheckin.show();
                } else if (tab.getPosition() == 1) {
                    HomeActivity.this.fabCheckin.hide();
                } else if (tab.getPosition() == 2) {
                    HomeActivity.this.fabCheckin.hide();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void confirmLogout() {
        // logout runs only when the user confirms the dialog.
        AppUtils.showConfirmationDialog(this, new AppUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                HomeActivity.this.logout();
            }
        }, this.getString(R.string.dialog_logout_title), this.getString(R.string.dialog_logout_msg));
    }

    /**
     * BOOKING_REQUEST opens tab 0. REMINDER_BOOKING stores in Constants.unselected the index of
     * the booking whose id equals notifId, keeping the last match if several, then opens tab 1.
     * With no match, the value is left as it was. Any other type leaves the pager untouched.
     */
    public void showNotifiedTab(List<VehicleBooking> items, String notifId, String notifType) {
        if (notifType.equals("BOOKING_REQUEST")) {
            this.setupViewPager(0);
        } else if (notifType.equals("REMINDER_BOOKING")) {
            for(int i = 0; i < items.size(); ++i) {
                if (items.get(i).getBookingId().equals(notifId)) {
                    Constants.unselected = i;
                    Log.e("INDEX", String.valueOf(Constants.unselected));
                }
            }

            this.setupViewPager(1);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets Constants.unselected on every resume, before a reload can set it again from a
        // notification.
        Constants.unselected = -1;
        System.out.println("isFirstOpen : " + this.firstOpen);
        System.out.println("isVhcUpdated : " + vehicleUpdated);
        // Reloads only on the first resume or after vehicleUpdated was set. Otherwise, coming back
        // from another screen keeps the data already shown.
        if (vehicleUpdated || this.firstOpen) {
            System.out.println("Selected Date " + this.selectedDate);
            this.loadBookings(this.selectedDate);
            this.firstOpen = false;
            vehicleUpdated = false;
            this.toolbar.collapseActionView();
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every item, handled or not, closes the drawer and returns true so the item is shown as
        // selected.
        int id = item.getItemId();
        if (id == R.id.nav_walkin) {
            this.startActivity(new Intent(this, WalkInCustomerActivity.class));
        } else if (id == R.id.nav_reimburse) {
            this.startActivity(new Intent(this, ReimburseActivity.class));
        } else if (id == R.id.nav_change_password) {
            this.startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (id == R.id.nav_logout) {
            this.confirmLogout();
        }

        ((DrawerLayout)this.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    public void setupSwipeRefresh() {
        // The gesture runs refresh, and the load callbacks stop the spinner again; the three
        // colours cycle in the progress indicator.
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                System.out.println("onRefreshBegin");
                HomeActivity.this.refresh();
            }
        });
        this.swipeRefresh.setColorSchemeResources(new int[]{R.color.card_check_in, R.color.card_check_out, R.color.card_complete});
    }

    public void setSwipeEnabled(boolean enable) {
        if (this.swipeRefresh != null) {
            this.swipeRefresh.setEnabled(enable);
        }

    }

    /**
     * Starts the activity at once when CAMERA is already granted. Otherwise it remembers the class
     * and requests the permission with code 1, which onRequestPermissionsResult matches.
     */
    public void startWithCameraPermission(Class<?> clazz) {
        int cameraState = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        if (cameraState != PackageManager.PERMISSION_GRANTED) {
            this.pendingActivity = clazz;
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 1);
        } else {
            this.startActivity(new Intent(this, clazz));
        }

    }

    /**
     * Starts pendingActivity once the camera is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was cancelled. On denial, pendingActivity stays
        // set until the next request overwrites it. Clearing it after the start keeps a later
        // result from launching it again.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && this.pendingActivity != null) {
            this.startActivity(new Intent(this, this.pendingActivity));
            this.pendingActivity = null;
        }
    }
}
