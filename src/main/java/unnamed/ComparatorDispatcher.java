/*
 * One Comparator class that serves many element types, with each instance bound to the
 * comparatorType chosen at construction. compare casts both arguments to the type its case expects
 * and hands them to a static comparison helper or to the elements' own compareTo. An instance must
 * therefore only be given objects of its case's type, or a ClassCastException results. Cases 0 to
 * 4 cover media cache spans, slow-motion segments and base URLs from two media libraries, cases 6
 * and 7 cover crash report files, and cases 8 to 13 cover Firestore documents, keys, indexes,
 * filters and delayed tasks.
 */
package unnamed;

import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.firestore.core.FieldFilter;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldIndex;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.model.TargetIndexMatcher;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Util;

import java.io.File;
import java.util.Comparator;

public final class ComparatorDispatcher implements Comparator {
    public final int comparatorType;

    public ComparatorDispatcher(int comparatorType) {
        this.comparatorType = comparatorType;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Cases run from 0 to 14. A type outside that range, such as 15 or -1, does not fail but
        // takes the default branch.
        switch (this.comparatorType) {
            case 0:
                return LeastRecentlyUsedCacheEvictor.O((CacheSpan) obj1, (CacheSpan) obj2);
            case 1:
                return SlowMotionData.Segment.O((SlowMotionData.Segment) obj1, (SlowMotionData.Segment) obj2);
            case 2:
                return com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment.O(
                        (com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment) obj1,
                        (com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment) obj2
                );
            case 3:
                return BaseUrlExclusionList.O((BaseUrl) obj1, (BaseUrl) obj2);
            case 4:
                return com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor.O(
                        (com.google.android.exoplayer2.upstream.cache.CacheSpan) obj1,
                        (com.google.android.exoplayer2.upstream.cache.CacheSpan) obj2
                );
            case 5:
                // Double.compareTo orders by numeric value, places NaN above positive infinity and
                // puts -0.0 below 0.0, which differs from comparing with the less-than operator.
                return ((Double) obj1).compareTo((Double) obj2);
            case 6:
                return CrashlyticsReportPersistence.O0((File) obj1, (File) obj2);
            case 7:
                return CrashlyticsReportPersistence.O((File) obj1, (File) obj2);
            case 8:
                return DocumentComparators.compareDocuments((Document) obj1, (Document) obj2);
            case 9:
                return ((DocumentKey) obj1).compareTo((DocumentKey) obj2);
            case 10:
                return FieldIndex.O((FieldIndex) obj1, (FieldIndex) obj2);
            case 11:
                return com.google.firebase.firestore.model.FieldIndex.IndexOffset.O(
                        (MutableDocument) obj1,
                        (MutableDocument) obj2
                );
            case 12:
                return TargetIndexMatcher.O((FieldFilter) obj1, (FieldFilter) obj2);
            case 13:
                return AsyncQueue.O0((AsyncQueue.DelayedTask) obj1, (AsyncQueue.DelayedTask) obj2);
            case 14:
                // Uses the objects' natural ordering directly, so a null first argument throws
                // NullPointerException.
                return ((Comparable) obj1).compareTo((Comparable) obj2);
            default:
                // Unlike case 14, the default branch passes both values as Comparable to Util.o
                // and returns its result unchanged.
                Comparable c1 = (Comparable) obj1;
                Comparable c2 = (Comparable) obj2;
                return Util.o(c1, c2);
        }
    }
}
