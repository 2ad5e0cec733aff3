package com.garrilix.common.event

/**
 * A reward video's reward, for the screen that asked: type is the callback type the video was
 * shown with, rewardType the screen's entry (its task position), data what the reward is paid for.
 */
class RewardEvent(val type: Int, val rewardType: Int, val data: String)

/** The entries that ask for a reward video. */
object RewardType {
    /**
     * Compared with RewardEvent.rewardType, so each entry's value must differ from every other
     * entry's.
     */
    const val DRAW_VIDEO = 1
}
