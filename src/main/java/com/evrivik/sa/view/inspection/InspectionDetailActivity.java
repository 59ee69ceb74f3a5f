/*
 * Shows one page of a category's inspection checklist and records the user's answers into that
 * category, with a category-wide count of answered items. The category, page number and progress
 * arrive as intent extras. The view callbacks showItems, setItemsBefore and showPageNumber store
 * this page's items, the count of items on earlier pages and the page count, and setupRecyclerView
 * hands the items and page count to the adapter. Each further page is a new instance of this same
 * activity, started with request code 1. Every page passes the category back up the chain of
 * instances through results: the updated category, a finished flag, or a signal to leave the whole
 * stack.
 */
package com.evrivik.sa.view.inspection;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.evrivik.ui.AppUtils;
import com.evrivik.ui.R;
import com.evrivik.sa.controller.Inspection.InspectionDetailAdapter;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.model.InspectionChecklist;
import com.evrivik.sa.model.InspectionItem;
import com.evrivik.sa.contract.InspectionContract;
import com.evrivik.sa.presenter.impl.InspectionListPresenter;

import java.util.List;

public class InspectionDetailActivity extends AppCompatActivity implements InspectionContract.InspectionDetailView {

    /*
        Variable Declaration
    * */
    @BindView(R.id.global_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.tv_title_toolbar_bottom)
    TextView tvTitleToolbarBottom;
    @BindView(R.id.img_toolbar)
    ImageView imgToolbar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_total_progress)
    TextView tvTotalProgress;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * The whole checklist, kept across pages. Each answer is written into its item list, which
     * holds the items of every page in order, so an item's index there is the offset of its page
     * plus its position on the page.
     */
    private InspectionChecklist category;
    private InspectionContract.InspectionListView presenter;
    private InspectionDetailAdapter adapter;
    /**
     * This page's items only, indexed by adapter position, so index 0 is the first item on the
     * page.
     */
    private List<InspectionItem> items;
    /**
     * currentPage is compared with 1 for the first page and with pageCount for the last. progress
     * counts answered items across the whole category, and totalItems is reset to the full list
     * size in updateProgressViews.
     */
    private int currentPage, pageCount, progress, totalItems = 0, pageOffset;
    private int categoryPosition;
    boolean tutorialShown = false;

    /*
        Lifecycle Functions
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_detail);
        ButterKnife.bind(this);

        // Must run first: the presenter call and the toolbar setup below both read category.
        readIntentExtras();
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
//        Set Presenter
        this.presenter = new InspectionListPresenter(this, this);
        // The presenter gets the full item list and the page number.
        this.presenter.showPage(category.getmItemList(), currentPage);

        setupToolbar();
        updateProgressViews();
        // Comes after the presenter call because the adapter is built from items and pageCount,
        // which the view callbacks fill.
        setupRecyclerView();
        showTutorial();
        // Runs last because it calls into the adapter, which only exists once setupRecyclerView
        // has run.
        updateNavigation();
    }

    /*
        Helper Functions
    * */
    private void readIntentExtras() {

        // Bundle.getInt returns 0 for a missing key. openNextPage passes no CATEGORY_POSITION, so
        // on every page after the first categoryPosition reads as 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.category = bundle.getParcelable("CATEGORY");
            this.currentPage = bundle.getInt("CURRENT_PAGE");
            this.progress = bundle.getInt("CURRENT_PROGRESS");
            this.categoryPosition = bundle.getInt("CATEGORY_POSITION");
        }
    }

    @Override
    public void showItems(List<InspectionItem> items) {
        this.items = items;
    }

    @Override
    public void setItemsBefore(int count) {
        // The count of items before the current page, the base for mapping positions into the
        // full list.
        this.pageOffset = count;
    }

    @Override
    public void showPageNumber(int pageCount) {
        this.pageCount = pageCount;
    }

    private void setupToolbar() {
        AppUtils.setupToolbarWithTitle(this, toolbar, category.getIcLabel());
    }

    private void updateProgressViews() {
        // Counts the items of all pages, so the label shows category-wide progress, for example
        // "3" of "12" even on page 2.
        this.totalItems = category.getmItemList().size();
        tvTotalProgress.setText(String.valueOf(totalItems));
        tvProgress.setText(String.valueOf(progress));
        tvTitleToolbarBottom.setText(getString(R.string.inspection_title_toolbar, progress, totalItems));
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new InspectionDetailAdapter(this, items, this, currentPage, pageCount);
        recyclerView.setAdapter(adapter);
    }

    private void showTutorial() {
        // The prompt appears only while the preference is true, and showFirstHelp sets it to false.
        if (AppPreferences.getInstance().isTutorialShowed()) {
            // The prompt points at the toolbar help icon, whose clicks go to
            // presenter.onHelpClicked through onViewClicked.
            TapTargetView.showFor(this,
                    TapTarget.forView(
                            InspectionDetailActivity.this.findViewById(R.id.img_toolbar),
                            "Ketahui cara penggunaan",
                            "Klik icon di atas untuk bantuan informasi"
                    )
                            .outerCircleColor(R.color.color_tutorial)
                            .outerCircleAlpha(0.96f)
                            .targetCircleColor(R.color.colorPrimary)
                            .titleTextSize(20)
                            .titleTextColor(R.color.color_white)
                            .descriptionTextSize(16)
                            .descriptionTextColor(R.color.color_white)
                            .descriptionTextAlpha(1.f)
                            .dimColor(R.color.color_grey)
                            .drawShadow(true)
                            .cancelable(false)
                            .tintTarget(false)
                            .targetRadius(90),
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView prompt) {
                            super.onTargetClick(prompt);
                        }
                    });
        }
    }

    @Override
    public void showFirstHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so only the OK button in the custom layout closes it.
        builder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_custom_tutorial, null);

        final TextView okButton = dialogView.findViewById(R.id.btn_ok_dialog);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // The preference is cleared as soon as the dialog is shown, before OK is pressed.
        AppPreferences.getInstance().setTutorialShowed(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tutorialShown = true;
            }
        });
    }

    /**
     * Same dialog as showFirstHelp, with the checkbox hidden and the preference left alone.
     */
    @Override
    public void showHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        View dialogView = getLayoutInflater().inflate(R.layout.layout_custom_tutorial, null);
        final TextView okButton = dialogView.findViewById(R.id.btn_ok_dialog);
        CheckBox checkBox = dialogView.findViewById(R.id.checkbox_dialog);

        checkBox.setVisibility(View.GONE);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("Keluar Halaman ?");
        builder.setMessage("Dengan memilih kembali, Anda akan kehilangan data yang sudah Anda isi sebelumnya.");
        builder.setPositiveButton("KELUAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On the first page the activity just closes. On a later page it returns TOP_BACK
                // with result code 1. Each earlier page's onActivityResult then forwards TOP_BACK
                // with code 2 and finishes too, so the whole chain of pages closes.
                if (currentPage == 1) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("TOP_BACK", true);
                    setResult(1, intent);
                    finish();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("BATAL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();

        alert.show();

        // AlertDialog only creates its buttons once the dialog is shown, so the colours are set
        // after show().
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);

        positiveButton.setTextColor(getResources().getColor(R.color.color_green_alert_dialog));
        negativeButton.setTextColor(getResources().getColor(R.color.color_green_alert_dialog));
    }

    @Override
    public void confirmChoice(final InspectionDetailAdapter.InspectionDetailViewHolder holder) {
        // Gives a bold red title through Html.fromHtml.
        String text = buildColoredHtml("<b>PERINGATAN</b>", "#D50000");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(Html.fromHtml(text));
        builder.setMessage("Proses inspeksi akan berhenti dan motor ini akan mendapatkan Grade E sekarang karena tidak memiliki BPKB. Lanjutkan?");
        builder.setPositiveButton("YA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is applied to the holder only when the user confirms. On the negative
                // button nothing is changed.
                adapter.applyChoice(holder);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("TIDAK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    private String buildColoredHtml(String text, String color) {
        // For ("<b>PERINGATAN</b>", "#D50000") this returns "<font
        // color=#D50000><b>PERINGATAN</b></font>", with the colour attribute unquoted.
        return "<font color=" + color + ">" + text + "</font>";
    }

    /**
     * The additional field is only blanked when the value is empty. A non-empty value is stored by
     * onAdditionalFieldChanged, not here.
     */
    @Override
    public void onChoiceSelected(int position, String ico_id, String io_id, int choice, String addtionalFieldValue) {
        System.out.println("Position :" + position + " icoId : " + ico_id + " ioId : " + io_id + " choice : " + choice);
        // On the first page the position is used as the index into the full list as it stands.
        if (currentPage == 1) {
            category.getmItemList().get(position).setUserIcoId(ico_id);
            category.getmItemList().get(position).setUserIoId(io_id);
            category.getmItemList().get(position).setPick(true);
            category.getmItemList().get(position).setChoice(choice);
            if (addtionalFieldValue == null || addtionalFieldValue.isEmpty()) {
                category.getmItemList().get(position).setAddtionalFieldValue("");
            }
        } else {
            // Items of later pages sit after the items of the earlier pages
            int newPosition = pageOffset + position;
            category.getmItemList().get(newPosition).setUserIcoId(ico_id);
            category.getmItemList().get(newPosition).setUserIoId(io_id);
            category.getmItemList().get(newPosition).setPick(true);
            category.getmItemList().get(newPosition).setChoice(choice);

            if (addtionalFieldValue == null || addtionalFieldValue.isEmpty()) {
                category.getmItemList().get(newPosition).setAddtionalFieldValue("");
            }
        }
        // The page list is indexed by the unshifted position, since it holds only this page's
        // items.
        this.items.get(position).setPick(true);
        markItemProgress(position);
    }

    @Override
    public void onAdditionalFieldChanged(int position, String message) {

        if (currentPage == 1) {
            category.getmItemList().get(position).setAddtionalFieldValue(message);
        }else {
            int newPosition = position + pageOffset ;
            category.getmItemList().get(newPosition).setAddtionalFieldValue(message);
        }
    }

    @Override
    public void onNotesChanged(String msg) {
        this.category.setNotes(msg);
    }

    /**
     * Raises progress at most once per item. The isAddProgress flag on the item in the full list
     * stops a changed answer from counting again. For example, with progress at 4, a first answer
     * to an item makes it 5, and changing that answer later leaves it at 5.
     */
    private void markItemProgress(int position) {
        if (currentPage == 1) {
            if (!category.getmItemList().get(position).isAddProgress()) {
                category.getmItemList().get(position).setAddProgress(true);
                ++progress;
                tvProgress.setText(String.valueOf(progress));
                tvTitleToolbarBottom.setText(getString(R.string.inspection_title_toolbar, progress, totalItems));
            }
        } else {
            int newPosition = pageOffset + position;
            if (!category.getmItemList().get(newPosition).isAddProgress()) {
                category.getmItemList().get(newPosition).setAddProgress(true);
                ++progress;
                tvProgress.setText(String.valueOf(progress));
                tvTitleToolbarBottom.setText(getString(R.string.inspection_title_toolbar, progress, totalItems));
            }
        }

        // Navigation is rechecked when the last item on this page is answered, or when an answer
        // completes the page.
        if (position == items.size() - 1 || isPageComplete()) {
            updateNavigation();
        }
    }

    /**
     * Picks an adapter state from the page and progress numbers, and leaves the adapter unchanged
     * when no branch matches. With pageCount 3, a complete page 2 takes the middle branch. On page
     * 3 that branch is skipped because currentPage equals pageCount, so the last branch applies
     * only once progress reaches totalItems.
     */
    private void updateNavigation() {
        if (pageCount == 1 && isPageComplete()) {
            adapter.updateState(true, false, true,category.getNotes());
        } else if (currentPage != pageCount && isPageComplete()) {
            adapter.updateState(false, true, false,category.getNotes());
        } else if (progress == totalItems) {
            System.out.println("CATEGORY NOTES : " + category.getNotes());
            adapter.updateState(true, false, true,category.getNotes());
        }
    }

    /**
     * Scans the full list and checks only the items tagged with the current page. A null user
     * option id marks an item as unanswered. A page with no items counts as complete.
     */
    private boolean isPageComplete() {
        for (int i = 0; i < category.getmItemList().size(); i++) {
            if (category.getmItemList().get(i).getPage() == currentPage) {
                if (category.getmItemList().get(i).getUserIoId() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sends the finished category, with its notes, back to the caller with result code 1 and
     * FINISH set.
     */
    @Override
    public void finishCategory(String msg) {
        this.category.setNotes(msg);
        Intent intent = new Intent();
        intent.putExtra("CATEGORY", category);
        intent.putExtra("CATEGORY_POSITION", categoryPosition);
        intent.putExtra("FINISH", true);
        setResult(1, intent);
        finish();
    }

    @Override
    public void openNextPage() {
        // The next page gets a parcelled copy of the category. Answers made there return only
        // through onActivityResult.
        Intent intent = new Intent(this, InspectionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CATEGORY", category);
        bundle.putInt("CURRENT_PAGE", currentPage + 1);
        bundle.putInt("CURRENT_PROGRESS", progress);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    public void openPreviousPage() {
            // The previous page's onActivityResult takes this category, page number and progress
            // in place of its own.
            Intent intent = new Intent();
            intent.putExtra("CATEGORY", category);
            intent.putExtra("CURRENT_PAGE", currentPage - 1);
            intent.putExtra("CURRENT_PROGRESS", progress);
            setResult(1, intent);
            finish();
    }

    /*
        Listener Click
    * */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @OnClick(R.id.img_toolbar)
    public void onViewClicked() {
        presenter.onHelpClicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from a next page started by openNextPage with request 1 that carry extras
        // are handled. A page closed on the first-page branch of confirmExit sets no result data.
        if (requestCode == 1 && data != null && data.getExtras() != null) {
            if (data.getBooleanExtra("TOP_BACK", false)) {
                Intent intent = new Intent();
                intent.putExtra("TOP_BACK", true);
                setResult(2, intent);
                finish();
            } else {
                // Replaces this page's copy so that answers made on later pages are kept.
                this.category = data.getParcelableExtra("CATEGORY");
                System.out.println("DATA ICO ID SIZE : " + category.getmItemList().size());
                for (int i = 0; i < category.getmItemList().size(); i++) {
                    System.out.println("DATA ICO ID : " + category.getmItemList().get(i).getUserIcoId());
                }
                // A missing extra gives 0 for both page and progress.
                this.currentPage = data.getIntExtra("CURRENT_PAGE", 0);
                this.progress = data.getIntExtra("CURRENT_PROGRESS", 0);
                tvProgress.setText(String.valueOf(progress));
                tvTitleToolbarBottom.setText(getString(R.string.inspection_title_toolbar, progress, totalItems));
                updateNavigation();

                if (data.getBooleanExtra("FINISH", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("CATEGORY", this.category);

                    int pos = -1;
                    // The position comes from the category id rather than from categoryPosition,
                    // for example "IC03" gives 2, and any other id leaves -1. The FINISH result
                    // then passes up the chain with result code 1 until it reaches the caller of
                    // the first page.
                    if (category.getIcId().equalsIgnoreCase("IC01")) {
                        pos = 0;
                    } else if (category.getIcId().equalsIgnoreCase("IC02")) {
                        pos = 1;
                    } else if (category.getIcId().equalsIgnoreCase("IC03")) {
                        pos = 2;
                    } else if (category.getIcId().equalsIgnoreCase("IC04")) {
                        pos = 3;
                    }

                    intent.putExtra("CATEGORY_POSITION", pos);
                    intent.putExtra("FINISH", true);
                    setResult(1, intent);
                    finish();
                }
            }
        }
    }
}
