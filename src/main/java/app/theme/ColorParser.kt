package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Parses a color string (e.g. "#F5CE00") to a Compose [Color].
 * Falls back to [Color.Gray] on invalid input.
 */
fun String.parseColor(): Color {
    // android.graphics.Color.parseColor throws on unknown or malformed strings, so any failure
    // yields gray instead of crashing the composition.
    return try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: Exception) {
        Color.Gray
    }
}
