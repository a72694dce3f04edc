/*
 * Shows a maintenance screen whose content comes from a JSON string passed in the launching intent
 * under "maintenance_data". onCreate parses that string with readMaintenanceData and hands the
 * result to MaintenanceViews. MaintenanceViews then shows either a single full-screen image or a
 * centered title and message, with an optional button that opens OfflineDownloadActivity. Back
 * presses are intercepted to show an exit dialog instead of leaving the screen. Destroying the
 * activity sets the shared AppConfig.cacheEnabled flag to true.
 */
package co.talvelin.dvgdi.presentation.maintenance

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.talvelin.app.R
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.utils.AppPreferences
import co.talvelin.dvgdi.common.utils.AppUtils
import co.talvelin.dvgdi.common.utils.NavigationHelper
import co.talvelin.dvgdi.presentation.OfflineDownloadActivity
import co.talvelin.dvgdi.presentation.components.Text
import co.talvelin.dvgdi.presentation.theme.AppTheme
import co.talvelin.dvgdi.presentation.theme.ColorPalette

import coil.compose.AsyncImage

import org.json.JSONObject

class MaintenanceActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                Surface(
                    modifier = Modifier
                        .background(Color.White)
                ) {
                    MaintenanceViews(
                        readMaintenanceData()
                    )
                }
            }
            // registerBackHandler runs inside the content lambda, so it executes during
            // composition, and the callback it adds is bound to this activity's lifecycle.
            registerBackHandler()
        }
    }

    /**
     * Returns null when the launcher put no "maintenance_data" extra, which makes MaintenanceViews
     * draw nothing at all. A present extra is parsed with org.json, and a string that is not a
     * valid JSON object makes the JSONObject constructor throw JSONException.
     */
    fun readMaintenanceData(): JSONObject? {
        return if (intent.hasExtra("maintenance_data")) {
            val maintenanceDataStr = intent.getStringExtra("maintenance_data")
            JSONObject(maintenanceDataStr ?: "")
        } else {
            null
        }
    }

    @Composable
    fun MaintenanceViews(maintenanceData: JSONObject? = null) {
        // getBoolean and getString throw JSONException when a key is missing, so the config object
        // must carry every key read on whichever branch is chosen.
        maintenanceData?.let { data ->
            if (data.getBoolean("full_screen_image_visible")) {
                FullScreenImage(
                    imageUrl = data.getString(
                        "full_screen_image_url"
                    ) ?: ""
                )
            } else {
                // The button shows only when the config flag "isButtonVisible" is true and a
                // non-blank user token is stored; for example, flag true with a token of "  "
                // gives false, so signed-out users get no path to downloads.
                ScreenGoToDownloads(
                    smallImageUrl = data.getString("small_image_url"),
                    title = data.getString("maintenance_title"),
                    message = data.getString("maintenance_message"),
                    isButtonVisible = data.getBoolean(
                        "isButtonVisible"
                    ) && AppPreferences.getUserToken().isNullOrBlank().not(),
                    buttonText = data.getString("button_text") ?: "",
                )
            }
        }
    }

    @Composable
    fun FullScreenImage(imageUrl: String = "") {
        // ContentScale.Fit scales the image to fit inside the full-size box while keeping its
        // aspect ratio, so the whole image stays visible and any spare space is left empty on two
        // sides.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = imageUrl, contentDescription = "Image we get from config",
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
        }
    }

    /**
     * These default texts apply only when a caller omits arguments; MaintenanceViews passes all
     * five values from the config.
     */
    @Composable
    fun ScreenGoToDownloads(
        title: String = "We are under Maintenance",
        message: String = "We will be back soon. Apologies for any inconvenience. Please check after some time.\nWaiting time is 4 hours",
        buttonText: String = "Go to Downloads",
        smallImageUrl: String = "",
        isButtonVisible: Boolean = true,
    ) {
        // fillMaxHeight with Arrangement.Center centers short content vertically, while
        // verticalScroll lets a long message scroll instead of being clipped.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .background(Color.White)
                .padding(horizontal = 36.dp),

            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // No size modifier is set, so the image takes its loaded size within the column's
            // padded width.
            AsyncImage(
                model = smallImageUrl,
                contentDescription = "This is an example image",
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = title,
                fontSize = 18.sp,
                modifier = Modifier.padding(top = 8.dp),
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp),
                color = ColorPalette.subtleText(),
            )

            if (isButtonVisible) {
                // Starts OfflineDownloadActivity from this activity through NavigationHelper,
                // passing null for the other two arguments.
                OutlinedButton(
                    onClick = {
                        NavigationHelper.startActivityWithExtras(
                            this@MaintenanceActivity,
                            null,
                            OfflineDownloadActivity::class.java,
                            null
                        )
                    },
                    modifier = Modifier.padding(top = 24.dp),
                    border = BorderStroke(1.dp, ColorPalette.outlineColor()),
                    shape = RoundedCornerShape(5.dp),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = buttonText,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                        )
                        // The arrow is tinted with the same outline color as the button border, so
                        // the icon and the outline match.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_up_right),
                            contentDescription = "",
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp),
                            tint = ColorPalette.outlineColor()
                        )
                    }
                }
            }
        }
    }

    private fun registerBackHandler() {
        // Passing true enables the callback at once, so it receives back presses whenever this
        // activity is at least started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppUtils.showExitDialog(this@MaintenanceActivity)
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Setting AppConfig.cacheEnabled to true here means any code reading the flag after this
        // screen is destroyed sees caching turned on.
        AppConfig.cacheEnabled = true
    }
}
