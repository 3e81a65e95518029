/*
 * Static factories for the Android ad services custom audience API: join and leave requests, the
 * audience itself, its ad data and its trusted bidding data. Each call constructs a new, empty
 * builder, so no builder state is shared between callers.
 */
package unnamed;

import android.adservices.common.AdData;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;

public abstract class CustomAudienceBuilders {
    public static LeaveCustomAudienceRequest.Builder leaveAudienceBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }

    public static AdData.Builder adDataBuilder() {
        return new AdData.Builder();
    }

    public static CustomAudience.Builder customAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder joinAudienceBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder trustedBiddingBuilder() {
        return new TrustedBiddingData.Builder();
    }
}
