/*
 * Shows a paged list of sounds for one category, previews them with a MediaPlayer, and can set a
 * sound as the phone ringtone. Preview taps switch a single player between rows and track the
 * active row in playingPosition. Setting a ringtone first needs storage permission and the
 * write-settings grant. Then it runs the tips dialog, a reward video, a ContinueEvent and a
 * full-screen video, and ends with a PermissionEvent that starts the download and applies the
 * file. The settingRingtone, soundUrl and soundTitle fields carry the chosen row across these
 * asynchronous steps.
 */
package com.garrilix.show.video.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecycler
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSoundTypeListBinding
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment
import com.garrilix.show.video.util.OkGoDownloadUtil
import com.garrilix.show.video.viewmodel.SoundTypeListViewModel
import com.vector.update_app.HttpManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ContinueEvent
import unnamed.FullScreenVideoPresenter
import unnamed.MediaType
import unnamed.PermissionCallback
import unnamed.PermissionDialog
import unnamed.PermissionEvent
import unnamed.RewardVideoPresenter
import unnamed.RingtoneSetter
import unnamed.SpHelper
import unnamed.StorageUtil
import unnamed.ToastUtil
import java.io.File
import java.io.IOException

class SoundTypeListFragment : BaseDbFragment<SoundTypeListViewModel, FragmentSoundTypeListBinding>() {

    /**
     * Created on first use and shared by the observer, the click listeners and the playback
     * helpers, which all index into its data list.
     */
    private val soundAdapter: SoundTypeListAdapter by lazy { SoundTypeListAdapter() }
    /**
     * Index of the row the player belongs to, or -1 when none; it decides whether a tap toggles
     * the current sound or starts a new one.
     */
    private var playingPosition = -1
    private lateinit var tipsDialogFragment: RewardTipsDialogFragment
    private lateinit var setResultsDialogFragment: SetResultsDialogFragment
    private lateinit var setSettingsLauncher: ActivityResultLauncher<Intent>
    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Set together with soundTitle only on the path that opens the tips dialog, so they hold a
     * value before onPermissionEvent can read them.
     */
    private lateinit var soundUrl: String
    private lateinit var soundTitle: String
    // True from the tips' end until the download: the reward and full-screen events reach every
    // open ringtone screen, and only the one whose row asked goes on.
    private var settingRingtone = false
    /**
     * Used when the fragment has no "TYPE" argument, and passed unchanged to every list request.
     */
    private var type = "315873"
    /**
     * Tag under which both the tips dialog and the result dialog are shown in the child fragment
     * manager.
     */
    private var fragmentTag = "SoundTypeListFragment"

    companion object {
        /**
         * Stores the category under "TYPE", which initView reads back into the type field.
         */
        fun newInstance(type: String): SoundTypeListFragment {
            val args = Bundle()
            val fragment = SoundTypeListFragment()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Observes with the view lifecycle, so results arriving after the view is destroyed are
     * dropped; loadListData receives each result state with the adapter and the refresh layout.
     */
    override fun createObserver() {
        mViewModel.soundListData.observe(viewLifecycleOwner) { resultState ->
            resultState.loadListData(soundAdapter, mDatabind.refreshLayout)
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(url: String, position: Int) {
        // Every call builds a new player, so callers release the old one first, as the row-switch
        // branch does.
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.apply {
                setDataSource(url)
                prepareAsync()
                // Playback starts only once asynchronous preparation finishes, so nothing plays
                // until the stream is ready.
                setOnPreparedListener {
                    start()
                }
                setScreenOnWhilePlaying(true)
                // The completion listener keeps the row index from the moment of the call and
                // clears that row's play flag when the sound ends.
                setOnCompletionListener {
                    if (position != -1) {
                        soundAdapter.data[position].setPlay(false)
                        soundAdapter.notifyDataSetChanged()
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Stops, then always releases in finally, even if stop throws because the player was never
     * started or has already stopped.
     */
    private fun releasePlayer() {
        mediaPlayer?.apply {
            try {
                stop()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                release()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerView() {
        mDatabind.rvSound.initRecycler(
            LinearLayoutManager(context),
            soundAdapter,
            false
        )
        // A tap on the active row toggles pause and resume on the existing player. A tap on
        // another row moves playback there: with row 2 playing, tapping row 5 clears every flag,
        // marks row 5, releases the old player and prepares a new one from row 5's URL, and
        // playingPosition becomes 5.
        soundAdapter.setOnItemClickListener { _, _, position ->
            if (playingPosition == position) {
                if (mediaPlayer?.isPlaying == true) {
                    mediaPlayer?.pause()
                    soundAdapter.data[position].setPlay(false)
                    soundAdapter.notifyDataSetChanged()
                } else {
                    mediaPlayer?.start()
                    soundAdapter.data[position].setPlay(true)
                    soundAdapter.notifyDataSetChanged()
                }
            } else {
                for (i in 0 until soundAdapter.data.size) {
                    soundAdapter.data[i].setPlay(false)
                }
                soundAdapter.data[position].setPlay(true)
                soundAdapter.notifyDataSetChanged()
                releasePlayer()
                playSound(soundAdapter.data[position].getAudiourl(), position)
            }
            playingPosition = position
        }

        soundAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.llSetSound -> {
                    activity?.let {
                        // Setting a ringtone needs both the runtime storage permission and the
                        // system write-settings grant; the latter can only be granted on a
                        // settings screen, not by a runtime request.
                        val hasWritePermission = ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                        val canWrite = android.provider.Settings.System.canWrite(soundAdapter.context)

                        // With both grants, the tips dialog opens and the row's URL and title are
                        // kept for the download after the reward; without them, the user is asked
                        // for permission and must tap again afterwards.
                        if (hasWritePermission && canWrite) {
                            showTipsDialog()
                            soundUrl = soundAdapter.data[position].getAudiourl()
                            soundTitle = soundAdapter.data[position].getTitle()
                        } else {
                            showPermissionDialog()
                        }
                    }
                }

                R.id.llSetRingtone -> {
                    activity?.let {
                        // Rows with an empty ring-back URL ignore the tap; the others open the web
                        // view with the URL, the "RingUl" task and a title.
                        if (!TextUtils.isEmpty(soundAdapter.data[position].getRingUl())) {
                            val intent = Intent(it, WebViewActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString(
                                "Url",
                                soundAdapter.data[position].getRingUl()
                            )
                            bundle.putString(
                                "Task",
                                "RingUl"
                            )
                            bundle.putString("Title", "设彩铃")
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)

        arguments?.let { args ->
            type = args.getString("TYPE", "315873")
        }

        // Registers only once, because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        setupRecyclerView()
        // Both dialogs are built once per view and reused; the tips dialog's listener is the only
        // place that starts the reward flow.
        tipsDialogFragment = RewardTipsDialogFragment.newInstance()
        tipsDialogFragment.setListener {
            showRewardAd()
        }
        setResultsDialogFragment = SetResultsDialogFragment.newInstance()

        // 下拉刷新和上拉加载的监听
        mDatabind.refreshLayout.autoRefresh()
        // A pull-to-refresh reloads the first page and a load-more gesture requests the next one.
        mDatabind.refreshLayout.setOnRefreshListener { loadSounds(true) }
        mDatabind.refreshLayout.setOnLoadMoreListener { loadSounds(false) }

        // Returns from the write-settings screen; if the grant is still missing only a toast
        // appears, and the ringtone flow does not resume by itself.
        setSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (!Settings.System.canWrite(mActivity)) {
                    ToastUtil.showToast("需要授权系统设置权限，才能设置铃声哦")
                }
            }
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                if (result.values.all { it }) {
                    activity?.let { fragmentActivity ->
                        val canWrite = android.provider.Settings.System.canWrite(fragmentActivity)
                        if (!canWrite) {
                            val intent = Intent(
                                Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri
                                    .parse("package:" + fragmentActivity.packageName)
                            )
                            setSettingsLauncher.launch(intent)
                        }
                    }
                } else ToastUtil.showToast("需要授权使用存储权限，才能设置铃声哦")
            }
    }

    private fun loadSounds(isRefresh: Boolean) {
        if (isRefresh) {
            // Asks the layout to end the refresh after 8000 ms as unsuccessful so the indicator
            // cannot spin forever; a refresh also stops the preview because the rows are about to
            // be replaced.
            mDatabind.refreshLayout.finishRefresh(8000, false, null)
            stopPlayback()
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        // The same request serves refresh and paging, distinguished by isRefresh, with "20" passed
        // as-is.
        mViewModel.requestSoundList(isRefresh, type, "20")
    }

    private fun showTipsDialog() {
        // Guards against opening the tips dialog a second time on repeated taps.
        if (!tipsDialogFragment.isShowing) {
            tipsDialogFragment.showWithType(
                childFragmentManager, fragmentTag, MediaType.RINGTONE
            )
        }
    }

    override fun layoutId(): Int = R.layout.fragment_sound_type_list

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        // Only a reward for a ringtone that this screen asked for goes on to the full-screen video.
        if (event.mediaType == MediaType.RINGTONE && settingRingtone) {
            activity?.let {
                FullScreenVideoPresenter.getInstance(it)
                    .showFullScreenVideo(it, PermissionEvent.RINGTONE)
            }
        }
    }

    private fun showRewardAd() {
        // The flag is raised just before the reward video, so only this screen reacts to the
        // ContinueEvent and PermissionEvent that follow.
        activity?.let {
            settingRingtone = true
            RewardVideoPresenter.getInstance(it).apply {
                setTaskInfo(MediaType.RINGTONE, "", "")
                setListener(null)
                // Callback type 5000: the reward comes back as a ContinueEvent of that type.
                showRewardVideo(5 * 1000, it)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Frees the player and stops receiving events once the fragment leaves its activity.
        releasePlayer()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayback() {
        mediaPlayer?.apply {
            try {
                // Acts only while sound is playing. It resets playingPosition to -1, so the next
                // tap on that row takes the new-player branch: a stopped player cannot start again
                // without being prepared.
                if (isPlaying) {
                    stop()
                    soundAdapter.data[playingPosition].setPlay(false)
                    soundAdapter.notifyDataSetChanged()
                    playingPosition = -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the preview instead of letting it play in the background.
        stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        // Requests the first page again only when the list is empty, for example after a failed
        // first load.
        if (soundAdapter.data.isEmpty()) mViewModel.requestSoundList(true, type, "20")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionEvent(event: PermissionEvent) {
        // The flag is cleared before the permission check, so one reward leads to at most one
        // download; if the write-settings grant was revoked meanwhile, nothing happens.
        if (event.eventType == PermissionEvent.RINGTONE && settingRingtone) {
            settingRingtone = false
            if (android.provider.Settings.System.canWrite(context)) {
                // 用户已经授予了修改系统设置的权限，可以继续操作了
                downloadSound(soundUrl, soundTitle)
            }
        }
    }


    private fun showPermissionDialog() {
        // A new dialog is built on each call. Its positive callback requests only the storage
        // permission, and the write-settings step follows from that request's result.
        val permissionDialog: PermissionDialog = PermissionDialog(activity)
        permissionDialog.setCallback(object : PermissionCallback {
            override fun onGranted() {
                permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }

            override fun onDenied() {
                ToastUtil.showToast("需要授权使用存储、系统设置权限，才能设置铃声哦")
            }
        })
        permissionDialog.setTipTitle("是否确认开启权限？")
        permissionDialog.setTipContent("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限")
        if (!permissionDialog.isShowing) {
            permissionDialog.show()
        }
    }

    private fun downloadSound(url: String, title: String) {
        // An empty URL or title skips the download with no message.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
            activity?.let {
                val jlPath = StorageUtil.getStoragePath(it, "jlCallShow")
                val downloader = OkGoDownloadUtil()
                downloader.download(url, jlPath, title, object : HttpManager.FileCallback {
                    // On a successful download the file is applied as the ringtone; only if that
                    // succeeds is the title stored under "SET_SOUND_NAME" and the result dialog
                    // shown, otherwise a failure toast appears.
                    override fun onResponse(file: File) {
                        if (RingtoneSetter.setRingtone(
                                it, file.absolutePath,
                                title
                            )
                        ) {
                            SpHelper.putString("SET_SOUND_NAME", title)
                            if (!setResultsDialogFragment.isDialogShowing) {
                                setResultsDialogFragment.showWithType(
                                    childFragmentManager,
                                    fragmentTag,
                                    2
                                )
                            }
                        } else {
                            ToastUtil.showMessage("铃声设置失败")
                        }
                    }

                    // Download errors show a generic toast; the error text is not displayed.
                    override fun onError(error: String) {
                        ToastUtil.showMessage("下载失败")
                    }

                    // Progress and start callbacks are not reflected in the UI.
                    override fun onProgress(progress: Float, total: Long) {}

                    override fun onBefore() {}
                })
            }
        }
    }
}
