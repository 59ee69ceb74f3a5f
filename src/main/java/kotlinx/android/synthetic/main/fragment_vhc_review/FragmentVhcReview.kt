// The view accessors of layout fragment_vhc_review that the Kotlin Android Extensions plugin
// would generate (the plugin is not available here): each one finds its view by id in the
// fragment's view. Only the accessors VhcReviewFragment uses are written.
package kotlinx.android.synthetic.main.fragment_vhc_review

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.evrivik.ui.R

/**
 * These accessors go through the fragment's view with view!!, so they throw while the fragment has
 * no view: before onCreateView returns or after onDestroyView.
 */
val Fragment.btn_save_vhc: TextView get() = view!!.findViewById(R.id.btn_save_vhc)
val Fragment.btn_back_vhc: TextView get() = view!!.findViewById(R.id.btn_back_vhc)
/**
 * Both image lists are typed as the support RecyclerView, so the layout must use that class at
 * these ids.
 */
val Fragment.rv_review_vhc_image: RecyclerView get() = view!!.findViewById(R.id.rv_review_vhc_image)
val Fragment.rv_review_mandatory_vhc_image: RecyclerView get() = view!!.findViewById(R.id.rv_review_mandatory_vhc_image)
val Fragment.tv_vhc_plate_num: TextView get() = view!!.findViewById(R.id.tv_vhc_plate_num)
