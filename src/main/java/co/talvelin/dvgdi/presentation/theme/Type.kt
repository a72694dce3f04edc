/*
 * Defines the app's font family, with one font resource per weight, and a Material 3 Typography
 * that applies it to the body, title and label styles. AppTypography hands the same family to code
 * that asks for it directly.
 */
package co.talvelin.dvgdi.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import co.talvelin.app.R

val AppFontFamily = FontFamily(
    Font(R.font.poppins, FontWeight.Normal),
    Font(R.font.poppins_medium, FontWeight.Medium),
    Font(R.font.poppins_semibold, FontWeight.SemiBold),
    Font(R.font.poppins_bold, FontWeight.Bold),
)

/**
 * Text styles not set here keep their Material 3 defaults, including the default font family.
 */
val Typography = Typography(
    bodyLarge = TextStyle(fontFamily = AppFontFamily),
    bodyMedium = TextStyle(fontFamily = AppFontFamily),
    titleLarge = TextStyle(fontFamily = AppFontFamily, fontWeight = FontWeight.SemiBold),
    labelLarge = TextStyle(fontFamily = AppFontFamily, fontWeight = FontWeight.Medium),
)

object AppTypography {
    fun getRegular(): FontFamily = AppFontFamily
}
