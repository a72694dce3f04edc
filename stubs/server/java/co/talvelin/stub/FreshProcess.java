package co.talvelin.stub;

import android.app.Application;
import android.app.Instrumentation;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import com.google.firebase.FirebaseApp;
import java.util.TimeZone;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

/**
 * Robolectric makes a new application for every test in one JVM, where a device starts a new
 * process: before each one, the libraries' per-process state that the application's onCreate sets
 * up again is dropped (FirebaseApp.initializeApp accepts the default app once per process), and the
 * device gets what a phone has: an H.264 video decoder (without one Media3 drops every video track).
 * The device's zone is GMT+05:30, as the app's users' phones print it in Date().toString().
 * Registered in src/test/resources/META-INF/services; its Process shadow in robolectric.properties.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {
    static {
        // delay() off the main thread (e.g. a countdown on Dispatchers.IO) waits on the main
        // looper's clock, as delays on Main do: the paused looper's idleFor runs it
        System.setProperty("kotlinx.coroutines.main.delay", "true");
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
    }

    @Override
    public void onSetupApplicationState() {
        FirebaseApp.clearInstancesForTest();
        MediaCodecInfo.CodecProfileLevel high = new MediaCodecInfo.CodecProfileLevel();
        high.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high.level = MediaCodecInfo.CodecProfileLevel.AVCLevel42;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {high})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
    }

    /**
     * The application's process name is its package, as a phone gives it, set before it is created:
     * Robolectric leaves it null on SDK 28+, and WorkManager then runs no work in this process.
     */
    @Implements(Instrumentation.class)
    public static class Process extends ShadowInstrumentation {
        @RealObject private Instrumentation instrumentation;

        @Implementation
        public void callApplicationOnCreate(Application app) {
            app.getApplicationInfo().processName = app.getPackageName();
            Reflector.reflector(Call.class, instrumentation).callApplicationOnCreate(app);
        }

        @ForType(Instrumentation.class)
        interface Call {
            @Direct
            void callApplicationOnCreate(Application app);
        }
    }
}
