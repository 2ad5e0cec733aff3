/*
 * Drives a ringtone search screen: a two-column grid of hot keywords from historyList and a result
 * list from searchResultList, both fed by SearchSoundViewModel. Typing, the keyboard search
 * action, the title bar's right button and taps on a hot keyword all go through triggerSearch,
 * which clears the old results and asks the view model for new ones. Tapping a result row plays or
 * pauses it on one shared MediaPlayer, and currentPosition holds the row that player belongs to.
 * Setting a ringtone runs in a fixed order: permission checks, the tips dialog, a reward video,
 * the EventBus ContinueEvent and PermissionEvent, then download and RingtoneSetter. soundUrl,
 * soundTitle and settingRingtone carry state between these steps.
 */
package com.garrilix.show.video.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSearchSoundBinding
import com.garrilix.show.video.ui.adapter.SoundHotAdapter
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter
import com.garrilix.show.video.ui.dialog.RewardTipsDialogFragment
import com.garrilix.show.video.ui.dialog.SetResultsDialogFragment
import com.garrilix.show.video.util.OkGoDownloadUtil
import com.garrilix.show.video.viewmodel.SearchSoundViewModel
import com.lxj.xpopup.util.KeyboardUtils
import com.vector.update_app.HttpManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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

/**
 *   搜索铃声
 */
class SearchSoundFragment : BaseDbFragment<SearchSoundViewModel,FragmentSearchSoundBinding>() {

    /**
     * Serves as the initializer passed to lazy, since an object can implement the function type ()
     * -> SoundHotAdapter directly.
     */
    private object SoundHotAdapterFactory : () -> SoundHotAdapter {
        override fun invoke(): SoundHotAdapter = SoundHotAdapter()
    }

    private object SoundSearchAdapterFactory : () -> SoundTypeListAdapter {
        override fun invoke(): SoundTypeListAdapter = SoundTypeListAdapter()
    }

    /**
     * Each adapter is built on first access through the default synchronized lazy, so
     * setupRecyclerViews and the LiveData observers work on the same instance.
     */
    private val soundHotAdapter: SoundHotAdapter by lazy(SoundHotAdapterFactory)
    private val soundSearchAdapter: SoundTypeListAdapter by lazy(SoundSearchAdapterFactory)
    /**
     * Index of the result row that owns the current MediaPlayer, or -1 when no row does; the row
     * click listener compares it with the tapped position to choose between pause or resume and a
     * fresh player.
     */
    private var currentPosition = -1
    /**
     * Passed as the fragment tag when the tips and result dialogs are shown.
     */
    private var logTag = "SearchSoundFragment"

    //播放铃声
    private var mediaPlayer: MediaPlayer? = null   //多媒体对象
    // 提示弹窗
    private lateinit var  tipsDialogFragment: RewardTipsDialogFragment
    // 设置结果弹窗
    private lateinit var  setResultsDialogFragment: SetResultsDialogFragment
    //更改系统权限，获取读取存储权限
    private lateinit var  setSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Both launchers are registered in initView; showPermissionRequest and the permission result
     * callback use them, so neither may be reached before initView has run.
     */
    private lateinit var  permissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Assigned only when both storage and write-settings permission are held, right before the
     * tips dialog opens. onPermissionEvent reads them only after settingRingtone was set from that
     * dialog, so by then they hold a value.
     */
    private  lateinit var  soundUrl :String
    private  lateinit var  soundTitle :String
    // 本页的行请求了设铃声（激励视频与全屏视频的事件会发给所有打开的铃声页面）
    private var settingRingtone = false


    inner class ClickHandler{
        fun showHotSounds(){
            mDatabind.etSearch.isFocusable =true  //设置输入框可获取焦点
            mViewModel.hotLoading.value =true
        }

        fun clearKeyword(){
            mViewModel.searchKeyword.value =""
        }
    }

    /**
     * Serves every search entry point; fromIme is true for the keyboard action, the title bar
     * button and hot keyword taps, and false for live typing, which leaves the keyboard open and
     * sets hotLoading true instead of false. An empty keyword only changes hotLoading and sends no
     * request.
     */
    private fun triggerSearch(keyword: String, fromIme: Boolean = true) {
        val editText = mDatabind.etSearch

        if(fromIme){
            KeyboardUtils.hideSoftInput(editText)
            //隐藏热门铃声
            mViewModel.hotLoading.value =false
        }else{
            // 直接回到热门铃声界面
            mViewModel.hotLoading.value =true
        }
        // For a non-empty keyword, isUseEmpty is turned off before the list is cleared, so the
        // empty-search layout does not appear while the request runs.
        if (!TextUtils.isEmpty(keyword)) {
            //清理上次搜索结果
            soundSearchAdapter.isUseEmpty = false
            soundSearchAdapter.data.clear()
            soundSearchAdapter.notifyDataSetChanged()

            // searchLoading goes false here; onTextChanged sets it true whenever the trimmed text
            // is empty.
            mViewModel.searchLoading.value =false
            //去搜索
            mViewModel.requestSearchSound(keyword)
        }

    }

    /**
     * 显示优质广告
     */
    private fun showRewardAd(){
        activity?.let {
            // Only while this flag is set do onContinueEvent and onPermissionEvent act; it stays
            // set until onPermissionEvent clears it.
            settingRingtone = true
            //通知
            RewardVideoPresenter.getInstance(it).run {
                setTaskInfo(MediaType.RINGTONE,"","")
                setListener(null)
                showRewardVideo(5*1000,it)
            }
        }
    }

    private fun showTipsDialog() {
        // The isShowing check stops a second tap on set-ringtone from showing the same dialog
        // again while it is open.
        if (!tipsDialogFragment.isShowing) {
            tipsDialogFragment.showWithType(childFragmentManager, logTag, MediaType.RINGTONE)
        }
    }

    /**
     * Stops playback without releasing the player; onTextChanged calls it on every edit. Any
     * exception from stop is printed and swallowed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun stopPlayer() {
        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.stop()
                }
                // A paused player forgets its row as well: the next tap on any row plays that row.
                currentPosition = -1
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Frees the current player; the row click listener calls it before playSound builds the next
     * player, and onDetach calls it when the fragment leaves.
     */
    private fun releasePlayer() {
        mediaPlayer?.let {
            try {
                // stop can throw on a player that was never prepared or was already released;
                // release runs all the same.
                it.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                it.release()
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRecyclerViews() {
        //热门铃声
        mDatabind.rvSoundHot?.let { recyclerView ->
            recyclerView.init(GridLayoutManager(context, 2), soundHotAdapter, false)
            // Tapping a hot keyword copies it into searchKeyword and searches at once with fromIme
            // left true, which hides the keyboard.
            soundHotAdapter.setOnItemClickListener { _, _, position->
                mViewModel.searchKeyword.value = soundHotAdapter.data[position]
                triggerSearch(soundHotAdapter.data[position])
            }
        }
        //搜索结果
        mDatabind.rvSoundSearch?.let { recyclerView ->
            recyclerView.init(LinearLayoutManager(context), soundSearchAdapter, false)
            soundSearchAdapter.setEmptyView(R.layout.empty_search_sound)
            // View.setOnScrollChangeListener exists only from API 23, so on older devices
            // scrolling the results leaves the keyboard up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The last lambda argument is oldScrollY; a value of 3 or more in either
                // direction, e.g. 5 or -4, hides the keyboard and sets hotLoading false, while
                // -2..2 is ignored.
                mDatabind.rvSoundSearch.setOnScrollChangeListener { _, _, _, _, oldScrollY: Int ->
                    if (oldScrollY >= 3 || oldScrollY <= -3) {
                        KeyboardUtils.hideSoftInput(mDatabind.etSearch)
                        //隐藏热门铃声
                        mViewModel.hotLoading.value =false
                    }
                }
            }
            soundSearchAdapter.run {
                //点击播放或暂停铃声
                setOnItemClickListener { _, _, position ->
                    if(currentPosition == position){
                        // Same row tapped again: a playing player is paused and the row's play
                        // flag cleared, otherwise the existing player resumes. Example: tap row 3
                        // to play, tap row 3 to pause, tap row 3 to resume, all on one
                        // MediaPlayer.
                        if(mediaPlayer != null && mediaPlayer!!.isPlaying){
                            mediaPlayer?.pause()
                            soundSearchAdapter.data[position].play = false
                            soundSearchAdapter.notifyDataSetChanged()
                        }else{
                            mediaPlayer?.start()
                            soundSearchAdapter.data[position].play = true
                            soundSearchAdapter.notifyDataSetChanged()
                        }
                    }else{
                        // A different row: every play flag is cleared so only the tapped row shows
                        // as playing, then the old player is released and a new one is built for
                        // that row's audiourl.
                        for (i in 0 until soundSearchAdapter.data.size) {
                            soundSearchAdapter.data[i].play = false
                        }
                        soundSearchAdapter.data[position].play = true
                        soundSearchAdapter.notifyDataSetChanged()
                        releasePlayer()
                        playSound(soundSearchAdapter.data[position].audiourl,position )
                    }
                    // Recorded after both branches, so the next tap is compared with this row.
                    currentPosition = position

                }

                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        // WRITE_EXTERNAL_STORAGE and the write-settings grant are both needed;
                        // missing either opens the explanation dialog instead of the tips dialog,
                        // and after granting the user must tap again.
                        R.id.llSetSound -> {
                            activity?.let {
                                val permission = ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                //判断是否有权限
                                if (permission == PackageManager.PERMISSION_GRANTED && Settings.System.canWrite(soundSearchAdapter.context)) {
                                    soundUrl = soundSearchAdapter.data[position].audiourl
                                    soundTitle = soundSearchAdapter.data[position].title
                                    showTipsDialog()
                                } else {
                                    showPermissionRequest()
                                }
                            }
                        }
                        R.id.llSetRingtone -> {
                            activity?.let {
                                // Rows without ringUl ignore this tap; otherwise the URL opens in
                                // WebViewActivity with the Url, Task and Title extras.
                                if (!TextUtils.isEmpty(soundSearchAdapter.data[position].ringUl)) {
                                    val intent = Intent(it, WebViewActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putString("Url", soundSearchAdapter.data[position].ringUl)
                                    bundle.putString("Task","RingUl")
                                    bundle.putString("Title","设彩铃")
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                }
                            }


                        }
                    }

                }
            }


        }
    }

    /**
     * 开始播放铃声
     * [path] 播放的地址
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun playSound(path: String, position: Int) {
        // A fresh MediaPlayer is made on every call; prepareAsync returns at once and the prepared
        // listener starts playback when the stream is ready, so the row is marked playing before
        // sound begins.
        mediaPlayer = MediaPlayer()
        val row = soundSearchAdapter.data[position]

        try {
            mediaPlayer!!.setDataSource(path)
            mediaPlayer!!.prepareAsync()
            mediaPlayer!!.setOnPreparedListener { mp -> mp.start() }
            mediaPlayer!!.setScreenOnWhilePlaying(true)
            mediaPlayer!!.setOnCompletionListener{
                // The completion listener clears the row that was tapped, not an index: a search
                // since may have cleared or replaced the list.
                if(position != -1){
                    row.play = false
                    soundSearchAdapter.notifyDataSetChanged()
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    //铃声授权
    private fun showPermissionRequest() {
        // onAgree asks only for WRITE_EXTERNAL_STORAGE; the write-settings grant follows from the
        // permissionLauncher callback. onRefuse only shows a toast.
        val dialog = PermissionDialog(activity)
        dialog.setPermissionCallback(object : PermissionCallback {
            override fun onAgree() {
                //请求读写权限
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }

            override fun onRefuse() {
                ToastUtil.showLong("需要授权使用存储、系统设置权限，才能设置铃声哦")
            }
        })
        dialog.setTitleText("是否确认开启权限？")
        dialog.setContentText("为了能正常下载铃声并且设置到手机上使用，请允许使用手机的存储及系统设置权限")
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Downloads the file under the given title, then sets it as the ringtone. onBefore and
     * onProgress are empty, so no progress is shown.
     */
    private fun downloadRingtone(url: String, title: String) {
        activity?.let {
            val saveDir = StorageUtil.getDownloadDir(it, "jlCallShow")
            OkGoDownloadUtil().download(url, saveDir, title, object : HttpManager.FileCallback {

                override fun onError(error: String) {
                    ToastUtil.show("下载失败")
                }

                // activity is checked again because the download finishes later and the fragment
                // may have left its activity by then. On success the result dialog opens unless
                // already showing and the title is saved under SET_SOUND_NAME; a false return from
                // setRingtone only shows a toast.
                override fun onResponse(file: File) {
                    activity?.let {
                        if (RingtoneSetter.setRingtone(it, file.absolutePath, title)) {
                            if(!setResultsDialogFragment.isDialogShowing){
                                setResultsDialogFragment.showWithType(childFragmentManager, logTag,2)
                            }
                            SpHelper.putString("SET_SOUND_NAME", title)

                        } else
                            ToastUtil.show("铃声设置失败")
                    }
                }

                override fun onBefore() {

                }

                override fun onProgress(progress: Float, size: Long) {

                }
            })
        }

    }

    override fun layoutId(): Int = R.layout.fragment_search_sound

    override fun initView(bundle: Bundle?) {

        mDatabind.setClickHandler(ClickHandler())  //事件
        mDatabind.setViewModel(mViewModel)
        //注册事件监听
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws when one subscriber registers twice, so the isRegistered check keeps
            // a repeated initView from failing.
            EventBus.getDefault().register(this)
        }

        tipsDialogFragment = RewardTipsDialogFragment.newInstance()
        // The tips dialog's listener starts the reward video, the first step of the ad and event
        // chain that ends in downloadRingtone.
        tipsDialogFragment.setListener {

            showRewardAd()

        }

        setResultsDialogFragment =  SetResultsDialogFragment.newInstance()

        // Runs after both dialogs exist, since the row listeners reach showTipsDialog.
        setupRecyclerViews()

        //延迟200毫秒，弹出键盘
        GlobalScope.launch(Dispatchers.Main) {
            delay(200)  // 非阻塞延迟 200ms
            KeyboardUtils.showSoftInput(mDatabind.etSearch)
        }

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                //返回
                activity?.finish()
            }

            override fun onRightClick(v: View?) {
                //搜索
                triggerSearch(mDatabind.etSearch.text.toString())
            }

            override fun onTitleClick(v: View?) {

            }

        })

        // Only IME_ACTION_SEARCH starts a search; returning false lets the editor go on with its
        // default handling of the action.
        mDatabind.etSearch.setOnEditorActionListener { _, actionId, _ ->

            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    triggerSearch(mDatabind.etSearch.text.toString())
                }
            }

            false
        }

        //监听文本变化
        mDatabind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every edit stops playback and, when the trimmed text is non-empty, searches at once
            // with fromIme false. Example: "  " trims to "", so hotSoundData becomes false,
            // searchLoading true and no request is sent; "rain" sets hotSoundData true and
            // searchLoading false, then searches.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchWords = mDatabind.etSearch.text.toString().trim()
                mViewModel.hotSoundData.value = searchWords.length > 0
                mViewModel.searchLoading.value = searchWords.isEmpty()
                stopPlayer()
                if (searchWords.isNotEmpty()) {
                    triggerSearch(searchWords,false)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })


        // Runs when the user comes back from the system write-settings page; if the grant is still
        // missing a toast says so, and nothing else happens either way.
        setSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->

                if (!Settings.System.canWrite(mActivity)) {
                    ToastUtil.showLong("需要授权系统设置权限，才能设置铃声哦")
                }
            }

        // all on an empty result map is true, so an empty result counts as granted. Once storage
        // is granted, the write-settings page for this package opens only if that grant is
        // missing.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val grantedAll = result.values.all { it }

            if (grantedAll) {
                // 所有权限都被允许
                activity?.let {
                    val hasWriteSettings = Settings.System.canWrite(it)
                    if (!hasWriteSettings) {
                        // 请求写系统设置权限
                        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + it.packageName))
                        setSettingsLauncher.launch(intent)
                    }
                }
            } else {
                ToastUtil.showLong("需要授权使用存储权限，才能设置铃声哦")
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // historyList fills the hot keyword grid; each new searchResultList replaces the result
        // rows and sets hotLoading false.
        mViewModel.historyList.observe(viewLifecycleOwner) {
            soundHotAdapter.setList(it)
        }
        mViewModel.searchResultList.observe(viewLifecycleOwner) {
            // Re-enables the empty view that triggerSearch turned off, before the new data is set.
            soundSearchAdapter.isUseEmpty = true
            soundSearchAdapter.setList(it)

            mViewModel.hotLoading.value =false
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.requestHotSounds()
    }

    //监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        // Acts only on RINGTONE events while settingRingtone is set, then shows a full-screen
        // video tagged PermissionEvent.RINGTONE; the flag stays set for onPermissionEvent.
        if (event.mediaType == MediaType.RINGTONE && settingRingtone) {
            //弹窗点击事件
            activity?.let { FullScreenVideoPresenter.getInstance(it).showFullScreenVideo(it, PermissionEvent.RINGTONE) }
        }
    }

    //监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionEvent(event: PermissionEvent) {
        if (event.eventType == PermissionEvent.RINGTONE && settingRingtone) {
            // Clearing the flag first means a repeated event cannot start a second download. The
            // download runs only if write-settings is still granted; without it the request ends
            // with no message.
            settingRingtone = false
            //判断是否有写入系统设置权限
            val permission = Settings.System.canWrite(context)
            if (permission) {
                //下载铃声、设置铃声
                downloadRingtone(
                    soundUrl,
                    soundTitle
                )

            }

        }
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the player and unregisters from EventBus, so no events reach the fragment after
        // it detaches.
        releasePlayer()

        //解绑事件监听
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        //最小化键盘
        KeyboardUtils.hideSoftInput(mDatabind.etSearch)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
