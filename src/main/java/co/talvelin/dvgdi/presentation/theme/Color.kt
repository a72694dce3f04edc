package co.talvelin.dvgdi.presentation.theme

import androidx.compose.ui.graphics.Color

val PrimaryColor = Color(0xFF1565C0)
val SecondaryColor = Color(0xFFFFA000)
val ButtonColor = PrimaryColor
val SubtitleTextColor = Color(0xFF6B6B6B)

/**
 * The few fixed colours the Compose screens read by name.
 */
object ColorPalette {
    fun getBlack(): Color = Color(0xFF1B1B1B)

    fun subtleText(): Color = SubtitleTextColor

    fun outlineColor(): Color = PrimaryColor
}
