/*
 * A search screen for walk-in customers. It opens in an empty state that prompts for a search. A
 * SearchView in the toolbar sends each submitted query to the customer-by-key endpoint. The
 * response list replaces customers, and setupAdapter rebuilds the RecyclerView and switches
 * between the list and the empty layout. The root view is carried from onCreateOptionsMenu through
 * searchCustomers into setupAdapter for the AppUtils empty-layout helpers. The menu's add action
 * opens WalkInBookingActivity to register a new customer.
 */
package com.evrivik.sa.view;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.controller.CustomerListAdapter;
import com.evrivik.sa.model.CustomerInfo;
import com.evrivik.sa.model.CustomerList;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class WalkInCustomerActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.recycle_view_customer)
    RecyclerView recycleViewCustomer;
    @BindView(R.id.tv_emoticon)
    TextView tvEmoticon;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Replaced with a new instance on every search rather than updated in place.
     */
    RecyclerView.Adapter adapter;

    /**
     * Starts empty. Each successful search swaps in the list object taken from the response.
     */
    List<CustomerInfo> customers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_in_customer);
        ButterKnife.bind(this);
        // getRootView returns the top view of the window's hierarchy, which is what the AppUtils
        // empty-layout helpers receive.
        final View rootView = findViewById(R.id.main_content).getRootView();

        AppUtils.setupToolbarWithTitle(this, toolbar, "Walk In Customer");
        // Initial state: the empty layout shows the search prompt, the list and emoticon are
        // hidden, and the search icon is shown.
        AppUtils.showEmptyLayout(rootView, getString(R.string.search_user));
        recycleViewCustomer.setVisibility(View.GONE);
        tvEmoticon.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final View rootView = findViewById(R.id.main_content).getRootView();
        getMenuInflater().inflate(R.menu.menu_walkin_customer, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search_customer).getActionView();
        // search_plate is a framework id looked up by name. If it is not found, getIdentifier
        // returns 0, findViewById then yields null, and the styling below is skipped.
        View searchPlate = searchView.findViewById(searchView.getContext().getResources()
                .getIdentifier("android:id/search_plate", null, null));
        if (searchPlate != null) {
            // A transparent colour removes the plate's background.
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
            searchPlate.getContext().getResources()
                    .getIdentifier("android:id/search_src_text", null, null);
        }
        // Integer.MAX_VALUE lifts the SearchView's default width cap, so the expanded field can
        // span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ImageView searchClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchClose.setVisibility(View.VISIBLE);
        searchClose.setImageResource(R.drawable.ic_highlight_off);
        searchView.setQueryHint(getString(R.string.search_hint_customer));

        if (null != searchView) {
            // Links the SearchView to the searchable configuration declared for this activity's
            // component.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // clearFocus takes focus off the field. Returning false leaves the SearchView's
                // default submit handling to run as well.
                searchCustomers(query, rootView);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true marks text changes as handled with no action, so typing never
                // triggers a search; only submit does.
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add_customer) {
            startActivity(new Intent(this, WalkInBookingActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The request is asynchronous. The list and empty-state views change only when onSuccess runs.
     */
    public void searchCustomers(String query, final View rootView) {
        Call<CustomerList> call = null;
        call = ApiClient.getService().getWalkinCustomerByKey(RequestParams.keyParams(query));
        new ApiCaller<CustomerList>(this)
                .execute(call, new ApiCallback() {
                    @Override
                    public void onSuccess(Call call, Response response) {
                        CustomerList userList = (CustomerList) response.body();
                        System.out.println("User List Size: " + userList.getCustomers().size());
                        // The reference is replaced rather than copied into, so the adapter built
                        // in setupAdapter must be recreated to show the new list.
                        customers = userList.getCustomers();
                        setupAdapter(rootView);
                    }

                    @Override
                    public void onSuccessMessage(Call call, Response response, String message) {
                        AppUtils.showSnackbar(mainContent, message);
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    public void setupAdapter(View rootView) {
        // A fresh layout manager and adapter are created on every call. setHasFixedSize tells
        // RecyclerView that content changes do not alter its own size.
        recycleViewCustomer.setLayoutManager(new LinearLayoutManager(this));
        recycleViewCustomer.setHasFixedSize(true);
        adapter = new CustomerListAdapter(customers, this);

        System.out.println("Customer size data: " + customers.size());
        recycleViewCustomer.setAdapter(adapter);

        // With zero results, the empty-user text replaces the list. In both branches the emoticon
        // is shown and the search icon is hidden, so the initial prompt icon does not return after
        // a search.
        if (customers.isEmpty()) {
            AppUtils.showEmptyLayout(rootView, getString(R.string.empty_user));
            recycleViewCustomer.setVisibility(View.GONE);
            tvEmoticon.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
        } else {
            AppUtils.hideEmptyLayout(rootView);
            recycleViewCustomer.setVisibility(View.VISIBLE);
            tvEmoticon.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
        }
    }

}
