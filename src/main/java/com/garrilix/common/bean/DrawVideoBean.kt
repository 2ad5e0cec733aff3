package com.garrilix.common.bean

/**
 * The draw-video page: the user's gold, the withdraw prompt (HTML; empty for none), the seconds of
 * the reward countdown (negative for none) and whether the first red packet waits (1).
 */
data class DrawVideoBean(val gold: Int = 0, val gl_tixian: String = "", val zj_time: Int = -1, val zq_tap_num: Int = 0)

/** The gold a red packet paid. */
data class DvCircleRedBean(val gold: Int = 0)

/** A failed request of a page: the server's code and message, and which call it was. */
data class FailedTypeBean(val errCode: Int, val errMsg: String, val callType: String)
