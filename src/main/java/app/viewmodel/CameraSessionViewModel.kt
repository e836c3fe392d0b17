package app.viewmodel

import androidx.lifecycle.ViewModel

// The constructor argument is accepted but not kept.
class CameraSessionViewModel(
    config: androidx.camera.core.impl.c0_2
) : ViewModel()
