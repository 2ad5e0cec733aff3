package unnamed

/** One page of a video carousel: its cover, its video and its title. */
class BannerItem {
    var pvurl: String? = null
    var url: String? = null
    var name: String? = null
}
