package io.tormera.android.ui.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import io.tormera.android.FlowRun
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Not a test: the start (./build.sh start <flow.json>). Runs TormeraActivity under Robolectric with
 * its extras against the flow-server stand-in serving the flow file, and writes a PNG of its window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchActivity {
    @Test
    fun launch() {
        // System properties pick the flow file and the output path. Without them, the demo flow is
        // used.
        FlowRun(System.getProperty("launch.flow", "stubs/demo-flow.json")).use { run ->
            run.idleUntilLoaded()
            val looper = shadowOf(Looper.getMainLooper())
            val root = run.activity.window.decorView
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))   // Coil sizes its requests from the first draw
            // 40 steps of 50 ms move the main looper 2 s ahead in virtual time. The short real
            // sleeps give background loads time to finish.
            repeat(40) { looper.idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(10) }   // images, animations
            // The second draw captures what arrived after the first one.
            root.draw(Canvas(bmp))
            val out = File(System.getProperty("launch.out", "target/screenshot.png")).absoluteFile
            out.parentFile?.mkdirs()
            // The quality of 100 has no effect for PNG, which is lossless.
            FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("LaunchActivity: ${root.width}x${root.height} -> $out")
        }
    }
}
