// The view accessors of layout activity_add_vehicle that the Kotlin Android Extensions plugin
// would generate (the plugin is not available here): each one finds its view by id in the
// activity. Only the accessors AddVehicleActivity uses are written.
package kotlinx.android.synthetic.main.activity_add_vehicle

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.EditText
import android.widget.TextView
import com.evrivik.ui.R

/**
 * Each access runs findViewById again and caches nothing, so it only finds views once the
 * activity's content view holds this layout. This Toolbar is the support library class, so the
 * layout must use that class.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
/**
 * The EditText accessors expect EditText or a subclass at each id. Accessing one whose view has a
 * different class throws ClassCastException.
 */
val Activity.etVehicleType: EditText get() = findViewById(R.id.etVehicleType)
val Activity.etVehicleBrand: EditText get() = findViewById(R.id.etVehicleBrand)
val Activity.etVehicleSeries: EditText get() = findViewById(R.id.etVehicleSeries)
val Activity.etVehicleMarketingType: EditText get() = findViewById(R.id.etVehicleMarketingType)
val Activity.etVehicleColor: EditText get() = findViewById(R.id.etVehicleColor)
val Activity.etVehicleCC: EditText get() = findViewById(R.id.etVehicleCC)
val Activity.etVehicleFuel: EditText get() = findViewById(R.id.etVehicleFuel)
val Activity.etVehicleTransmission: EditText get() = findViewById(R.id.etVehicleTransmission)
val Activity.etProductionYear: EditText get() = findViewById(R.id.etProductionYear)
val Activity.etEngineNumber: EditText get() = findViewById(R.id.etEngineNumber)
val Activity.etFrameNumber: EditText get() = findViewById(R.id.etFrameNumber)
val Activity.etLicensePlate: EditText get() = findViewById(R.id.etLicensePlate)
val Activity.etStnkExpDate: EditText get() = findViewById(R.id.etStnkExpDate)
val Activity.etVehicleName: EditText get() = findViewById(R.id.etVehicleName)
/**
 * The save button is read as a TextView, so any TextView subclass at btn_save_vehicle, such as a
 * Button, works.
 */
val Activity.btn_save_vehicle: TextView get() = findViewById(R.id.btn_save_vehicle)
