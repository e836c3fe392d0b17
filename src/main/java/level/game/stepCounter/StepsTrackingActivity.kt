/*
 * Shows a step-tracking screen with a live step count against a stored daily target, and with
 * distance, calories and active minutes that arrive through listener callbacks. onCreate sets up
 * the views, the target input filter, the permission helper and a fitness GoogleApiClient. onStart
 * and onResume connect that client once all permissions are held; otherwise they show a rationale
 * dialog or a permission guide. onConnected subscribes recordings, starts a sensor lookup and
 * wires the detail button. The fields status, stepsTarget and resolving, plus one main-looper
 * handler, are shared by the lifecycle methods, the fitness callbacks and the target dialog.
 */
package level.game.stepCounter

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataSourcesRequest
import com.google.android.gms.fitness.request.OnDataPointListener
import java.text.SimpleDateFormat
import java.util.Date
import steps.BackPressAction
import steps.DataPointListenerHolder
import steps.DataSourcesCallback
import steps.HistoryAdapterHolder
import steps.RecordingResultCallback
import level.game.R
import level.game.session.SharePreferenceManager
import app.alerts.PermissionRequest
import app.alerts.hideKeyboard
import app.alerts.setDebouncedClickListener
import app.alerts.showCustomDialog
import app.callback.AudioActionListener
import app.binding.ActivityStepsTrackingBinding
import app.binding.ToolbarBinding

/**
 * Acts as its own fitness client callback, sensor data listener, target-dialog listener, fitness
 * metrics listener and custom-dialog action listener, so each of these results lands directly on
 * this screen's views.
 */
class StepsTrackingActivity : AppCompatActivity(), OnDataPointListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    StepDialog.StepDialogListener, FitnessManager.FitnessListener, AudioActionListener {
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd/M/yyyy")
    private val currentDate: String = dateFormat.format(Date())
    private var startTime: Long = 0L
    private lateinit var stepsTrackingBinding: ActivityStepsTrackingBinding
    private lateinit var toolBarBinding: ToolbarBinding
    lateinit var mApiClient: GoogleApiClient
    private val minValue = 1
    /**
     * Bounds for the target input filter, so a typed target stays between 1 and 2,000,000 steps.
     */
    private val maxValue = 2000000

    private val dialogHelper = StepDialog(this)
    private var shouldShowRationale = true
    private var connectOnStart = true
    /**
     * ACTIVITY_RECOGNITION is requested only from Android Q onward; older versions ask for fine
     * location alone.
     */
    private val permissions: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION
        )
    } else {
        listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }
    private val resolutionRequestCode = 1
    private val stateKey = ""
    /**
     * Main-looper handler, so the loading animation posted here can update views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val permissionRequestCode = 123

    private lateinit var runtimePermissions: PermissionRequest
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stepsTrackingBinding = ActivityStepsTrackingBinding.inflate(layoutInflater)

        setContentView(stepsTrackingBinding.root)

        // Each keystroke into the target field is checked against minValue..maxValue before it is
        // accepted.
        findViewById<AppCompatEditText>(R.id.setTarget).filters =
            arrayOf(RangeInputFilter(minValue, maxValue))

        runtimePermissions = PermissionRequest(
            this@StepsTrackingActivity,
            permissions, permissionRequestCode
        )


        // Read once at creation; after a later grant, connection comes from onResume or the fit
        // dialog rather than onStart.
        connectOnStart = runtimePermissions.hasAllPermissions()
        findViewById<AppCompatImageView>(R.id.box3).setDebouncedClickListener {
            showTargetDialog()
        }
        stepsTrackingBinding.toolbar.pageTitleText.text = "Steps Tracker"
        toolBarBinding = stepsTrackingBinding.toolbar
        toolBarBinding.customBackBtn.setDebouncedClickListener(BackPressAction(this))

        // A stored 0 counts as no target: the label and the history adapter are left alone, and
        // onConnected later opens the target dialog.
        stepsTarget = SharePreferenceManager.getInstance(this).getIntValue("stepsTarget")
        if (stepsTarget != 0) {
            stepsTrackingBinding.targetTextView.text =
                "out of $stepsTarget \nSteps"
            HistoryAdapterHolder.historyAdapter.targetSteps = stepsTarget
        }

        stepsTrackingBinding.caloriesTextView.isSelected = true

        // Restores the in-progress resolution flag so a recreated activity does not start a second
        // resolution while one is still showing.
        if (savedInstanceState != null) {
            resolving = savedInstanceState.getBoolean(stateKey)
        }

        // Builds the client only; connecting happens in onStart, onResume, onCancel or after a
        // successful resolution result.
        mApiClient = GoogleApiClient.Builder(this)
            .addApi(Fitness.SENSORS_API)
            .addApi(Fitness.RECORDING_API)
            .addApi(Fitness.HISTORY_API)
            .addScope(Fitness.SCOPE_LOCATION_READ)
            .addScope(Fitness.SCOPE_BODY_READ)
            .addScope(Fitness.SCOPE_ACTIVITY_READ)
            .addConnectionCallbacks(this).addOnConnectionFailedListener(this)
            .build()
    }

    /**
     * Loading animation: it first clears every pending post on the handler so only one cycle runs,
     * then reposts itself each second. dotCount cycles 0,1,2,3,0, giving "fetching steps data",
     * then ".", "..", "..." appended.
     */
    private val pollRunnable: Runnable = object : Runnable {
        override fun run() {
            handler.removeCallbacksAndMessages(null)
            dotCount = (dotCount + 1) % 4
            val dots = ".".repeat(dotCount)
            stepsTrackingBinding.stepsLoadingView.text =
                "fetching steps data$dots"

            handler.postDelayed(this, 1000)
        }
    }
    private var dotCount = 0
    private var stepsTarget = 0


    override fun onDuration(time: String) {
        stepsTrackingBinding.timeTextView.text = "$time ${getString(R.string.mins)}"
    }


    /**
     * Shows the in-layout target panel, points the dialog helper at its input and binds the start
     * button to a submit action. onBackPressed hides this panel before it finishes the screen.
     */
    private fun showTargetDialog() {
        val view = findViewById<FrameLayout>(R.id.layoutTargetDialog)
        view.visibility = View.VISIBLE
        dialogHelper.editText = view.findViewById(R.id.setTarget)
        view.findViewById<LinearLayout>(R.id.startCountingSteps).setDebouncedClickListener(
            StepDialogSubmitAction(
                dialogHelper,
                view
            )
        )
        hideKeyboard(dialogHelper.editText, dialogHelper.context)
    }

    /**
     * Custom dialog whose answers come back through onPositive and onNegative on this activity.
     */
    private fun showPermissionRationale() {

        val message1 = getString(R.string.stepsTrackingPermission1)
        val message2 = getString(R.string.stepsTrackingPermission2)
        val negativeText = getString(R.string.allow)
        val positiveText = getString(R.string.upgradeForFeature3)

        showCustomDialog(
            this,
            0,
            message1,
            message2,
            negativeText,
            positiveText,
            true,
            this
        )
    }

    /**
     * Positive answer of the rationale dialog: asks the system for the permissions again; the
     * result arrives in onRequestPermissionsResult.
     */
    override fun onPositive() {
        runtimePermissions.requestPermissions()
    }


    /**
     * Stores the count and reloads the saved target into the field. A status of 0 is treated as no
     * data yet: the loading text replaces the target label and the dot animation runs. Any other
     * value stops the animation and shows the count, e.g. 4321 shows "4321".
     */
    override fun onSteps(status: Int) {
        this@StepsTrackingActivity.status = status
        val stepsTarget = SharePreferenceManager.getInstance(this).getIntValue("stepsTarget")
        this.stepsTarget =
            stepsTarget
        if (status == 0) {
            stepsTrackingBinding.stepsLoadingView.visibility = View.VISIBLE
            stepsTrackingBinding.targetTextView.visibility = View.GONE
            handler.post(pollRunnable)
        } else {
            handler.removeCallbacks(pollRunnable)
            stepsTrackingBinding.stepsLoadingView.visibility = View.GONE
            stepsTrackingBinding.targetTextView.visibility = View.VISIBLE
            stepsTrackingBinding.stepsTextView.text = status.toString()
        }
    }


    /**
     * Connects the fitness client without checking its state, unlike onResume and
     * onActivityResult.
     */
    override fun onCancel() {
        mApiClient.connect()
    }

    /**
     * Declining the rationale reveals the permission guide instead.
     */
    override fun onNegative() {
        stepsTrackingBinding.permissionGuide.root.visibility = View.VISIBLE
    }

    private var status = 0
    private var resolving = false

    /**
     * Only the resolution request code is handled. The flag is always cleared, and the client
     * reconnects only on RESULT_OK when it is neither connected nor connecting.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            resolutionRequestCode -> {
                resolving = false
                if (resultCode == RESULT_OK && !mApiClient.isConnecting && !mApiClient.isConnected) {
                    mApiClient.connect()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (stepsTrackingBinding.layoutTargetDialog.isVisible) {
            stepsTrackingBinding.layoutTargetDialog.visibility = View.GONE
        } else {
            finish()
        }
    }

    /**
     * Runs on each connection. startTime is reset to now.
     */
    override fun onConnected(bundle: Bundle?) {
        val valueMap = mutableMapOf<String, Any>()
        startTime = Date().time
        val client = mApiClient
        // One shared callback handles every subscription result. Any exception is swallowed so the
        // sensor lookup below still runs.
        try {
            val resultCallback = RecordingResultCallback()
            Fitness.RecordingApi.subscribe(client, DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .setResultCallback(resultCallback)
            Fitness.RecordingApi.subscribe(client, DataType.TYPE_MOVE_MINUTES)
                .setResultCallback(resultCallback)
            Fitness.RecordingApi.subscribe(client, DataType.AGGREGATE_MOVE_MINUTES)
                .setResultCallback(resultCallback)
            Fitness.RecordingApi.subscribe(client, DataType.TYPE_DISTANCE_DELTA)
                .setResultCallback(resultCallback)
            Fitness.RecordingApi.subscribe(client, DataType.AGGREGATE_DISTANCE_DELTA)
                .setResultCallback(resultCallback)
            Fitness.RecordingApi.subscribe(client, DataType.TYPE_CALORIES_EXPENDED)
                .setResultCallback(resultCallback)
            Fitness.RecordingApi.subscribe(client, DataType.AGGREGATE_CALORIES_EXPENDED)
                .setResultCallback(resultCallback)
        } catch (_: Exception) {
        }
        // Looks up step-count sources and hands them, with this activity as listener, to
        // DataSourcesCallback.
        val dataSourcesListener = DataPointListenerHolder()
        val dataSourcesRequest = DataSourcesRequest.Builder()
            .setDataTypes(DataType.TYPE_STEP_COUNT_CUMULATIVE)
            .setDataSourceTypes(0)
            .build()
        Fitness.SensorsApi.findDataSources(mApiClient, dataSourcesRequest)
            .setResultCallback(
                DataSourcesCallback(
                    dataSourcesListener,
                    mApiClient, this
                )
            )
        // With no stored target yet, the user is asked for one as soon as tracking connects.
        if (this.stepsTarget == 0) {
            showTargetDialog()
        }
        // The history button is wired only after a connection, so it does nothing before then.
        val intent = Intent(this, StepsTrackingHistoryActivity::class.java)
        stepsTrackingBinding.detailButton.setDebouncedClickListener { startActivity(intent) }
    }

    /**
     * The point's values are read but not used. Each field triggers a UI-thread refresh with the
     * current stored status, so a point with two fields refreshes twice.
     */
    override fun onDataPoint(dataPoint: DataPoint) {
        for (field in dataPoint.dataType.fields) {
            dataPoint.getValue(field)
            runOnUiThread {
                onSteps(status)
            }
        }
    }

    /**
     * The resolving guard allows only one resolution screen at a time. If the intent cannot be
     * sent, the flag stays true, so later failures start no new resolution until onActivityResult
     * clears it.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        if (!resolving) {
            try {
                resolving = true
                connectionResult.startResolutionForResult(this, resolutionRequestCode)
            } catch (_: IntentSender.SendIntentException) {
            }
        }
    }

    override fun onConnectionSuspended(i: Int) {}

    /**
     * Permissions held: hide the guide and connect if idle. If the system says a rationale is due,
     * or our own flag is still set, the rationale dialog is shown. The flag starts true and is
     * cleared by a denial without rationale. Only when neither applies is the guide shown.
     */
    override fun onResume() {
        super.onResume()

        if (runtimePermissions.hasAllPermissions()) {
            stepsTrackingBinding.permissionGuide.root.visibility = View.GONE
            if (!mApiClient.isConnected && !mApiClient.isConnecting) {
                mApiClient.connect()
            }
        } else if (runtimePermissions.shouldShowRationale()) {
            stepsTrackingBinding.permissionGuide.root.visibility = View.GONE
            showPermissionRationale()
        } else if (shouldShowRationale) {
            stepsTrackingBinding.permissionGuide.root.visibility = View.GONE
            showPermissionRationale()
        } else {
            stepsTrackingBinding.permissionGuide.root.visibility = View.VISIBLE
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(stateKey, resolving)
    }

    /**
     * The animation restarts only if no count arrived yet and the loading view is still in place
     * of the target label.
     */
    override fun onStart() {
        super.onStart()
        if (connectOnStart) {
            mApiClient.connect()
        }
        if (status == 0 && stepsTrackingBinding.targetTextView.visibility == View.GONE) {
            handler.post(pollRunnable)
        }
    }

    /**
     * Stops the animation, unregisters this sensor listener, and disconnects only after the
     * removal reports success.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(pollRunnable)
        if (mApiClient.isConnected) {
            Fitness.SensorsApi.remove(mApiClient, this).setResultCallback(object :
                ResultCallback<Status> {
                override fun onResult(status: Status) {
                    if (status.isSuccess) {
                        mApiClient.disconnect()
                    }
                }
            })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a full grant with an idle client, a fit panel is shown whose OK button gets the
        // cancel action.
        if (requestCode == permissionRequestCode) {
            if (PermissionRequest.allGranted(grantResults)) {
                if (!mApiClient.isConnected && !mApiClient.isConnecting) {
                    val view = findViewById<FrameLayout>(R.id.layoutFitDialog)
                    view.visibility = View.VISIBLE
                    view.findViewById<View>(R.id.btFitOk).setDebouncedClickListener(
                        StepDialogCancelAction(
                            dialogHelper,
                            view
                        )
                    )
                }
            } else {
                // Each pass overwrites the flag, so the value kept is that of the last permission
                // in the array.
                for (permission in permissions) {
                    shouldShowRationale = shouldShowRequestPermissionRationale(permission)
                }
            }
        }
    }

    override fun onSubmit(targetSteps: String) {

        // An empty entry falls back to 10,000 steps; otherwise the text is parsed as an Int.
        stepsTarget = if (targetSteps == "") {
            10000
        } else {
            targetSteps.toInt()
        }

        stepsTrackingBinding.targetTextView.text =
            "out of $stepsTarget \nSteps"
        // The target is saved, the count view is refreshed, and the history adapter gets the same
        // target.
        SharePreferenceManager.getInstance(this).putIntValue(stepsTarget, "stepsTarget")
        onSteps(status)
        HistoryAdapterHolder.historyAdapter.targetSteps = stepsTarget
    }

    override fun onDistance(distance: String) {
        stepsTrackingBinding.distanceTextView.text = distance
    }

    /**
     * When the distance label reads exactly "0", calories are forced to "0 kcal" whatever value
     * arrived.
     */
    override fun onCalories(calories: String) {
        stepsTrackingBinding.caloriesTextView.text = "$calories kcal"
        if (stepsTrackingBinding.distanceTextView.text == "0") {
            stepsTrackingBinding.caloriesTextView.text = "0 kcal"
        }
    }

    private inner class RangeInputFilter(
        private val minValue: Int,
        private val maxValue: Int
    ) : InputFilter {
        /**
         * Builds the candidate number as the existing text followed by the new input, regardless
         * of cursor position. Returning null accepts the edit and returning "" rejects it.
         * Example: dest "12" and source "3" gives 123, which is accepted. Empty dest with source
         * "0" gives 0, below 1, so it is rejected. Text that cannot be parsed is also rejected.
         */
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            try {
                val input = "$dest$source".toInt()
                if (isInRange(minValue, maxValue, input))
                    return null
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
            }
            return ""
        }

        /**
         * Accepts the bounds in either order: (1, 2000000, 5) checks 1..2000000, and (2000000, 1,
         * 5) checks the same range.
         */
        private fun isInRange(a: Int, b: Int, c: Int): Boolean {
            return if (b > a) c in a..b else c in b..a
        }

    }
}
