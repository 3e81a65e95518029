/*
 * Lets one class stand in for many unrelated Media3, Firebase, Play services and AndroidX callback
 * interfaces, so a caller builds a DispatchAdapter with a kind number and hands it wherever a
 * single-method callback is needed. Some interface methods ignore kind and forward to one static
 * helper, while others switch on kind to pick among several helpers. Kind numbers are read per
 * method, so one value means different things to different methods; kind 9, for example, sends
 * apply down the Crashlytics report path but makes fromBundle_2 rebuild Tracks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.Bundleable;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.StarRating;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.suffixed.activities.MainActivity;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.appcheck.internal.AppCheckTokenResponse;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.internal.PlayIntegrityAppCheckProvider;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

/**
 * Shared implementation of many single-method callbacks; {@code kind} selects which behaviour applies.
 */
public final class DispatchAdapter implements ActivityResultCallback, LibraryVersionComponent.VersionExtractor, SuccessContinuation, Continuation, ValueHandler, ImmutableSortedMap.Builder.KeyTranslator, Listener, OnSuccessListener, ListenerSet.Event, Bundleable.Creator, CacheKeyFactory, ListenerSet.IterationFinishedEvent, Consumer, DrmSessionManager.DrmSessionReference, BitmapFactoryImageDecoder.BitmapDecoder, ChunkExtractor.Factory, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, Id3Decoder.FramePredicate {
   /**
    * Set once at construction and read by every switch below; a value that no case lists falls to
    * that method's default branch.
    */
   public final int kind;

   public DispatchAdapter(int kind) {
      this.kind = kind;
   }

   /**
    * Kind 16 restores keys, 17 removes them, and every other kind reports keys loaded; the
    * argument must be an EventDispatcher or the cast throws.
    */
   @Override
   public final void accept(Object value) {
      switch(this.kind) {
      case 16:
         ((DrmSessionEventListener.EventDispatcher)value).drmKeysRestored();
         return;
      case 17:
         ((DrmSessionEventListener.EventDispatcher)value).drmKeysRemoved();
         return;
      default:
         ((DrmSessionEventListener.EventDispatcher)value).drmKeysLoaded();
      }
   }

   /**
    * Only kind 9 treats the value as a CrashlyticsReport; any other kind serializes it as a
    * MessagingClientEventExtension and returns the bytes.
    */
   @Override
   public final Object apply(Object value) {
      switch(this.kind) {
      case 9:
         return DataTransportCrashlyticsReportSender.O((CrashlyticsReport)value);
      default:
         return ((MessagingClientEventExtension)value).toByteArray();
      }
   }

   /**
    * Ignores kind, so every instance builds the same key from the DataSpec.
    */
   @Override
   public final String buildCacheKey(DataSpec dataSpec) {
      return DataSpecKeys.getCacheKey(dataSpec);
   }

   /**
    * Kind 24 builds the default extractor array, and 25 to 27 yield AMR, FLAC and FLV extractors;
    * any other kind, such as 0 or 28, yields Matroska.
    */
   @Override
   public final Extractor[] createExtractors() {
      switch(this.kind) {
      case 24:
         return ExtractorFactories.newExtractors();
      case 25:
         return AmrExtractor.O();
      case 26:
         return FlacExtractor.O();
      case 27:
         return FlvExtractor.O();
      default:
         return MatroskaExtractor.O();
      }
   }

   /**
    * Ignores kind and forwards every argument unchanged to the MediaParser-based helper.
    */
   @Override
   public final ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format format, boolean enableEventMessageTrack, List closedCaptionFormats, TrackOutput trackOutput, PlayerId playerId) {
      return MediaParserChunkExtractor.O(primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, trackOutput, playerId);
   }

   /**
    * The helper takes length before data, so the two arguments are passed in the opposite order
    * from this method's parameters.
    */
   @Override
   public final Bitmap decode(byte[] data, int length) {
      return BitmapFactoryImageDecoder.Factory.O(length, data);
   }

   /**
    * Ignores kind; the major version and four frame-id values go straight to the Id3Decoder
    * helper, and its boolean is returned as is.
    */
   @Override
   public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
      return Id3Decoder.O(majorVersion, id0, id1, id2, id3);
   }

   /**
    * Hands this adapter itself to the helper along with the flag, and returns whatever factory it
    * gives back.
    */
   @Override
   public final ChunkExtractor.Factory experimentalParseSubtitlesDuringExtraction(boolean enabled) {
      return SubtitleFactories.parseSubtitlesDuringExtraction(this, enabled);
   }

   /**
    * All five branches make the same call with this adapter, so the result does not depend on
    * kind.
    */
   @Override
   public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
      switch(this.kind) {
      case 24:
         return ExtractorFactories.setTextTrackTranscodingEnabled(this, enabled);
      case 25:
         return ExtractorFactories.setTextTrackTranscodingEnabled(this, enabled);
      case 26:
         return ExtractorFactories.setTextTrackTranscodingEnabled(this, enabled);
      case 27:
         return ExtractorFactories.setTextTrackTranscodingEnabled(this, enabled);
      default:
         return ExtractorFactories.setTextTrackTranscodingEnabled(this, enabled);
      }
   }

   /**
    * Kinds 1, 2 and 3 each select a different FirebaseCommonRegistrar helper, and any other kind
    * the fourth; the argument must be a Context.
    */
   @Override
   public final String extract(Object context) {
      switch(this.kind) {
      case 1:
         return FirebaseCommonRegistrar.o((Context)context);
      case 2:
         return FirebaseCommonRegistrar.O0((Context)context);
      case 3:
         return FirebaseCommonRegistrar.o0((Context)context);
      default:
         return FirebaseCommonRegistrar.O((Context)context);
      }
   }

   /**
    * Kinds 1 through 12 map in order to StarRating, ThumbRating, Timeline, Period, Window,
    * TrackGroup, TrackSelectionOverride, TrackSelectionParameters, Tracks, Tracks.Group, VideoSize
    * and Cue; any other kind, such as 0 or 13, rebuilds a CueGroup from the bundle.
    */
   @Override
   public final Bundleable fromBundle_2(Bundle bundle) {
      switch(this.kind) {
      case 1:
         return StarRating.fromBundle(bundle);
      case 2:
         return ThumbRating.fromBundle(bundle);
      case 3:
         return Timeline.fromBundle(bundle);
      case 4:
         return Timeline.Period.fromBundle(bundle);
      case 5:
         return Timeline.Window.fromBundle(bundle);
      case 6:
         return TrackGroup.fromBundle(bundle);
      case 7:
         return TrackSelectionOverride.fromBundle(bundle);
      case 8:
         return TrackSelectionParameters.fromBundle(bundle);
      case 9:
         return Tracks.fromBundle(bundle);
      case 10:
         return Tracks.Group.fromBundle(bundle);
      case 11:
         return VideoSize.fromBundle(bundle);
      case 12:
         return Cue.fromBundle(bundle);
      default:
         return CueGroup.fromBundle(bundle);
      }
   }

   /**
    * Kind 22 takes one DefaultExtractorsFactory constructor lookup, and every other kind takes the
    * other.
    */
   @Override
   public final Constructor getConstructor() {
      switch(this.kind) {
      case 22:
         return DefaultExtractorsFactory.O();
      default:
         return DefaultExtractorsFactory.o();
      }
   }

   /**
    * Ignores kind and delegates with this adapter as the factory.
    */
   @Override
   public final Format getOutputTextFormat(Format format) {
      return SubtitleFactories.getOutputTextFormat(this, format);
   }

   /**
    * Ignores kind; each listener is told that a first frame was rendered.
    */
   @Override
   public final void invoke(Object listener) {
      ((Player.Listener)listener).onRenderedFirstFrame();
   }

   /**
    * Casts the result to Boolean and passes it on; a non-Boolean result throws ClassCastException.
    */
   @Override
   public final void onActivityResult(Object result) {
      MainActivity.ignoreBoolean((Boolean)result);
   }

   /**
    * Casts the success value to StreamCall and half-closes it, whatever the kind.
    */
   @Override
   public final void onSuccess(Object call) {
      ((StreamCall)call).halfClose();
   }

   /**
    * The value must be a String, and it is forwarded to FirestoreClient regardless of kind.
    */
   @Override
   public final void onValue(Object value) {
      FirestoreClient.Il((String)value);
   }

   /**
    * Ignores kind and calls the shared static release, touching no field of this adapter.
    */
   @Override
   public final void release() {
      ResourceReleaser.release();
   }

   /**
    * Delegates with this adapter as the factory, ignoring kind.
    */
   @Override
   public final ChunkExtractor.Factory setSubtitleParserFactory_2(SubtitleParser.Factory factory) {
      return SubtitleFactories.setSubtitleParserFactory(this, factory);
   }

   /**
    * Kind 5 hands the token response to the debug provider's helper; any other kind uses the Play
    * Integrity one.
    */
   @Override
   public final Task then(Object response) {
      switch(this.kind) {
      case 5:
         return DebugAppCheckProvider.O0((AppCheckTokenResponse)response);
      default:
         return PlayIntegrityAppCheckProvider.OO((AppCheckTokenResponse)response);
      }
   }

   /**
    * Ignores kind, so every key goes through the same ImmutableSortedMap builder helper.
    */
   @Override
   public final Object translate(Object key) {
      return ImmutableSortedMap.Builder.O(key);
   }

   /**
    * As with the no-argument overload, every branch makes the same call, so uri and headers reach
    * the shared helper for any kind.
    */
   @Override
   public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
      switch(this.kind) {
      case 24:
         return ExtractorFactories.createExtractors(this, uri, responseHeaders);
      case 25:
         return ExtractorFactories.createExtractors(this, uri, responseHeaders);
      case 26:
         return ExtractorFactories.createExtractors(this, uri, responseHeaders);
      case 27:
         return ExtractorFactories.createExtractors(this, uri, responseHeaders);
      default:
         return ExtractorFactories.createExtractors(this, uri, responseHeaders);
      }
   }

   /**
    * Ignores kind and forwards the listener and flag set to the analytics collector helper.
    */
   @Override
   public final void invoke(Object listener, FlagSet flags) {
      DefaultAnalyticsCollector.ο0((AnalyticsListener)listener, flags);
   }

   /**
    * Identical across branches; the parser factory is applied with this adapter regardless of
    * kind.
    */
   @Override
   public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
      switch(this.kind) {
      case 24:
         return ExtractorFactories.setSubtitleParserFactory(this, factory);
      case 25:
         return ExtractorFactories.setSubtitleParserFactory(this, factory);
      case 26:
         return ExtractorFactories.setSubtitleParserFactory(this, factory);
      case 27:
         return ExtractorFactories.setSubtitleParserFactory(this, factory);
      default:
         return ExtractorFactories.setSubtitleParserFactory(this, factory);
      }
   }

   /**
    * Kinds 6 and 7 go to DefaultFirebaseAppCheck, 11 to the token provider, 12 to FirestoreClient,
    * 14 to Transaction, 16 to Util, and 17 to one FcmBroadcastProcessor helper. Kinds 13 and 15,
    * and any unlisted kind such as 0, fall to the other FcmBroadcastProcessor helper.
    */
   @Override
   public final Object then(Task task) {
      switch(this.kind) {
      case 6:
         return DefaultFirebaseAppCheck.OO(task);
      case 7:
         return DefaultFirebaseAppCheck.O0(task);
      case 11:
         return FirebaseAppCheckTokenProvider.O(task);
      case 12:
         return FirestoreClient.O(task);
      case 13:
      case 15:
      default:
         return FcmBroadcastProcessor.O0(task);
      case 14:
         return Transaction.O(task);
      case 16:
         return Util.OO(task);
      case 17:
         return FcmBroadcastProcessor.o0(task);
      }
   }
}
