/*
 * Binds a ServisFragment to the views of its inflated layout. The constructor finds each required
 * view by resource id and casts it to the field's type. It assigns the view onto the fragment and
 * attaches debounced click listeners that all call fragment.onViewClicked. The clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners without going
 * through the fragment. Construct it once the layout exists and call unbind exactly once before
 * the views are dropped: it nulls every bound fragment field and listener, and a second call
 * throws.
 */
package com.evrivik.sa.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivik.ui.R;

public class ServisFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null is the marker that unbind checks to tell
     * whether the bindings were already cleared.
     */
    private ServisFragment fragment;
    /**
     * Each of these view fields holds a view that got a click listener, so unbind can remove that
     * listener later. The fragment's own fields are nulled first, so unbind cannot rely on them.
     */
    private View viewAddService;
    private View viewSaveService;
    private View viewEditService;
    private View viewWriteNote;
    private View viewSaveNote;
    private View viewChangeMechanic;
    private View viewSaveMechanic;
    private View viewMaps;

    public ServisFragment_ViewBinding(final ServisFragment fragment, View view) {
        this.fragment = fragment;
        // findRequiredView throws if the id is absent from the layout. The description string only
        // feeds that error message, naming the field and method that needed the view.
        View view2 = Utils.findRequiredView(view, R.id.btn_tambah_servis, "field 'btnAddService' and method 'onViewClicked'");
        fragment.btnAddService = Utils.castView(view2, R.id.btn_tambah_servis, "field 'btnAddService'", TextView.class);
        viewAddService = view2;
        // DebouncingOnClickListener drops a click that arrives before its re-enable post has run.
        // That flag is shared by every such listener, so two of these buttons tapped in the same
        // frame fire only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every button in this binding routes to the same handler, so onViewClicked must
                // tell them apart by the clicked view's id.
                fragment.onViewClicked(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.btn_save_service, "field 'btnSaveService' and method 'onViewClicked'");
        fragment.btnSaveService = Utils.castView(view3, R.id.btn_save_service, "field 'btnSaveService'", TextView.class);
        viewSaveService = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        // findRequiredViewAsType does the lookup and cast in one step. It is used for views that
        // need a field but no click handler.
        fragment.layoutButtonEdit = Utils.findRequiredViewAsType(view, R.id.layout_button_edit, "field 'layoutButtonEdit'", LinearLayout.class);
        View view4 = Utils.findRequiredView(view, R.id.btn_edit_service, "field 'btnEditService' and method 'onViewClicked'");
        fragment.btnEditService = Utils.castView(view4, R.id.btn_edit_service, "field 'btnEditService'", TextView.class);
        viewEditService = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        // These four views are looked up by id only, with no listener, so unbind just nulls their
        // fields.
        fragment.tvCustomerNote = Utils.findRequiredViewAsType(view, R.id.tv_customer_note, "field 'tvCustomerNote'", TextView.class);
        fragment.recycleViewPromo = Utils.findRequiredViewAsType(view, R.id.recycle_view_promo, "field 'recycleViewPromo'", RecyclerView.class);
        fragment.recycleViewService = Utils.findRequiredViewAsType(view, R.id.recycle_view_service, "field 'recycleViewService'", RecyclerView.class);
        fragment.tvNoPromo = Utils.findRequiredViewAsType(view, R.id.tv_no_promo, "field 'tvNoPromo'", TextView.class);
        View view5 = Utils.findRequiredView(view, R.id.btn_write_note, "field 'btnWriteNote' and method 'onViewClicked'");
        fragment.btnWriteNote = Utils.castView(view5, R.id.btn_write_note, "field 'btnWriteNote'", TextView.class);
        viewWriteNote = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.btn_save_note, "field 'btnSaveNote' and method 'onViewClicked'");
        fragment.btnSaveNote = Utils.castView(view6, R.id.btn_save_note, "field 'btnSaveNote'", TextView.class);
        viewSaveNote = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        // The note input and mechanic list are plain lookups like the views above. Clicks that act
        // on them arrive through the buttons bound next.
        fragment.etSaNote = Utils.findRequiredViewAsType(view, R.id.et_sa_note, "field 'etSaNote'", EditText.class);
        fragment.recycleViewMechanic = Utils.findRequiredViewAsType(view, R.id.recycle_view_mechanic, "field 'recycleViewMechanic'", RecyclerView.class);
        View view7 = Utils.findRequiredView(view, R.id.btn_change_mechanic, "field 'btnChangeMechanic' and method 'onViewClicked'");
        fragment.btnChangeMechanic = Utils.castView(view7, R.id.btn_change_mechanic, "field 'btnChangeMechanic'", TextView.class);
        viewChangeMechanic = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        View view8 = Utils.findRequiredView(view, R.id.btn_save_mechanic, "field 'btnSaveMechanic' and method 'onViewClicked'");
        fragment.btnSaveMechanic = Utils.castView(view8, R.id.btn_save_mechanic, "field 'btnSaveMechanic'", TextView.class);
        viewSaveMechanic = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        fragment.tvLocationServiceTitle = Utils.findRequiredViewAsType(view, R.id.tv_location_service_title, "field 'tvLocationServiceTitle'", TextView.class);
        fragment.tvOnsiteAddress = Utils.findRequiredViewAsType(view, R.id.tv_onsite_address, "field 'tvOnsiteAddress'", TextView.class);
        fragment.tvOnsiteAddressRemarks = Utils.findRequiredViewAsType(view, R.id.tv_onsite_address_remarks, "field 'tvOnsiteAddressRemarks'", TextView.class);
        fragment.llLocationService = Utils.findRequiredViewAsType(view, R.id.ll_location_service, "field 'llLocationService'", LinearLayout.class);
        // btn_maps has no fragment field, only a click handler, so viewMaps is the sole reference
        // that lets unbind clear its listener.
        View view9 = Utils.findRequiredView(view, R.id.btn_maps, "method 'onViewClicked'");
        viewMaps = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and nulled before any other work. Because of that, a
        // repeated call finds null and reaches the throw instead of clearing twice.
        ServisFragment servisFragment = this.fragment;
        if (servisFragment != null) {
            this.fragment = null;
            // Dropping the fragment's view references lets the old view tree be collected once the
            // fragment's view is destroyed.
            servisFragment.btnAddService = null;
            servisFragment.btnSaveService = null;
            servisFragment.layoutButtonEdit = null;
            servisFragment.btnEditService = null;
            servisFragment.tvCustomerNote = null;
            servisFragment.recycleViewPromo = null;
            servisFragment.recycleViewService = null;
            servisFragment.tvNoPromo = null;
            servisFragment.btnWriteNote = null;
            servisFragment.btnSaveNote = null;
            servisFragment.etSaNote = null;
            servisFragment.recycleViewMechanic = null;
            servisFragment.btnChangeMechanic = null;
            servisFragment.btnSaveMechanic = null;
            servisFragment.tvLocationServiceTitle = null;
            servisFragment.tvOnsiteAddress = null;
            servisFragment.tvOnsiteAddressRemarks = null;
            servisFragment.llLocationService = null;
            // Removing each listener breaks the path from the view back to the fragment held by
            // the anonymous listener classes.
            viewAddService.setOnClickListener(null);
            viewAddService = null;
            viewSaveService.setOnClickListener(null);
            viewSaveService = null;
            viewEditService.setOnClickListener(null);
            viewEditService = null;
            viewWriteNote.setOnClickListener(null);
            viewWriteNote = null;
            viewSaveNote.setOnClickListener(null);
            viewSaveNote = null;
            viewChangeMechanic.setOnClickListener(null);
            viewChangeMechanic = null;
            viewSaveMechanic.setOnClickListener(null);
            viewSaveMechanic = null;
            viewMaps.setOnClickListener(null);
            viewMaps = null;
            return;
        }
        // Reached only when fragment is already null, meaning unbind ran before on this instance.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
