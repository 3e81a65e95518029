/*
 * Flags channels, categories and group names that contain any of a fixed set of keywords; the text
 * is trimmed and lowercased with Locale.ROOT, then matched as a substring.
 */
package unnamed

import com.google.android.suffixed.models.Channel

import java.util.Locale

object ChannelCategoryFilter {
    private val blockedKeywords = setOf(
        StringDecoder.decode(-278656172876848L),
        StringDecoder.decode(-278690532615216L),
        StringDecoder.decode(-278707712484400L),
        StringDecoder.decode(-278724892353584L),
        StringDecoder.decode(-278750662157360L),
        StringDecoder.decode(-278780726928432L),
        StringDecoder.decode(-278789316863024L),
    )

    fun isBlockedChannel(channel: Channel): Boolean {
        return isBlockedCategory(channel.category)
    }

    fun isBlockedGroup(groupName: String?): Boolean {
        return containsBlockedName(groupName)
    }

    /**
     * A null category gives false; the keywords are used as stored, so each test is a plain
     * substring check on the normalized text.
     */
    fun isBlockedCategory(category: String?): Boolean {
        return blockedKeywords.any { keyword ->
            category?.trim()?.lowercase(Locale.ROOT)?.contains(keyword) == true
        }
    }

    fun containsBlockedName(name: String?): Boolean {
        if (name == null) return false
        return blockedKeywords.any { keyword ->
            name.trim().lowercase(Locale.ROOT).contains(keyword)
        }
    }
}
