/*
 * Starts Koin when the application process is created, and keeps the FTP server address and login
 * values as constants that any class can read through the companion object.
 */
package com.owen.cru

import android.app.Application
import com.owen.cru.presentation.di.appModule
import com.owen.cru.presentation.di.navigationModule
import com.owen.cru.presentation.di.remoteDataSourceModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App: Application() {

    companion object{
        // The FTP server; the system property cru.ftp.host points runs and tests at another one.
        val BASIC_URL: String = System.getProperty("cru.ftp.host", "203.0.113.10")
        const val LOGIN = "LOGIN_PLACEHOLDER"
        const val PASSWORD = "PASSWORD_PLACEHOLDER"
    }

    override fun onCreate() {
        super.onCreate()
        // startKoin runs here because Application.onCreate comes before any Activity or Fragment
        // asks Koin for a dependency.
        startKoin {
            androidContext(this@App)
            modules(navigationModule + remoteDataSourceModule + appModule )
        }

    }

}
