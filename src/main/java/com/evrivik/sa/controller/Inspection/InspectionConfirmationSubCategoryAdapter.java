/*
 * Lists the items of one chosen checklist category in a RecyclerView, one row per item, where each
 * row holds an optional subcategory heading, the item line and a status icon. setCategories picks
 * the category at categoryIndex, keeps its item list and refreshes the whole list.
 * onBindViewHolder then runs the holder's visibility, text and icon steps for each position, all
 * reading the adapter's shared items list. Heading rules depend on each item's getItemCount and
 * getIndex: a subcategory with more than one item shows its heading only on the item whose index
 * is 0.
 */
package com.evrivik.sa.controller.Inspection;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrivik.ui.R;
import com.evrivik.sa.model.InspectionChecklist;
import com.evrivik.sa.model.InspectionItem;

import java.util.ArrayList;
import java.util.List;

public class InspectionConfirmationSubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<InspectionChecklist> categories;
  /**
   * Null until setCategories runs, and both getItemCount and every bind step read it.
   */
  private List<InspectionItem> items;
  /**
   * Fixed at construction, so it must be a valid index into every list later passed to
   * setCategories.
   */
  private int categoryIndex;
  private Context context;
  /**
   * Holds the most recently inflated row, because each onCreateViewHolder call overwrites it.
   */
  private View headerView;

  public InspectionConfirmationSubCategoryAdapter(Context context, int categoryIndex) {
    this.context = context;
    this.categoryIndex = categoryIndex;
    categories = new ArrayList<>();
  }

  /**
   * Keeps the given list reference and points items at the chosen category's own item list. It
   * throws IndexOutOfBoundsException when the list has no entry at categoryIndex, for example
   * index 2 with only two categories.
   */
  public void setCategories(List<InspectionChecklist> categories) {
    this.categories = categories;
    items = categories.get(categoryIndex).getmItemList();
    System.out.println("mItemList Size : " + categories.get(categoryIndex).getmItemList().size());

    // Writes each item's label and icon code to standard output and changes no state.
    for (int i = 0; i < items.size(); i++) {
      System.out.println("isc_label :" + items.size() + " || "
          + items.get(i).getIscLabel());
      System.out.println("ico_id :" + items.size() + " || "
          + items.get(i).getUserIcoId());
    }

    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    headerView =
        LayoutInflater.from(context).inflate(R.layout.subheader_inspection_confirmation_subcategory,
            parent, false);
    return new InspectionConfirmationSubCategoryAdapterViewHolder(headerView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates this holder type.
    InspectionConfirmationSubCategoryAdapterViewHolder headerHolder =
        (InspectionConfirmationSubCategoryAdapterViewHolder) holder;
    // bindVisibility has to run for every row: for single-item subcategories bindText leaves
    // visibility alone, so without this step a recycled row could keep a heading shown for an
    // earlier item.
    headerHolder.bindVisibility(position);
    headerHolder.bindText(position);
    headerHolder.bindIcon(position);
  }

  @Override
  public int getItemCount() {
    // Needs setCategories to have been called first, since items starts out null.
    return items.size();
  }

  /**
   * Declared as an inner class so its bind methods can read the adapter's items and context
   * directly.
   */
  public class InspectionConfirmationSubCategoryAdapterViewHolder
      extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_inspection_subcategory) TextView tvInspectionSubcategory;
    @BindView(R.id.iv_icon_subcategory) ImageView ivIconSubcategory;
    @BindView(R.id.ll_subcategory) LinearLayout llSubcategory;

    @BindView(R.id.tv_inspection_item) TextView tvInspectionItem;
    @BindView(R.id.iv_icon_items) ImageView ivIconItems;
    @BindView(R.id.ll_item) LinearLayout llItem;

    public InspectionConfirmationSubCategoryAdapterViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * A worked case: an item with getItemCount 3 and getIndex 0 shows heading and item, while
     * index 1 of the same subcategory sets the heading to GONE so it takes no space. Any
     * getItemCount of 1 or less also hides the heading. llItem ends up visible in every branch.
     */
    public void bindVisibility(int position) {
      LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
      mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      System.out.println(
          "mItemList Count :" + items.get(position).getItemCount());
      System.out.println("index " + items.get(position).getIndex());

      if (items.get(position).getItemCount() > 1) {
        llSubcategory.setVisibility(View.VISIBLE);
        llItem.setVisibility(View.VISIBLE);

        if (items.get(position).getIndex() == 0) {
          llSubcategory.setVisibility(View.VISIBLE);
          llItem.setVisibility(View.VISIBLE);
        } else {
          llSubcategory.setVisibility(View.GONE);
          llItem.setVisibility(View.VISIBLE);
        }
      } else {
        llSubcategory.setVisibility(View.GONE);
        llItem.setVisibility(View.VISIBLE);
      }
    }

    /**
     * For multi-item subcategories the heading reads number, ". " and subcategory label, so 2 and
     * "Brakes" give "2. Brakes", and every item line gets a bullet indented by spaces. A
     * single-item subcategory gets no heading text; its item line carries the number instead, as
     * in "3. Horn".
     */
    public void bindText(int position) {
      if (items.get(position).getItemCount() > 1) {
        if (items.get(position).getIndex() == 0) {
          llSubcategory.setVisibility(View.VISIBLE);
          llItem.setVisibility(View.VISIBLE);
          tvInspectionSubcategory.setText(
              items.get(position).getIndexSubCategory()
                  + ". "
                  + items.get(position).getIscLabel());
          tvInspectionItem.setText(
              "    \u25CF " + items.get(position).getIiLabel());
        } else {
          llSubcategory.setVisibility(View.GONE);
          llItem.setVisibility(View.VISIBLE);
          tvInspectionItem.setText(
              "    \u25CF " + items.get(position).getIiLabel());
        }
      } else {
        tvInspectionItem.setText(
            items.get(position).getIndexSubCategory()
                + ". "
                + items.get(position).getIiLabel());
      }
    }

    /**
     * Both non-null branches call setIconFromCode in the same way, so the drawable depends only on
     * the code and not on the item count.
     */
    public void bindIcon(int position) {
      // A null code clears the icon.
      String iconCode = items.get(position).getUserIcoId();
      items.get(position).getItemCount();

      if (items.get(position).getItemCount() > 1 && iconCode != null) {
        // set icon
        setIconFromCode(iconCode);

      } else if (iconCode != null) {
        setIconFromCode(iconCode);
      } else {
        ivIconItems.setImageDrawable(null);
      }
    }

    /**
     * Maps groups of interchangeable codes to a single drawable, such as ICO03, ICO06, ICO08 and
     * ICO11 all showing the good icon. A null code must not reach this method, because switching
     * on a null String throws NullPointerException.
     */
    public void setIconFromCode(String code) {
      switch (code) {
        case "ICO01": // Available
        case "ICO28":
          ivIconItems.setImageResource(R.drawable.ic_tutorial_available);
          break;

        case "ICO02": // Not Available
        case "ICO29":
          ivIconItems.setImageResource(R.drawable.ic_tutorial_not_available);
          break;

        case "ICO03": // Good
        case "ICO06":
        case "ICO08":
        case "ICO11":
          ivIconItems.setImageResource(R.drawable.ic_tutorial_good);
          break;

        case "ICO04": // Fix
        case "ICO12":
          ivIconItems.setImageResource(R.drawable.ic_tutorial_fix);
          break;

        case "ICO05": // Replace
        case "ICO07":
        case "ICO09":
        case "ICO13":
          ivIconItems.setImageResource(R.drawable.ic_tutorial_replace);
          break;

        case "ICO14": // Confirmation Not Available
        case "ICO10":
        case "ICO27":
          ivIconItems.setImageResource(R.drawable.ic_confirmation_not_available);
          break;

        case "ICO15": // Zero Percent
        case "ICO21":
          ivIconItems.setImageResource(R.drawable.ic_zero_percent_confirmation);
          break;

        case "ICO16": // Twenty Five Percent
        case "ICO22":
          ivIconItems.setImageResource(R.drawable.ic_twenty_five_percent_confirmation);
          break;

        case "ICO17": // Fifty Percent
        case "ICO23":
          ivIconItems.setImageResource(R.drawable.ic_fifty_percent_confirmation);
          break;

        case "ICO18": // Seventy Five Percent
        case "ICO24":
          ivIconItems.setImageResource(R.drawable.ic_seventy_five_percent_confirmation);
          break;

        case "ICO19": // Eighty Five Percent
        case "ICO25":
          ivIconItems.setImageResource(R.drawable.ic_eighty_five_percent_confirmation);
          break;

        case "ICO20": // One Hundred Percent
        case "ICO26":
          ivIconItems.setImageResource(R.drawable.ic_one_hundred_percent_confirmation);
          break;

        // Any unlisted code shares the icon of ICO02 and ICO29.
        default:
          ivIconItems.setImageResource(R.drawable.ic_tutorial_not_available);
      }
    }
  }
}
