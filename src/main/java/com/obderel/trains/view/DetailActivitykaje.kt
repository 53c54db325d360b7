/*
 * Shows one resource, passed in the launching intent, on a detail screen with a view pager, a
 * download button, a native ad and a share action. onCreate reads the resource, hands it to
 * SearchViewModel, binds the layout and attaches observers that drive the pager, button and
 * results from the view model's LiveData. Downloads move through one-shot events: a Request event
 * calls downloadResource, a Started event records the download id, and the broadcast receiver
 * matches the system completion broadcast against that id. The downloading flag, shared by these
 * blocks, holds back navigation until the download completes.
 */
package com.obderel.trains.view

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.internal.ads.lx
import com.google.android.gms.internal.ads.yd
import com.obderel.trains.addonsmcpe.BR
import com.obderel.trains.addonsmcpe.R
import com.obderel.trains.adskaje.AdsManager
import com.obderel.trains.adskaje.NativeAdListener
import com.obderel.trains.adskaje.NativeAdSettings
import com.obderel.trains.databinding.ActivityItemDetailBinding
import com.obderel.trains.model.Resource
import com.obderel.trains.util.Event
import com.obderel.trains.util.Utils
import com.obderel.trains.view.adapter.DetailPagerAdapter
import com.obderel.trains.viewmodelkaje.SearchViewModel
import com.obderel.trains.viewmodelkaje.SplashViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailActivitykaje : AppCompatActivity() {

    /**
     * True from a Started event until the matching completion broadcast; while true, back and up
     * navigation only show a toast.
     */
    var downloading = false
    val viewModel: SearchViewModel by viewModel()
    val adManager: AdsManager by inject()
    private val splashViewModel: SplashViewModel by viewModel()
    lateinit var binding: ActivityItemDetailBinding
    /**
     * Id of the active system download, compared with the id in each completion broadcast so that
     * only this download ends the downloading state.
     */
    var downloadId: Long? = 0L

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or extra becomes -1, which the check below rejects.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            if (id > -1 && id == downloadId) {
                Utils.toast(this@DetailActivitykaje, getString(R.string.download_complete))
                downloading = false
                viewModel.setDownloadState(SearchViewModel.DownloadState.Completed)
            }
        }
    }

    /**
     * Lazy, so viewModel.api and the fragment manager are read only when the pager first receives
     * the adapter in onCreate.
     */
    val adapter by lazy {
        DetailPagerAdapter(
            viewModel.api,
            this@DetailActivitykaje.supportFragmentManager
        )
    }

    companion object {
        /**
         * onCreate casts the "RESOURCE" extra to Resource without a null check, so this screen
         * must be started with an intent that carries it.
         */
        fun createIntent(context: Context, resource: Resource) = Intent(context, DetailActivitykaje::class.java).apply {
            putExtra("RESOURCE", resource)
        }
    }

    override fun onBackPressed() {
        if (!downloading) {
            super.onBackPressed()
        } else {
            Utils.toast(this, getString(R.string.leave))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and set as content afterwards; the lifecycle owner lets LiveData
        // used in the layout's bindings update with this activity.
        binding = DataBindingUtil.inflate<ActivityItemDetailBinding>(layoutInflater, R.layout.activity_item_detail, null, false).apply {
            setVariable(BR.viewModel, viewModel)
            setLifecycleOwner(this@DetailActivitykaje)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // If loadResource sets a value before the observers below attach, they still receive it,
        // because LiveData hands its latest value to each new observer.
        val resource = intent.getSerializableExtra("RESOURCE") as Resource
        viewModel.loadResource(resource)
        setContentView(binding.root)
        binding.viewPager.adapter = adapter
        viewModel.resource.observe(this@DetailActivitykaje, ResourceObserver(this))
        // The button keeps its layout space but starts hidden.
        binding.downloadButton.visibility = View.INVISIBLE
        binding.downloadButton.setOnClickListener(WatchClickListener(this))

        // Native ad shown in the banner container
        val inflater = LayoutInflater.from(this)
        val adContainer: FrameLayout = binding.bannerAdContainer
        val nativeAdBinding = yd.a(inflater, null)
        val nativeBannerBinding = lx.a(inflater)
        val builder = AdLoader.Builder(adManager.context, adManager.adModel?.nativeAd.toString())
        builder.forNativeAd(
            com.applovin.impl.mediation.debugger.ui.a.i(adManager, adContainer, nativeAdBinding, nativeBannerBinding)
        )
        val videoOptions = VideoOptions.Builder().build()
        val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(nativeAdOptions)
        NativeAdSettings.nativeBanner = true
        val extras = Bundle()
        // nativeBanner is set to true on the line above, so the Facebook adapter always receives
        // native_banner = true.
        extras.putBoolean("native_banner", NativeAdSettings.nativeBanner)
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter::class.java, extras).build()
        // The listener gets the ad manager, the container and this activity; it is attached before
        // build(), which fixes the loader's configuration.
        val adLoader = builder.withAdListener(NativeAdListener(adManager, adContainer, this)).build()
        adLoader.loadAd(adRequest)

        viewModel.downloadEvent.observe(this@DetailActivitykaje) {
            // A null LiveData value, or an event whose getContentIfNotHandled returns null, is
            // skipped without action.
            val event = it as Event<SearchViewModel.DownloadEvent>? ?: return@observe
            val value = event.getContentIfNotHandled() ?: return@observe
            when (value) {
                is SearchViewModel.DownloadEvent.Request -> {
                    viewModel.downloadResource(value.resource)
                }
                is SearchViewModel.DownloadEvent.Started -> {
                    downloading = true
                    // Stored so the receiver can tell this download's completion broadcast apart
                    // from those of other downloads.
                    downloadId = value.downloadId
                    Utils.toast(this, getString(R.string.download_started))
                }
            }
        }
        // A second observer on the same resource LiveData, given the resource read from the intent
        // rather than the observed value.
        viewModel.resource.observe(this, ButtonStateObserver(this, resource))
        viewModel.resourceProperties.observe(this, ResultObserver(this, 0))
        // Registered at the end of onCreate and removed in onDestroy, so the receiver lives
        // exactly as long as the activity.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Routing the up arrow through onBackPressed applies the same downloading guard to it.
            android.R.id.home -> onBackPressed()
            R.id.menu_share -> Intent().apply {
                // The cast fails if the resource LiveData has no value yet when share is chosen.
                val resource = viewModel.resource.value as Resource
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    String.format(
                        getString(R.string.share_text_placeholder),
                        resource.category,
                        resource.name,
                        getString(R.string.app_name),
                        "https://play.google.com/store/apps/details?id=".plus(this@DetailActivitykaje.packageName)
                    )
                )
                type = "text/plain"
            }.let {
                startActivity(Intent.createChooser(it, null))
            }
        }
        // Returns true for every item, including ids not matched above.
        return true
    }
}
