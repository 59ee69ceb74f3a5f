/*
 * Drives a RecyclerView for one page of an inspection checklist: each InspectionItem becomes a row
 * of choice buttons, and one footer row after them holds the page notes and the Prev, Next and
 * Done buttons. Choice listeners are attached once per holder and find their row through
 * getAdapterPosition when tapped. They store the choice and progress flags on the items and report
 * each choice to callback. Row 0 always accepts a choice, and an applied choice on one row sets
 * isPick on the next. bindItem redraws rows from those stored flags, and updateState supplies the
 * flags that updateButtons applies to the footer.
 */
package com.evrivik.sa.controller.Inspection;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.DateFormatter;
import com.evrivik.ui.R;
import com.evrivik.sa.contract.InspectionContract;
import com.evrivik.sa.model.InspectionItem;

import java.util.Calendar;
import java.util.List;

/**
 * Adapter with two view types: viewTypeItem rows backed by the items list, and a single footer
 * placed after them. Choice state is kept in the InspectionItem objects rather than in the
 * holders. Holders are recycled, so each bind has to redraw the row from its item.
 */
public class InspectionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate both layouts, build toasts and the date picker dialog, and resolve the
     * expiry_date string resource.
     */
    private Context context;
    /**
     * The rows to show, in display order. The footer is not in this list, so adapter position
     * items.size() is the footer. The adapter changes these objects in place (choice, start, pick,
     * itemChecked and the additional-field flags) and reads them back in bindItem and
     * isAdditionalFieldsValid.
     */
    private List<InspectionItem> items;
    /**
     * Receives every choice, date, note and navigation event that the rows and the footer raise.
     */
    private InspectionContract.InspectionDetailView callback;
    /**
     * Page count and current page, both fixed at construction. updateButtons treats currentStep 1
     * as the first page and currentStep equal to totalSteps as the last page.
     */
    private int totalSteps;
    private int currentStep;

    /**
     * Footer notes text. It is set by updateState and by the footer's TextWatcher, and written
     * back into the notes field on each footer bind.
     */
    private String notes;
    /**
     * Footer flags that only updateState sets. doneEnabled and nextEnabled become the enabled
     * state of the Done and Next buttons, and notesEditable decides whether the notes field takes
     * input.
     */
    private boolean doneEnabled;
    private boolean nextEnabled;
    private boolean notesEditable;
    /**
     * True only while the adapter toggles cbInspection itself, in resetCheckbox and in the bind
     * code around setChecked. While it is set, updateState skips its footer refresh, and the
     * choice and checkbox handlers skip setting itemChecked and notifying the started row. It must
     * be cleared straight after each such call, or later user picks would lose those steps too.
     */
    private boolean programmaticChange;

    /**
     * View type ids returned by getItemViewType. They are final with constant initialisers, so
     * they can serve as case labels in the switches of onCreateViewHolder and onBindViewHolder.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeFooter = 1;

    /**
     * One Calendar shared by every row's date picker. It starts at the current date and keeps the
     * last date picked on any row, so the next picker on any row opens at that date.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * Edit toggle for the per-row notes button. There is one flag for the whole adapter rather
     * than one per row, so the next tap on any row's notes button takes whichever branch the flag
     * currently selects.
     */
    boolean editingNotes = false;

    /**
     * Stores references only; no view work happens until RecyclerView asks for holders. The list
     * is kept as the same object, so changes made by the caller and by this adapter are seen by
     * both.
     */
    public InspectionDetailAdapter(Context context, List<InspectionItem> data, InspectionContract.InspectionDetailView callback, int currentStep, int totalSteps) {
        this.context = context;
        this.items = data;
        this.callback = callback;
        this.totalSteps = totalSteps;
        this.currentStep = currentStep;
    }

    /**
     * Takes footer state from outside and redraws only the footer row, which sits at position
     * items.size(). For example, with 5 rows the call notifies position 5.
     */
    public void updateState(boolean isDoneEnabled, boolean isNextEnabled, boolean isNotesEnabled,
                            String notes) {
        this.notes = notes;
        this.doneEnabled = isDoneEnabled;
        this.notesEditable = isNotesEnabled;
        this.nextEnabled = isNextEnabled;
        // While the adapter is toggling the checkbox, the fields still change but no redraw is
        // requested. The new values then appear on the footer's next bind.
        if (!programmaticChange) {
            notifyItemChanged(items.size());
        }
    }

    /**
     * Applies the second choice (choice 2, choices index 1) to the holder's row from outside the
     * click listeners. It repeats the second button's general steps, with three differences.
     * itemChecked is always set, and the started row is notified. disableExpiryDate,
     * updateExpiryState and the next row's additionalFieldRequired are left untouched. The item
     * lookups at the top read getAdapterPosition directly, so the holder has to be bound to a row.
     */
    public void applyChoice(InspectionDetailViewHolder inspectionDetailViewHolder) {
        resetChoiceBackgrounds(inspectionDetailViewHolder);
        resetCheckbox(inspectionDetailViewHolder);
        // The resets come first, so the borders and the checkbox of any earlier choice are cleared
        // before the new choice is recorded and drawn.
        items.get(inspectionDetailViewHolder.getAdapterPosition()).setChoice(2);
        items.get(inspectionDetailViewHolder.getAdapterPosition()).setItemChecked("check");

        // When this row isEnd, the row getItemCount() - 1 places earlier is flagged with setStart,
        // and bindItem draws that row's badge in the completed style. For example, at position 6
        // with getItemCount() 3, the flagged row is 6 - (3 - 1) = 4.
        if (items.get(inspectionDetailViewHolder.getAdapterPosition()).isEnd()) {
            items.get(inspectionDetailViewHolder.getAdapterPosition() - (items.get(inspectionDetailViewHolder.getAdapterPosition()).getItemCount() - 1)).setStart(true);
            if (!programmaticChange) {
                notifyItemChanged(inspectionDetailViewHolder.getAdapterPosition() - (items.get(inspectionDetailViewHolder.getAdapterPosition()).getItemCount() - 1));
            }
        }
        // Reports the row position, the second choice's id, value and additional-field tag, and
        // the stored choice number (2) to callback.
        callback.onChoiceSelected(inspectionDetailViewHolder.getAdapterPosition(),
                items.get(inspectionDetailViewHolder.getAdapterPosition()).getOption().getChoices().get(1).getId(),
                items.get(inspectionDetailViewHolder.getAdapterPosition()).getOption().getChoices().get(1).getValue(),
                items.get(inspectionDetailViewHolder.getAdapterPosition()).getChoice(),
                items.get(inspectionDetailViewHolder.getAdapterPosition()).getOption().getChoices().get(1).getAdditionalField()
        );
        inspectionDetailViewHolder.detailIcon.setBackgroundResource(R.drawable.circle_shape_gray);

        // getAdapterPosition returns RecyclerView.NO_POSITION while the holder has no current
        // position. In that case the icon set is taken from the last row's option instead.
        if (inspectionDetailViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            updateChoiceIcons(inspectionDetailViewHolder, inspectionDetailViewHolder.getAdapterPosition(), 2);
        } else {
            updateChoiceIcons(inspectionDetailViewHolder, items.size() - 1, 2);
        }
        // Unlocks the next row, whose choice listeners accept clicks only when isPick is set. The
        // last row has no next row, so this step is skipped there.
        if (inspectionDetailViewHolder.getAdapterPosition() != items.size() - 1) {
            items.get(inspectionDetailViewHolder.getAdapterPosition() + 1).setPick(true);
        }
    }

    /**
     * Creates a holder for one of the two view types. Listeners are attached here, once per
     * holder, and they look up their row through getAdapterPosition when they fire. A recycled
     * holder's listeners therefore act on the row it is currently showing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case viewTypeItem:
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.header_inspection_detail, parent, false);
                final InspectionDetailViewHolder inspectionDetailViewHolder = new InspectionDetailViewHolder(view);
                // Attaches the choice, date and checkbox listeners for this holder. bindItem does
                // not attach them again; the only listener it sets on each bind is the one on the
                // notes button.
                setupChoiceListeners(inspectionDetailViewHolder);
                return inspectionDetailViewHolder;


            // The footer's buttons only call back to the host. Their visibility and enabled state
            // are set in updateButtons on every footer bind.
            case viewTypeFooter:
                View v = LayoutInflater.from(context)
                        .inflate(R.layout.footer_inspection_detail, parent, false);
                final InspectionDetailFooterViewHolder footerHolder = new InspectionDetailFooterViewHolder(v);

                footerHolder.btnDoneInspection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Done is blocked while isAdditionalFieldsValid is false. When allowed,
                        // the notes typed in the footer go to callback.finishCategory.
                        if (isAdditionalFieldsValid()) {
                            String subCategoryNotes = footerHolder.etInspectionNotes.getText().toString();
                            callback.finishCategory(subCategoryNotes);
                            // Disabling the button after one accepted tap keeps a second tap from
                            // calling finishCategory again. Its enabled state comes back from
                            // doneEnabled the next time the footer binds.
                            footerHolder.btnDoneInspection.setEnabled(false);
                        } else {
                            // Shown when isAdditionalFieldsValid fails. In that case nothing is
                            // sent to callback and the button stays enabled.
                            Toast.makeText(context, "Tolong isi field tambahan", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Going back needs no validation, and the button is not disabled after a tap.
                footerHolder.btnPrevInspection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.openPreviousPage();
                    }
                });

                footerHolder.btnNextInspection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same rule as Done. Next is refused while the additional-field check
                        // fails, and after one accepted tap it stays disabled until the footer is
                        // bound again with nextEnabled.
                        if (isAdditionalFieldsValid()) {
                            callback.openNextPage();
                            footerHolder.btnNextInspection.setEnabled(false);
                        } else {
                            Toast.makeText(context, "Tolong isi field tambahan", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                return footerHolder;
        }
        // Reached only for a view type other than viewTypeItem and viewTypeFooter. getItemViewType
        // returns only those two.
        throw new RuntimeException("No view type matches");
    }

    /**
     * Start-marking step shared by the fourth, fifth and sixth choice handlers. If this row isEnd,
     * it flags the row getItemCount() - 1 places back as started. It then grays detailIcon. Unlike
     * the inline code of the first three handlers, it notifies the flagged row, so that row's
     * badge is redrawn at once.
     */
    private void markItemStarted(InspectionDetailViewHolder holder) {
        if (items.get(holder.getAdapterPosition()).isEnd()) {
            items.get(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1)).setStart(true);
            // itemChecked is set only while it is still null and the adapter is not toggling the
            // checkbox. The notify happens in the same step, so later choices on this row skip
            // both, although setStart above still runs each time.
            if (!programmaticChange && items.get(holder.getAdapterPosition()).getItemChecked() == null) {
                items.get(holder.getAdapterPosition()).setItemChecked("check");
                notifyItemChanged(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1));
            }
        }
        holder.detailIcon.setBackgroundResource(R.drawable.circle_shape_gray);
    }

    /**
     * Gates the Next and Done buttons. It scans every row and collects two independent flags:
     * whether any row requires an additional field, and whether any row has a non-empty additional
     * value. The check passes when both flags are found or when neither is. Example: row A is
     * required with no value and row B is not required with value "x", which passes because the
     * flags are not paired per row. A single row with a value and no requirement anywhere fails.
     */
    public boolean isAdditionalFieldsValid() {
        boolean isFoundAdditionalFieldRequired = false;
        boolean isFoundAdditionalFieldValue = false;

        // Rows that are not yet unlocked are checked as well. An empty list finds neither flag and
        // so passes.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isAdditionalFieldRequired()) {
                isFoundAdditionalFieldRequired = true;
            }
            // A null or empty value counts as absent. Starting a notes edit sets the row's value
            // to "", so a row being edited adds no value here.
            if (items.get(i).addtionalFieldValue != null && !items.get(i).addtionalFieldValue.isEmpty()) {
                isFoundAdditionalFieldValue = true;
            }
        }

        System.out.println("isFoundAdditionalFieldRequired : " + isFoundAdditionalFieldRequired + " isFoundAdditionalFieldValue : " + isFoundAdditionalFieldValue);
        // The result is true exactly when the two flags are equal.
        return (isFoundAdditionalFieldRequired && isFoundAdditionalFieldValue) || (!isFoundAdditionalFieldRequired && !isFoundAdditionalFieldValue);
    }

    /**
     * Enables or disables this row's date field after a choice at index idx. The field is enabled
     * only when all of these hold: the row has isPick, the row's option and the chosen choice both
     * carry the DATE_PICKER tag (case ignored), and no date is stored yet. Once a date is stored
     * the method changes nothing, so the field keeps whatever state the caller left it in.
     */
    private void updateExpiryState(InspectionDetailViewHolder holder, int idx) {
        // The null and empty checks come first, so equalsIgnoreCase is only ever called on a
        // non-null tag. The same pattern is used for the choice tag below.
        boolean isDatePickerOption = items.get(holder.getAdapterPosition()).getOption().getAdditionalField() != null &&
                !items.get(holder.getAdapterPosition()).getOption().getAdditionalField().isEmpty() &&
                items.get(holder.getAdapterPosition()).getOption().getAdditionalField().equalsIgnoreCase("DATE_PICKER");

        boolean isDatePickerChoice = items.get(holder.getAdapterPosition()).getOption().getChoices().get(idx).getAdditionalField() != null &&
                !items.get(holder.getAdapterPosition()).getOption().getChoices().get(idx).getAdditionalField().isEmpty() &&
                items.get(holder.getAdapterPosition()).getOption().getChoices().get(idx).getAdditionalField().equalsIgnoreCase("DATE_PICKER");

        // Any non-null, non-empty addtionalFieldValue counts as a chosen date.
        boolean isExpiryDateChosen = items.get(holder.getAdapterPosition()).getAddtionalFieldValue() != null &&
                !items.get(holder.getAdapterPosition()).getAddtionalFieldValue().isEmpty();

        // With a date already chosen neither branch runs, so this method never clears or disables
        // an existing date.
        if (!isExpiryDateChosen) {
            if (items.get(holder.getAdapterPosition()).isPick() && isDatePickerOption && isDatePickerChoice) {
                enableExpiryDate(holder);
            } else {
                disableExpiryDate(holder);
            }
        }
    }

    /**
     * Attaches the handlers for the six choice buttons, the date row and the checkbox of one
     * holder. The choice handlers broadly follow the same order. They check that the row is
     * unlocked, clear the previous selection and store the choice number. Then they mark the start
     * row if this row isEnd, report to callback and redraw the icons. Finally they unlock the next
     * row, set whether it needs a date, and update this row's date field. Button n stores choice n
     * and reports choices index n - 1; the checkbox stores 100.
     */
    private void setupChoiceListeners(final InspectionDetailViewHolder holder) {
        holder.ivFirstChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Row 0 is always allowed. Any other row must have isPick set, which an applied
                // choice on the row above sets. Otherwise only a toast is shown and nothing
                // changes.
                if (items.get(holder.getAdapterPosition()).isPick() || holder.getAdapterPosition() == 0) {
                    // A new choice replaces whatever was picked before, including a checkbox pick,
                    // so the first three borders and the checkbox are cleared first. resetCheckbox
                    // does this with programmaticChange raised.
                    resetChoiceBackgrounds(holder);
                    resetCheckbox(holder);
                    items.get(holder.getAdapterPosition()).setChoice(1);

                    // Here the started row is only flagged, not notified, so its badge changes the
                    // next time that row is bound. markItemStarted, which the fourth to sixth
                    // buttons use, does notify.
                    if (items.get(holder.getAdapterPosition()).isEnd()) {
                        items.get(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1)).setStart(true);
                        if (!programmaticChange && items.get(holder.getAdapterPosition()).getItemChecked() == null) {
                            items.get(holder.getAdapterPosition()).setItemChecked("check");
                        }
                    }
                    // callback receives the position, the first choice's id, value and
                    // additional-field tag, and the stored choice number, which is 1 here.
                    callback.onChoiceSelected(holder.getAdapterPosition(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(0).getId(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(0).getValue(),
                            items.get(holder.getAdapterPosition()).getChoice(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(0).getAdditionalField()
                    );
                    // On this path detailIcon is grayed directly, without going through
                    // markItemStarted.
                    holder.detailIcon.setBackgroundResource(R.drawable.circle_shape_gray);

                    // RecyclerView.NO_POSITION is returned while the holder has no current
                    // adapter position. In that case the icons are drawn from the last item's
                    // option.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        updateChoiceIcons(holder, holder.getAdapterPosition(), 1);
                    } else {
                        updateChoiceIcons(holder, items.size() - 1, 1);
                    }

                    // On every row except the last, this unlocks the next row and tells it whether
                    // this choice calls for a date. A DATE_PICKER tag on the chosen choice sets
                    // the next row's additionalFieldRequired, and any other tag clears it.
                    // isAdditionalFieldsValid later reads that flag.
                    if (holder.getAdapterPosition() != items.size() - 1) {
                        items.get(holder.getAdapterPosition() + 1).setPick(true);
                        if (items.get(holder.getAdapterPosition()).getOption().getChoices().get(0).getAdditionalField() != null &&
                                !items.get(holder.getAdapterPosition()).getOption().getChoices().get(0).getAdditionalField().isEmpty() &&
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(0).getAdditionalField().equalsIgnoreCase("DATE_PICKER")) {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(true);
                        } else {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(false);
                        }
                    }
                    // Updates this row's date field for choice index 0. This handler does not call
                    // disableExpiryDate first, so when a date is already stored the field keeps
                    // its current state.
                    updateExpiryState(holder, 0);

                } else {
                    Toast.makeText(context, "Tolong isi field sebelumnya", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.ivSecondChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For this subcategory id, the second choice unlocks its own row and hands the
                // holder to callback.confirmChoice instead of running the local handling below.
                // Because isPick is set here first, the next check is always true for that id.
                if (items.get(holder.getAdapterPosition()).getIscId().equals("ISC02")) {
                    items.get(holder.getAdapterPosition()).setPick(true);
                }

                if (items.get(holder.getAdapterPosition()).isPick() && items.get(holder.getAdapterPosition()).getIscId().equals("ISC02")) {
                    // On this path the handler stores no choice, redraws no icons and unlocks no
                    // next row. It only sets isPick on this row and passes the holder to callback.
                    callback.confirmChoice(holder);
                } else if (items.get(holder.getAdapterPosition()).isPick() || holder.getAdapterPosition() == 0) {

                    resetChoiceBackgrounds(holder);
                    resetCheckbox(holder);
                    // Unlike the first button, this handler and the later ones disable the date
                    // field before updateExpiryState decides. If a date is already stored,
                    // updateExpiryState does nothing, so the field stays disabled with its default
                    // label.
                    disableExpiryDate(holder);
                    // Choice numbers start at 1, so the stored 2 corresponds to choices index 1,
                    // which is read below.
                    items.get(holder.getAdapterPosition()).setChoice(2);

                    if (items.get(holder.getAdapterPosition()).isEnd()) {
                        items.get(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1)).setStart(true);
                        if (!programmaticChange && items.get(holder.getAdapterPosition()).getItemChecked() == null) {
                            items.get(holder.getAdapterPosition()).setItemChecked("check");
                        }
                    }
                    callback.onChoiceSelected(holder.getAdapterPosition(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(1).getId(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(1).getValue(),
                            items.get(holder.getAdapterPosition()).getChoice(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(1).getAdditionalField()
                    );
                    holder.detailIcon.setBackgroundResource(R.drawable.circle_shape_gray);

                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        updateChoiceIcons(holder, holder.getAdapterPosition(), 2);
                    } else {
                        updateChoiceIcons(holder, items.size() - 1, 2);
                    }

                    if (holder.getAdapterPosition() != items.size() - 1) {
                        items.get(holder.getAdapterPosition() + 1).setPick(true);
                        // Same next-row rule as the first button, read from choice index 1.
                        if (items.get(holder.getAdapterPosition()).getOption().getChoices().get(1).getAdditionalField() != null &&
                                !items.get(holder.getAdapterPosition()).getOption().getChoices().get(1).getAdditionalField().isEmpty() &&
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(1).getAdditionalField().equalsIgnoreCase("DATE_PICKER")) {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(true);
                        } else {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(false);
                        }
                    }
                    // Index 1 matches this button. The date field is enabled again only if that
                    // choice carries DATE_PICKER and the other conditions in updateExpiryState
                    // hold.
                    updateExpiryState(holder, 1);

                } else {
                    Toast.makeText(context, "Tolong isi field sebelumnya", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Third button: stores choice 3 and reports choices index 2. It follows the same steps as
        // the second button's general path.
        holder.ivThirdChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (items.get(holder.getAdapterPosition()).isPick() || holder.getAdapterPosition() == 0) {

                    resetChoiceBackgrounds(holder);
                    resetCheckbox(holder);
                    disableExpiryDate(holder);
                    items.get(holder.getAdapterPosition()).setChoice(3);

                    if (items.get(holder.getAdapterPosition()).isEnd()) {
                        items.get(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1)).setStart(true);
                        if (!programmaticChange && items.get(holder.getAdapterPosition()).getItemChecked() == null) {
                            items.get(holder.getAdapterPosition()).setItemChecked("check");
                        }
                    }
                    callback.onChoiceSelected(holder.getAdapterPosition(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(2).getId(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(2).getValue(),
                            items.get(holder.getAdapterPosition()).getChoice(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(2).getAdditionalField()
                    );

                    holder.detailIcon.setBackgroundResource(R.drawable.circle_shape_gray);

                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        updateChoiceIcons(holder, holder.getAdapterPosition(), 3);
                    } else {
                        updateChoiceIcons(holder, items.size() - 1, 3);
                    }

                    if (holder.getAdapterPosition() != items.size() - 1) {
                        items.get(holder.getAdapterPosition() + 1).setPick(true);
                        if (items.get(holder.getAdapterPosition()).getOption().getChoices().get(2).getAdditionalField() != null &&
                                !items.get(holder.getAdapterPosition()).getOption().getChoices().get(2).getAdditionalField().isEmpty() &&
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(2).getAdditionalField().equalsIgnoreCase("DATE_PICKER")) {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(true);
                        } else {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(false);
                        }
                    }
                    updateExpiryState(holder, 2);

                } else {
                    Toast.makeText(context, "Tolong isi field sebelumnya", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Fourth button: stores choice 4 and reports choices index 3. From this button on, start
        // marking goes through markItemStarted and is skipped entirely when the row's option uses
        // EDIT_TEXT. That also leaves detailIcon unchanged on those rows.
        holder.ivFourthChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (items.get(holder.getAdapterPosition()).isPick() || holder.getAdapterPosition() == 0) {

                    resetChoiceBackgrounds(holder);
                    resetCheckbox(holder);
                    disableExpiryDate(holder);
                    // The tag comparison ignores case, and a null tag counts as not EDIT_TEXT, so
                    // such rows are marked.
                    if (!(items.get(holder.getAdapterPosition()).getOption().getAdditionalField() != null && items.get(holder.getAdapterPosition()).getOption().getAdditionalField().equalsIgnoreCase("EDIT_TEXT"))) {
                        markItemStarted(holder);
                    }
                    // The choice is stored after markItemStarted. That is harmless because
                    // markItemStarted reads only isEnd, getItemCount and itemChecked, not the
                    // choice.
                    items.get(holder.getAdapterPosition()).setChoice(4);

                    // This handler never sets detailIcon itself; only markItemStarted does.
                    callback.onChoiceSelected(holder.getAdapterPosition(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(3).getId(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(3).getValue(),
                            items.get(holder.getAdapterPosition()).getChoice(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(3).getAdditionalField()
                    );

                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        updateChoiceIcons(holder, holder.getAdapterPosition(), 4);
                    } else {
                        updateChoiceIcons(holder, items.size() - 1, 4);
                    }

                    if (holder.getAdapterPosition() != items.size() - 1) {
                        items.get(holder.getAdapterPosition() + 1).setPick(true);
                        if (items.get(holder.getAdapterPosition()).getOption().getChoices().get(3).getAdditionalField() != null &&
                                !items.get(holder.getAdapterPosition()).getOption().getChoices().get(3).getAdditionalField().isEmpty() &&
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(3).getAdditionalField().equalsIgnoreCase("DATE_PICKER")) {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(true);
                        } else {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(false);
                        }
                    }
                    updateExpiryState(holder, 3);
                } else {
                    Toast.makeText(context, "Tolong isi field sebelumnya", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Fifth button: stores choice 5 and reports choices index 4, with the same steps as the
        // fourth button.
        holder.ivFifthChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.get(holder.getAdapterPosition()).isPick() || holder.getAdapterPosition() == 0) {

                    resetChoiceBackgrounds(holder);
                    resetCheckbox(holder);
                    disableExpiryDate(holder);
                    if (!(items.get(holder.getAdapterPosition()).getOption().getAdditionalField() != null && items.get(holder.getAdapterPosition()).getOption().getAdditionalField().equalsIgnoreCase("EDIT_TEXT"))) {
                        markItemStarted(holder);
                    }
                    items.get(holder.getAdapterPosition()).setChoice(5);

                    callback.onChoiceSelected(holder.getAdapterPosition(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(4).getId(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(4).getValue(),
                            items.get(holder.getAdapterPosition()).getChoice(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(4).getAdditionalField()
                    );

                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        updateChoiceIcons(holder, holder.getAdapterPosition(), 5);
                    } else {
                        updateChoiceIcons(holder, items.size() - 1, 5);
                    }

                    if (holder.getAdapterPosition() != items.size() - 1) {
                        items.get(holder.getAdapterPosition() + 1).setPick(true);
                        if (items.get(holder.getAdapterPosition()).getOption().getChoices().get(4).getAdditionalField() != null &&
                                !items.get(holder.getAdapterPosition()).getOption().getChoices().get(4).getAdditionalField().isEmpty() &&
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(4).getAdditionalField().equalsIgnoreCase("DATE_PICKER")) {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(true);
                        } else {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(false);
                        }
                    }
                    updateExpiryState(holder, 4);
                } else {
                    Toast.makeText(context, "Tolong isi field sebelumnya", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Sixth button: stores choice 6 and reports choices index 5, with the same steps as the
        // fourth button. bindItem shows it only for the six-button layouts.
        holder.ivSixthChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.get(holder.getAdapterPosition()).isPick() || holder.getAdapterPosition() == 0) {

                    resetChoiceBackgrounds(holder);
                    resetCheckbox(holder);
                    disableExpiryDate(holder);
                    if (!(items.get(holder.getAdapterPosition()).getOption().getAdditionalField() != null && items.get(holder.getAdapterPosition()).getOption().getAdditionalField().equalsIgnoreCase("EDIT_TEXT"))) {
                        markItemStarted(holder);
                    }
                    items.get(holder.getAdapterPosition()).setChoice(6);

                    callback.onChoiceSelected(holder.getAdapterPosition(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(5).getId(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(5).getValue(),
                            items.get(holder.getAdapterPosition()).getChoice(),
                            items.get(holder.getAdapterPosition()).getOption().getChoices().get(5).getAdditionalField()
                    );

                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        updateChoiceIcons(holder, holder.getAdapterPosition(), 6);
                    } else {
                        updateChoiceIcons(holder, items.size() - 1, 6);
                    }

                    if (holder.getAdapterPosition() != items.size() - 1) {
                        items.get(holder.getAdapterPosition() + 1).setPick(true);
                        if (items.get(holder.getAdapterPosition()).getOption().getChoices().get(5).getAdditionalField() != null &&
                                !items.get(holder.getAdapterPosition()).getOption().getChoices().get(5).getAdditionalField().isEmpty() &&
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(5).getAdditionalField().equalsIgnoreCase("DATE_PICKER")) {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(true);
                        } else {
                            items.get(holder.getAdapterPosition() + 1).setAdditionalFieldRequired(false);
                        }
                    }
                    updateExpiryState(holder, 5);
                } else {
                    Toast.makeText(context, "Tolong isi field sebelumnya", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Called when a date is confirmed in the picker. The shared calendar keeps the chosen day,
        // the formatted date goes on this row's label, and the stored form is sent to callback
        // with the row's current position. DatePickerDialog counts months from 0, as
        // Calendar.MONTH does, so the month is stored without conversion.
        DatePickerDialog.OnDateSetListener date = (view, year, month, day) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            // formatDate produces the stored string, and formatDateString reformats it for the
            // label only. callback receives formatDate's output, not the label text.
            String dateStr = DateFormatter.formatDate(calendar.getTime());
            holder.tvExpiryDate.setText(context.getString(R.string.expiry_date, DateFormatter.formatDateString(dateStr)));

            System.out.println("Selected Date " + DateFormatter.formatDate(calendar.getTime()));

            // The position is read when the date is set, not when the listener was created, so it
            // follows the holder's current row.
            callback.onAdditionalFieldChanged(holder.getAdapterPosition(), DateFormatter.formatDate(calendar.getTime()));

            // Flags both this row and the next one, if any, as having a date picked.
            items.get(holder.getAdapterPosition()).setAdditionalFieldPick(true);
            if (holder.getAdapterPosition() != items.size() - 1) {
                items.get(holder.getAdapterPosition() + 1).setAdditionalFieldPick(true);
            }
        };

        holder.llExpiryDate.setOnClickListener(view -> {

            // Reads the next row's isPick. Every accepted choice on this row sets that flag, so
            // the picker opens only after this row has a choice, or on the first or last row. The
            // check is reached only while llExpiryDate is enabled, because a disabled view does
            // not deliver clicks; only a choice on this row enables it.
            if (holder.getAdapterPosition() == items.size() - 1 || items.get(holder.getAdapterPosition() + 1).isPick() || holder.getAdapterPosition() == 0) {
                // The dialog opens on the shared calendar's date, which is today until a date has
                // been picked on any row.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            } else {
                Toast.makeText(context, "Tolong isi ketersediaan dokumen", Toast.LENGTH_SHORT).show();
            }
        });

        // Handles a change of the checkbox, which is stored as choice 100. The handler runs for
        // any change of checked state, including the adapter's own setChecked calls.
        // programmaticChange only keeps the itemChecked and notify step below from running during
        // those calls.
        holder.cbInspection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same unlock rule as the choice buttons: row 0 or a row with isPick set.
                if (items.get(holder.getAdapterPosition()).isPick() || holder.getAdapterPosition() == 0) {

                    resetChoiceBackgrounds(holder);
                    // The box is disabled once picked, so it cannot be unchecked by hand.
                    // resetCheckbox enables it again when a button choice replaces it.
                    holder.cbInspection.setEnabled(false);
                    items.get(holder.getAdapterPosition()).setChoice(100);
                    // The choice reported depends on the option's size. With 3 choices it is index
                    // 2, with 4 it is index 3, and with 7 it is index 6, matching the label
                    // bindItem puts on the box for those layouts. Any other count, or an option
                    // without the checkbox flag, reports nothing to callback but still redraws the
                    // icons and unlocks the next row.
                    if (items.get(holder.getAdapterPosition()).getOption().getChoiceCount() == 3 && items.get(holder.getAdapterPosition()).getOption().hasCheckBox()) {
                        if (items.get(holder.getAdapterPosition()).isEnd()) {
                            items.get(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1)).setStart(true);
                            if (!programmaticChange && items.get(holder.getAdapterPosition()).getItemChecked() == null) {
                                items.get(holder.getAdapterPosition()).setItemChecked("check");
                                notifyItemChanged(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1));
                            }
                        }
                        holder.detailIcon.setBackgroundResource(R.drawable.circle_shape_gray);
                        callback.onChoiceSelected(
                                holder.getAdapterPosition(),
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(2).getId(),
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(2).getValue(),
                                100,
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(2).getAdditionalField()
                        );
                    } else if (items.get(holder.getAdapterPosition()).getOption().getChoiceCount() == 4 && items.get(holder.getAdapterPosition()).getOption().hasCheckBox()) {
                        if (items.get(holder.getAdapterPosition()).isEnd()) {
                            items.get(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1)).setStart(true);
                            if (!programmaticChange && items.get(holder.getAdapterPosition()).getItemChecked() == null) {
                                items.get(holder.getAdapterPosition()).setItemChecked("check");
                                notifyItemChanged(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1));
                            }
                        }
                        holder.detailIcon.setBackgroundResource(R.drawable.circle_shape_gray);
                        callback.onChoiceSelected(
                                holder.getAdapterPosition(),
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(3).getId(),
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(3).getValue(),
                                100,
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(3).getAdditionalField()
                        );
                    } else if (items.get(holder.getAdapterPosition()).getOption().getChoiceCount() == 7 && items.get(holder.getAdapterPosition()).getOption().hasCheckBox()) {
                        if (items.get(holder.getAdapterPosition()).isEnd()) {
                            items.get(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1)).setStart(true);
                            if (!programmaticChange && items.get(holder.getAdapterPosition()).getItemChecked() == null) {
                                items.get(holder.getAdapterPosition()).setItemChecked("check");
                                notifyItemChanged(holder.getAdapterPosition() - (items.get(holder.getAdapterPosition()).getItemCount() - 1));
                            }
                        }
                        holder.detailIcon.setBackgroundResource(R.drawable.circle_shape_gray);
                        callback.onChoiceSelected(
                                holder.getAdapterPosition(),
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(6).getId(),
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(6).getValue(),
                                100,
                                items.get(holder.getAdapterPosition()).getOption().getChoices().get(6).getAdditionalField()
                        );
                    }

                    // For IO04, IO05 and IO07, choice 100 clears the highlight of every button.
                    // IO01, IO02, IO03, IO06, IO08 and IO09 have no 100 case, so their buttons
                    // keep their current images. The default branch sets its two white icons as it
                    // does for any choice.
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        updateChoiceIcons(holder, holder.getAdapterPosition(), 100);
                    } else {
                        updateChoiceIcons(holder, items.size() - 1, 100);
                    }

                    // The next row is unlocked, but unlike the button handlers this one does not
                    // change that row's additionalFieldRequired or this row's date field.
                    if (holder.getAdapterPosition() != items.size() - 1) {
                        items.get(holder.getAdapterPosition() + 1).setPick(true);
                    }
                } else {
                    Toast.makeText(context, "Tolong isi field sebelumnya", Toast.LENGTH_SHORT).show();
                    // After a refused pick the box is unchecked again, so it does not show a
                    // choice that was not stored.
                    holder.cbInspection.setChecked(false);
                }
            }
        });
    }


    /**
     * Puts the plain border back on the first three buttons only. The fourth to sixth buttons get
     * their backgrounds from updateChoiceIcons, which sets all six for the percent layouts.
     */
    private void resetChoiceBackgrounds(final InspectionDetailViewHolder holder) {
        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
    }

    /**
     * Unchecks and enables the box with programmaticChange raised around the call, so the guarded
     * steps in the check listener and in updateState are skipped for this change. The flag is
     * lowered again before returning.
     */
    private void resetCheckbox(final InspectionDetailViewHolder holder) {
        programmaticChange = true;
        holder.cbInspection.setChecked(false);
        holder.cbInspection.setEnabled(true);
        programmaticChange = false;
    }

    /**
     * Dims the date row's button to 30% opacity, resets its label to the default text and disables
     * the row. A disabled row also stops its click listener from opening the picker.
     */
    private void disableExpiryDate(InspectionDetailViewHolder holder) {
        holder.tvExpiryDate.setText("Masa Berlaku");
        holder.llExpiryDateButton.setAlpha(0.3f);
        holder.llExpiryDate.setEnabled(false);
    }

    /**
     * Restores full opacity and enables the row. The label is reset to the same default text.
     * updateExpiryState calls this only when no date is stored, so no picked date is overwritten
     * here.
     */
    private void enableExpiryDate(InspectionDetailViewHolder holder) {
        holder.tvExpiryDate.setText("Masa Berlaku");
        holder.llExpiryDateButton.setAlpha(1f);
        holder.llExpiryDate.setEnabled(true);
    }

    /**
     * Redraws the choice buttons of holder after a choice. The icon set comes from the ioId of row
     * i, and button number choice is highlighted with a white icon and a coloured background. The
     * other buttons of that set get the plain icon and border. A choice number with no case for
     * that ioId leaves the buttons as they are, and an unknown ioId falls to the default branch.
     */
    private void updateChoiceIcons(final InspectionDetailViewHolder holder, int i, int choice) {
        System.out.println("IO ID : " + items.get(i).getOption().getIoId());
        // A switch on a String compares with equals, so ioId must match exactly, including case,
        // and must not be null.
        switch (items.get(i).getOption().getIoId()) {
            // IO01 and IO08 use the two-button available / not-available set: choice 1 is shown
            // green and choice 2 red.
            case "IO01":
            case "IO08":
                switch (choice) {
                    case 1:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_available_white);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_not_available);
                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_green);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 2:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_available);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_not_available_white);
                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_red);

                        break;
                }
                break;

            // IO02 uses three buttons (good, fix, replace): choice 1 is blue, 2 purple and 3
            // orange.
            case "IO02":
                switch (choice) {
                    case 1:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good_white);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_fix);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_replace);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 2:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_fix_white);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_replace);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_purple);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        break;
                    case 3:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_fix);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_replace_white);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_background_orange);

                        break;
                }
                break;

            // IO03 uses two buttons (good, replace): choice 1 is blue and 2 orange.
            case "IO03":
                switch (choice) {
                    case 1:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good_white);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_replace);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 2:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_replace_white);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_orange);

                        break;
                }
                break;

            // IO04 uses two buttons plus the checkbox. Choices 1 and 2 also uncheck and enable the
            // box; the click handlers have already done this through resetCheckbox, so these calls
            // do not change the box's state. Choice 100 leaves the box as the checkbox handler set
            // it.
            case "IO04":
                switch (choice) {
                    case 1:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good_white);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_replace);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                        holder.cbInspection.setChecked(false);
                        holder.cbInspection.setEnabled(true);
                        break;
                    case 2:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_replace_white);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_orange);

                        holder.cbInspection.setChecked(false);
                        holder.cbInspection.setEnabled(true);
                        break;
                    case 100:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_replace);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    // Any other choice number clears both highlights and resets the box.
                    default:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_replace);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                        holder.cbInspection.setChecked(false);
                        holder.cbInspection.setEnabled(true);
                        break;
                }
                break;

            // IO05 uses three buttons plus the checkbox. Choices 1 to 3 uncheck the box without
            // enabling it, and 100 clears every highlight.
            case "IO05":
                switch (choice) {
                    case 1:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good_white);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_fix);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_replace);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);

                        holder.cbInspection.setChecked(false);
                        break;
                    case 2:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_fix_white);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_replace);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_purple);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);

                        holder.cbInspection.setChecked(false);
                        break;
                    case 3:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_fix);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_replace_white);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_background_orange);

                        holder.cbInspection.setChecked(false);
                        break;
                    case 100:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_good);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_fix);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_replace);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        break;
                }
                break;

            // IO06 and IO09 use six percent buttons, each with its own highlight colour: 1 red, 2
            // orange, 3 yellow, 4 purple, 5 blue and 6 green. bindItem hides the checkbox for
            // these ids, and there is no 100 case.
            case "IO06":
            case "IO09":
                switch (choice) {
                    case 1:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent_white);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_red);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 2:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent_white);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_orange);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 3:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent_white);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_background_yellow);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 4:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent_white);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_background_purple);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 5:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent_white);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 6:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent_white);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_background_green);

                        break;
                }
                break;

            // IO07 uses the same six percent buttons and colours, plus a 100 case for its checkbox
            // that clears every highlight.
            case "IO07":
                switch (choice) {
                    case 1:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent_white);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_red);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 2:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent_white);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_orange);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 3:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent_white);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_background_yellow);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 4:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent_white);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_background_purple);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 5:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent_white);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                    case 6:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent_white);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_background_green);

                        break;
                    case 100:
                        holder.ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                        holder.ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                        holder.ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                        holder.ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                        holder.ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                        holder.ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                        holder.ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                        holder.ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                        break;
                }

                break;

            // For any other ioId, only the first two icons are set, both to their white variants,
            // and no backgrounds change, whatever the choice.
            default:
                holder.ivFirstChoice.setImageResource(R.drawable.ic_available_white);
                holder.ivSecondChoice.setImageResource(R.drawable.ic_not_available_white);

                break;
        }
    }

    /**
     * Dispatches on view type. Item rows redraw from items at position i, and the footer
     * re-applies its visibility, enabled flags and notes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case viewTypeItem:
                ((InspectionDetailViewHolder) viewHolder).bindItem(i);
                break;
            case viewTypeFooter:
                ((InspectionDetailFooterViewHolder) viewHolder).updateButtons();
                break;
        }
    }

    /**
     * Because the footer is counted too, an empty items list still shows the footer alone, at
     * position 0.
     */
    @Override
    public int getItemCount() {
        // We have one more item for the footer
        return items.size() + 1;
    }

    /**
     * Must agree with getItemCount: only position items.size() is the footer, and every lower
     * position indexes into items.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            // This position is the footer
            return viewTypeFooter;
        }
        // Otherwise, it's a normal item
        return viewTypeItem;
    }

    /**
     * Holder for one checklist row; ButterKnife binds its views in the constructor. The layout
     * always has six buttons and one checkbox, and bindItem decides which of them are visible from
     * the option's choice count.
     */
    public class InspectionDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.detail_icon)
        ImageView detailIcon;

        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;

        @BindView(R.id.tv_title_subcategory)
        TextView tvTitleSubcategory;

        @BindView(R.id.ll_header_title)
        LinearLayout llHeaderTitle;

        @BindView(R.id.ll_header_item)
        LinearLayout llHeaderItem;

        @BindView(R.id.iv_first_choice)
        ImageView ivFirstChoice;

        @BindView(R.id.iv_second_choice)
        ImageView ivSecondChoice;

        @BindView(R.id.iv_third_choice)
        ImageView ivThirdChoice;

        @BindView(R.id.iv_fourth_choice)
        ImageView ivFourthChoice;
        @BindView(R.id.iv_fifth_choice)
        ImageView ivFifthChoice;
        @BindView(R.id.iv_sixth_choice)
        ImageView ivSixthChoice;

        /**
         * Badge that shows the row's subcategory index. bindItem switches its style when the row
         * is flagged as started.
         */
        @BindView(R.id.num_1)
        TextView tvSubcategoryNumber;
        @BindView(R.id.cb_inspection)
        CheckBox cbInspection;

        @BindView(R.id.header_line)
        View headerLine;

        @BindView(R.id.ll_item_notes)
        LinearLayout llItemNotes;

        /**
         * Row holding the expiry date. Its enabled state decides whether taps reach the picker
         * listener set in setupChoiceListeners.
         */
        @BindView(R.id.ll_expiry_date)
        LinearLayout llExpiryDate;

        @BindView(R.id.ll_expiry_date_button)
        LinearLayout llExpiryDateButton;

        @BindView(R.id.ll_third_choice)
        LinearLayout llThirdChoice;

        @BindView(R.id.ll_fourth_choice)
        LinearLayout llFourthChoice;

        @BindView(R.id.ll_fifth_choice)
        LinearLayout llFifthChoice;

        @BindView(R.id.ll_sixth_choice)
        LinearLayout llSixthChoice;

        /**
         * Wraps cbInspection. bindItem sets its visibility first from the choice count and then
         * may override it per ioId.
         */
        @BindView(R.id.ll_checkbox)
        LinearLayout llCheckBox;

        /**
         * Toggles the row's notes field between EDIT and SAVE; see bindItem.
         */
        @BindView(R.id.btn_inspection_item_notes)
        TextView btnInspectionItemNotes;


        @BindView(R.id.et_inspection_item_notes)
        EditText etInspectionItemNotes;


        @BindView(R.id.tv_expiry_date)
        TextView tvExpiryDate;

        /**
         * Private, so holders are created only from within the adapter, in onCreateViewHolder.
         * ButterKnife.bind must run before any bound field is used.
         */
        private InspectionDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Redraws the row at position from its InspectionItem. It sets the notes button, the title
         * and index badge, the visible choice controls, the additional-field row, the header, and
         * the button icons for the stored choice.
         */
        public void bindItem(int position) {

            // Set again on every bind, so the listener belongs to the row currently shown.
            // Starting an edit clears the row's stored value and requirement; saving sends the
            // text to callback and sets the requirement again. The text itself is not written into
            // the row here.
            btnInspectionItemNotes.setOnClickListener(view -> {
                if (!editingNotes) {
                    editingNotes = true;
                    etInspectionItemNotes.setEnabled(true);
                    btnInspectionItemNotes.setText("SAVE");
                    // Clearing the value and the requirement together keeps this row out of both
                    // isAdditionalFieldsValid flags while the note is being edited.
                    items.get(getAdapterPosition()).setAddtionalFieldValue("");
                    items.get(getAdapterPosition()).setAdditionalFieldRequired(false);

                } else {
                    editingNotes = false;
                    etInspectionItemNotes.setEnabled(false);
                    btnInspectionItemNotes.setText("EDIT");
                    // This reports position, the value given to this bind. The next line uses
                    // getAdapterPosition at tap time, so the two can differ if rows moved without
                    // a rebind.
                    callback.onAdditionalFieldChanged(position, etInspectionItemNotes.getText().toString());
                    items.get(getAdapterPosition()).setAdditionalFieldRequired(true);
                }
            });

            // The title and the badge number come straight from the item.
            tvItemTitle.setText(items.get(position).getIiLabel());
            tvSubcategoryNumber.setText(String.valueOf(items.get(position).getIndexSubCategory()));

            // isStart is set by the choice handlers on the row getItemCount() - 1 places before an
            // isEnd row that got a choice. It switches the badge to the completed background with
            // white text.
            if (items.get(position).isStart()) {
                tvSubcategoryNumber.setBackgroundResource(R.drawable.completed_rounded_corner);
                tvSubcategoryNumber.setTextColor(Color.WHITE);
            } else {
                tvSubcategoryNumber.setBackgroundResource(R.drawable.rounded_corner);
                tvSubcategoryNumber.setTextColor(Color.BLACK);
            }

            // Chooses the visible controls from the choice count and the checkbox flag. A count of
            // 2 shows two buttons. A count of 3 shows two buttons and the box with the checkbox
            // flag, or three buttons without it. A count of 6 without the flag shows six buttons,
            // and a count of 7 with the flag shows six buttons and the box. The first two buttons
            // are never hidden here, and the ioId switch below may still change the checkbox
            // visibility.
            if (items.get(position).getOption().getChoiceCount() == 2) {
                llThirdChoice.setVisibility(View.GONE);
                llCheckBox.setVisibility(View.GONE);
                llFourthChoice.setVisibility(View.GONE);
                llFifthChoice.setVisibility(View.GONE);
                llSixthChoice.setVisibility(View.GONE);
            } else if (items.get(position).getOption().getChoiceCount() == 3 && items.get(position).getOption().hasCheckBox()) {
                llThirdChoice.setVisibility(View.GONE);
                llCheckBox.setVisibility(View.VISIBLE);
                // The box carries the label of choices index 2, which is the index the checkbox
                // handler reports for a 3-choice option.
                cbInspection.setText(items.get(position).getOption().getChoices().get(2).getLabel());
                llFourthChoice.setVisibility(View.GONE);
                llFifthChoice.setVisibility(View.GONE);
                llSixthChoice.setVisibility(View.GONE);
            } else if (items.get(position).getOption().getChoiceCount() == 3 && !items.get(position).getOption().hasCheckBox()) {
                llThirdChoice.setVisibility(View.VISIBLE);
                llCheckBox.setVisibility(View.GONE);
                llFourthChoice.setVisibility(View.GONE);
                llFifthChoice.setVisibility(View.GONE);
                llSixthChoice.setVisibility(View.GONE);
            } else if (items.get(position).getOption().getChoiceCount() == 6 && !items.get(position).getOption().hasCheckBox()) {
                llThirdChoice.setVisibility(View.VISIBLE);
                llCheckBox.setVisibility(View.GONE);
                llFourthChoice.setVisibility(View.VISIBLE);
                llFifthChoice.setVisibility(View.VISIBLE);
                llSixthChoice.setVisibility(View.VISIBLE);
            } else if (items.get(position).getOption().getChoiceCount() == 7 && items.get(position).getOption().hasCheckBox()) {
                llThirdChoice.setVisibility(View.VISIBLE);
                llCheckBox.setVisibility(View.VISIBLE);
                // Label of choices index 6, the index the checkbox handler reports for a 7-choice
                // option.
                cbInspection.setText(items.get(position).getOption().getChoices().get(6).getLabel());
                llFourthChoice.setVisibility(View.VISIBLE);
                llFifthChoice.setVisibility(View.VISIBLE);
                llSixthChoice.setVisibility(View.VISIBLE);
            } else {
                // Fallback layout, which a count of 4 reaches, as do a count of 6 with the
                // checkbox flag and 7 without it. It reads choices index 3 for the box label, so
                // the option needs at least four choices.
                llThirdChoice.setVisibility(View.VISIBLE);
                llCheckBox.setVisibility(View.VISIBLE);
                cbInspection.setText(items.get(position).getOption().getChoices().get(3).getLabel());
                llFourthChoice.setVisibility(View.GONE);
                llFifthChoice.setVisibility(View.GONE);
                llSixthChoice.setVisibility(View.GONE);
            }

            // Both rows start hidden, since holders are recycled. DATE_PICKER shows the date row
            // and EDIT_TEXT the notes row.
            llExpiryDate.setVisibility(View.GONE);
            llItemNotes.setVisibility(View.GONE);
            if (items.get(position).getOption().getAdditionalField() != null && !items.get(position).getOption().getAdditionalField().isEmpty()) {
                if (items.get(position).getOption().getAdditionalField().equalsIgnoreCase("DATE_PICKER")) {
                    llExpiryDate.setVisibility(View.VISIBLE);
                    tvExpiryDate.setText("Masa Berlaku");
                    // The date row is shown disabled, at 30% opacity and with the default label.
                    // Nothing in bindItem enables it; that happens only through updateExpiryState
                    // after a choice on this row.
                    llExpiryDateButton.setAlpha(0.3f);
                    llExpiryDate.setEnabled(false);
                } else if (items.get(position).getOption().getAdditionalField().equalsIgnoreCase("EDIT_TEXT")) {
                    llItemNotes.setVisibility(View.VISIBLE);
                } else {
                    llExpiryDate.setVisibility(View.GONE);
                    llItemNotes.setVisibility(View.GONE);
                }
            }

            // A group of one row (getItemCount() 1) shows the header with the subcategory label
            // and hides the item title. Larger groups show the header only on the row whose
            // getIndex() is 0, and every row shows its item title.
            if (items.get(position).getItemCount() == 1) {
                llHeaderTitle.setVisibility(View.VISIBLE);
                llHeaderItem.setVisibility(View.VISIBLE);
                tvTitleSubcategory.setText(items.get(position).getIscLabel());
                tvItemTitle.setVisibility(View.GONE);
            } else {
                llHeaderItem.setVisibility(View.VISIBLE);
                llHeaderTitle.setVisibility(View.VISIBLE);
                if (items.get(position).getIndex() == 0) {
                    llHeaderTitle.setVisibility(View.VISIBLE);
                } else {
                    llHeaderTitle.setVisibility(View.GONE);
                }
                tvItemTitle.setVisibility(View.VISIBLE);
                tvTitleSubcategory.setText(items.get(position).getIscLabel());
            }

            // Restores the button icons and the checkbox from the stored choice, using the same
            // colours as updateChoiceIcons. Any unmatched choice value falls to the default case
            // and shows no highlight. Checkbox visibility set here overrides the choice-count
            // layout above.
            switch (items.get(position).getOption().getIoId()) {
                case "IO01":
                case "IO08":
                    switch (items.get(position).getChoice()) {
                        case 1:
                            ivFirstChoice.setImageResource(R.drawable.ic_available_white);
                            ivSecondChoice.setImageResource(R.drawable.ic_not_available);
                            llCheckBox.setVisibility(View.GONE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_green);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 2:
                            ivFirstChoice.setImageResource(R.drawable.ic_available);
                            ivSecondChoice.setImageResource(R.drawable.ic_not_available_white);
                            llCheckBox.setVisibility(View.GONE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_red);

                            break;
                        default:
                            ivFirstChoice.setImageResource(R.drawable.ic_available);
                            ivSecondChoice.setImageResource(R.drawable.ic_not_available);
                            llCheckBox.setVisibility(View.GONE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                    }
                    // Only IO01 and IO08 rows put a stored date into the label. It is shown even
                    // though the date row itself stays disabled.
                    if (items.get(position).getAddtionalFieldValue() != null && !items.get(position).getAddtionalFieldValue().isEmpty()) {
                        tvExpiryDate.setText(context.getString(R.string.expiry_date, items.get(position).getAddtionalFieldValue()));
                    }
                    break;

                case "IO02":
                    switch (items.get(position).getChoice()) {
                        case 1:
                            ivFirstChoice.setImageResource(R.drawable.ic_good_white);
                            ivSecondChoice.setImageResource(R.drawable.ic_fix);
                            ivThirdChoice.setImageResource(R.drawable.ic_replace);
                            llCheckBox.setVisibility(View.GONE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 2:
                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_fix_white);
                            ivThirdChoice.setImageResource(R.drawable.ic_replace);
                            llCheckBox.setVisibility(View.GONE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_purple);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 3:
                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_fix);
                            ivThirdChoice.setImageResource(R.drawable.ic_replace_white);
                            llCheckBox.setVisibility(View.GONE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_background_orange);

                            break;
                        default:
                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_fix);
                            ivThirdChoice.setImageResource(R.drawable.ic_replace);
                            llCheckBox.setVisibility(View.GONE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                    }
                    break;

                case "IO03":
                    switch (items.get(position).getChoice()) {
                        case 1:
                            ivFirstChoice.setImageResource(R.drawable.ic_good_white);
                            ivSecondChoice.setImageResource(R.drawable.ic_replace);
                            llCheckBox.setVisibility(View.GONE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 2:
                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_replace_white);
                            llCheckBox.setVisibility(View.GONE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_orange);

                            break;
                        default:
                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_replace);
                            llCheckBox.setVisibility(View.GONE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                    }
                    break;

                // IO04 keeps the checkbox visible for its button choices. The box is unchecked and
                // enabled with programmaticChange raised, so a recycled holder does not keep a
                // tick from another row.
                case "IO04":
                    switch (items.get(position).getChoice()) {
                        case 1:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_good_white);
                            ivSecondChoice.setImageResource(R.drawable.ic_replace);
                            llCheckBox.setVisibility(View.VISIBLE);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 2:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_replace_white);
                            llCheckBox.setVisibility(View.VISIBLE);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_orange);

                            break;
                        // Choice 100 ticks the box. setChecked notifies the check listener when
                        // the state changes, and the raised flag only keeps that listener's
                        // itemChecked and notify step from running. The box's enabled state and
                        // visibility are not set in this case.
                        case 100:
                            programmaticChange = true;
                            cbInspection.setChecked(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_replace);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        default:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_replace);
                            llCheckBox.setVisibility(View.VISIBLE);
                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            break;
                    }
                    break;

                // IO05 shows the checkbox for choices 1 to 3 but does not uncheck it there. Only
                // the 100 and default cases set the box's checked state.
                case "IO05":
                    switch (items.get(position).getChoice()) {
                        case 1:
                            ivFirstChoice.setImageResource(R.drawable.ic_good_white);
                            ivSecondChoice.setImageResource(R.drawable.ic_fix);
                            ivThirdChoice.setImageResource(R.drawable.ic_replace);
                            llCheckBox.setVisibility(View.VISIBLE);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 2:
                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_fix_white);
                            ivThirdChoice.setImageResource(R.drawable.ic_replace);
                            llCheckBox.setVisibility(View.VISIBLE);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_purple);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 3:
                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_fix);
                            ivThirdChoice.setImageResource(R.drawable.ic_replace_white);
                            llCheckBox.setVisibility(View.VISIBLE);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_background_orange);

                            break;
                        case 100:
                            programmaticChange = true;
                            cbInspection.setChecked(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_fix);
                            ivThirdChoice.setImageResource(R.drawable.ic_replace);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        default:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_good);
                            ivSecondChoice.setImageResource(R.drawable.ic_fix);
                            ivThirdChoice.setImageResource(R.drawable.ic_replace);
                            llCheckBox.setVisibility(View.VISIBLE);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            break;
                    }
                    break;

                // IO06 and IO09 hide the checkbox before the switch, whatever the choice-count
                // layout chose. Each case still unchecks and enables the box under the flag.
                case "IO06":
                case "IO09":
                    llCheckBox.setVisibility(View.GONE);

                    switch (items.get(position).getChoice()) {
                        case 1:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent_white);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_red);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 2:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent_white);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_orange);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 3:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent_white);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_background_yellow);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);


                            break;
                        case 4:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent_white);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_background_purple);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 5:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent_white);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);


                            break;
                        case 6:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent_white);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_background_green);


                            break;
                        default:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                    }
                    break;

                // IO07 always shows the checkbox. Its 100 case ticks the box under the same guard
                // as IO04 and IO05.
                case "IO07":
                    llCheckBox.setVisibility(View.VISIBLE);
                    switch (items.get(position).getChoice()) {
                        case 1:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent_white);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_background_red);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 2:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent_white);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_background_orange);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 3:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent_white);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_background_yellow);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 4:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent_white);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_background_purple);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 5:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent_white);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_background_blue);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        case 6:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent_white);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_background_green);

                            break;
                        case 100:
                            programmaticChange = true;
                            cbInspection.setChecked(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                        default:
                            programmaticChange = true;
                            cbInspection.setChecked(false);
                            cbInspection.setEnabled(true);
                            programmaticChange = false;

                            ivFirstChoice.setImageResource(R.drawable.ic_zero_percent);
                            ivSecondChoice.setImageResource(R.drawable.ic_twenty_five_percent);
                            ivThirdChoice.setImageResource(R.drawable.ic_fifty_percent);
                            ivFourthChoice.setImageResource(R.drawable.ic_seventy_five_percent);
                            ivFifthChoice.setImageResource(R.drawable.ic_eighty_five_percent);
                            ivSixthChoice.setImageResource(R.drawable.ic_one_hundred_percent);

                            ivFirstChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSecondChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivThirdChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFourthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivFifthChoice.setBackgroundResource(R.drawable.inspection_border);
                            ivSixthChoice.setBackgroundResource(R.drawable.inspection_border);

                            break;
                    }

                    break;
                // Any other ioId leaves the icons and backgrounds as the holder last had them.
                default:
                    break;
            }
        }
    }

    /**
     * Holder for the single footer row. The TextWatcher is added once in the constructor, while
     * updateButtons runs on every footer bind.
     */
    class InspectionDetailFooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_done_inspection)
        TextView btnDoneInspection;
        @BindView(R.id.btn_prev_inspection)
        TextView btnPrevInspection;
        @BindView(R.id.btn_next_inspection)
        TextView btnNextInspection;
        @BindView(R.id.et_inspection_notes)
        EditText etInspectionNotes;
        @BindView(R.id.view_separator1)
        View viewSeparator1;
        @BindView(R.id.view_separator2)
        View viewSeparator2;
        @BindView(R.id.ll_inspection_notes)
        LinearLayout llInspectionNotes;
        @BindView(R.id.ll_button)
        LinearLayout llPrevDone;

        private InspectionDetailFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // afterTextChanged fires on every edit and also when updateButtons calls setText. Each
            // footer bind therefore reports the current notes to callback again.
            etInspectionNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Keeping the text in notes preserves it across rebinds, because updateButtons
                    // writes notes back into the field.
                    notes = editable.toString();
                    callback.onNotesChanged(editable.toString());
                }
            });
        }

        /**
         * Shows the buttons that suit the page. With totalSteps 3, page 1 gets Next only, page 2
         * gets Prev and Next, and page 3 gets Prev, Done and the notes field. A one-page list gets
         * Done and the notes field only. A currentStep above totalSteps matches no branch and
         * leaves visibility unchanged. The method then applies notesEditable, the two enabled
         * flags and the stored notes.
         */
        @SuppressLint("ClickableViewAccessibility")
        public void updateButtons() {
            // Checked before currentStep == 1, so a single page shows Done rather than Next.
            if (totalSteps == 1) {
                llInspectionNotes.setVisibility(View.VISIBLE);
                btnNextInspection.setVisibility(View.GONE);
                btnPrevInspection.setVisibility(View.GONE);
                btnDoneInspection.setVisibility(View.VISIBLE);
                viewSeparator1.setVisibility(View.GONE);
                viewSeparator2.setVisibility(View.GONE);
            } else if (currentStep == 1) {
                llInspectionNotes.setVisibility(View.GONE);
                btnNextInspection.setVisibility(View.VISIBLE);
                btnPrevInspection.setVisibility(View.GONE);
                btnDoneInspection.setVisibility(View.GONE);
                viewSeparator1.setVisibility(View.GONE);
                viewSeparator2.setVisibility(View.GONE);
            } else if (totalSteps > currentStep) {
                // Middle pages show viewSeparator1 and the last page shows viewSeparator2; the
                // other pages hide both.
                llInspectionNotes.setVisibility(View.GONE);
                btnDoneInspection.setVisibility(View.GONE);
                btnNextInspection.setVisibility(View.VISIBLE);
                btnPrevInspection.setVisibility(View.VISIBLE);
                viewSeparator1.setVisibility(View.VISIBLE);
                viewSeparator2.setVisibility(View.GONE);
            } else if (totalSteps == currentStep) {
                llInspectionNotes.setVisibility(View.VISIBLE);
                btnDoneInspection.setVisibility(View.VISIBLE);
                btnNextInspection.setVisibility(View.GONE);
                btnPrevInspection.setVisibility(View.VISIBLE);
                viewSeparator1.setVisibility(View.GONE);
                viewSeparator2.setVisibility(View.VISIBLE);
            }

            // Applied on every bind, because updateState may have changed notesEditable since the
            // footer was last drawn.
            if (notesEditable) {
                etInspectionNotes.setEnabled(true);
                etInspectionNotes.setFocusable(true);
                etInspectionNotes.setFocusableInTouchMode(true);
                // While a finger is down on the notes field, its ancestors are asked not to
                // intercept the touch, so the list does not take the gesture and the field can
                // scroll its own text. The request is lifted on ACTION_UP.
                etInspectionNotes.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        // Returning false leaves the event to the EditText's own handling.
                        return false;
                    }
                });
            } else {
                etInspectionNotes.setEnabled(false);
                etInspectionNotes.setFocusable(false);
                etInspectionNotes.setFocusableInTouchMode(false);
            }

            // Enables Done and Next again after a tap disabled them, according to the flags from
            // updateState.
            btnDoneInspection.setEnabled(doneEnabled);
            btnNextInspection.setEnabled(nextEnabled);

            // Runs last, so the field shows the stored notes. A null notes value leaves the field
            // empty. This call also triggers the TextWatcher, which stores the same text back into
            // notes.
            etInspectionNotes.setText(notes);
        }

    }
}
