package app.viewmodel

import androidx.lifecycle.ViewModel

// The constructor argument is accepted but not kept.
class CameraSessionViewModel(
    config: app.data.model.ApiServiceHolder
) : ViewModel()
