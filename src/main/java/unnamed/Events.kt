package unnamed

/*
 * The EventBus events RewardVideoPresenter posts when a reward video ends, by callback type.
 */

/** A reward video before a set action is over: type is the callback type, mediaType what it sets. */
class ContinueEvent(val type: Int, val mediaType: Int) {
    companion object {
        /**
         * The callback type value that marks a ContinueEvent.
         */
        const val TYPE = 4000
    }
}

/** What a set action applies, and (posted as an event) an ad reward. */
class MediaType(val isAd: Boolean, val name: String, val type: Int, val extra: String) {
    companion object {
        /**
         * Values for ContinueEvent.mediaType and MediaType.type.
         */
        const val CALL_SHOW = 1
        const val WALLPAPER = 2
        const val RINGTONE = 3
        const val AD = 4
    }
}

class AdCallbackEvent(val rewardType: Int)

class VideoPlayEvent(val isPlay: Boolean)

class TaskEvent(val taskId: String?, val rewardType: Int)

class RewardResultEvent(val rewardType: Int, val status: Int, val ritId: String)

class GoldRewardEvent
