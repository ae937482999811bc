/*
 * Declares three Koin modules that wire the app's dependencies: view models built by constructor
 * injection, singletons for preferences, storage, FTP access and use cases, and a Cicerone router
 * with its navigator holder. Each single is built on first request and then shared, and
 * androidContext() needs the Koin application to have been started with an Android context.
 */
package com.owen.cru.presentation.di

import android.app.Activity
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.owen.cru.data.FtpClient
import com.owen.cru.data.FtpRepository
import com.owen.cru.data.StorageRepository
import com.owen.cru.data.SystemPreferences
import com.owen.cru.domain.usecase.GetPdfFromQRCodeUseCase
import com.owen.cru.domain.usecase.GetPdfFromQRCodeUseCaseImp
import com.owen.cru.domain.usecase.InitUseCase
import com.owen.cru.domain.usecase.ResetUseCase
import com.owen.cru.domain.usecase.SynchronizeFilesUseCase
import com.owen.cru.domain.usecase.SynchronizeFilesUseCaseImp
import com.owen.cru.presentation.viewmodel.DevCodeViewModel
import com.owen.cru.presentation.viewmodel.InitViewModel
import com.owen.cru.presentation.viewmodel.MainViewModel
import com.owen.cru.presentation.viewmodel.SynchronizeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.experimental.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // The experimental viewModel<T>() builds each view model from its constructor, resolving its
    // parameters from these modules.
    viewModel<MainViewModel>()
    viewModel<InitViewModel>()
    viewModel<DevCodeViewModel>()
    viewModel<SynchronizeViewModel>()

    single {
        // Preferences are opened private to the app under a fixed file name, so changing that name
        // reads a different, empty store.
        SystemPreferences(
            androidContext(),
            androidContext().getSharedPreferences(
                "ru.owen.vp.launcher.pref.system",
                Activity.MODE_PRIVATE
            )
        )
    }

    single {
        StorageRepository(androidContext())
    }

    single {
        FtpRepository()
    }

    // Bound to the interface type, so consumers must request GetPdfFromQRCodeUseCase rather than
    // the implementation class.
    single<GetPdfFromQRCodeUseCase> { GetPdfFromQRCodeUseCaseImp(androidContext()) }

    single<SynchronizeFilesUseCase> { SynchronizeFilesUseCaseImp() }

    single { InitUseCase() }

    single {
        ResetUseCase()
    }
}

val remoteDataSourceModule = module {

    single {
        FtpClient(androidContext())
    }
}

val navigationModule = module {
    // One Cicerone is created when the module is defined, and both bindings come from it, so a
    // navigator set in the holder receives this router's commands.
    val cicerone = Cicerone.create()

    single<Router> {
        cicerone.router
    }
    single<NavigatorHolder> {
        cicerone.getNavigatorHolder()
    }
}
