package unnamed

import com.google.gson.annotations.SerializedName

/** DRM encryption key pair */
data class DrmKey(
    @SerializedName("kid") val kid: String,
    @SerializedName("k")   val key: String
)
