package unnamed

import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.provider.MediaStore

/**
 * Makes an audio file the phone's default ringtone: adds it to the media store as a ringtone and
 * points the default at it. False when that is refused or fails.
 */
object RingtoneSetter {
    @JvmStatic
    fun setRingtone(context: Context, path: String, title: String): Boolean = try {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, path)
            put(MediaStore.MediaColumns.TITLE, title)
            // Always marked as WAV, whatever the file at path holds.
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav")
            put(MediaStore.Audio.Media.IS_RINGTONE, true)
        }
        // Null when the media store refuses the row; the default ringtone is then left alone.
        val uri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            false
        } else {
            // Changing a system setting needs that permission; if it is refused this throws, and
            // the catch turns it into false.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
            true
        }
    } catch (e: Exception) {
        AppLog.error("RingtoneSetter", "setRingtone failed: $e")
        false
    }
}
