package com.owen.cru

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.owen.cru.presentation.view.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** A real FTP server at App.BASIC_URL, port 21, whose home holds one folder per device code. */
class FtpServerRule : ExternalResource() {
    val home: File = Files.createTempDirectory("ftp-home").toFile()
    private lateinit var server: FtpServer

    fun file(path: String, text: String): File =
        File(home, path).apply { parentFile!!.mkdirs(); writeText(text) }

    override fun before() {
        val factory = FtpServerFactory()
        factory.addListener("default", ListenerFactory().apply {
            serverAddress = App.BASIC_URL
            port = 21
        }.createListener())
        factory.userManager.save(BaseUser().apply {
            name = App.LOGIN
            password = App.PASSWORD
            homeDirectory = home.path
        })
        server = factory.createServer().apply { start() }
    }

    override fun after() {
        server.stop()
        home.deleteRecursively()
    }
}

val app: Context get() = RuntimeEnvironment.getApplication()

fun prefs() = app.getSharedPreferences("ru.owen.vp.launcher.pref.system", Context.MODE_PRIVATE)

fun docs() = File(app.getExternalFilesDir(null), "docs")

fun grantPermissions() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun launch(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

val MainActivity.screen: Fragment? get() = supportFragmentManager.findFragmentById(R.id.main_container)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the main looper run, its clock going on, until [done]: IO work hops back to it. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** Runs [block] on the main dispatcher, as the app's view models do, and waits for its result. */
fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
    val result = GlobalScope.async(Dispatchers.Main, block = block)
    idleUntil { result.isCompleted }
    return result.getCompleted()
}

/** The text of the view [id] on the screen shown, or null while there is none. */
fun MainActivity.text(id: Int): String? = screen?.view?.findViewById<TextView>(id)?.text?.toString()

fun MainActivity.click(id: Int) {
    screen!!.requireView().findViewById<View>(id)!!.performClick()
    idle()
}

/** The first run's dev-code screen, with [code] stored and permissions granted. */
fun launchOnDevCode(code: String): MainActivity {
    grantPermissions()
    prefs().edit().putString("DevCode", code).commit()
    return launch()
}
