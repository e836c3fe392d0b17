package runnables

import android.media.MediaRecorder
import android.view.View
import level.game.view.activity.Diary.DiaryAnswerActivity
import java.io.File

/**
 * Recording on the answer screen. Kind 2 starts recording the answer to a new file in the app's
 * files; every other kind is the recording clock's tick, once a second while recording.
 */
class AudioRecordRunnable(private val activity: DiaryAnswerActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            // The timestamped name gives each recording its own file rather than overwriting the
            // last.
            val file = File(activity.filesDir, "journal_audio_${System.currentTimeMillis()}.m4a")
            val recorder = MediaRecorder()
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                recorder.setOutputFile(file.absolutePath)
                recorder.prepare()
                recorder.start()
            } catch (e: Exception) {
                // If setup fails, the recorder is released and the screen's state is left
                // untouched, so it is not marked as recording.
                recorder.release()
                return
            }
            activity.mediaRecorder = recorder
            activity.audioPath = file.absolutePath
            activity.isRecording = true
            activity.recordStartTime = System.currentTimeMillis()
            activity.recordTick = 0
            activity.binding.layoutRecording.visibility = View.VISIBLE
            // The first tick comes one second after the start, and each tick schedules the next.
            activity.handler.postDelayed(AudioRecordRunnable(activity, 1), 1000)
        } else if (activity.isRecording) {
            // Ticking stops once isRecording is false, because that tick posts no successor.
            activity.recordTick++
            activity.handler.postDelayed(AudioRecordRunnable(activity, 1), 1000)
        }
    }
}
