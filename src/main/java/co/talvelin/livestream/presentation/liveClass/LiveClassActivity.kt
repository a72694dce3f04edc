/*
 * Runs a live class screen that shows either a waiting panel or an HLS live stream in ExoPlayer,
 * next to a chat fed by ChatViewModel2. onRetry reads the intent extras, wires the views and
 * starts LiveData and flow observers. From then on, chat events, stream-start signals and
 * connectivity broadcasts all call requestChatAuth. The course result can restart or end playback.
 * The cookies result compares the stored token expiry with the server Date header and either
 * rejoins the chat room or restarts the player. Full-screen mode is switched only by the
 * ivFullScreen click handler, which every other path triggers through performClick, so
 * isFullScreen and the layout stay in step.
 */
package co.talvelin.livestream.presentation.liveClass

import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Build
import android.os.Parcelable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.recyclerview.widget.RecyclerView
import co.talvelin.app.R
import co.talvelin.dvgdi.common.CustomItemAnimator
import co.talvelin.dvgdi.common.helpers.AnalyticsLogger
import co.talvelin.dvgdi.common.objects.AppConfig
import co.talvelin.dvgdi.common.objects.Status2
import co.talvelin.dvgdi.common.utils.AppLogger
import co.talvelin.dvgdi.common.utils.DeveloperOptionsDialog
import co.talvelin.dvgdi.common.utils.ErrorReporter
import co.talvelin.dvgdi.common.utils.InputMethodHelper
import co.talvelin.dvgdi.common.utils.MessageHelper
import co.talvelin.dvgdi.common.utils.NetworkUtils
import co.talvelin.dvgdi.common.utils.bottomToBottomOf
import co.talvelin.dvgdi.common.utils.clearBottom
import co.talvelin.dvgdi.common.utils.clearWeight
import co.talvelin.dvgdi.common.utils.collectInLifecycle
import co.talvelin.dvgdi.common.utils.endToEndOf
import co.talvelin.dvgdi.common.utils.endToStartOf
import co.talvelin.dvgdi.common.utils.getVideoResolutionOptions
import co.talvelin.dvgdi.common.utils.hide
import co.talvelin.dvgdi.common.utils.makeInvisible
import co.talvelin.dvgdi.common.utils.setHorizontalWeight
import co.talvelin.dvgdi.common.utils.show
import co.talvelin.dvgdi.common.utils.startToEndOf
import co.talvelin.dvgdi.common.utils.startToStartOf
import co.talvelin.dvgdi.common.utils.stateInScope
import co.talvelin.dvgdi.common.utils.topToBottomOf
import co.talvelin.dvgdi.common.utils.topToTopOf
import co.talvelin.dvgdi.data.remote.model.AuthChatDTO
import co.talvelin.dvgdi.data.remote.model.AuthenticationResponse
import co.talvelin.dvgdi.data.remote.model.LiveClassDetailsDTO
import co.talvelin.dvgdi.data.remote.model.LiveClassUrlDTO
import co.talvelin.dvgdi.databinding.BottomSheetSubmitTestBinding
import co.talvelin.dvgdi.databinding.LiveClassBinding
import co.talvelin.dvgdi.presentation.product.details.QualityAdapter
import com.amazonaws.ivs.chat.messaging.DisconnectReason
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * getResult gives the base class the inflated LiveClassBinding, and onRetry does all the screen
 * setup.
 */
@AndroidEntryPoint
class LiveClassActivity : Hilt_LiveClassActivity<LiveClassBinding>() {
    private val viewModel: ChatViewModel2 by viewModels()
    /**
     * Assigned only in startLivePlayer, right before setupTouchListeners attaches listeners that
     * read it.
     */
    lateinit var rightGestureDetector: GestureDetector
    /**
     * Null until startLivePlayer runs, which is why every use goes through ?. calls. Each call to
     * startLivePlayer releases the previous instance before replacing it.
     */
    var player: ExoPlayer? = null
    var orientationListener: OrientationEventListener? = null
    /**
     * Flipped only inside the full-screen click handler, so the back callback,
     * onLeaveClassClicked, showClassEnded and exitFullScreenIfNeeded leave full screen by calling
     * performClick.
     */
    private var isFullScreen = false
    /**
     * Holds the decor view's systemUiVisibility captured on entering full screen; leaving full
     * screen writes it back.
     */
    private var savedSystemUI = 0
    private val chatAdapter: ChatAdapter by lazy(QualityAdapterFactory)
    /**
     * Volume captured at mute time. For example, volume 1.0 is muted: 1.0 is saved and volume
     * becomes 0, and the next tap sees 0 and restores 1.0.
     */
    private var savedVolume: Float = 0f
    lateinit var leftGestureDetector: GestureDetector
    // Immersive full-screen flags used while the player is in landscape
    private val immersiveUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_IMMERSIVE or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    /**
     * A new selector is made for each player in startLivePlayer; on STATE_READY it is read to
     * build qualityList.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Set from currentPosition when the player reports an error, and used by the next
     * startLivePlayer only when above 0, after which it is reset to null.
     */
    private var playbackPosition: Long? = null
    private var fullScreenButton: ImageView? = null
    /**
     * Comes from the "live_class_status" extra; a missing extra becomes the text "null", which
     * matches neither "ACTIVE" nor "LIVE".
     */
    private var liveClassStatus = ""
    private var liveClassData: LiveClassUrlDTO.LiveClassData? = null
    private var classRefNo: String? = null
    /**
     * Pairs of a quality label and its track-selection builder, rebuilt each time the player
     * reaches STATE_READY.
     */
    private var qualityList: ArrayList<Pair<String, TrackSelectionParameters.Builder>>? = null
    private var courseReferenceNumber: String? = null
    /**
     * Written by handleChatAuth and compared with the server's Date header in the cookies
     * observer; while still null, that check chooses joinRoom.
     */
    private var tokenExpirationTime: String? = null
    private var networkChangeReceiver: NetworkChangeReceiver? = null
    /**
     * Handed to the developer-options dialog; its result callback only writes a log line.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AppLogger.logInfoWithTag("sjdhjshd", "inside rationalNotificationRequestPermission")
        }

    override fun getResult(): LiveClassBinding {
        return LiveClassBinding.inflate(layoutInflater)
    }

    /**
     * The order matters. applyLiveClassStatus must fill liveClassStatus and liveClassData first,
     * because setupClickListeners branches on the status. setupFullScreenButton must attach the
     * ivFullScreen listener before setupClickListeners calls performClick on it for a LIVE class.
     */
    override fun onRetry() {
        applyLiveClassStatus()
        setupFullScreenButton()
        setupRecyclerAndFlows()
        setupClickListeners()
        observeViewModel()
        // Do not allow screenshots and screen captures
        if (AppConfig.isCacheEnabled()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        /**Back press leaves the full-screen mode
         and asks whether to leave the class*/
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFullScreen) fullScreenButton?.performClick()
                showLeaveDialog()
            }
        }

        onBackPressedDispatcher.addCallback(this, callback)
        // Any connectivity broadcast reruns requestChatAuth on the IO dispatcher; the receiver is
        // unregistered in onDestroy, pairing with the registerReceiver call below.
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        networkChangeReceiver = NetworkChangeReceiver {
            lifecycleScope.launch(Dispatchers.IO) { requestChatAuth() }
        }
        registerReceiver(networkChangeReceiver, intentFilter)
        // The chat starts with the token the class URL response carries.
        lifecycleScope.launch { AuthenticationCoroutine(this@LiveClassActivity)() }
    }

    /**
     * Accessors for objects that are given this activity; liveClassData and player may be null,
     * player until startLivePlayer has run.
     */
    fun getViewModelOf() = viewModel

    fun liveClassDataOf() = liveClassData

    fun playerOf() = player

    /**
     * Reads the extras and picks the first screen state. "ACTIVE" sets up the portrait waiting
     * panel, "LIVE" starts the stream, and any other status only stores the extras.
     */
    private fun applyLiveClassStatus() {
        // From API 33 the typed getter is used; below it, the deprecated getter plus a safe cast
        // yields null when the extra is missing or of another type.
        liveClassData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("live_class", LiveClassUrlDTO.LiveClassData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("live_class") as? LiveClassUrlDTO.LiveClassData
        }
        classRefNo = intent.getStringExtra("class_ref_no")
        courseReferenceNumber = intent.getStringExtra("course_reference_number")
        liveClassStatus = intent.getStringExtra("live_class_status").toString()
        // The chat room (not the socket) is used unless chatRoomType equals "INTERNAL", ignoring
        // case. A null liveClassData or chatRoomType compares as not equal, so the room is used.
        AppConfig.setLoggingEnabled(!liveClassData?.chatRoomType.equals("INTERNAL", true))
        AppLogger.logVerboseWithTag("LiveClassActivity ", "Live calss Data" + liveClassData)

        // The btnLeaveClass2 and ivChat2 click listeners are attached only in this branch, so a
        // class opened as LIVE has no handlers on them from here.
        if (liveClassStatus == "ACTIVE") {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding?.clBottom?.show()
            binding?.ivClose?.setImageResource(R.drawable.live_class_wait)
            binding?.ivChat2?.hide()
            binding?.tvInfoText?.text = "Your class will begin shortly"
            binding?.btnLeaveClass2?.setOnClickListener {
                findViewById<View>(R.id.rvQuality).hide()
                onLeaveClassClicked()
            }
            binding?.ivChat2?.setOnClickListener {
                findViewById<View>(R.id.rvQuality).hide()
                AppLogger.logInfoWithTag("sajkdhjasd", "ivchat Click")
                toggleChatVisibility()
            }
            binding?.tvChats?.makeInvisible()
            binding?.pvHeader?.show()


        } else if (liveClassStatus == "LIVE") {
            // On the first call from onRetry isFullScreen is still false, so ivChat2 is hidden;
            // setupClickListeners then switches to full screen.
            if (isFullScreen) {
                binding?.ivChat2?.show()
            } else {
                binding?.ivChat2?.hide()
            }

            // Must run before setupClickListeners, whose LIVE branch enters full screen around the
            // player view this call has filled.
            startLivePlayer()
            binding?.tvChats?.show()
        }
    }

    /**
     * Stores fullScreenButton, which later performClick calls rely on, applies the starting layout
     * for the status and attaches listeners. Every control listener first hides rvQuality so the
     * open quality list closes.
     */
    private fun setupClickListeners() {
        val leaveButton: MaterialTextView = findViewById(R.id.btnLeaveClass)
        val chatButton: ImageView = findViewById(R.id.ivChat)
        fullScreenButton = findViewById(R.id.ivFullScreen)
        val speakerButton: ImageView = findViewById(R.id.ivSpeaker)

        if (liveClassStatus == "LIVE") {
            // The first performClick for a LIVE class enters full screen, because isFullScreen
            // starts as false.
            fullScreenButton?.performClick()
            binding?.tvChats?.show()
        } else if (liveClassStatus == "ACTIVE") {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // clMain starts visible in this state, so the toggle hides the chat panel.
            toggleChatVisibility()
            binding?.tvChats?.makeInvisible()
        }


        leaveButton.setOnClickListener {
            findViewById<View>(R.id.rvQuality).hide()
            onLeaveClassClicked()
        }

        chatButton.setOnClickListener {
            findViewById<View>(R.id.rvQuality).hide()
            toggleChatVisibility()
        }
        speakerButton.setOnClickListener {
            findViewById<View>(R.id.rvQuality).hide()
            // Toggle mute, restoring the previous volume on unmute
            if (player?.volume == 0f) {
                player?.volume = savedVolume
                (it as ImageView).setImageResource(R.drawable.ic_speaker)
            } else {
                savedVolume = player?.volume ?: 0f
                player?.volume = 0f
                (it as ImageView).setImageResource(R.drawable.ic_speaker_disabled)
            }
        }

        // In full screen with the chat shown, a tap only hides the chat. Otherwise it toggles full
        // screen: from portrait it enters landscape with the chat hidden, and from full screen
        // with the chat hidden it returns to portrait with the chat shown.
        binding?.tvChats?.setOnClickListener {
            findViewById<View>(R.id.rvQuality).hide()
            if (isFullScreen && binding?.clMain?.visibility == View.VISIBLE) {
                binding?.clMain?.hide()
                return@setOnClickListener
            }
            fullScreenButton?.performClick()
        }
        viewModel.observeRoomConnected()
        viewModel.observeErrors()
        viewModel.observeChatEvents()
        viewModel.observeUserDisconnected()
        viewModel.observeStreamStopped()
        viewModel.observeStreamStarted()
        // Hides the keyboard, then sends only while the device reports a connection; offline it
        // shows a toast and the typed text stays.
        binding?.btnSendChat?.setOnClickListener {
            InputMethodHelper.hideKeyboard(this)
            if (NetworkUtils.isConnected(this)) sendChatMessage()
            else MessageHelper.showShortToast(this, getString(R.string.check_internet))
        }

        binding?.etChatInput?.apply {
            // Only IME_ACTION_GO sends, but the listener returns true for every action, so all
            // editor actions are consumed.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    if (NetworkUtils.isConnected(this@LiveClassActivity)) sendChatMessage()
                    else MessageHelper.showShortToast(
                        this@LiveClassActivity,
                        getString(R.string.check_internet)
                    )
                }
                true
            }
            // Focusing the input leaves full screen, so typing happens in the portrait layout
            // where the chat panel is visible.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) exitFullScreenIfNeeded()
            }
        }
    }

    /**
     * Entering full screen saves the system UI flags, switches to landscape and immersive flags,
     * and places player and chat side by side with the chat hidden. Leaving does the reverse:
     * portrait, restored flags, player stacked above the chat, and a fixed player height.
     */
    private fun setupFullScreenButton() {
        /*Sets up the full-screen button and initializes related UI elements*/
        val fullScreenButton: ImageView = findViewById(R.id.ivFullScreen)
        val chatButton: ImageView? = findViewById(R.id.ivChat)
        // ivChat starts hidden and appears only in full screen, where it is the way to reopen the
        // hidden chat panel.
        chatButton?.hide()
        // Set a click listener for the full-screen button
        fullScreenButton.setOnClickListener {
            findViewById<View>(R.id.rvQuality).hide()
            if (!isFullScreen) {
                chatButton.show()
                InputMethodHelper.hideKeyboard(this)
                // Captured before immersiveUiFlags overwrite it; otherwise the exit branch could
                // not restore the portrait system UI.
                savedSystemUI = window.decorView.systemUiVisibility
                isFullScreen = true
                fullScreenButton.setImageResource(R.drawable.ic_minimize)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window.decorView.systemUiVisibility = immersiveUiFlags
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                AppLogger.logInfoWithTag("ffffff", "inside if")
                binding?.let {
                    // Player and chat side by side
                    startToStartOf(it.pvHeader, it.root)
                    topToTopOf(it.pvHeader, it.root)
                    bottomToBottomOf(it.pvHeader, it.root)
                    endToStartOf(it.pvHeader, it.clMain)
                    endToEndOf(it.clMain, it.root)
                    topToTopOf(it.clMain, it.root)
                    bottomToBottomOf(it.clMain, it.root)
                    startToEndOf(it.clMain, it.pvHeader)
                    // Weights 3.2 and 6.8 sum to 10, so the chat takes 32% and the player 68% of
                    // the width.
                    setHorizontalWeight(it.clMain, 3.2f)
                    setHorizontalWeight(it.pvHeader, 6.8f)
                    it.clMain.hide()
                }
                // The player fills the full height in landscape; the exit branch replaces this
                // with a fixed height.
                val layoutParams = binding?.pvHeader?.layoutParams
                layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding?.pvHeader?.layoutParams = layoutParams
            } else {
                orientationListener?.enable()
                chatButton.hide()
                isFullScreen = false
                fullScreenButton.setImageResource(R.drawable.ic_fullscreen)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                window.decorView.systemUiVisibility = savedSystemUI
                binding?.let {
                    // Player on top, chat below it
                    clearWeight(it.pvHeader)
                    // The bottom constraint is cleared so the player no longer stretches to the
                    // parent and the pixel height set below applies.
                    clearBottom(it.pvHeader)
                    startToStartOf(it.pvHeader, it.root)
                    topToTopOf(it.pvHeader, it.root)
                    endToEndOf(it.pvHeader, it.root)
                    startToStartOf(it.clMain, it.root)
                    endToEndOf(it.clMain, it.root)
                    bottomToBottomOf(it.clMain, it.root)
                    topToBottomOf(it.clMain, it.pvHeader)
                    it.clMain.show()
                }
                val layoutParams = binding?.pvHeader?.layoutParams
                // 240 dp converted to pixels; at density 2.75 this gives 660 px, and toInt
                // truncates any fraction.
                layoutParams?.height =
                    (240 * applicationContext.resources.displayMetrics.density).toInt()
                binding?.pvHeader?.layoutParams = layoutParams
                binding?.clMain?.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Returns true when the token must be treated as expired, which makes the cookies observer
     * rejoin the chat room. Both strings are parsed with the HTTP Date header pattern in
     * Locale.US. The result is true when the server time is strictly later than the token time,
     * and also when either input is null or blank, a parse gives null, or parsing throws (the
     * exception is reported). Equal times give false.
     */
    fun dateGeaterThanCurrent(tokenExpirationTime: String?, serverTime: String?): Boolean {
        return if (tokenExpirationTime.isNullOrBlank() || serverTime.isNullOrBlank()) true
        else try {
            val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            val tokenDate = formatter.parse(tokenExpirationTime)
            val serverDate = formatter.parse(serverTime)
            // after is strict: a server time one second past the token gives true, and an
            // identical time gives false.
            serverDate?.after(tokenDate) ?: true
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
            true
        }

    }

    /**
     * Two left and two right frames feed the matching detector, and each listener returns the
     * detector's result as its consumed flag. The lambdas read the detector properties at event
     * time, so after startLivePlayer replaces the detectors the newest ones are used.
     */
    private fun setupTouchListeners() {
        // Intercept touch events from the player view
        findViewById<FrameLayout>(R.id.frameRightPV).setOnTouchListener { _, event ->
            rightGestureDetector.onTouchEvent(event)
        }


        findViewById<FrameLayout>(R.id.frameLeftPV).setOnTouchListener { _, event ->
            leftGestureDetector.onTouchEvent(event)
        }


        findViewById<FrameLayout>(R.id.frameRight).setOnTouchListener { _, event ->
            rightGestureDetector.onTouchEvent(event)
        }


        findViewById<FrameLayout>(R.id.frameLeft).setOnTouchListener { _, event ->
            leftGestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Same steps as the back callback: leave full screen, then ask for confirmation.
     */
    private fun onLeaveClassClicked() {
        if (isFullScreen) fullScreenButton?.performClick()
        showLeaveDialog()
    }

    /**
     * Builds a fresh bottom sheet on each call by restyling the submit-test layout. Leave logs an
     * event, dismisses and calls popFragments(true), which finishes with RESULT_OK. Stay in class
     * logs an event and only dismisses. The "Leave now clicked" event is logged every time the
     * sheet opens, back presses included.
     */
    private fun showLeaveDialog() {
        AnalyticsLogger.logEvent(this, "T2C_Live_Class_Leave_now_clicked", null)
        // The lazy delegate is first read at setContentView below, so both button lambdas dismiss
        // that same instance.
        val leaveDialog by lazy { BottomSheetDialog(this, R.style.bottomSheetDialogTheme) }
        val bottomSheetBinding = BottomSheetSubmitTestBinding.inflate(layoutInflater)
        with(bottomSheetBinding.btnSubmit) {
            background = ContextCompat.getDrawable(
                this@LiveClassActivity,
                R.drawable.bg_light_red_transluscent_border_red_10
            )
            icon = null
            text = "Leave"
            setTextColor(ContextCompat.getColor(this@LiveClassActivity, R.color.sizzling_red))
            setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@LiveClassActivity,
                    "T2C_Live_Class_Leave_now_confirmation_Yes",
                    null
                )
                leaveDialog.dismiss()
                popFragments(true)
            }
        }
        with(bottomSheetBinding.btnCancel) {
            background = ContextCompat.getDrawable(
                this@LiveClassActivity,
                R.drawable.bg_primary_radius_10_all
            )
            icon = null
            text = "Stay in class"
            setTextColor(ContextCompat.getColor(this@LiveClassActivity, R.color.white))
            setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@LiveClassActivity,
                    "T2C_Live_Class_Leave_now_confirmation_No",
                    null
                )
                leaveDialog.dismiss()
            }
        }
        bottomSheetBinding.ivNoInternet.setImageResource(R.drawable.ic_live_class)
        // Clearing the tint shows the drawable in its own colors instead of the layout's tint.
        bottomSheetBinding.ivNoInternet.imageTintList = null
        bottomSheetBinding.ivNoInternet.show()

        bottomSheetBinding.tvTitle.text = "Leave Class?"
        bottomSheetBinding.tvSubTitle.text =
            "Are you sure you want to leave class?"

        leaveDialog.setContentView(bottomSheetBinding.root)
        leaveDialog.show()

    }

    private fun toggleChatVisibility() {
        AppLogger.logInfoWithTag(
            "sajkdhjasd",
            binding?.clMain?.let { it.visibility == View.VISIBLE }.toString()
        )
        binding?.clMain?.apply {
            if (visibility == View.VISIBLE) {
                hide()
            } else {
                show()
            }
        }

    }

    /**
     * The uiState list drives the adapter and the empty state: a non-empty list shows rvChat and
     * launches a scroll coroutine, while an empty list shows clEmpty. Each chatEvents emission
     * reruns requestChatAuth.
     */
    private fun setupRecyclerAndFlows() {
        binding?.rvChat?.adapter = chatAdapter
        binding?.rvChat?.itemAnimator = CustomItemAnimator()
        // Observe messages from ViewModel and submit them to the adapter
        collectInLifecycle(viewModel.uiState) { messages ->
            AppLogger.logVerboseWithTag("dfksdhf", messages.toString())
            AppLogger.logVerboseWithTag("dfksdhf", messages.size.toString())
            chatAdapter.submitList(messages)
            if (messages.isNotEmpty()) {
                // A new coroutine is launched for every non-empty emission, not just the first.
                lifecycleScope.launch { ScrollToEndCoroutine(this@LiveClassActivity, messages)() }
                binding?.clEmpty?.hide()
                binding?.rvChat?.show()
            } else {
                binding?.clEmpty?.show()
                binding?.rvChat?.hide()
            }

        }
        // Observe chat events from ViewModel
        collectInLifecycle(viewModel.chatEvents) { chatResponse ->
            AppLogger.logVerboseWithTag("ChatFragment", chatResponse.toString())
            AppLogger.logVerboseWithTag("ChatFragment", classRefNo)
            requestChatAuth()
        }
    }

    /**
     * Fires the course and cookie requests; their results arrive through the courseInfo and
     * cookies observers in observeViewModel. A null classRefNo is sent as the text "null".
     */
    private fun requestChatAuth() {
        AppLogger.logVerboseWithTag("ChatViewModel", "classRefNumber: $classRefNo")
        viewModel.loadCourse(classRefNo.toString())
        // The server time decides whether the chat token has expired (serverTime below).
        viewModel.loadCookies()
    }

    /**
     * Each observer is bound to this activity's lifecycle. Together they drive playback restarts,
     * the class-ended screen, chat room joins and the enabled or disabled state of the chat input.
     */
    private fun observeViewModel() {
        viewModel.courseInfo.observe(this) { resource ->
            if (resource.status == Status2.SUCCESS) {
                val data = resource.data
                val responseBody = data as LiveClassDetailsDTO?
                handleClassDetails(responseBody)
            }
        }

        viewModel.streamStarted.observe(this) { started ->
            if (started) {
                requestChatAuth()
            }
        }
        // Stops and releases the player, shows the ended screen and leaves chat without finishing;
        // the user closes the screen with the ended screen's button.
        viewModel.streamStopped.observe(this) { stopped ->
            if (stopped) {
                player?.stop()
                player?.release()
                showClassEnded()
                popFragments(false)
            }
        }
        // Re-enables the input row that showConnecting or userDisconnected hid.
        viewModel.roomConnected.observe(this) {
            AppLogger.logInfoWithTag(
                "LiveClassActivity", "onConnected"
            )
            MessageHelper.showShortToast(this, "Connected")
            binding?.etChatInput?.show()
            binding?.btnSendChat?.show()
            binding?.tvChatDisabled?.hide()
            binding?.clDisabled?.hide()

        }
        // Hides the input row and shows the disabled notice with its own text; only a later
        // roomConnected shows the row again.
        viewModel.userDisconnected.observe(this) {
            AppLogger.logErrorWithTag(
                "ChatFragment", "mViewModel.onKicked"
            )
            binding?.etChatInput?.hide()
            binding?.btnSendChat?.hide()
            binding?.tvChatDisabled?.show()
            binding?.clDisabled?.show()
            binding?.tvChatDisabled?.text = getString(R.string.you_cannot_send_messages_anymore)
        }
        viewModel.errors.observe(this) { error ->
            AppLogger.logErrorWithTag(
                "ChatFragment",
                "mViewModel.onError"
            )
            AppLogger.logErrorWithTag(
                "ChatErrorN",
                error.errorMessage
            )
            // Compares by the enum constant's name string. A socket error rejoins the room only
            // while connected, and any other error message is shown as a toast.
            if (error.errorMessage == DisconnectReason.SOCKET_ERROR.toString()) {
                if (NetworkUtils.isConnected(this)) viewModel.joinRoom(
                    classRefNo.toString(),
                    courseReferenceNumber.toString()
                )
                else MessageHelper.showShortToast(this, getString(R.string.check_internet))
            } else MessageHelper.showShortToast(this, error.errorMessage)

        }
        // A null value is ignored. LOADING shows the connecting state, SUCCESS hands the body to
        // handleChatAuth, and other statuses do nothing.
        viewModel.chatAuth.observe(this) { resource ->
            if (resource != null) {
                when (resource.status) {
                    Status2.SUCCESS -> handleChatAuth(resource.data as AuthChatDTO?)
                    Status2.LOADING -> showConnecting()
                    else -> {}
                }
            }
        }
        viewModel.cookies.observe(this) { resource ->
            when (resource.status) {
                Status2.SUCCESS -> {
                    // The HTTP Date header supplies the server clock, which is used instead of the
                    // device clock. If the token is expired or cannot be compared (for example,
                    // tokenExpirationTime is still null before any chat auth), the room is joined;
                    // otherwise only the player is restarted.
                    val serverTime = (resource.data as Response<*>?)?.headers()?.get("Date")
                    if (dateGeaterThanCurrent(tokenExpirationTime, serverTime)) {
                        viewModel.joinRoom(classRefNo.toString(), courseReferenceNumber.toString())
                    } else startLivePlayer()
                }

                // When the cookie request fails, the server time is unknown and the room is
                // rejoined anyway.
                Status2.ERROR -> {
                    viewModel.joinRoom(classRefNo.toString(), courseReferenceNumber.toString())
                }

                else -> {}
            }
        }
    }

    private fun popFragments(finishActivity: Boolean) {
        // Chat is left once per attached fragment; leaving the class (finishActivity) leaves chat
        // and finishes even when no fragment is attached (this screen adds none).
        for (fragment in supportFragmentManager.fragments) {
            AppLogger.logInfoWithTag("dafjajkdfh", fragment.toString())
            viewModel.disconnectChat()
        }
        if (finishActivity) {
            viewModel.disconnectChat()
            // RESULT_OK is set only on this leave path; the ended screen's button sets 9 instead.
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Public entry for leaving full screen, used by the chat input's focus listener; it does
     * nothing when already in portrait.
     */
    fun exitFullScreenIfNeeded() {
        AppLogger.logInfoWithTag("ahaksjfhjd", isFullScreen.toString())
        if (isFullScreen) fullScreenButton?.performClick()
    }

    /**
     * Rejects blank text, then accepts only lengths below 500. For example, 499 characters are
     * sent and the field is cleared, while exactly 500 shows the limit toast and the text stays.
     */
    private fun sendChatMessage() {
        val messageText = binding?.etChatInput?.text.toString()
        if (messageText.isNotBlank()) {
            if (messageText.length < 500) {
                viewModel.sendMessage(messageText)
                binding?.etChatInput?.text?.clear()
            } else MessageHelper.showShortToast(this, "The maximum character limit is 500")
        } else {
            MessageHelper.showShortToast(this, "Please Enter Text")
        }
    }

    /**
     * Hides the input row and shows the disabled panel; tvChatDisabled's own visibility is not
     * changed here, only its text.
     */
    private fun showConnecting() {
        binding?.etChatInput?.hide()
        binding?.btnSendChat?.hide()
        binding?.clDisabled?.show()
        binding?.tvChatDisabled?.text = "Connecting..."
    }

    /**
     * Replaces the player and chat with the class-ended group. The full-screen exit runs after the
     * player is released, so the ended layout appears in portrait.
     */
    private fun showClassEnded() {
        binding?.clBottom?.hide()
        player?.stop()
        player?.release()
        if (isFullScreen) fullScreenButton?.performClick()
        binding?.pvHeader?.hide()
        binding?.clMain?.hide()
        binding?.tvClassName?.text = liveClassData?.className
        binding?.layoutClassEnded?.apply {
            title.text = getString(R.string.class_end_title)
            subTitle.text = getString(R.string.class_end_subtitle)
            image.setImageResource(R.drawable.ic_live_class)
            buyNowButton.text = getString(R.string.okay)
            buyNowButton.setOnClickListener {
                // Result code 9 tells the caller that the class has ended
                setResult(9)
                finish()
            }
        }
        binding?.groupClassEnded?.show()
    }

    /**
     * The unregister call pairs with the registerReceiver in onRetry; the player is also released
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Release the player when the activity is destroyed
        player?.release()
        networkChangeReceiver?.let { unregisterReceiver(it) }
    }


    /*Pauses the player when the activity is paused. The secure flag stays, so the recent-apps
    snapshot does not show the class.*/
    override fun onPause() {
        // Pausing before super keeps the stream from playing while the activity is not in front.
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Do not allow screenshots and screen captures
        if (AppConfig.isCacheEnabled()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun onStop() {
        // Paused again on stop, for cases where onStop arrives without playback having stayed
        // paused.
        player?.pause()
        super.onStop()
    }

    /**
     * Shared by both gesture detectors. Because double taps are consumed, a single tap is acted on
     * only after the detector confirms that no second tap followed.
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        // Handle single tap for toggling controller visibility
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Toggles the player controller. While showing it, the player frames are made
            // non-clickable and the progress placeholder is hidden.
            if (binding?.pvHeader?.isControllerFullyVisible == true) {
                binding?.pvHeader?.hideController()
            } else {
                findViewById<FrameLayout>(R.id.frameLeftPV).isClickable = false
                findViewById<FrameLayout>(R.id.frameRightPV).isClickable = false
                binding?.pvHeader?.showController()
                findViewById<View>(androidx.media3.ui.R.id.exo_progress_placeholder).hide()
            }
            // Returns the superclass result, so the listener does not claim the confirmed tap as
            // consumed.
            return super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true // Consume double taps
        }
    }

    /**
     * Acts only on a successful response that has data. "ACTIVE" keeps the portrait waiting
     * layout, "COMPLETED" ends the class, and "LIVE" recreates the player from liveClassData, so
     * each such update restarts the stream. Any other status is ignored.
     */
    private fun handleClassDetails(responseBody: LiveClassDetailsDTO?) {
        if (responseBody?.success == true) {
            responseBody.data?.let { data ->
                AppLogger.logInfoWithTag("asjdasjdhjashd", data.status)
                when (data.status) {
                    "ACTIVE" -> {
                        requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        binding?.tvChats?.makeInvisible()
                    }
                    "COMPLETED" -> {
                        player?.stop()
                        player?.release()
                        showClassEnded()
                        popFragments(false)
                    }
                    "LIVE" -> {
                        if (isFullScreen) {
                            binding?.ivChat2?.show()
                        } else {
                            binding?.ivChat2?.hide()
                        }
                        startLivePlayer()
                        binding?.tvChats?.show()
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh player each call. It releases the old one, creates a new track selector and
     * an ExoPlayer with live speed control, loads the HLS URL from liveClassData (empty when
     * null), rewires play/pause and the state listener, restores a saved position and recreates
     * the gesture detectors.
     */
    private fun startLivePlayer() {
        AppLogger.logInfoWithTag("dsfds", "inside setLivePlayer")
        binding?.clBottom?.hide()
        // The old instance is released before the reference is replaced, so no earlier player
        // keeps holding decoders or the network.
        player?.apply {
            release()
        }
        // Track selector used later for listing the available video resolutions
        trackSelector = DefaultTrackSelector(this, AdaptiveTrackSelection.Factory())
        // Allow a slightly faster playback speed to catch up with the live edge
        player = ExoPlayer.Builder(this).setTrackSelector(trackSelector!!)
            .setLivePlaybackSpeedControl(
                DefaultLivePlaybackSpeedControl.Builder()
                    .setFallbackMaxPlaybackSpeed(1.04f)
                    .build()
            )
            .build()
        // With playWhenReady set, prepare below starts playback as soon as enough data is
        // buffered.
        player?.playWhenReady = true
        binding?.pvHeader?.player = player
        // Create a media source with default HTTP data source factory
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory)
        val mediaSource = mediaSourceFactory.createMediaSource(
            MediaItem.fromUri(
                liveClassData?.playBackUrl ?: ""
            )
        )

        AppLogger.logInfoWithTag("printMUrl", liveClassData?.playBackUrl ?: "")
        // Set the media source for playback
        player?.setMediaSource(mediaSource)

        // Prepare the player
        player?.prepare()
        val playPauseImageView: ImageView = findViewById(androidx.media3.ui.R.id.exo_play_pause)
        // Replaces the default play/pause action. When ADB debugging is on, it shows the dialog
        // and does not toggle. Resuming seeks to the current duration, which for this live source
        // is the newest position.
        playPauseImageView.setOnClickListener {
            findViewById<View>(R.id.rvQuality).hide()
            if (DeveloperOptionsDialog.isAdbEnabled(this)) {
                DeveloperOptionsDialog.showConfirmationDialog(
                    this,
                    "",
                    resources.getString(R.string.usb_debug_msg),
                    resources.getString(R.string.ok),
                    resources.getString(R.string.cancel),
                    permissionLauncher
                )
                return@setOnClickListener
            }
            if (player?.isPlaying == true) {
                player?.pause()
            } else {
                // Jump to the live edge before resuming
                player?.let { it.seekTo(it.duration) }
                player?.play()
            }
        }
        player?.addListener(object : Player.Listener {
            // Saves the position, re-prepares the same player and disconnects chat. The waiting
            // panel clBottom is shown only when the device reports no connection.
            override fun onPlayerError(error: PlaybackException) {
                AppLogger.logInfoWithTag("LiveError", "Error" + error.errorCode)
                AppLogger.logInfoWithTag("LiveError", "Error" + error.localizedMessage)
                playbackPosition = player?.currentPosition
                player?.prepare()
                viewModel.disconnectChat()
                if (!NetworkUtils.isConnected(this@LiveClassActivity)) binding?.clBottom?.show()
                super.onPlayerError(error)
            }

            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                // Buffering hides the play/pause button; STATE_READY brings it back and rebuilds
                // the quality picker.
                if (playbackState == Player.STATE_BUFFERING) {
                    findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).hide()
                } else if (playbackState == Player.STATE_READY) {
                    binding?.clBottom?.hide()
                    findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).show()
                    AppLogger.logInfoWithTag("LastPlayingposition", playbackPosition.toString())
                    binding?.clBottom?.hide()
                    binding?.pvHeader?.isEnabled = true
                    binding?.pvHeader?.isClickable = true
                    qualityList = trackSelector?.let { it1 -> getVideoResolutionOptions(it1) }
                    val tvQuality = findViewById<TextView>(R.id.tvQuality)
                    with(tvQuality) {
                        show()
                    }
                    val recyclerView = findViewById<RecyclerView>(R.id.rvQuality)
                    // Sorting is skipped for null or single-entry lists.
                    if (qualityList != null && (qualityList?.size ?: 0) > 1) {
                        qualityList?.sortWith(ResolutionComparator())
                    }
                    val qualityAdapter =
                        QualityAdapter(qualityList, QualityTextUpdater(this@LiveClassActivity, tvQuality, recyclerView),
                            AutoQualityOption(tvQuality, recyclerView, this@LiveClassActivity))
                    recyclerView.adapter = qualityAdapter
                    if (qualityList?.size == 1) {
                        val quality =
                            qualityList?.get(0)?.first?.split("x ")?.last() + "p"
                        tvQuality.text = quality
                    }
                    tvQuality.setOnClickListener {
                        // With zero or one quality there is nothing to choose from, so the list
                        // never opens.
                        if ((qualityList?.size ?: 0) <= 1) {
                            MessageHelper.showShortToast(
                                this@LiveClassActivity,
                                "No other qualities available!"
                            )
                            return@setOnClickListener
                        }
                        if (recyclerView.visibility == View.VISIBLE) {
                            recyclerView.hide()
                        } else {
                            recyclerView.show()
                        }
                    }

                }
                // Evaluated on every state change, so the screen stays on only while the player is
                // actually playing.
                if (player?.isPlaying == true) {
                    // Activity is in playing state
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    // Activity is not in playing state
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        })

        // The restored position is used once and then cleared, so later restarts start fresh. With
        // ADB debugging on, the method returns here after the dialog, skipping play() and
        // everything below it for this call.
        playbackPosition?.let { position ->
            if (position > 0) {
                player?.seekTo(position)
                playbackPosition = null
                if (DeveloperOptionsDialog.isAdbEnabled(this@LiveClassActivity)) {
                    DeveloperOptionsDialog.showConfirmationDialog(
                        this@LiveClassActivity,
                        "",
                        resources.getString(R.string.usb_debug_msg),
                        resources.getString(R.string.ok),
                        resources.getString(R.string.cancel),
                        permissionLauncher
                    )
                    return
                }
                player?.play()
            }
        }

        // New detectors are created on every player start; the touch listeners read these
        // properties at event time.
        rightGestureDetector = GestureDetector(this, GestureListener())
        leftGestureDetector = GestureDetector(this, GestureListener())
        setupTouchListeners()

    }

    /**
     * Uses the first data entry. It stores the token expiry for the cookies check and connects
     * chat with the class region, with null fields turned into the text "null". Then it points the
     * current player at the playback URL from this response.
     */
    private fun handleChatAuth(response: AuthChatDTO?) {
        response?.takeIf { it.success == true }?.let { chatAuth ->
            val data = chatAuth.data?.get(0)
            tokenExpirationTime = data?.tokenExpirationTime
            val authentication = AuthenticationResponse(
                data?.token.toString(),
                data?.sessionExpirationTime.toString(),
                data?.tokenExpirationTime.toString()
            )
            viewModel.connectChat(authentication, liveClassData?.region.toString())
        }
        // A failed response, or one without data, leaves the running playback as it is.
        if (response?.success != true || response?.data.isNullOrEmpty()) return
        // Create a media source with default HTTP data source factory
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val mediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory)
        val mediaSource = mediaSourceFactory.createMediaSource(
            MediaItem.fromUri(
                response?.data?.first()?.playbackUrl ?: ""
            )
        )

        AppLogger.logInfoWithTag("printMUrl", response?.data?.first()?.playbackUrl ?: "")
        // Set the media source for playback
        player?.setMediaSource(mediaSource)

        // Prepare the player
        player?.prepare()
    }

}
