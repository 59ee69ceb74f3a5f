/*
 * Lets the user change which service groups are chosen for a vehicle. It reads vehicle ids, mode
 * flags and the caller's earlier selection from the launching intent, fetches the service
 * catalogue and shows it in a list. The catalogue is shown as fetched in certification mode,
 * narrowed to groups with an on-site detail in on-site mode, and otherwise rebuilt as a general
 * copy. Groups matching the earlier selection by service type id are switched on before the
 * adapter is attached. Saving flattens the enabled groups into one entry per service type, which
 * is sent to the server outside walk-in mode or returned to the caller in walk-in mode. The
 * adapterReady flag links the asynchronous load to the save button, and the intent must be read
 * before loading because the request and every branch use those values.
 */
package com.evrivik.sa.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrivik.ui.AnalyticsHelper;
import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.sa.api.ApiCaller;
import com.evrivik.sa.api.ApiCallback;
import com.evrivik.sa.api.ApiClient;
import com.evrivik.sa.api.RequestParams;
import com.evrivik.sa.callback.OnConfirmListener;
import com.evrivik.sa.callback.OnItemViewListener;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.BaseResponse;
import com.evrivik.sa.model.ServiceBundle;
import com.evrivik.sa.model.ServiceDetailGroup;
import com.evrivik.sa.model.ServiceItem;
import com.evrivik.sa.controller.BookingServiceCategoryAdapter;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class UpdateServiceActivity extends AppCompatActivity implements OnItemViewListener {
    /**
     * Passed to the adapter so that row events come back to onViewItemClick on this activity.
     */
    OnItemViewListener listener = this;
    String vtId, vbId, vtransId, vsId;
    /**
     * Read once, when the instance is created. It decides which marking routine runs after loading
     * and whether saving calls the server or hands the selection back to the caller.
     */
    boolean walkIn = AppPreferences.getInstance().isServiceWalkin();
    /**
     * fetchedServices holds the server response and generalServices and onSiteServices are rebuilt
     * from it. selectedServices is the caller's bundle from the intent. Only the bundle chosen in
     * loadServices reaches the adapter.
     */
    ServiceBundle fetchedServices, generalServices, onSiteServices, selectedServices;
    private Bundle extras;
    BookingServiceCategoryAdapter categoryAdapter;
    String bookingId;
    int selectedCount;
    /**
     * onSite and certification stay null until readIntentExtras runs, so branching on them before
     * that would throw on unboxing. onSiteFailed is set only when marking on-site selections
     * throws.
     */
    Boolean onSite, certification, onSiteFailed = false;
    String selectedServiceName;
    String otherService;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.global_recycler_view)
    RecyclerView globalRecyclerView;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.activity_booking_service_category_type)
    LinearLayout activityBookingServiceCategoryType;
    /**
     * Becomes true only once an adapter is attached. While it is false the save button does
     * nothing, which keeps collectSelectedServices from reading a null adapter.
     */
    boolean adapterReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_service);
        ButterKnife.bind(this);
        activityBookingServiceCategoryType.setBackgroundColor(Color.WHITE);
        setupToolbar();
        // Must run before loadServices, because the request uses the three ids and the success
        // callback reads onSite, certification and selectedServices.
        readIntentExtras();
        // The layout manager has to be in place before the asynchronous load attaches an adapter.
        setupRecyclerView();
        loadServices();
    }

    public void setupToolbar() {
        AppUtils.setupToolbarWithTitle(this, toolbar, getResources().getString(R.string.title_update));
    }

    public void loadServices() {

        // The response arrives later on a callback, so everything that depends on the catalogue,
        // including enabling save, happens inside onSuccess.
        Call<ServiceBundle> call = ApiClient.getService().getServiceCategoryTypes(RequestParams.vehicleTransParams(vbId, vtId, vtransId));
        new ApiCaller(this).enqueue(call, new ApiCallback() {

            @Override
            public void onSuccess(Call call, Response response) {
                fetchedServices = (ServiceBundle) response.body();
                System.out.println("Service Model Size : " + (fetchedServices.getServices() == null ? 0 : fetchedServices.getServices().size()));
                // An absent or empty catalogue hides save and offers only a BACK action that
                // closes the screen.
                if (fetchedServices.getServices() == null || fetchedServices.getServices().isEmpty()) {
                    btnSave.setVisibility(View.GONE);
                    AppUtils.showSnackbarAction(tvTitleToolbar, getResources().getString(R.string.no_service), "BACK", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                } else {
                    // Certification mode skips both rebuilds and later works directly on
                    // fetchedServices.
                    if (onSite) {
                        buildOnSiteServices();
                    } else {
                        if (!certification) {
                            buildGeneralServices();
                        }
                    }
                    // Outside walk-in mode each selected item's own service type id is matched. In
                    // walk-in mode the caller's bundle is read as nested groups with details, so a
                    // separate matcher is used.
                    if (!walkIn) {
                        if (onSite) {
                            markOnSiteSelections();
                        } else {
                            if (certification) {
                                markFetchedSelections();
                            } else {
                                markGeneralSelections();
                            }
                        }

                    } else {
                        System.out.println("Set Selected Service Walk In Called");
                        markWalkInSelections();
                        //set selected service category for walk in
                    }

                    if (onSite) {
                        // onSiteFailed covers an error while marking. A missing service list means
                        // the rebuild found no group with an on-site detail.
                        if (!onSiteFailed && onSiteServices.getServices() != null) {

                            categoryAdapter = new BookingServiceCategoryAdapter(UpdateServiceActivity.this, onSiteServices, otherService);
                            categoryAdapter.setListener(listener);
                            globalRecyclerView.setAdapter(categoryAdapter);
                            adapterReady = true;
                        } else {
                            AppUtils.showSnackbarAction(tvTitleToolbar, getResources().getString(R.string.no_service), "BACK", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            });
                        }
                    } else {
                        // Non-certification mode shows the general rebuild, and certification mode
                        // shows the catalogue as fetched.
                        if (!certification) {
                            if (generalServices.getServices() != null) {
                                categoryAdapter = new BookingServiceCategoryAdapter(UpdateServiceActivity.this, generalServices, otherService);
                            } else {
                                AppUtils.showSnackbarAction(tvTitleToolbar, getResources().getString(R.string.no_service), "BACK", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                });
                            }
                        } else {
                            if (fetchedServices.getServices() != null) {
                                categoryAdapter = new BookingServiceCategoryAdapter(UpdateServiceActivity.this, fetchedServices, otherService);
                            } else {
                                AppUtils.showSnackbarAction(tvTitleToolbar, getResources().getString(R.string.no_service), "BACK", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }
                                });
                            }
                        }
                        // categoryAdapter is assigned only when the chosen bundle has services.
                        // Otherwise the snackbar was shown, no adapter is attached and save stays
                        // inert.
                        if (categoryAdapter != null) {
                            categoryAdapter.setListener(listener);
                            globalRecyclerView.setAdapter(categoryAdapter);
                            adapterReady = true;
                        }
                    }
                }
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {
                // A reply that carries a message is treated as a failure and leaves save disabled.
                AppUtils.showSnackbar(activityBookingServiceCategoryType, "failed");
                adapterReady = false;
            }

            @Override
            public void onFailure(String t) {
                // Clearing the flag keeps the save button inert after a failed request.
                adapterReady = false;

            }
        });
    }

    // Enables every general service group that offers a service type selected before.
    private void markWalkInSelections() {
        try {
            if (selectedServices != null) {

                for (int i = 0; i < selectedServices.getServices().size(); i++) {
                    for (int j = 0; j < selectedServices.getServices().get(i).getServiceList().size(); j++) {
                        // Only groups the caller had enabled contribute their service type ids.
                        if (selectedServices.getServices().get(i).getServiceList().get(j).isEnabled()) {
                            for (int k = 0; k < selectedServices.getServices().get(i).getServiceList().get(j).getServiceDetails().size(); k++) {
                                // Each of those ids is compared with every detail of every general
                                // group, so the work grows with the product of both detail counts.
                                // A general group is switched on when any one of its details
                                // shares an id.
                                for (int l = 0; l < generalServices.getServices().size(); l++) {
                                    for (int m = 0; m < generalServices.getServices().get(l).getServiceList().size(); m++) {
                                        for (int n = 0; n < generalServices.getServices().get(l).getServiceList().get(m).getServiceDetails().size(); n++) {
                                            String parent = selectedServices.getServices().get(i).getServiceList().get(j).getServiceDetails().get(k).getServiceTypeId();
                                            String child = generalServices.getServices().get(l).getServiceList().get(m).getServiceDetails().get(n).getServiceTypeId();
                                            System.out.println(parent + " Compare to " + child);
                                            if (selectedServices.getServices().get(i).getServiceList().get(j).getServiceDetails().get(k).getServiceTypeId().equals(generalServices.getServices().get(l).getServiceList().get(m).getServiceDetails().get(n).getServiceTypeId())) {
                                                generalServices.getServices().get(l).getServiceList().get(m).setEnabled(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // If either bundle lacks a list, the exception is printed here and marking stops at
            // that point, keeping the matches already set.
            e.printStackTrace();
        }
    }

    /**
     * Switches on each fetched group that has a detail whose service type id equals the type id of
     * any selected item. This is used in certification mode, where the fetched bundle is shown
     * unchanged. It returns at once when the caller passed no selection. It only ever sets groups
     * to enabled, so groups that arrived enabled in the response stay that way.
     */
    private void markFetchedSelections() {
        if (selectedServices == null) return;
        for (int i = 0; i < selectedServices.getServices().size(); i++) {
            for (int j = 0; j < fetchedServices.getServices().size(); j++) {
                for (int k = 0; k < fetchedServices.getServices().get(j).getServiceList().size(); k++) {
                    for (int l = 0; l < fetchedServices.getServices().get(j).getServiceList().get(k).getServiceDetails().size(); l++) {
                        if (selectedServices.getServices().get(i).getServiceTypeId().equals(fetchedServices.getServices().get(j).getServiceList().get(k).getServiceDetails().get(l).getServiceTypeId())) {
                            fetchedServices.getServices().get(j).getServiceList().get(k).setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the same matching to the general rebuild. For example, a selected item with type id
     * T2 and a general group with details T1 and T2 match on T2, so the group is enabled, and
     * further hits just set it again. Exceptions, including one from a missing selection, are
     * printed and leave the remaining groups as they were.
     */
    private void markGeneralSelections() {
        try {
            for (int i = 0; i < selectedServices.getServices().size(); i++) {
                for (int j = 0; j < generalServices.getServices().size(); j++) {
                    for (int k = 0; k < generalServices.getServices().get(j).getServiceList().size(); k++) {
                        for (int l = 0; l < generalServices.getServices().get(j).getServiceList().get(k).getServiceDetails().size(); l++) {

                            if (selectedServices.getServices().get(i).getServiceTypeId().equals(generalServices.getServices().get(j).getServiceList().get(k).getServiceDetails().get(l).getServiceTypeId())) {
                                generalServices.getServices().get(j).getServiceList().get(k).setEnabled(true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same matching to the on-site rebuild. Here an exception also sets onSiteFailed,
     * so loadServices shows the no-service snackbar instead of a partly marked list.
     */
    private void markOnSiteSelections() {
        try {
            for (int i = 0; i < selectedServices.getServices().size(); i++) {
                for (int j = 0; j < onSiteServices.getServices().size(); j++) {
                    for (int k = 0; k < onSiteServices.getServices().get(j).getServiceList().size(); k++) {
                        for (int l = 0; l < onSiteServices.getServices().get(j).getServiceList().get(k).getServiceDetails().size(); l++) {

                            if (selectedServices.getServices().get(i).getServiceTypeId().equals(onSiteServices.getServices().get(j).getServiceList().get(k).getServiceDetails().get(l).getServiceTypeId())) {
                                onSiteServices.getServices().get(j).getServiceList().get(k).setEnabled(true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            onSiteFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Sets up a single vertical list whose divider follows the layout orientation.
     */
    private void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        globalRecyclerView.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(globalRecyclerView.getContext(),
                llm.getOrientation());
        globalRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Fills the ids, the flags and the caller's selection from the intent. Bundle.getBoolean
     * returns false for a missing key, so a caller that omits both flags gets the general,
     * non-certification path.
     */
    public void readIntentExtras() {
        extras = getIntent().getExtras();
        vtId = extras.getString("vt_id");
        vbId = extras.getString("vb_id");
        vtransId = extras.getString("vtrans_id");
        onSite = extras.getBoolean("is_on_site");
        certification = extras.getBoolean("IS_CERTIFICATION");
        selectedServices = getIntent().getParcelableExtra("service");
        otherService = extras.getString("other_service");
        // This loop only logs the enabled groups of the caller's selection. The catch lets a
        // missing "service" extra pass without stopping the screen.
        try {
            for (int i = 0; i < selectedServices.getServices().size(); i++) {
                System.out.println(selectedServices.getServices().get(i).getServiceList().size());
                for (int j = 0; j < selectedServices.getServices().get(i).getServiceList().size(); j++) {
                    if (selectedServices.getServices().get(i).getServiceList().get(j).isEnabled()) {
                        String SC_NAME = selectedServices.getServices().get(i).getServiceList().get(j).getScName();
                        String SC_ID = selectedServices.getServices().get(i).getServiceList().get(j).getScId();
                        System.out.println("SC_NAME =" + SC_NAME);
                        System.out.println("SC_ID =" + SC_ID);
                        System.out.println("Selected Service on Update Service Activity");
                        for (int k = 0; k < selectedServices.getServices().get(i).getServiceList().get(j).getServiceDetails().size(); k++) {
                            String ST_ID = selectedServices.getServices().get(i).getServiceList().get(j).getServiceDetails().get(k).getServiceTypeId();
                            System.out.println("ST_ID =" + ST_ID);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // vs_id and the booking id are used only by the server update, so walk-in callers need not
        // send them. bookingId is still unset at this point and serves as the fallback for a
        // missing key.
        if (!walkIn) {
            vsId = extras.getString("vs_id");
            bookingId = extras.getString("booking_id", bookingId);
        }
        System.out.println("VT_ID : " + vtId);
        System.out.println("VB_ID : " + vbId);
        System.out.println("VTRANS_ID : " + vtransId);
    }

    @Override
    public void onViewItemClick(View v, int position) {

    }

    /**
     * Runs through the binding's debouncing click listener. collectSelectedServices is called
     * first to refresh selectedCount and selectedServiceName, and at least one service type must
     * be selected. Walk-in mode returns result code 1 with the joined group names, the flat
     * selection and the adapter's whole bundle. Other modes log the save and send it to the
     * server.
     */
    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        if (adapterReady) {
            collectSelectedServices();
            if (selectedCount < 1) {
                AppUtils.showSnackbar(tvTitleToolbar, getResources().getString(R.string.minimal_service));
            } else {
                if (!walkIn) {
                    AnalyticsHelper.getInstance().logSaveServices(bookingId);
                    updateService();
                } else {
                    // Replaces fetchedServices with the adapter's data, so the SERVICE extra
                    // carries the same enabled flags the selection was built from.
                    fetchedServices = categoryAdapter.getData();
                    Intent data = new Intent();
                    data.putExtra("selectedServiceName", selectedServiceName);
                    // collectSelectedServices builds a new ArrayList, so this cast holds. Calling
                    // it again resets and rebuilds the same name and count before they are
                    // returned.
                    data.putParcelableArrayListExtra("selectedService", (ArrayList<? extends Parcelable>) collectSelectedServices());
                    data.putExtra("SERVICE", fetchedServices);
                    setResult(1, data);
                    finish();
                }
            }
        }
    }

    /**
     * Sends the booking id, the vs id and a freshly collected selection. On success the activity
     * closes with result code 1 and an empty intent. The message and failure callbacks do nothing,
     * so the screen stays open and save can be pressed again.
     */
    public void updateService() {
        Call<BaseResponse> call = ApiClient.getService().updateBookingDetail(RequestParams.serviceParams(bookingId, vsId, collectSelectedServices()));
        new ApiCaller(this).enqueue(call, new ApiCallback() {

            @Override
            public void onSuccess(Call call, Response response) {

                System.out.println("Update Service Success");
                Intent data = new Intent();
                setResult(1, data);
                finish();
            }

            @Override
            public void onSuccessMessage(Call call, Response response, String message) {

            }

            @Override
            public void onFailure(String t) {

            }
        });
    }

    // Builds one entry per selected group and service type, and joins the selected group names.
    public List<ServiceItem> collectSelectedServices() {
        // Reads the adapter's current data, so categoryAdapter must already be set. onViewClicked
        // ensures this through adapterReady.
        List<ServiceItem> parents = categoryAdapter.getData().getServices();
        // This local list shadows the field of the same name, which is left unchanged.
        List<ServiceItem> selectedServices = new ArrayList<>();
        // Both outputs are reset on each call, because save can call this method two or three
        // times in a row.
        selectedServiceName = "";
        selectedCount = 0;
        Boolean firstGroup = true;
        for (int i = 0; i < parents.size(); i++) {
            for (int j = 0; j < parents.get(i).getServiceList().size(); j++) {
                if (parents.get(i).getServiceList().get(j).isEnabled()) {
                    // firstGroup prevents a leading separator. For example, enabled groups Oil
                    // with two details and Brake with one give the name "Oil, Brake", three
                    // entries and a selectedCount of 3.
                    if (firstGroup) {
                        selectedServiceName = parents.get(i).getServiceList().get(j).getScName();
                    } else {
                        selectedServiceName = selectedServiceName + ", " + parents.get(i).getServiceList().get(j).getScName();
                    }
                    firstGroup = false;
                    // An enabled group with no details still adds its name but no entry, so it
                    // does not count toward the minimum of one.
                    for (int k = 0; k < parents.get(i).getServiceList().get(j).getServiceDetails().size(); k++) {
                        ServiceItem ser = new ServiceItem();
                        // Each entry carries only the group id and one service type id.
                        ser.setScId(parents.get(i).getServiceList().get(j).getScId());
                        ser.setServiceTypeId(parents.get(i).getServiceList().get(j).getServiceDetails().get(k).getServiceTypeId());
                        System.out.println("SC_ID :" + parents.get(i).getServiceList().get(j).getScId());
                        System.out.println("ST_ID :" + parents.get(i).getServiceList().get(j).getServiceDetails().get(k).getServiceTypeId());
                        selectedServices.add(ser);
                        selectedCount = selectedServices.size();
                    }
                }
            }
        }
        return selectedServices;
    }

    /**
     * Rebuilds the catalogue, keeping only groups that have at least one detail with onSite equal
     * to 1. Each kept group is a new object that takes the source group's fields and its whole
     * detail list, so the off-site details of a kept group come along too. The break adds each
     * group at most once, items left without groups are dropped, and when nothing remains the new
     * bundle's services are never set. The enabled flag is not copied, so only the marking step
     * afterwards decides which groups start selected. For example, an item with group A (details
     * with onSite 0 and 1) and group B (one detail with onSite 0) keeps only A, with both of its
     * details.
     */
    private void buildOnSiteServices() {
        onSiteServices = new ServiceBundle();
        List<ServiceItem> serviceItems = new ArrayList<>();
        for (int i = 0; i < fetchedServices.getServices().size(); i++) {
            ServiceItem se = new ServiceItem();
            se.setScId(fetchedServices.getServices().get(i).getStDesc());
            se.setScName(fetchedServices.getServices().get(i).getScName());
            se.setScDesc(fetchedServices.getServices().get(i).getScDesc());
            se.setFstCode(fetchedServices.getServices().get(i).getFstCode());
            List<ServiceDetailGroup> serviceDetailGroups = new ArrayList<>();
            for (int j = 0; j < fetchedServices.getServices().get(i).getServiceList().size(); j++) {
                ServiceDetailGroup gr = new ServiceDetailGroup();
                for (int k = 0; k < fetchedServices.getServices().get(i).getServiceList().get(j).getServiceDetails().size(); k++) {
                    if (fetchedServices.getServices().get(i).getServiceList().get(j).getServiceDetails().get(k).onSite == 1) {
                        System.out.println("OnSite");
                        System.out.println("Service Type :" + fetchedServices.getServices().get(i).getServiceList().get(j).getScName());
                        gr.setScId(fetchedServices.getServices().get(i).getServiceList().get(j).getScId());
                        gr.setScName(fetchedServices.getServices().get(i).getServiceList().get(j).getScName());
                        gr.setScDesc(fetchedServices.getServices().get(i).getServiceList().get(j).getScDesc());
                        gr.setAuthorized(fetchedServices.getServices().get(i).getServiceList().get(j).getAuthorized());
                        gr.setVtId(fetchedServices.getServices().get(i).getServiceList().get(j).getVtId());
                        gr.setVbId(fetchedServices.getServices().get(i).getServiceList().get(j).getVbId());
                        gr.setVtransId(fetchedServices.getServices().get(i).getServiceList().get(j).getVtransId());
                        gr.setValue(fetchedServices.getServices().get(i).getServiceList().get(j).getValue());
                        gr.setFstTotal(fetchedServices.getServices().get(i).getServiceList().get(j).getFstTotal());
                        gr.setServiceDetails(fetchedServices.getServices().get(i).getServiceList().get(j).getServiceDetails());
                        serviceDetailGroups.add(gr);
                        break;
                    }
                }
            }

            se.setServiceList(serviceDetailGroups);
            try {
                System.out.println("get service category : " + se.getServiceList().size());
                if (se.getServiceList().size() > 0) {
                    serviceItems.add(se);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (serviceItems.size() > 0) {
            onSiteServices.setServices(serviceItems);
        }
    }

    /**
     * Does the same rebuild as buildOnSiteServices but without the on-site test. Every group with
     * at least one detail is copied exactly once, because the break ends its detail loop after the
     * first pass. Groups with an empty detail list are skipped, and items left with no groups are
     * dropped. In the example above, both A and B would be kept. The enabled flag is again left to
     * the marking step.
     */
    private void buildGeneralServices() {
        generalServices = new ServiceBundle();
        List<ServiceItem> serviceItems = new ArrayList<>();
        for (int i = 0; i < fetchedServices.getServices().size(); i++) {
            ServiceItem se = new ServiceItem();
            se.setScId(fetchedServices.getServices().get(i).getStDesc());
            se.setScName(fetchedServices.getServices().get(i).getScName());
            se.setScDesc(fetchedServices.getServices().get(i).getScDesc());
            se.setFstCode(fetchedServices.getServices().get(i).getFstCode());
            List<ServiceDetailGroup> serviceDetailGroups = new ArrayList<>();
            for (int j = 0; j < fetchedServices.getServices().get(i).getServiceList().size(); j++) {
                ServiceDetailGroup gr = new ServiceDetailGroup();
                for (int k = 0; k < fetchedServices.getServices().get(i).getServiceList().get(j).getServiceDetails().size(); k++) {
                    System.out.println("Service Type :" + fetchedServices.getServices().get(i).getServiceList().get(j).getScName());
                    gr.setScId(fetchedServices.getServices().get(i).getServiceList().get(j).getScId());
                    gr.setScName(fetchedServices.getServices().get(i).getServiceList().get(j).getScName());
                    gr.setScDesc(fetchedServices.getServices().get(i).getServiceList().get(j).getScDesc());
                    gr.setAuthorized(fetchedServices.getServices().get(i).getServiceList().get(j).getAuthorized());
                    gr.setVtId(fetchedServices.getServices().get(i).getServiceList().get(j).getVtId());
                    gr.setVbId(fetchedServices.getServices().get(i).getServiceList().get(j).getVbId());
                    gr.setVtransId(fetchedServices.getServices().get(i).getServiceList().get(j).getVtransId());
                    gr.setValue(fetchedServices.getServices().get(i).getServiceList().get(j).getValue());
                    gr.setFstTotal(fetchedServices.getServices().get(i).getServiceList().get(j).getFstTotal());
                    gr.setServiceDetails(fetchedServices.getServices().get(i).getServiceList().get(j).getServiceDetails());
                    serviceDetailGroups.add(gr);
                    break;
                }
            }

            se.setServiceList(serviceDetailGroups);
            try {
                System.out.println("get service category : " + se.getServiceList().size());
                if (se.getServiceList().size() > 0) {
                    serviceItems.add(se);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When every item was dropped, the bundle's services are never set, and loadServices then
        // shows the no-service snackbar.
        if (serviceItems.size() > 0) {
            generalServices.setServices(serviceItems);
        }

    }
}
