package app.activity.share

import android.content.Context
import android.widget.TextView

// Factory for an AndroidView that hosts a plain TextView.
val TextViewFactory: (Context) -> TextView = { TextView(it) }
