package unnamed;

/** The draw-video page's gold features follow the server's ad switch: off while ads are off. */
public final class AdPolicy {
    private AdPolicy() {
    }

    /** Whether a newly reached page of the feed is reported (for the user's gold). */
    public static boolean canReportPage() {
        return AdControl.instance.isAdEnabled();
    }

    /** Whether the first red packet is offered. */
    public static boolean canShowRedDialog() {
        return AdControl.instance.isAdEnabled();
    }
}
