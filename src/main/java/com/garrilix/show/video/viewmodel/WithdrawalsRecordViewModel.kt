package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.WithdrawalsRecordModel
import com.garrilix.common.repository.WithdrawRepository
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SuccessCallback

class WithdrawalsRecordViewModel : BaseViewModel() {

    val recordsLiveData = MutableLiveData<WithdrawalsRecordModel.Result>()

    fun requestRecords() {
        WithdrawRepository.create(this).requestRecords(SuccessCallback {
            if (it != null) {
                recordsLiveData.value = it
            }
        })
    }
}
