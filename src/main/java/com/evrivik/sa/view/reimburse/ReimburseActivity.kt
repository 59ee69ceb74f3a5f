/*
 * Shows booking summaries for reimbursement in three swipeable tabs (open, in progress, paid)
 * behind a navigation drawer, with a toolbar search that filters by license plate and a
 * pull-to-refresh reload. onCreate builds the drawer and the refresh handler, then asks
 * ReimbursePresenter for data. The presenter answers through the ReimburseContract.View overrides:
 * showResult stores the three full lists, and showGroups delivers filtered ones. isSearching is
 * the shared switch between them: while it is true, setupTabs leaves the fragments' filtered items
 * alone, and once the query is emptied it puts the stored full lists back. searchView only exists
 * after onCreateOptionsMenu has run, and the refresh listener uses it.
 */
package com.evrivik.sa.view.reimburse

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.design.widget.TabLayout
import android.support.v4.view.GravityCompat
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evrivik.ui.AppResources
import com.evrivik.ui.AppUtils
import com.evrivik.ui.R
import com.evrivik.sa.contract.list.ReimburseContract
import com.evrivik.sa.controller.TabPagerAdapter
import com.evrivik.sa.dialog.DialogHelper
import com.evrivik.sa.dialog.AppPreferences
import com.evrivik.sa.model.invoice.BookingSummary
import com.evrivik.sa.model.invoice.InvoiceGroups
import com.evrivik.sa.presenter.reimburse.ReimbursePresenter
import com.evrivik.sa.view.BaseActivity
import com.evrivik.sa.view.ChangePasswordActivity
import com.evrivik.sa.view.WalkInCustomerActivity
import com.evrivik.sa.view.login_register.LoginActivity
import com.evrivik.sa.view.reimburse.list.PaidListFragment
import com.evrivik.sa.view.reimburse.list.ProgressListFragment
import com.evrivik.sa.view.reimburse.list.OpenListFragment

import retrofit2.Call

class ReimburseActivity : BaseActivity(),
        NavigationView.OnNavigationItemSelectedListener,
        ReimburseContract.View {

    /**
     * The presenter is built with this activity as its view, so its results come back through the
     * overrides at the end of the class.
     */
    private val presenter = ReimbursePresenter(this)
    /**
     * The three fragment instances live as long as the activity and are handed to each new adapter
     * that setupTabs builds, so items assigned to them are not lost when the pager is rebuilt.
     */
    private val openFragment = OpenListFragment()
    private val progressFragment = ProgressListFragment()
    private val paidFragment = PaidListFragment()
    private lateinit var searchView: SearchView
    /**
     * These hold the unfiltered lists from the last load. applyFilter always passes these, so a
     * search never narrows the result of an earlier search.
     */
    private var openItems: MutableList<BookingSummary> = ArrayList()
    private var progressItems: MutableList<BookingSummary> = ArrayList()
    private var paidItems: MutableList<BookingSummary> = ArrayList()
    /**
     * True while the search box holds text; it decides whether setupTabs may overwrite the
     * fragments' items with the full lists.
     */
    private var isSearching = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reimburse)
        val toolbar: Toolbar = findViewById(AppResources.ResourceIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = ""
        setupDrawer()
        setupSwipeRefresh()
        presenter.loadReimburse()
    }

    /**
     * Returns true only for a mechanic without isSaMechanic. For example, isMechanic true with
     * isSaMechanic false gives true, while a non-mechanic, or a mechanic with isSaMechanic set,
     * gives false.
     */
    private fun shouldHideWalkIn() : Boolean
    {
        if (AppPreferences.getInstance().isMechanic){
            return !AppPreferences.getInstance().isSaMechanic
        }
        return false
    }

    private fun setupDrawer() {

        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val toolbar: Toolbar = findViewById(AppResources.ResourceIds.toolbar)
        val toggle = ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        val navigationView: NavigationView = findViewById(R.id.nav_view)

        // When walk-in is hidden, the reimburse entry is hidden together with it.
        if (shouldHideWalkIn()){
            navigationView.menu.findItem(R.id.nav_walkin).isVisible = false
            navigationView.menu.findItem(R.id.nav_reimburse).isVisible = false
        }

        navigationView.setNavigationItemSelectedListener(this)
        navigationView.setBackgroundColor(Color.WHITE)

        // The header view at index 0 holds the workshop name, email and photo views.
        val header = navigationView.getHeaderView(0)
        val tvWsName = header.findViewById<TextView>(R.id.tvnav_workshop_name)
        val tvEmail = header.findViewById<TextView>(R.id.tvnav_email)
        val drawerImage = header.findViewById<ImageView>(R.id.iv_nav_draw)

        tvWsName.text = AppPreferences.getInstance().wsName
        tvEmail.text = AppPreferences.getInstance().email
        // An empty picture value, compared ignoring case, loads the placeholder directly.
        // Otherwise the stored picture is loaded, and the same placeholder is shown if loading
        // fails.
        if (AppPreferences.getInstance().employeePict.equals("", true)){
            Glide.with(this).load(R.drawable.ic_no_photo).centerCrop()
                    .error(R.drawable.ic_no_photo).dontAnimate()
                    .into(drawerImage)
        }else{
            Glide.with(this).load(AppPreferences.getInstance().employeePict).centerCrop()
                    .error(R.drawable.ic_no_photo).dontAnimate()
                    .into(drawerImage)
        }
    }

    /**
     * Rebuilds the pager with a new adapter on every call and jumps to position. Callers pass 0
     * after a fresh load, and the pager's current item after a search change, so the user stays on
     * the same tab.
     */
    private fun setupTabs(position: Int) {

        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(openFragment, resources.getString(R.string.tab_title_open))
        adapter.addFragment(progressFragment, resources.getString(R.string.tab_title_in_progress))
        adapter.addFragment(paidFragment, resources.getString(R.string.tab_title_paid))

        // During a search the fragments already hold filtered lists from showGroups, so the full
        // lists are assigned only when no search is active.
        if (!isSearching) {
            openFragment.items = openItems
            progressFragment.items = progressItems
            paidFragment.items = paidItems
        }

        val viewPager: ViewPager = findViewById(AppResources.ResourceIds.reimburse_view_pager)
        viewPager.adapter = adapter
        viewPager.currentItem = position

        // pull-to-refresh is only enabled on the first tab; the previous call's listener goes first
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(object : TabLayout.TabLayoutOnPageChangeListener(findViewById(AppResources.ResourceIds.reimburse_tab_layout)) {
            // For example, swiping to the paid tab (position 2) turns pull-to-refresh off, and
            // returning to position 0 turns it back on.
            override fun onPageSelected(position: Int) {
                findViewById<SwipeRefreshLayout>(AppResources.ResourceIds.swipe_refresh).isEnabled = position == 0
            }
        })
        // Linking the tab layout to the same pager gives the tabs the titles added to the adapter.
        val tabLayout: TabLayout = findViewById(AppResources.ResourceIds.reimburse_tab_layout)
        tabLayout.setupWithViewPager(findViewById(AppResources.ResourceIds.reimburse_view_pager))
    }

    /**
     * The presenter returns the filtered lists through showGroups.
     */
    private fun applyFilter(query: String) {
        presenter.filterByLicensePlate(query, openItems, progressItems, paidItems)
    }

    private fun setupSwipeRefresh()
    {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(AppResources.ResourceIds.swipe_refresh)
        // Emptying the query runs onQueryTextChange with an empty string, which clears
        // isSearching; only then does showResult put the reloaded lists into the fragments.
        swipeRefreshLayout.setOnRefreshListener {
            searchView.setQuery("", false)
            searchView.clearFocus()
            // Collapsing the action view closes the expanded search field before the reload
            // starts.
            findViewById<Toolbar>(AppResources.ResourceIds.toolbar).collapseActionView()
            presenter.loadReimburse()
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.card_check_in, R.color.card_check_out,
                R.color.card_complete)
    }

    /**
     * The presenter's logout is reached only from the dialog's confirm callback.
     */
    private fun confirmLogout(){
        AppUtils.showConfirmationDialog(this, object : AppUtils.ConfirmCallback {
            override fun onConfirm() {
                presenter.logout()
            }
        },
                getString(R.string.dialog_logout_title),
                getString(R.string.dialog_logout_msg))
    }

    /**
     * Items other than walk-in, change password and logout only close the drawer. Returning true
     * for every item marks it as the selected item.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.nav_walkin -> {
                startActivity(Intent(this, WalkInCustomerActivity::class.java))
            }
            R.id.nav_change_password -> {
                startActivity(Intent(this, ChangePasswordActivity::class.java))
            }
            R.id.nav_logout -> {
                confirmLogout()
            }
        }

        findViewById<DrawerLayout>(AppResources.ResourceIds.drawer_layout)
                .closeDrawer(GravityCompat.START)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_reimburse, menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.action_search)

        // The action view comes from the inflated menu item, so searchView is assigned only once
        // the options menu is created.
        searchView = searchMenuItem.actionView as SearchView
        // Int.MAX_VALUE removes the width cap so the expanded field can span the toolbar.
        searchView.maxWidth = Int.MAX_VALUE

        val closeBtn = searchView.findViewById<ImageView>(R.id.search_close_btn)
        // The close button is forced visible even when the query is empty, and it gets its own
        // icon.
        closeBtn.visibility = View.VISIBLE
        closeBtn.setImageResource(R.drawable.ic_highlight_off)

        searchView.queryHint = getString(R.string.search_hint)
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        val onQueryTextListener = object : SearchView.OnQueryTextListener {

            // Returning false leaves submission to SearchView's default handling; filtering
            // already happens on every text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {

                // For example, typing "AB" sets isSearching and filters by that text. Deleting the
                // last character lands in the else branch, which rebuilds the tabs on the current
                // page with the stored full lists.
                if (newText.isNotEmpty()) {
                    isSearching = true
                    applyFilter(newText)
                } else {
                    isSearching = false
                    val viewPager = findViewById<ViewPager>(AppResources.ResourceIds.reimburse_view_pager)
                    setupTabs(viewPager.currentItem)
                }

                return true
            }
        }

        searchView.setOnQueryTextListener(onQueryTextListener)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The model is dereferenced with !!, so the presenter must pass a non-null one here. The new
     * lists replace the stored ones and the pager returns to the first tab.
     */
    override fun showResult(reimburseModel: InvoiceGroups?) {
        findViewById<SwipeRefreshLayout>(AppResources.ResourceIds.swipe_refresh).isRefreshing = false
        openItems = reimburseModel!!.openInvoices
        progressItems = reimburseModel.inProgressInvoices
        paidItems = reimburseModel.paidInvoices
        setupTabs(0)
    }

    override fun showGroups(open: List<BookingSummary>,
                            inProgress: List<BookingSummary>,
                            paid: List<BookingSummary>) {

        // Filtered lists are applied only while a search is active. If the box was emptied before
        // the result arrived, they are dropped and setupTabs restores the full lists.
        if (isSearching) {
            openFragment.items = open
            progressFragment.items = inProgress
            paidFragment.items = paid
        }

        val viewPager = findViewById<ViewPager>(AppResources.ResourceIds.reimburse_view_pager)
        setupTabs(viewPager.currentItem)
    }

    override fun onLoggedOut()
    {
        // The session is cleared before LoginActivity is started through startActivityClearTop.
        AppPreferences.getInstance().clearSession()
        AppUtils.startActivityClearTop(this, LoginActivity::class.java)
    }

    /**
     * Stops the refresh spinner, then offers a dialog whose retry hands the same failed call back
     * to the presenter.
     */
    override fun showRetry(call: Call<*>) {
        findViewById<SwipeRefreshLayout>(AppResources.ResourceIds.swipe_refresh).isRefreshing = false
        DialogHelper.showErrorDialog(this, object : DialogHelper.RetryListener {
            override fun onRetry() {
                presenter.retryCall(call)
            }
        })
    }

    /**
     * Also stops the refresh spinner before showing the message as a snackbar on the drawer
     * layout.
     */
    override fun showMessage(message: String) {
        findViewById<SwipeRefreshLayout>(AppResources.ResourceIds.swipe_refresh).isRefreshing = false
        AppUtils.showSnackbar(findViewById(AppResources.ResourceIds.drawer_layout), message)
    }
}
