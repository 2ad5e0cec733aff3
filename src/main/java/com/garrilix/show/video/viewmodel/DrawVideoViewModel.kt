/*
 * Loads data for the draw-video screen and publishes each response through LiveData. Every request
 * goes through Request.with(this) with a callback. A non-null success payload is written to the
 * matching LiveData, and a null one is dropped, so observers keep their previous value. Failures
 * from requestPageData and requestDvCircleRed both go to the one failedType LiveData, tagged with
 * a string that tells them apart.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.DrawVideoBean
import com.garrilix.common.bean.DvCircleRedBean
import com.garrilix.common.bean.FailedTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.Request
import unnamed.ResultCallback
import unnamed.SuccessCallback

class DrawVideoViewModel : BaseViewModel(){
    private val pageTypeLiveData = MutableLiveData<String>()
    /**
     * The getter returns the mutable instance itself, so callers can still write to it.
     */
    val pageType: MutableLiveData<String>
        get() = pageTypeLiveData

    private val fcLiveData = MutableLiveData<String>()
    val fc: MutableLiveData<String>
        get() = fcLiveData

    /**
     * currentType starts with an initial value, so its observers get a value at once, while
     * pageType and fc have none until they are set.
     */
    private val currentTypeLiveData = MutableLiveData<String>("")
    val currentType: MutableLiveData<String>
        get() = currentTypeLiveData

    val loadingState = MutableLiveData<Boolean>()
    val failedType = MutableLiveData<FailedTypeBean>()
    val drawVideo = MutableLiveData<DrawVideoBean>()
    val circleRed = MutableLiveData<DvCircleRedBean>()
    val firstCircleRed = MutableLiveData<DvCircleRedBean>()

    fun requestPageData(type: String) {
        Request.with(this).fetchPage(type, ResultCallback(
            onSuccess = {
                if (it != null) {
                    drawVideo.value = it
                }
            },
            onFailure = {
                failedType.value = FailedTypeBean(
                    it.getErrCode(),
                    it.getErrMsg(),
                    "requestPageData"
                )
            }
        ))
    }

    /**
     * Failures here are tagged "requestHomeCircleRed", so failedType observers must match that
     * string and not this method's name.
     */
    fun requestDvCircleRed(fc: String) {
        Request.with(this).fetchCircleRed(fc, ResultCallback(
            onSuccess = {
                if (it != null) {
                    circleRed.value = it
                }
            },
            onFailure = {
                failedType.value = FailedTypeBean(
                    it.getErrCode(),
                    it.getErrMsg(),
                    "requestHomeCircleRed"
                )
            }
        ))
    }

    fun requestFirstRed(){
        // Only a success callback is given, so a failed request leaves firstCircleRed unchanged.
        Request.with(this).fetchFirstCircleRed(SuccessCallback{
            it?.let {
                firstCircleRed.value = it
            }
        })
    }

    fun requestDspVideo(){
        Request.with(this).fetchDspVideo(SuccessCallback{

        })
    }
}
