package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecycler
import com.garrilix.mvvm.net.SignIn
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentWithDrawDepositBinding
import com.garrilix.show.video.ui.adapter.RedPaperAdapter
import com.garrilix.show.video.ui.dialog.DepositSuccessDialog
import com.garrilix.show.video.ui.dialog.WithdrawTipsDialog
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel
import com.hjq.bar.OnTitleBarListener
import com.lxj.xpopup.XPopup
import unnamed.ToastUtil

/**
 * 提现: the user's gold and the amounts from the server. An amount and a way (option 1 Alipay,
 * option 2 WeChat) are chosen; the way, and the phone for the amounts that ask it, are bound first,
 * then the withdrawal is requested. With too little gold the button leads back to the videos.
 */
class WithdrawDepositFragment : BaseDbFragment<WithdrawDepositViewModel, FragmentWithDrawDepositBinding>() {

    /**
     * Each invoke makes a new RedPaperAdapter; nothing is cached.
     */
    private object RedPaperAdapterFactory : () -> RedPaperAdapter {
        override fun invoke(): RedPaperAdapter {
            return RedPaperAdapter()
        }
    }

    /**
     * Created on first use and kept for this fragment's life; the factory object makes a new
     * adapter for each fragment.
     */
    private val redPaperAdapter by lazy(RedPaperAdapterFactory)

    override fun layoutId() = R.layout.fragment_with_draw_deposit

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setFragment(ClickProxy())
        mDatabind.setViewModel(mViewModel)
        mDatabind.titleBarWhite.titleBar.setTitle("提现")
        mDatabind.titleBarWhite.titleBar.setRightTitle("规则")
        mDatabind.titleBarWhite.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                activity?.finish()
            }

            override fun onRightClick(view: View) {
                XPopup.Builder(mActivity).asCustom(
                    WithdrawTipsDialog(mActivity, mViewModel.gzeUrl.value ?: "", mViewModel.kefuUrl.value ?: "")
                ).show()
            }
        })
        // Three amounts per row.
        mDatabind.rvRedPaper.setupRecycler(GridLayoutManager(context, 3), redPaperAdapter)
        redPaperAdapter.setOnItemClickListener { _, _, position ->
            redPaperAdapter.data.forEachIndexed { i, item -> item.isSelect = i == position }
            redPaperAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        mViewModel.requestCallShowWithDrawDeposit()
    }

    override fun createObserver() {
        // setList replaces the data, so the selection is whatever the new items carry.
        mViewModel.goldCoinResult.observe(viewLifecycleOwner) { redPaperAdapter.setList(it.lList) }
        // Alipay's authorization of the server's request, then the binding.
        mViewModel.authString.observe(viewLifecycleOwner) {
            // getValue throws NoSuchElementException if the auth result lacks any of the three
            // keys.
            val auth = SignIn.alipayAuth(it)
            mViewModel.bindALiPayInfo(auth.getValue("user_id"), auth.getValue("alipay_open_id"), auth.getValue("auth_code"))
        }
        // A finished binding reloads the page, so the next tap moves on to the next unmet step.
        mViewModel.bindEvent.observe(viewLifecycleOwner) { mViewModel.requestCallShowWithDrawDeposit() }
        mViewModel.verifyResult.observe(viewLifecycleOwner) {
            val item = selected()
            // After the captcha passes, the amount still selected is withdrawn; nothing happens if
            // none is selected.
            if (it.result && item != null) withdraw(item)
        }
        appViewModel().withdrawSuccess.observe(viewLifecycleOwner) {
            val item = selected()
            if (it == true && item != null) {
                // The shared flag is reset first so the dialog shows once per success. LiveData
                // hands the last value to each new observer.
                appViewModel().withdrawSuccess.value = false
                XPopup.Builder(mActivity).asCustom(DepositSuccessDialog(mActivity, item.money)).show()
                mViewModel.requestCallShowWithDrawDeposit()
            }
        }
        appViewModel().finishEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                // Reset before finishing for the same reason, or a reopened page would close at
                // once.
                appViewModel().finishEvent.value = false
                activity?.finish()
            }
        }
    }

    private fun selected() = redPaperAdapter.data.firstOrNull { it.isSelect }

    private fun withdraw(item: CallShowGoldCoinModel.Result.L) {
        // The server code is "1" for WeChat and "2" for Alipay; a choice never made counts as
        // Alipay.
        val payType = if (mViewModel.wechatBindEnabled.value == true) PAY_WECHAT else PAY_ALIPAY
        mViewModel.requestWithdrawDeposit(item.type.toString(), item.id, payType)
    }

    inner class ClickProxy {
        /** Option 1: Alipay. */
        fun hideBindButton() {
            mViewModel.wechatBindEnabled.value = false
        }

        /** Option 2: WeChat. */
        fun showBindButton() {
            mViewModel.wechatBindEnabled.value = true
        }

        fun onRecordClick() {
            BaseReplaceFragmentActivity.start(WithdrawalsRecordFragment(), mActivity)
        }

        fun onWithdrawClick() {
            // Nothing happens until the amounts have loaded.
            val result = mViewModel.goldCoinResult.value ?: return
            // Any title other than "去提现" means too little gold, and the tap closes the page back
            // to the videos.
            if (mViewModel.title.value != "去提现") {
                activity?.finish()
                return
            }
            val item = selected() ?: return ToastUtil.showToast("请选择提现金额")
            val wechat = mViewModel.wechatBindEnabled.value == true
            // One step per tap, in order: bind the chosen way, then the phone if the amount asks
            // it, then the captcha, then withdraw. Later taps resume at the first unmet step.
            when {
                wechat && appViewModel().wechatBound.value != true ->
                    mViewModel.requestWechatAccessToken(WECHAT_APP_ID, WECHAT_SECRET, SignIn.wechatCode(), "authorization_code")
                !wechat && appViewModel().alipayBound.value != true -> mViewModel.requestGetALiPayAuth()
                item.isVerifyPhone == 1 && appViewModel().phoneBound.value != true ->
                    if (item.verifyMode == "sms") {
                        BaseReplaceFragmentActivity.start(SMSVerificationFragment(), mActivity)
                    } else {
                        val (token, accessToken) = SignIn.phoneToken()
                        mViewModel.bindYDInfo(token, accessToken)
                    }
                // The captcha requirement comes from the whole result, but the captcha id comes
                // from the chosen amount.
                result.isVerifyCaptcha -> mViewModel.requestYiDunVerify(SignIn.captcha(item.captchaId), item.captchaId)
                else -> withdraw(item)
            }
        }
    }

    companion object {
        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        private const val WECHAT_SECRET = "YOUR_WECHAT_APP_SECRET"
        private const val PAY_WECHAT = "1"
        private const val PAY_ALIPAY = "2"
    }
}
