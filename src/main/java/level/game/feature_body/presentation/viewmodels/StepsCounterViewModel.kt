/*
 * Drives the step-counter screen with two state flows. stepsState holds the permission and Google
 * Fit flags and is changed by onEvent. permissionState holds the step target, the loading flag and
 * whether the target sheet is shown; onStepCountEvent and incoming data points change it. The view
 * model also listens for fitness data points, and each point restarts a collector of daily steps
 * from the repository. Reading the daily and weekly counts is left to imported continuations,
 * which receive this view model and the start event.
 */
package level.game.feature_body.presentation.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.request.OnDataPointListener
import app.repository.StepsSource as StepCounterRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import feature.state.StepCounterPermissionState
import feature.state.PermissionAction as StepsCounterPermissionEvents
import feature.state.StepsCounterState
import feature.state.StepsAction as StepsCounterEvents
import app.workout.details.StepsCounterStepCountContinuation
import app.workout.details.StepsCounterWeeklyContinuation
import level.game.session.SharePreferenceManager
import level.game.utils.LevelAppApplication

class StepsCounterViewModel(private val stepCounterRepo: StepCounterRepo) : ViewModel(), OnDataPointListener {


    /**
     * Holds the permission flags, and within this class only onEvent changes them.
     */
    private val _stepsState = MutableStateFlow(StepCounterPermissionState())
    val stepsState: StateFlow<StepCounterPermissionState> = _stepsState.asStateFlow()
    private val _permissionState = MutableStateFlow(StepsCounterState())
    /**
     * Exposed as writable, so code outside this class can also change the target and loading
     * state.
     */
    val permissionState: MutableStateFlow<StepsCounterState> = _permissionState
    /**
     * Gives outside code read access to the repository passed to the constructor.
     */
    val repo: StepCounterRepo get() = stepCounterRepo
    /**
     * The one running daily-steps collector, kept so that the next data point can cancel it.
     */
    private var dailyStepsJob: Job? = null


    fun onEvent(event: StepsCounterPermissionEvents) {

        // Each event updates _stepsState atomically with a copy of its current value.

        when (event) {
            is StepsCounterPermissionEvents.CheckPermission -> {
                // A denied check shows the request dialog. A granted check hides it and marks the
                // permission as granted.
                if (!event.isGranted) {
                    _stepsState.update {
                        it.copy(
                            isPermissionRequestDialogShown = true,
                            isPermissionsGranted = false
                        )
                    }
                } else {
                    _stepsState.update {
                        it.copy(
                            isPermissionRequestDialogShown = false,
                            isPermissionsGranted = true
                        )
                    }
                }
            }

            is StepsCounterPermissionEvents.OnPermissionGranted -> {
                // Records the outcome of the request: the dialog is hidden, the granted flag comes
                // from the event and the request is marked as made.
                _stepsState.update {
                    it.copy(
                        isPermissionRequestDialogShown = false,
                        isPermissionsGranted = event.isGranted, isPermissionRequested = true
                    )
                }
            }

            StepsCounterPermissionEvents.RequestPermission -> {
                // Only hides the dialog and leaves the granted flag as it was.
                _stepsState.update {
                    it.copy(
                        isPermissionRequestDialogShown = false
                    )
                }
            }

            is StepsCounterPermissionEvents.OpenAppSettings -> {
                // Going to settings marks the request as made and clears the Google Fit flag.
                _stepsState.update {
                    it.copy(
                        isPermissionRequested = true,
                        isGoogleFitPermissionGiven = false
                    )
                }
            }

            is StepsCounterPermissionEvents.DismissPermissionDialog -> {
                // Dismissing the dialog sets the Google Fit flag to true and changes no other
                // field.
                _stepsState.update {
                    it.copy(
                        isGoogleFitPermissionGiven = true
                    )
                }
            }

            else -> {}
        }
    }


    /**
     * Steps events: start reading daily and weekly steps (the target sheet, which stored the target,
     * closes), set the daily target, show the sheet; ClearSteps (no target yet, the centre circle,
     * the sheet's dismiss) opens the sheet when it is closed and closes it when it is open.
     */
    fun onStepCountEvent(event: StepsCounterEvents) {
        when (event) {
            is StepsCounterEvents.StartObservingData -> {
                // The sheet is hidden before both readers start. The two launches run on their
                // own, so either one may finish first.
                _permissionState.update { it.copy(isTargetStepsDialogShown = false) }
                viewModelScope.launch { StepsCounterStepCountContinuation(this@StepsCounterViewModel, event) }
                viewModelScope.launch { StepsCounterWeeklyContinuation(this@StepsCounterViewModel, event) }
            }
            is StepsCounterEvents.SetTargetSteps -> {
                // The input is trimmed and parsed, so " 8000 " gives 8000. Input such as "8k"
                // returns here without saving anything or closing the sheet.
                val target = event.targetSteps.trim().toIntOrNull() ?: return
                // The target is saved under stepsTarget only when the event asks for it, and
                // onDataPoint reads it back from that key.
                if (event.saveToSharedPrefs) SharePreferenceManager.getInstance(event.context).putIntValue(target, "stepsTarget")
                // The state takes the target whether or not it was saved, and the sheet closes.
                _permissionState.update { it.copy(targetSteps = target, isTargetStepsDialogShown = false) }
            }
            StepsCounterEvents.RequestSteps -> _permissionState.update { it.copy(isTargetStepsDialogShown = true) }
            StepsCounterEvents.ClearSteps -> _permissionState.update { it.copy(isTargetStepsDialogShown = !it.isTargetStepsDialogShown) }
        }
    }

    /**
     * Every data point starts a new collector in the view model scope and cancels the previous one,
     * so only one collector runs while the view model lives.
     */
    override fun onDataPoint(p0: DataPoint) {
        Log.d("data point", p0.toString())
        // Cancelling first keeps one collector running; otherwise each data point would add
        // another collector writing the same state.
        dailyStepsJob?.cancel()
        dailyStepsJob = viewModelScope.launch {
            // The repository gives LiveData, which is turned into a flow here, and it is given the
            // application context rather than an activity.
            stepCounterRepo.observeDailySteps(LevelAppApplication.context).asFlow()
                .collect { dailySteps ->
                    if (dailySteps.stepCount == 0) {
                        // Only a count of zero changes the state: loading turns on and the target
                        // is reloaded from preferences. A non-zero count changes nothing here.
                        _permissionState.update { current ->
                            current.copy(
                                isLoading = true,
                                targetSteps = SharePreferenceManager.getInstance(LevelAppApplication.context)
                                    .getIntValue("stepsTarget")
                            )
                        }
                    }
                }
        }
    }
}
