/*
 * Parses a VAST XML ad response into one playable VastVideo, following Wrapper redirects by
 * fetching the referenced document over HTTP and parsing it recursively with the same instance.
 * parseVastXml builds an XmlPullParser over the string and hands it to readVast. readVast walks
 * the Ad elements, picks the best MediaFile of an InLine Linear creative by a score, and gathers
 * trackers, an icon, a companion end card and verification vendors. The inherited errorCode,
 * redirectCount and result fields are shared by the nested calls, so what recordResult stores
 * reflects the last call to finish. The static helpers read text, URLs and integers and skip
 * subtrees, leaving the parser on the end tag of the element they consumed, which the loops rely
 * on.
 */
package vast;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import app.backup.SdkUtils;

import app.playback.control.CompanionAd;
import app.playback.control.VastIcon;
import app.playback.control.VastVideo;
import app.playback.control.VideoTrackers;

import app.report2.AppRuntime;
import app.report2.CustomEvent;

import app.template.AppUtils;

import tracking.TimeOffsetTrack;
import tracking.TrackingItem;
import tracking.TrackingItemBuilder;

import app.track.TrackingContext;
import vastcore.VastParserBase;
import vastcore.VastResult;

import app.vast.CreativeType;
import app.vast.IconAlignment;
import vastresource.ResourceTypes;
import vastresource.SupportedMimeTypes;

import extension.ExtensionParser;

import network.HttpRequestFactory;

import http.HttpRequestBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds per-instance state through its base class. Only errorCode is reset at the start of each
 * parseVastXml call. redirectCount is never reset in this class, so the limit of five Wrapper
 * fetches counts across all parses made with one instance.
 */
public final class VastParser extends VastParserBase {

    /**
     * The context and target size go to VastParserBase. The MediaFile scoring later reads the
     * inherited aspectRatio and targetWidth fields, and a null inherited context makes
     * parseVastXml fail with -1.
     */
    public VastParser(Context context, int width, int height) {
        super(context, width, height);
    }

    /**
     * Returns the chosen video or null, leaving the reason in errorCode: -1 no context, -2 empty
     * input or a failed Wrapper fetch, -3 any exception while parsing, -4 no Ad element, -5 Ads
     * present but none produced a video, -6 an InLine without a usable media file.
     * fallbackErrorItems is mutated: Error URLs from wrappers and the InLine are appended to it,
     * and the whole list ends up on the returned video's error trackers.
     */
    public final VastVideo parseVastXml(String xml, ArrayList<TrackingItem> fallbackErrorItems) {
        // Reset on every call, including the nested calls made for Wrapper documents, so after a
        // redirect the code comes from the inner parse unless the outer readVast sets it again
        // afterwards.
        errorCode = 0;
        if (context == null) {
            errorCode = -1;
            return null;
        }
        if (TextUtils.isEmpty(xml)) {
            errorCode = -2;
            return null;
        }
        InputStream is = null;
        try {
            is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, element names are compared exactly as written,
            // prefixes included, and attributes are looked up with a null namespace throughout
            // this class.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES,
                    false);
            parser.setInput(is, "UTF-8");
            // Moves to the root start tag past the prolog and whitespace. readVast requires it to
            // be VAST, so any other root throws and ends in the catch below with -3.
            parser.nextTag();
            // The caller's list is passed in directly, so Error URLs added during parsing stay
            // visible to the caller even when the result is null.
            VastVideo vast = readVast(parser, fallbackErrorItems);
            // The outcome is recorded on success as well as on failure, so result always mirrors
            // the latest call that got this far.
            recordResult(vast);
            return vast;
        } catch (Exception e) {
            // Catches XML and I/O errors, a readTagText call that finds a child element where text
            // was expected, and the IllegalStateException thrown by skipElement. Network failures
            // inside Wrapper handling are caught locally and do not reach here.
            errorCode = -3;
            recordResult(null);
            return null;
        } finally {
            // Runs on every exit path after the stream was created; a failure to close a byte
            // array stream is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Expects the parser on the VAST start tag. Returns the first usable video: an InLine with a
     * media URL, or a Wrapper whose nested document yields one. An InLine without media ends the
     * whole search at once with -6, while a failed Wrapper lets the scan continue with the rest of
     * the Ad and with later Ads. inFallBack collects Error URLs and is shared with the nested
     * parses.
     */
    public final VastVideo readVast(XmlPullParser parser, ArrayList<TrackingItem> inFallBack)
            throws XmlPullParserException, IOException {
        // Separates a response with no Ad at all, which gets -4 and pings the root error URL, from
        // one whose Ads produced nothing, which gets -5.
        boolean hasAd = false;
        // Only the last root-level Error text is kept, and it is used only when the response holds
        // no Ad.
        String errorUrl = null;
        parser.require(XmlPullParser.START_TAG, null, "VAST");
        // Direct children of VAST are dispatched here; Ad and Error are handled, and anything else
        // is skipped whole at the bottom, so tags nested inside unknown elements are never seen.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("Error".equals(name)) {
                errorUrl = readTagText(parser, name);
            } else if ("Ad".equals(name)) {
                // The sequence attribute decides whether the Ad is read. For example a missing
                // value, "1" or "abc" is read, while "2" or any larger number causes the whole Ad
                // to be skipped.
                String sequence = parser.getAttributeValue(null, "sequence");
                boolean skip = false;
                if (!TextUtils.isEmpty(sequence)) {
                    try {
                        if (Integer.parseInt(sequence) >= 2) {
                            skip = true;
                        }
                    } catch (NumberFormatException ne) {
                        // don't skip;
                    }
                }
                // a skipped Ad still counts as a received ad
                hasAd = true;
                // skipElement consumes the Ad with its InLine or Wrapper, leaving the parser on
                // the Ad end tag so the outer loop resumes with the next root child.
                if (skip) {
                    skipElement(parser);
                    continue;
                }
                // Walks the children of this Ad until its end tag. Each handled child is consumed
                // through its own end tag, so the first Ad end tag seen here closes this element.
                while (parser.next() != XmlPullParser.END_TAG
                        || !"Ad".equals(parser.getName())) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    name = parser.getName();
                    // Shared event-type holder for the nested loops below, each of which reassigns
                    // it before reading.
                    int type;

                    // The InLine branch always returns from readVast, so the Wrapper check that
                    // follows only ever sees names of other children.
                    if ("InLine".equals(name)) {
                        parser.require(XmlPullParser.START_TAG, null, "InLine");
                        VastVideo vast = new VastVideo();
                        // Alias used by all tracker-filling branches below, so they write straight
                        // into the video being built.
                        VideoTrackers trackers = vast.trackers;
                        while (true) {
                            type = parser.next();
                            if (type == XmlPullParser.END_TAG
                                    && "InLine".equals(parser.getName())) {
                                // The fallback list is appended only at the InLine end tag, so
                                // Error URLs read inside this InLine, which were added to
                                // inFallBack by the Error case, and those passed down from outer
                                // wrappers both land on this video.
                                trackers.errorTrackers.addAll(inFallBack);
                                // A media URL is the only success condition; title, trackers, icon
                                // and end card gathered without one are discarded along with the
                                // video.
                                if (!TextUtils.isEmpty(vast.videoUrl)) {
                                    return vast;
                                }
                                // inline ad without a usable media file
                                errorCode = -6;
                                return null;
                            } else if (parser.getEventType() != XmlPullParser.START_TAG) {
                                continue;
                            }
                            // Dispatches on direct children of InLine. Every case consumes its
                            // element through the end tag, and unknown children are skipped whole
                            // by the default branch.
                            switch (parser.getName()) {
                                case "AdTitle":
                                    // readTagText trims the text; a second AdTitle or Description
                                    // overwrites the first.
                                    vast.title = readTagText(parser, "AdTitle");
                                    break;
                                case "Description":
                                    vast.description = readTagText(parser, "Description");
                                    break;
                                case "Error":
                                    // InLine Error URLs go into the shared fallback list rather
                                    // than straight into the trackers; they are copied at the
                                    // InLine end tag. An empty Error yields no item because
                                    // readTagUrls returns an empty list.
                                    inFallBack.addAll(readTagUrls(parser, "Error"));
                                    break;
                                case "Impression": {
                                    // Each Impression gives at most one non-retryable item, and
                                    // repeated Impression elements add up in document order.
                                    List<TrackingItem> urls = readTagUrls(parser, "Impression");
                                    trackers.impressionTrackers.addAll(urls);
                                }
                                break;
                                case "AdVerifications": {
                                    // The returned vendors are merged into the video's set;
                                    // Extensions below feeds the same set, so vendors declared in
                                    // both places are combined.
                                    HashSet verifications = AppUtils.parseVerifications(
                                            parser);
                                    if (verifications.size() > 0) {
                                        vast.viewabilityVendors.addAll(verifications);
                                    }
                                }
                                break;
                                case "Creatives":
                                    // Once a previous Creatives block supplied both a video URL
                                    // and an end card, later Creatives blocks are skipped whole,
                                    // since neither value would be replaced.
                                    if (!TextUtils.isEmpty(vast.videoUrl)
                                            && vast.endCard != null) {
                                        skipElement(parser);
                                        break;
                                    }
                                    // Stops at the first end tag, which is the Creatives end tag
                                    // only because each child branch consumes through its own end
                                    // tag.
                                    while (parser.next() != XmlPullParser.END_TAG) {
                                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                                            continue;
                                        }
                                        name = parser.getName();
                                        // Only Creative children are inspected; any other element
                                        // under Creatives is skipped with its subtree.
                                        if (!"Creative".equals(name)) {
                                            skipElement(parser);
                                            continue;
                                        }
                                        // Walks the children of one Creative; as above, the first
                                        // end tag reached is taken as the Creative end tag.
                                        while (parser.next() != XmlPullParser.END_TAG) {
                                            if (parser.getEventType() != XmlPullParser.START_TAG) {
                                                continue;
                                            }
                                            name = parser.getName();
                                            // A Linear is read only while no video URL has been
                                            // chosen, so the first Linear that yields a usable
                                            // MediaFile wins and later Linear elements fall
                                            // through to the skip branch.
                                            if ("Linear".equals(name) && TextUtils.isEmpty(vast.videoUrl)) {
                                                // stays true until MediaFiles has been read
                                                boolean first = true;
                                                // Handles Linear children in document order;
                                                // Duration, VideoClicks, Icons and TrackingEvents
                                                // that appear before MediaFiles are always read, and
                                                // those after it are read only if a media URL was
                                                // found.
                                                while (true) {
                                                    type = parser.next();
                                                    if (type == XmlPullParser.END_TAG
                                                            && parser.getName().equals("Linear")) {
                                                        break;
                                                    } else if (parser.getEventType() != XmlPullParser.START_TAG) {
                                                        continue;
                                                    } else if (!first && TextUtils.isEmpty(vast.videoUrl)) {
                                                        // no usable media file: skip the rest of the Linear
                                                        skipElement(parser);
                                                        continue;
                                                    }
                                                    // The name is taken only after the guards above,
                                                    // which already handled end tags, text and the
                                                    // no-media case.
                                                    name = parser.getName();
                                                    switch (name) {
                                                        case "Duration": {
                                                            // Defaults to 0 so that a malformed value still
                                                            // overwrites any earlier duration with 0.
                                                            double duration = 0;
                                                            String durationStr = readTagText(parser,
                                                                    name);
                                                            // Expects hours, minutes and seconds. For example
                                                            // "00:01:30.5" gives 0 * 3600 + 1 * 60 + 30.5 = 90.5
                                                            // seconds, while "90" or "01:30" has the wrong part
                                                            // count and leaves 0.
                                                            String[] durationValues = durationStr.split(":");
                                                            if (durationValues.length == 3) {
                                                                try {
                                                                    int hours = Integer.parseInt(durationValues[0].trim());
                                                                    int minutes = Integer.parseInt(durationValues[1].trim());
                                                                    float seconds = Float.parseFloat(durationValues[2].trim());
                                                                    // A part that does not parse throws inside the try
                                                                    // and leaves duration at 0 as well.
                                                                    duration = hours * 3600
                                                                            + minutes * 60
                                                                            + seconds;
                                                                } catch (Exception e) {
                                                                    // do nothing
                                                                }
                                                            }
                                                            // Written even when parsing failed, so a bad
                                                            // Duration sets the video duration to 0.
                                                            vast.videoDuration = duration;
                                                        }
                                                        break;
                                                        case "MediaFiles": {
                                                            // Starts below any possible score, so the first
                                                            // accepted MediaFile always becomes the current
                                                            // best; the scores below are always positive.
                                                            double bestFilescore = Double.NEGATIVE_INFINITY;
                                                            int bestW = Integer.MIN_VALUE;
                                                            int bestH = Integer.MIN_VALUE;
                                                            String bestUrl = null;

                                                            // Inherited target values; a value of zero or less
                                                            // turns off the matching score term.
                                                            final double idashResolution = aspectRatio;
                                                            final int width = targetWidth;

                                                            // Bitrates inside this band get no penalty; outside
                                                            // it the penalty grows with the relative distance to
                                                            // the nearer edge.
                                                            final int preferBitrateLow = 700;
                                                            final int preferBitrateHigh = 1500;

                                                            while (true) {
                                                                type = parser.next();
                                                                if (type == XmlPullParser.END_TAG
                                                                        && parser.getName().equals(
                                                                        "MediaFiles")) {
                                                                    break;
                                                                } else if (parser.getEventType() != XmlPullParser.START_TAG
                                                                        || !parser.getName().equals(
                                                                        "MediaFile")) {
                                                                    continue;
                                                                }
                                                                // All attributes are read while the parser is still
                                                                // on the MediaFile start tag, because readTagText
                                                                // moves it to the end tag where attributes are no
                                                                // longer available.
                                                                String type_ = parser.getAttributeValue(
                                                                        null,
                                                                        "type");
                                                                String w_ = parser.getAttributeValue(
                                                                        null,
                                                                        "width");
                                                                // A missing or malformed width or height becomes
                                                                // Integer.MIN_VALUE and is rejected by the size
                                                                // check below.
                                                                int ww = parseIntSafe(w_);
                                                                String h_ = parser.getAttributeValue(
                                                                        null,
                                                                        "height");
                                                                int hh = parseIntSafe(h_);
                                                                String bitrate_ = parser.getAttributeValue(
                                                                        null,
                                                                        "bitrate");
                                                                // A missing bitrate also becomes Integer.MIN_VALUE
                                                                // here and is clamped to 0 further down.
                                                                int bb = parseIntSafe(bitrate_);
                                                                // The element is consumed before filtering, so a
                                                                // rejected file still leaves the parser on its end
                                                                // tag and the loop continues cleanly.
                                                                String url = readTagText(parser,
                                                                        "MediaFile");

                                                                // Rejects files without a positive size, with a MIME
                                                                // type outside SupportedMimeTypes.MIME_TYPES, or
                                                                // with no URL text; rejected files never affect the
                                                                // best choice.
                                                                if (ww <= 0 || hh <= 0
                                                                        || !SupportedMimeTypes.MIME_TYPES.contains(
                                                                        type_)
                                                                        || TextUtils.isEmpty(url)) {
                                                                    continue;
                                                                }

                                                                // Each term is a distance from the target, so lower
                                                                // terms mean a better fit; they are inverted into a
                                                                // score at the end.
                                                                double filescore_1 = 0;
                                                                double filescore_2 = 0;
                                                                double filescore_3 = 0;
                                                                // Aspect ratio
                                                                double aspect = hh > 0 ? ww / (double) hh : 0;
                                                                if (idashResolution > 0.0) {
                                                                    // Distance from the target ratio. For example a
                                                                    // target of 1.778 and a 1280x720 file with aspect
                                                                    // 1280 / 720 = 1.778 give 0, while a 640x480 file
                                                                    // with aspect 1.333 gives about 0.444.
                                                                    filescore_1 = Math.abs(idashResolution - aspect);
                                                                }
                                                                // Width
                                                                if (width > 0) {
                                                                    // Relative width difference. With a target of 1280,
                                                                    // a 640 wide file gives 0.5 and a 1920 wide file
                                                                    // also gives 0.5, because the absolute value is
                                                                    // taken.
                                                                    filescore_2 = Math.abs((double) (width - ww) / width);
                                                                }
                                                                double filescore = filescore_1 + filescore_2;

                                                                // Bitrate
                                                                bb = Math.max(bb, 0);
                                                                // Penalty is the smaller relative distance to either
                                                                // edge. For example a bitrate of 2000 gives min(1300
                                                                // / 700, 500 / 1500), about 0.333, and 500 gives
                                                                // min(200 / 700, 1000 / 1500), about 0.286.
                                                                if (!(bb >= preferBitrateLow
                                                                        && bb <= preferBitrateHigh)) {
                                                                    filescore_3 = Math.min(
                                                                            (double) (Math.abs(preferBitrateLow - bb)
                                                                                    / (float) preferBitrateLow),
                                                                            (double) (Math.abs(preferBitrateHigh - bb)
                                                                                    / (float) preferBitrateHigh));
                                                                }

                                                                // Guards the switch below, since switching on a null
                                                                // string throws.
                                                                if (type_ == null) {
                                                                    type_ = "";
                                                                }
                                                                double filescore_5;
                                                                // Multiplier that favours video/mp4 at 1.5; every
                                                                // other accepted type, video/3gpp included, gets
                                                                // 1.0.
                                                                switch (type_) {
                                                                    case "video/mp4":
                                                                        filescore_5 = 1.5;
                                                                        break;
                                                                    case "video/3gpp":
                                                                    default:
                                                                        filescore_5 = 1.0;
                                                                        break;
                                                                }
                                                                // Score is boost / (1 + aspect + width + bitrate
                                                                // terms). With a 1.778 target and width 1280, a
                                                                // 1280x720 mp4 at 1000 scores 1.5, while a 640x360
                                                                // mp4 at 500 scores 1.5 / (1 + 0 + 0.5 + 0.286),
                                                                // about 0.84, so the first wins.
                                                                filescore = 1.0 / (filescore + 1.0 + filescore_3) * filescore_5;
                                                                // Strictly greater, so on equal scores the earlier
                                                                // MediaFile in the document is kept.
                                                                if (filescore > bestFilescore) {
                                                                    bestFilescore = filescore;
                                                                    bestW = ww;
                                                                    bestH = hh;
                                                                    bestUrl = url;
                                                                }
                                                            }
                                                            // When no file was accepted, videoUrl stays empty
                                                            // and setting first to false below makes the
                                                            // remaining Linear children skipped.
                                                            if (!TextUtils.isEmpty(bestUrl)) {
                                                                vast.videoUrl = bestUrl;
                                                                vast.videoWidth = bestW;
                                                                vast.videoHeight = bestH;
                                                            }
                                                            first = false;
                                                        }
                                                        break;
                                                        case "VideoClicks":
                                                            // Reads click children until the VideoClicks end
                                                            // tag; any other child element is skipped whole.
                                                            while (parser.next() != XmlPullParser.END_TAG
                                                                    || !parser.getName().equals(
                                                                    "VideoClicks")) {
                                                                if (parser.getEventType() != XmlPullParser.START_TAG) {
                                                                    continue;
                                                                }
                                                                name = parser.getName();
                                                                switch (name) {
                                                                    case "ClickTracking": {
                                                                        List<TrackingItem> urls = readTagUrls(parser,
                                                                                "ClickTracking");
                                                                        // Each ClickTracking adds at most one non-retryable
                                                                        // item to the video's click trackers.
                                                                        trackers.clickTrackers.addAll(urls);
                                                                    }
                                                                    break;
                                                                    case "ClickThrough":
                                                                        // A second ClickThrough overwrites the first, so the
                                                                        // last one wins.
                                                                        vast.clickThroughUrl = readTagText(parser,
                                                                                "ClickThrough");
                                                                        break;
                                                                    default:
                                                                        skipElement(parser);
                                                                        break;
                                                                }
                                                            }
                                                            break;
                                                        case "Icons": {
                                                            // Holds the first accepted icon; once it is built,
                                                            // skipToEndTag moves to the Icons end tag and the
                                                            // loop ends.
                                                            VastIcon vastIcon_locked = null;
                                                            while (true) {
                                                                // The end check runs before advancing, which works
                                                                // because the loop starts on the Icons start tag and
                                                                // an accepted icon leaves the parser exactly on the
                                                                // Icons end tag.
                                                                if (parser.getEventType() == XmlPullParser.END_TAG
                                                                        && parser.getName().equals(
                                                                        "Icons")) {
                                                                    break;
                                                                }
                                                                parser.next();
                                                                if (parser.getEventType() == XmlPullParser.START_TAG
                                                                        && parser.getName().equals(
                                                                        "Icon")) {
                                                                    int iconWidth = parseIntSafe(
                                                                            parser.getAttributeValue(
                                                                                    null,
                                                                                    "width"));
                                                                    int iconHeight = parseIntSafe(
                                                                            parser.getAttributeValue(
                                                                                    null,
                                                                                    "height"));
                                                                    // Each side must be 1 to 300; a missing size is
                                                                    // Integer.MIN_VALUE and fails, and a 320x50 icon is
                                                                    // rejected for its width. Rejected icons are skipped
                                                                    // whole and the next Icon is tried.
                                                                    if (iconWidth <= 0
                                                                            || iconWidth > 300
                                                                            || iconHeight <= 0
                                                                            || iconHeight > 300) {
                                                                        skipElement(parser);
                                                                        continue;
                                                                    }
                                                                    // Offset and duration come from
                                                                    // TimeOffsetTrack.parseOffset and are widened to
                                                                    // long when the icon is built.
                                                                    int iconOffset = TimeOffsetTrack.parseOffset(
                                                                            parser.getAttributeValue(
                                                                                    null,
                                                                                    "offset"));
                                                                    int iconDuration = TimeOffsetTrack.parseOffset(
                                                                            parser.getAttributeValue(
                                                                                    null,
                                                                                    "duration"));
                                                                    // Fresh lists per Icon, so click and view trackers
                                                                    // of a rejected or resource-less icon never leak
                                                                    // into the next one.
                                                                    ArrayList<TrackingItem> iconClicks = new ArrayList<>();
                                                                    ArrayList<TrackingItem> iconViews = new ArrayList<>();
                                                                    MediaResource mr = null;
                                                                    String iconclickthrough = null;

                                                                    while (parser.next() != XmlPullParser.END_TAG
                                                                            || !parser.getName().equals(
                                                                            "Icon")) {
                                                                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                                                                            continue;
                                                                        }
                                                                        String tagname = parser.getName();
                                                                        switch (tagname) {
                                                                            case "StaticResource": {
                                                                                // The creativeType is lowercased before lookup. Only
                                                                                // image or script types read the text; for any other
                                                                                // type the data stays null, the element is not
                                                                                // consumed here, and its text and end tag pass
                                                                                // through the Icon loop as non-start events.
                                                                                String resType = parser.getAttributeValue(
                                                                                        null,
                                                                                        "creativeType");
                                                                                resType = resType == null ? "" : resType.toLowerCase();
                                                                                String imageData = null;
                                                                                if (ResourceTypes.IMAGE_TYPES.contains(
                                                                                        resType)
                                                                                        || ResourceTypes.SCRIPT_TYPES.contains(
                                                                                        resType)) {
                                                                                    imageData = readTagText(
                                                                                            parser,
                                                                                            tagname);
                                                                                }
                                                                                // Anything that is not an image type is classed as
                                                                                // JAVASCRIPT, including unknown types whose data is
                                                                                // null.
                                                                                CreativeType cType = ResourceTypes.IMAGE_TYPES.contains(
                                                                                        resType)
                                                                                        ? CreativeType.IMAGE
                                                                                        : CreativeType.JAVASCRIPT;
                                                                                // A StaticResource always replaces the current
                                                                                // resource, so it takes priority over IFrame and
                                                                                // HTML resources wherever it appears inside the
                                                                                // Icon.
                                                                                mr = new MediaResource(
                                                                                        imageData,
                                                                                        cType,
                                                                                        IconAlignment.STATIC_RESOURCE);
                                                                            }
                                                                            break;
                                                                            case "IFrameResource":
                                                                                // An IFrameResource is used only when nothing has
                                                                                // been found yet, which makes it the lowest
                                                                                // priority.
                                                                                if (mr == null) {
                                                                                    mr = new MediaResource(
                                                                                            readTagText(
                                                                                                    parser,
                                                                                                    tagname),
                                                                                            CreativeType.NONE,
                                                                                            IconAlignment.IFRAME_RESOURCE);
                                                                                } else {
                                                                                    skipElement(parser);
                                                                                }
                                                                                break;
                                                                            case "HTMLResource":
                                                                                // An HTMLResource replaces an IFrame resource but
                                                                                // not a static one or an earlier HTML one.
                                                                                if (mr == null
                                                                                        || mr.resourceType == IconAlignment.IFRAME_RESOURCE) {
                                                                                    mr = new MediaResource(
                                                                                            readTagText(
                                                                                                    parser,
                                                                                                    tagname),
                                                                                            CreativeType.NONE,
                                                                                            IconAlignment.HTML_RESOURCE);
                                                                                } else {
                                                                                    skipElement(parser);
                                                                                }
                                                                                break;
                                                                            case "IconClicks":
                                                                                // Reads click children until the IconClicks end tag;
                                                                                // other elements inside are not skipped, so their
                                                                                // content is walked through event by event.
                                                                                while (parser.next() != XmlPullParser.END_TAG
                                                                                        || !parser.getName().equals(
                                                                                        "IconClicks")) {
                                                                                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                                                                                        continue;
                                                                                    }
                                                                                    if (parser.getName().equals(
                                                                                            "IconClickThrough")) {
                                                                                        // A later IconClickThrough overwrites an earlier
                                                                                        // one.
                                                                                        iconclickthrough = readTagText(
                                                                                                parser,
                                                                                                "IconClickThrough");
                                                                                    } else if (parser.getName().equals(
                                                                                            "IconClickTracking")) {
                                                                                        // Unlike readTagUrls, an item is built here even for
                                                                                        // empty text, and the builder's retry setting is
                                                                                        // left as it is.
                                                                                        TrackingItem tt = new TrackingItemBuilder(
                                                                                                readTagText(
                                                                                                        parser,
                                                                                                        "IconClickTracking")).build();
                                                                                        iconClicks.add(
                                                                                                tt);
                                                                                    }
                                                                                }
                                                                                break;
                                                                            case "IconViewTracking":
                                                                                // Each IconViewTracking adds one item, built the
                                                                                // same way as the click items.
                                                                                iconViews.add(
                                                                                        new TrackingItemBuilder(
                                                                                                readTagText(
                                                                                                        parser,
                                                                                                        "IconViewTracking")).build());
                                                                                break;
                                                                            default:
                                                                                skipElement(
                                                                                        parser);
                                                                                break;
                                                                        }
                                                                    }
                                                                    // An icon is built only from an Icon that yielded a
                                                                    // resource; Icons without one leave vastIcon_locked
                                                                    // unchanged and the loop moves on.
                                                                    if (mr != null
                                                                            && (vastIcon_locked == null
                                                                            || TextUtils.isEmpty(
                                                                            vastIcon_locked.url))) {
                                                                        vastIcon_locked = new VastIcon(
                                                                                iconWidth,
                                                                                iconHeight,
                                                                                (long) iconOffset,
                                                                                (long) iconDuration,
                                                                                mr.creativeType,
                                                                                mr.resourceType, mr.resource,
                                                                                iconViews,
                                                                                iconClicks,
                                                                                iconclickthrough);
                                                                        // Jumps to the Icons end tag, so any further Icon
                                                                        // elements are ignored and the outer check ends the
                                                                        // loop.
                                                                        skipToEndTag(parser,
                                                                                "Icons");
                                                                    }
                                                                }
                                                            }
                                                            // The video keeps its first icon. mediaUrl takes
                                                            // videoUrl as it stands now, which has not been set
                                                            // yet when Icons come before MediaFiles in the
                                                            // Linear.
                                                            if (vastIcon_locked != null
                                                                    && vast.vastIcon == null) {
                                                                vastIcon_locked.mediaUrl = vast.videoUrl;
                                                                vast.vastIcon = vastIcon_locked;
                                                            }
                                                        }
                                                        break;
                                                        case "TrackingEvents":
                                                            // Tracking events are handed to ExtensionParser
                                                            // together with this video's trackers, which it
                                                            // fills.
                                                            ExtensionParser.parseExtensions(parser,
                                                                    trackers);
                                                            break;
                                                        default:
                                                            // Other Linear children are skipped whole so the
                                                            // loop stays on Linear's direct children.
                                                            skipElement(parser);
                                                            break;
                                                    }
                                                }
                                            } else if ("CompanionAds".equals(parser.getName())
                                                    && vast.endCard == null) {
                                                // Only the first successfully parsed companion is
                                                // kept. A null result is still assigned, which
                                                // leaves endCard null so a later CompanionAds can
                                                // try again. mediaUrl takes videoUrl as it is at
                                                // this point, empty if the Linear has not been read
                                                // yet.
                                                CompanionAd companionAd = SdkUtils.parseCompanion(context, parser);
                                                if (companionAd != null) {
                                                    companionAd.mediaUrl = vast.videoUrl;
                                                }
                                                vast.endCard = companionAd;
                                            } else {
                                                // Any other Creative child, including a Linear after
                                                // a video was chosen, is skipped whole.
                                                skipElement(parser);
                                            }

                                        }
                                    }
                                    break;
                                case "Extensions":
                                    // Scans every event inside Extensions and picks up
                                    // AdVerifications at any depth. The check-before-advance form
                                    // works because the loop starts on the Extensions start tag.
                                    while (parser.getEventType() != XmlPullParser.END_TAG
                                            || !"Extensions".equals(parser.getName())) {
                                        parser.next();
                                        if (parser.getEventType() != XmlPullParser.START_TAG
                                                || !"AdVerifications".equals(parser.getName())) {
                                            continue;
                                        }
                                        HashSet verifications = AppUtils.parseVerifications(
                                                parser);
                                        if (verifications.size() > 0) {
                                            vast.viewabilityVendors.addAll(verifications);
                                        }
                                    }
                                    break;
                                default:
                                    // Unknown InLine children are skipped whole.
                                    skipElement(parser);
                                    break;
                            }
                        }
                    }
                    // Reached only for non-InLine children, because the InLine branch always
                    // returns.
                    if ("Wrapper".equals(name)) {
                        VastVideo vast = null;
                        // The shared counter caps fetches at five across all nesting levels; at
                        // the limit the whole Wrapper is skipped and the scan continues with the
                        // next Ad child.
                        if (redirectCount < 5) {
                            // Collects wrapper-level trackers so they can be appended to the
                            // nested result's trackers after it is parsed.
                            VideoTrackers innerTrackers = new VideoTrackers(null);
                            String wrappedXml = null;
                            CompanionAd companionAd = null;

                            // Checks for the end before advancing; the first pass starts on the
                            // Wrapper start tag, so that check fails and reading begins with
                            // next().
                            wrapperLoop:
                            while (true) {
                                if (parser.getEventType() == XmlPullParser.END_TAG
                                        && "Wrapper".equals(parser.getName())) {
                                    // The nested document is parsed only at the Wrapper end tag,
                                    // after all wrapper children have been read, including Error
                                    // and Impression elements that follow VASTAdTagURI. If the
                                    // Wrapper had no VASTAdTagURI, wrappedXml is null and this
                                    // returns null with -2.
                                    vast = parseVastXml(wrappedXml, inFallBack);
                                    if (vast != null) {
                                        // the wrapped ad's own companion takes precedence
                                        if (vast.endCard == null) {
                                            if (companionAd != null) {
                                                companionAd.mediaUrl = vast.videoUrl;
                                            }
                                            vast.endCard = companionAd;
                                        }
                                        // Appends the wrapper's trackers after the nested ones,
                                        // list by list.
                                        VideoTrackers outerTrackers = vast.trackers;
                                        outerTrackers.errorTrackers.addAll(innerTrackers.errorTrackers);
                                        outerTrackers.impressionTrackers.addAll(innerTrackers.impressionTrackers);
                                        outerTrackers.muteTrackers.addAll(innerTrackers.muteTrackers);
                                        outerTrackers.unmuteTrackers.addAll(innerTrackers.unmuteTrackers);
                                        outerTrackers.skipTrackers.addAll(innerTrackers.skipTrackers);
                                        outerTrackers.pauseTrackers.addAll(innerTrackers.pauseTrackers);
                                        outerTrackers.resumeTrackers.addAll(innerTrackers.resumeTrackers);
                                        outerTrackers.clickTrackers.addAll(innerTrackers.clickTrackers);
                                        outerTrackers.completeTrackers.addAll(innerTrackers.completeTrackers);
                                        outerTrackers.closeTrackers.addAll(innerTrackers.closeTrackers);
                                        outerTrackers.absoluteTrackers.addAll(
                                                innerTrackers.absoluteTrackers);
                                        // The absolute and fractional lists are re-sorted after
                                        // merging, so wrapper and nested entries are ordered by
                                        // their natural ordering rather than by where they came
                                        // from.
                                        Collections.sort(outerTrackers.absoluteTrackers);
                                        outerTrackers.fractionalTrackers.addAll(
                                                innerTrackers.fractionalTrackers);
                                        Collections.sort(outerTrackers.fractionalTrackers);
                                    }
                                    break;
                                }
                                // There is no default branch, so unknown elements are walked into
                                // rather than skipped; TrackingEvents, ClickTracking,
                                // CompanionAds, Impression and Error nested deep inside the
                                // wrapper's Creatives are still collected.
                                parser.next();
                                if (parser.getEventType() == XmlPullParser.START_TAG) {
                                    name = parser.getName();
                                    switch (name) {
                                        case "VASTAdTagURI": {
                                            // The text is read before the limit check, so the
                                            // element is consumed on every path.
                                            String uri = readTagText(parser, "VASTAdTagURI");
                                            // Checked again here because each fetch raises the
                                            // counter and one Wrapper can hold more than one
                                            // VASTAdTagURI.
                                            if (redirectCount < 5) {
                                                if (!TextUtils.isEmpty(uri)) {
                                                    // The counter rises before the request, so failed
                                                    // fetches also count toward the limit of five.
                                                    ++redirectCount;
                                                    try {
                                                        HttpRequestBuilder builder = HttpRequestFactory.getInstance()
                                                                .client.newRequestBuilder();
                                                        builder.url = uri;
                                                        // The request runs synchronously on the calling
                                                        // thread and its body becomes the XML parsed at the
                                                        // Wrapper end tag; a later VASTAdTagURI in the same
                                                        // Wrapper overwrites it.
                                                        wrappedXml = builder.execute().body;
                                                    } catch (Exception e) {
                                                        try {
                                                            // Builds a sampled "load_vast" event carrying the
                                                            // exception message and an error_code of 0; any
                                                            // failure while reporting is ignored.
                                                            JSONObject obj = new JSONObject()
                                                                    .put("exception",
                                                                            e.getMessage())
                                                                    .put("error_code",
                                                                            0);
                                                            AppRuntime.getInstance()
                                                                    .reportSampledEvent(
                                                                            "load_vast",
                                                                            new CustomEvent("load_vast", obj));
                                                        } catch (Exception e2) {
                                                            // do nothing
                                                        }
                                                        // Sends the Error URLs gathered so far, expanded
                                                        // with the WRAPPER_TIMEOUT context. Error elements
                                                        // after VASTAdTagURI are not read on this path
                                                        // because the rest of the Wrapper is skipped below.
                                                        if (!inFallBack.isEmpty()) {
                                                            List<TrackingItem> urls_1 = TrackingItem.expandUrls(
                                                                    inFallBack,
                                                                    TrackingContext.WRAPPER_TIMEOUT,
                                                                    -1L,
                                                                    null);
                                                            TrackingItem.sendUrls(
                                                                    urls_1, null);
                                                        }
                                                        wrappedXml = null;
                                                    }
                                                } else {
                                                    wrappedXml = null;
                                                }
                                            } else {
                                                wrappedXml = null;
                                            }
                                            // An empty body, a missing URI, the redirect limit or
                                            // a failed fetch all end here: the rest of the Wrapper
                                            // is skipped to its end tag, errorCode becomes -2, and
                                            // no nested parse runs, so vast stays null.
                                            if (TextUtils.isEmpty(wrappedXml)) {
                                                // no vast url or reach max redirect count,
                                                // do not parse it
                                                skipToEndTag(parser, "Wrapper");
                                                errorCode = -2;
                                                break wrapperLoop;
                                            }
                                        }
                                        break;
                                        case "CompanionAds":
                                            // Kept as a fallback end card, used only when the
                                            // nested video has none of its own.
                                            companionAd = SdkUtils.parseCompanion(context, parser);
                                            break;
                                        case "Error": {
                                            // Added even when the text is empty, unlike the InLine
                                            // Error case, which drops empty URLs through
                                            // readTagUrls.
                                            String eurl = readTagText(parser, "Error");
                                            inFallBack.add(
                                                    new TrackingItemBuilder(eurl).build());
                                        }
                                        break;
                                        case "Impression": {
                                            List<TrackingItem> urls = readTagUrls(parser, name);
                                            // Wrapper impressions are merged into the nested
                                            // video's impression trackers after the nested parse.
                                            innerTrackers.impressionTrackers.addAll(urls);
                                        }
                                        break;
                                        case "ClickTracking": {
                                            List<TrackingItem> urls = readTagUrls(parser, "ClickTracking");
                                            innerTrackers.clickTrackers.addAll(urls);
                                        }
                                        break;
                                        case "TrackingEvents":
                                            ExtensionParser.parseExtensions(parser,
                                                    innerTrackers);
                                            break;
                                    }

                                }
                            }
                        } else {
                            // At the redirect limit the Wrapper is skipped whole without reading
                            // any of its trackers.
                            skipElement(parser);
                        }
                        // A nested video ends the search; otherwise the scan continues with the
                        // next child of this Ad.
                        if (vast != null) {
                            return vast;
                        }
                        // Skips the skipElement below, because the parser already stands on the
                        // Wrapper end tag.
                        continue;
                    }
                    // Any Ad child other than InLine or Wrapper is skipped whole.
                    skipElement(parser);
                }
            } else {
                // Root children other than Ad and Error are skipped whole.
                skipElement(parser);
            }
        }

        if (!hasAd) {
            // no Ad element in the response
            errorCode = -4;
            if (!TextUtils.isEmpty(errorUrl)) {
                // The context depends on whether any Wrapper fetch happened during this instance's
                // use: NO_ADS_VAST_RESPONSE after at least one redirect, UNDEFINED_ERROR
                // otherwise.
                TrackingContext erc = redirectCount > 0
                        ? TrackingContext.NO_ADS_VAST_RESPONSE
                        : TrackingContext.UNDEFINED_ERROR;
                TrackingItem errItem = new TrackingItemBuilder(errorUrl).build();
                List<TrackingItem> errorItems = Collections.singletonList(errItem);

                // The single root error URL is expanded for the chosen context and sent; nothing
                // is sent when the response had no Error text.
                List<TrackingItem> transactionItems = TrackingItem.expandUrls(errorItems,
                        erc, -1L, null);
                TrackingItem.sendUrls(transactionItems, null);
            }
        }
        // Ads existed but produced no video and no more specific code was set; a -2 from a failed
        // Wrapper or a code left by a nested parse is kept.
        if (errorCode == 0) {
            errorCode = -5;
        }
        return null;
    }


    /**
     * Creates the shared result on first use and then overwrites its fields on every call, nested
     * parses included, so the last finishing call wins.
     */
    public final void recordResult(VastVideo vast) {
        if (result == null) {
            result = new VastResult();
        }
        result.errorCode = errorCode;
        result.redirectCount = redirectCount;
        if (vast != null) {
            // Set only for a returned video, after wrapper impressions were merged; on a null
            // video the previous value is left unchanged.
            result.noImpressions = vast.trackers.impressionTrackers.size() <= 0;
        }
    }

    /**
     * Returns Integer.MIN_VALUE for null, empty or malformed text. For example "640" gives 640,
     * while "640px" or "1e3" give the sentinel, which every size check here treats as missing
     * because it is never positive.
     */
    public static int parseIntSafe(String num) {
        if (TextUtils.isEmpty(num)) {
            return Integer.MIN_VALUE;
        }
        try {
            return Integer.parseInt(num);
        } catch (NumberFormatException ne) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Requires the parser on the named start tag and leaves it on the matching end tag. Returns
     * the trimmed text, or an empty string for an element with no text such as an empty Error
     * element.
     */
    public static String readTagText(XmlPullParser parser, String tagName)
            throws IOException, XmlPullParserException {
        String result = "";
        parser.require(XmlPullParser.START_TAG, null, tagName);
        // next() reports CDATA content as TEXT too, so a URL wrapped in CDATA is returned trimmed.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText().trim();
            // nextTag skips trailing whitespace and throws if anything other than a tag follows,
            // for example an element that mixes text with a child element.
            parser.nextTag();
        }
        // Throws when the element's first content is a child element, since the parser is then not
        // on the expected end tag; parseVastXml turns that into -3.
        parser.require(XmlPullParser.END_TAG, null, tagName);
        return result;
    }

    /**
     * Returns a new empty list for empty text, otherwise an immutable one-element list with a
     * non-retryable item; callers only copy it with addAll.
     */
    public static List<TrackingItem> readTagUrls(XmlPullParser parser, String tagName)
            throws IOException, XmlPullParserException {
        String url = readTagText(parser, tagName);

        if (TextUtils.isEmpty(url)) {
            return new ArrayList<>();
        }
        TrackingItemBuilder tt2 = new TrackingItemBuilder(url);
        // Items from this helper are marked non-retryable, unlike those built directly with
        // TrackingItemBuilder elsewhere in this class.
        tt2.retryable = false;
        TrackingItem tt = tt2.build();
        return Collections.singletonList(tt);
    }

    /**
     * Skips the current start element together with all of its children.
     */
    public static void skipElement(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // Must start on a start tag; a call from any other event throws IllegalStateException.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Counts nested start and end tags and ignores text, stopping on the end tag that matches
        // the starting element, where the caller's loop expects the parser to be.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Advances until the parser stands on an end tag with the given name, or reaches END_DOCUMENT.
     * It does not track depth, so it stops at the first end tag with that name, and it does not
     * move if the parser is already there.
     */
    public static void skipToEndTag(XmlPullParser parser, String tagName) throws IOException,
            XmlPullParserException {
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            // getName returns null for text events, so the name check fails there and the parser
            // keeps advancing.
            if (tagName.equals(parser.getName()) &&
                    parser.getEventType() == XmlPullParser.END_TAG) {
                return;
            } else {
                parser.next();
            }
        }
    }
}
