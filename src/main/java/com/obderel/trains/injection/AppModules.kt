/*
 * Koin definitions that wire the app. networkModule builds the HTTP client and Api, databaseModule
 * the SQLite store, and repositoryModule the preferences, the repository and the ad holders. The
 * use case and the view models come last. All modules must be loaded together, because their get()
 * calls resolve arguments by type across modules.
 */
package com.obderel.trains.injection

import com.obderel.trains.App
import com.obderel.trains.adskaje.AdManager
import com.obderel.trains.adskaje.AdsManager
import com.obderel.trains.adskaje.FanAdsManager
import com.obderel.trains.adskaje.IronSourceAds
import com.obderel.trains.adskaje.UnityAdsLoader
import com.obderel.trains.repository.Api
import com.obderel.trains.repository.LocalStore
import com.obderel.trains.repository.Repository
import com.obderel.trains.usecase.LoadAdModelsUseCase
import com.obderel.trains.util.AppPreferences
import com.obderel.trains.viewmodelkaje.SearchViewModel
import com.obderel.trains.viewmodelkaje.SplashViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppModules {
    val networkModule = module {
        // single keeps one client, and every Api call passes through AuthInterceptor.
        single { OkHttpClient.Builder().addInterceptor(AuthInterceptor(androidApplication())).build() }
        single<Api> {
            // The base URL is read from App once, when Api is first resolved, and the client is
            // the single above.
            Retrofit.Builder().baseUrl((androidApplication() as App).getBaseUrl()).client(get())
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api::class.java)
        }
    }

    val databaseModule = module {
        single { LocalStore(androidContext()) }
    }

    val repositoryModule = module {
        single { AppPreferences(androidContext()) }
        // Arguments resolve by type to Api, LocalStore and AppPreferences.
        single { Repository(get(), get(), get()) }
        single { FanAdsManager(androidContext()) }
        single { UnityAdsLoader() }
        single { AdManager(androidContext()) }
        single { IronSourceAds() }
        single { AdsManager(androidApplication(), androidContext(), get(), get(), get(), get(), get()) }
    }

    val useCaseModule = module {
        // factory makes a new use case per request, all sharing the single Repository.
        factory { LoadAdModelsUseCase(get()) }
    }

    val viewModelModule = module {
        viewModel { SplashViewModel(get()) }
        // viewModel scopes each instance to the ViewModelStore of the screen that asks for it.
        viewModel { SearchViewModel(get(), get(), get(), get(), get(), androidContext()) }
    }
}
