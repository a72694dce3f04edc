/*
 * Wraps Compose content in MaterialTheme using one of two fixed colour schemes picked by
 * darkTheme. Outside editor previews, it also sets the hosting Activity's status bar to the
 * scheme's primary colour and styles the bar's icons to match.
 */
package co.talvelin.dvgdi.presentation.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

val LightColorScheme = lightColorScheme(
    primary = Color.White,
    secondary = SecondaryColor,
    tertiary = PrimaryColor,
)

val DarkColorScheme = darkColorScheme(
    primary = PrimaryColor,
    secondary = SecondaryColor,
    tertiary = PrimaryColor,
)

@Composable
fun AppTheme(
    darkTheme: Boolean = false,
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // The cast below assumes an Activity context, which a preview's view may not have, so edit
    // mode skips the status bar work.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful recomposition, so the status bar follows changes
        // to darkTheme.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            // With darkTheme false, light status bars are on and the icons turn dark, keeping them
            // visible over the light scheme's white primary.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
        }
    }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
