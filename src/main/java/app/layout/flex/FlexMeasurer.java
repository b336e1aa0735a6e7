/*
 * Computes widths and heights for a tree of layout nodes, where each container holds its children
 * in rows, within given width and height limits. measureNode sizes a leaf from its margins,
 * padding, border and the content size from measureContent. It sizes a container by measuring each
 * row with measureRow, then reconciling its width and height modes (fixed, auto, flex, scale)
 * against those rows. measureRow splits a row's width among its members through
 * ClickHelper.distributeSizes, and distributeRowHeights splits a container's height among its rows
 * the same way. Three HashMaps memoize sizes by node id, by joined row ids and by content limits,
 * and invalidateNode and invalidateRow clear the first two recursively so that the next measure
 * call recomputes instead of returning a stale entry.
 */
package app.layout.flex;

import app.click.ClickHelper;

import app.layout.node.BroadcastRegistry;

import app.layout.node.NodeStyle;

import app.layout.node.StyleTypes;

import app.text.StringUtil;

import android.text.TextUtils;

import com.google.android.play.core.integrity.w_2;

import solnetor.RenderRequest;

import locale.LocaleUtils;

import logo.LogoUtils;

import res.ResourceUtils;

import sdk.SdkContext;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No field is initialized here, so callers must assign the three caches and the render request
 * before any measure call. measureNode, measureRow, distributeRowHeights and the invalidate
 * methods call each other recursively down and back up the node tree.
 */
public final class FlexMeasurer {
    /**
     * Read only by the countdown branch of measureContent, where it is rounded to the nearest
     * whole number and compared with the request's skip time to decide whether one or two digits
     * are reserved.
     */
    public double videoDuration;
    /**
     * Row sizes keyed by rowKey. measureRow treats an entry whose width and height are both zero
     * as a miss, and invalidateRow removes entries.
     */
    public HashMap rowSizeCache;
    /**
     * Node sizes keyed by node id. As with rows, a cached 0x0 entry is recomputed on the next
     * measureNode call rather than returned.
     */
    public HashMap nodeSizeCache;
    /**
     * Supplies adType, countdownEnabled and skipTime to measureContent's type-specific sizing.
     */
    public RenderRequest renderRequest;
    /**
     * Rating checked by the "star" and "text_star" cases in the new layout: values outside 0..5
     * make those nodes measure as 0x0.
     */
    public double score;
    /**
     * In the new layout, a value other than 4 collapses the star and score-count node types to
     * 0x0.
     */
    public int interactionType;
    /**
     * Uncapped content sizes keyed by node id plus both limits. Neither invalidate method touches
     * this map, so an entry survives node and row invalidation.
     */
    public HashMap textSizeCache;

    /**
     * Returns true at once if any node in the row has widthMode "flex". Otherwise it looks for
     * "auto"-width nodes whose own rows are all flex, checked recursively. For example, a row
     * [A(auto, every child row flex), B(fixed)] gives true.
     */
    public static boolean isFlexWidthRow(List list) {
        for (BroadcastRegistry broadcastRegistry : (List<BroadcastRegistry>) list) {
            if (TextUtils.equals(broadcastRegistry.element.style.widthMode, "flex")) {
                return true;
            }
        }
        // The same iterator is used across restarts of the labeled loop, so each node is examined
        // once. A "continue nodes" resets z to false, which means a later auto node holding a
        // non-flex row cancels a match found earlier.
        Iterator it = list.iterator();
        nodes: while (true) {
            boolean z = false;
            while (it.hasNext()) {
                BroadcastRegistry broadcastRegistry2 = (BroadcastRegistry) it.next();
                if (TextUtils.equals(broadcastRegistry2.element.style.widthMode, "auto")) {
                    List list2 = broadcastRegistry2.rows;
                    if (list2 != null) {
                        int i = 0;
                        // i counts the rows visited, so z becomes true only after the last row of
                        // this node has passed the recursive check. An auto node with an empty
                        // rows list leaves z unchanged.
                        for (List list3 : (List<List>) list2) {
                            i++;
                            if (!isFlexWidthRow(list3)) {
                                continue nodes;
                            }
                            if (i == list2.size()) {
                                z = true;
                            }
                        }
                    }
                }
            }
            return z;
        }
    }

    /**
     * Joins the node ids with "-" to build the rowSizeCache key. For ids "a", "b", "c" the key is
     * "a-b-c", and an empty list gives "".
     */
    public static String rowKey(List list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String id = ((BroadcastRegistry) list.get(i)).id;
            int last = list.size() - 1;
            builder.append(id);
            if (i < last) {
                builder.append("-");
            }
        }
        return builder.toString();
    }

    /**
     * Returns the content size of a leaf node, clamped to the width limit f and height limit f2.
     * The unclamped size is memoized in textSizeCache, so the same node measured under the same
     * limits is computed only once.
     */
    public final MeasuredSize measureContent(BroadcastRegistry broadcastRegistry, float f, float f2) {
        MeasuredSize result = new MeasuredSize();
        // With no style there is nothing to measure, and the fresh MeasuredSize is returned
        // without being cached.
        if (broadcastRegistry.element.style == null) {
            return result;
        }
        // Both limits are part of the key, so measuring node "n1" at 120x40 and at 100x40 produces
        // two separate entries, such as "n1_120.0_40.0".
        String key = broadcastRegistry.id + "_" + f + "_" + f2;
        HashMap cache = textSizeCache;
        MeasuredSize size;
        if (cache.containsKey(key)) {
            size = (MeasuredSize) cache.get(key);
        } else {
            NodeStyle nodeStyle = broadcastRegistry.element.style;
            float fontSize = nodeStyle.fontSize;
            int letterSpacing = nodeStyle.letterSpacing;
            double lineHeight = nodeStyle.lineHeight;
            int fontWeight = nodeStyle.fontWeight;
            boolean lineFeed = nodeStyle.lineFeed;
            boolean lineLimit = nodeStyle.lineLimit;
            int maxLines = nodeStyle.maxLines;
            // The style values are copied into a JSON string because that string is the form
            // TextMeasurer's methods take. maxLines, lineFeed and lineLimit stay local and are
            // used only by the estimate further down.
            TextMeasureParams params = new TextMeasureParams();
            params.fontSize = fontSize;
            params.letterSpacing = letterSpacing;
            params.fontWeight = fontWeight;
            params.lineHeight = lineHeight;
            params.maxWidth = f;
            String text = broadcastRegistry.element.content;
            JSONObject object = new JSONObject();
            // JSONObject.put rejects NaN and infinite doubles with JSONException. If that happens,
            // the remaining keys after the failing one are left out, and later optDouble reads of
            // those keys yield NaN.
            try {
                object.put("fontSize", params.fontSize);
                object.put("letterSpacing", params.letterSpacing);
                object.put("lineHeight", params.lineHeight);
                object.put("maxWidth", params.maxWidth);
                object.put("fontWeight", params.fontWeight);
            } catch (JSONException e) {
            }
            String type = broadcastRegistry.element.type;
            String styleJson = object.toString();
            RenderRequest request = renderRequest;
            String adType = request.adType;
            boolean newLayout = SdkContext.isNewLayout();
            int interaction = interactionType;
            // In the new layout, star and score-count nodes take no space unless interactionType
            // is 4.
            if (newLayout && (interaction != 4 && (TextUtils.equals(type, "text_star") || TextUtils.equals(type, "score-count")
                    || TextUtils.equals(type, "score-count-type-1") || TextUtils.equals(type, "score-count-type-2")))) {
                size = new MeasuredSize(0.0F, 0.0F);
            } else {
                MeasuredSize measured = new MeasuredSize();
                // The labeled blocks pick the exit. "break done" leaves with size already set,
                // "break useMeasured" makes size the locally filled measured object, and falling
                // out of defaultSize gives the 10x10 fallback.
                done: {
                    useMeasured: {
                        // SVG markup and image types bypass text measurement and go to the
                        // close-icon or 10x10 sizing at the end.
                        if (!text.startsWith("<svg") && !TextMeasurer.IMAGE_TYPES.contains(type)) {
                            if ("logo".equals(type)) {
                                // Only in the old layout does content containing "adx:" go to
                                // TextMeasurer.measureLogo. Every other logo falls through to the
                                // fixed sizes below.
                                if (!SdkContext.isNewLayout()
                                        && (!TextUtils.isEmpty(text) && text.contains("adx:") || !TextUtils.isEmpty(null))) {
                                    if (!TextUtils.isEmpty(null)) {
                                        size = TextMeasurer.measureLogo(measured, text, styleJson, null);
                                        break done;
                                    }
                                    size = TextMeasurer.measureLogo(measured, text, styleJson, "");
                                    break done;
                                }
                                // A logo starts at 20x10, or 10x10 when the content is "union".
                                // The old layout keeps that size as it is.
                                measured.width = "union".equals(text) ? 10.0F : 20.0F;
                                measured.height = 10.0F;
                                if (!SdkContext.isNewLayout()) {
                                    break useMeasured;
                                }
                                // In the new layout, a logo whose resolved name lacks "logoad"
                                // keeps its width and takes the style's font size as its height.
                                // Otherwise its text is replaced by a resource string and measured
                                // as text at the shared measureText call below.
                                String logoType = LogoUtils.resolveLogo(type, text);
                                float logoSize = (float) TextMeasurer.parseFontSize(styleJson);
                                if (!logoType.contains("logoad")) {
                                    measured.height = logoSize;
                                    break useMeasured;
                                }
                                text = ResourceUtils.getString(SdkContext.getContext(), "tt_logo_en");
                            } else {
                                // These two prefixes are added before type dispatch continues.
                                // Both types are excluded from the estimate path further down, so
                                // they always end in a real text measurement.
                                if ("development-name".equals(type)) {
                                    text = ResourceUtils.getString(SdkContext.getContext(), "tt_text_privacy_development") + text;
                                }
                                if ("app-version".equals(type)) {
                                    text = ResourceUtils.getString(SdkContext.getContext(), "tt_text_privacy_app_version") + text;
                                }
                                boolean scoreCount = "score-count".equals(type);
                                int count = 0;
                                String countText;
                                if (scoreCount) {
                                    // Non-numeric content leaves count at 0, so "abc" is measured
                                    // as if the count were zero. A negative count collapses the
                                    // node to 0x0 only in the new layout.
                                    try {
                                        count = Integer.parseInt(text);
                                    } catch (NumberFormatException e) {
                                    }
                                    if (SdkContext.isNewLayout() && count < 0) {
                                        size = new MeasuredSize(0.0F, 0.0F);
                                        break done;
                                    }
                                    countText = String.format(ResourceUtils.getString(SdkContext.getContext(), "tt_comment_num"), Integer.valueOf(count));
                                    text = StringUtil.concat("(", countText, ")");
                                } else if (!"score-count-type-2".equals(type)) {
                                    // In the new layout the dislike control is a square whose side
                                    // is the font size. The old layout measures a resource string
                                    // instead.
                                    if ("feedback-dislike".equals(type)) {
                                        if (SdkContext.isNewLayout()) {
                                            size = new MeasuredSize();
                                            size.height = size.width = (float) TextMeasurer.parseFontSize(styleJson);
                                            break done;
                                        }
                                        text = ResourceUtils.getString(SdkContext.getContext(), "tt_reward_feedback");
                                    } else if (!"skip-with-time-countdown".equals(type)
                                            && !TextUtils.equals("skip-with-countdowns-video-countdown", type)) {
                                        // The "| " prefix is included so the measured width covers
                                        // the separator shown before the skip label or countdown.
                                        if (TextUtils.equals("skip-with-countdowns-skip-btn", type)) {
                                            text = "| " + ResourceUtils.getString(SdkContext.getContext(), "tt_reward_screen_skip_tx");
                                        } else if (TextUtils.equals("skip-with-countdowns-skip-countdown", type)) {
                                            text = "| ".concat(String.format(ResourceUtils.getString(SdkContext.getContext(),
                                                    "tt_reward_full_skip_count_down"), "00"));
                                        } else {
                                            if ("skip-with-time-skip-btn".equals(type)) {
                                                // In the new layout the measured height is rescaled
                                                // by lineHeight/1.2 and the width set equal to it.
                                                // For example, a height of 24 with lineHeight 1.5
                                                // becomes 30x30.
                                                size = TextMeasurer.measureText("| " + ResourceUtils.getString(SdkContext.getContext(), "tt_reward_screen_skip_tx"), styleJson);
                                                if (SdkContext.isNewLayout()) {
                                                    try {
                                                        double optDouble = new JSONObject(styleJson).optDouble("lineHeight");
                                                        size.height = (float) (size.height * optDouble / 1.2);
                                                    } catch (Throwable e) {
                                                    }
                                                    size.width = size.height;
                                                }
                                                break done;
                                            }
                                            if ("skip".equals(type)) {
                                                text = ResourceUtils.getString(SdkContext.getContext(), "tt_reward_screen_skip_tx");
                                            } else if (!"timedown".equals(type)) {
                                                // "timedown" and, when the score is in range,
                                                // "text_star" are measured with the fixed sample
                                                // "0.0" rather than their real content.
                                                boolean textStar = "text_star".equals(type);
                                                double scoreValue = score;
                                                if (!textStar) {
                                                    if (TextUtils.equals("privacy-detail", type)) {
                                                        text = "Permission list | Privacy policy";
                                                    } else if ("arrowButton".equals(type)) {
                                                        text = "Download";
                                                    } else {
                                                        // For an empty "text" node in the new layout, the
                                                        // string for the current language key is read from
                                                        // the style's localizedTexts. It becomes "" when
                                                        // that map is absent.
                                                        if ("text".equals(type) && SdkContext.isNewLayout() && TextUtils.isEmpty(text)) {
                                                            NodeStyle textStyle = broadcastRegistry.element.style;
                                                            if (textStyle != null) {
                                                                JSONObject texts = textStyle.localizedTexts;
                                                                if (texts != null) {
                                                                    text = texts.optString(LocaleUtils.getLanguageKey(SdkContext.getContext()));
                                                                } else {
                                                                    text = "";
                                                                }
                                                            }
                                                        }
                                                        // Buttons, plain text and the other listed types
                                                        // skip the estimate and are measured as real text at
                                                        // the shared measureText call. "source" is excluded
                                                        // too, except in the new layout for "open_ad"
                                                        // requests.
                                                        if (!"fillButton".equals(type) && !"text".equals(type)
                                                                && !"button".equals(type)
                                                                && !"downloadWithIcon".equals(type)
                                                                && !"downloadButton".equals(type)
                                                                && !"laceButton".equals(type) && !"cardButton".equals(type)
                                                                && !"colourMixtureButton".equals(type)
                                                                && !"arrowButton".equals(type) && (!"source".equals(type)
                                                                || SdkContext.isNewLayout() && "open_ad".equals(adType))
                                                                && !TextUtils.equals("app-version", type)
                                                                && !TextUtils.equals("development-name", type)) {
                                                            parse: {
                                                                float boxHeight;
                                                                float boxWidth;
                                                                useEstimate: {
                                                                    float textWidth;
                                                                    float maxTextWidth;
                                                                    measureLine: {
                                                                        boolean isSource;
                                                                        try {
                                                                            JSONObject styleObject = new JSONObject(styleJson);
                                                                            // The estimate assumes each character is one font
                                                                            // size wide plus letter spacing, with no spacing
                                                                            // after the last one. For fontSize 14, spacing 1 and
                                                                            // 5 characters: 15*5-1 = 74.
                                                                            int length = text.length();
                                                                            float fontSizeValue = (float) styleObject.optDouble("fontSize");
                                                                            float spacing = (float) styleObject.optDouble("letterSpacing");
                                                                            float lineHeightValue = (float) styleObject.optDouble("lineHeight");
                                                                            maxTextWidth = (float) styleObject.optDouble("maxWidth");
                                                                            textWidth = (fontSizeValue + spacing) * length - spacing;
                                                                            // "muted" and "icon" are squares whose side is the
                                                                            // font size, whatever the content.
                                                                            if ("muted".equals(type)) {
                                                                                measured.width = fontSizeValue;
                                                                                measured.height = fontSizeValue;
                                                                                break useMeasured;
                                                                            }
                                                                            if ("star".equals(type)) {
                                                                                // A star row is five font sizes wide, so fontSize 14
                                                                                // gives width 70. Its height comes from measuring a
                                                                                // short sample string. In the new layout it
                                                                                // collapses to 0x0 when the score is outside 0..5 or
                                                                                // interactionType is not 4.
                                                                                if (SdkContext.isNewLayout()
                                                                                        && (scoreValue < 0.0 || scoreValue > 5.0 || interaction != 4)) {
                                                                                    size = new MeasuredSize(0.0F, 0.0F);
                                                                                    break done;
                                                                                }
                                                                                size = TextMeasurer.measureText("str", styleJson);
                                                                                size.width = fontSizeValue * 5.0F;
                                                                                break done;
                                                                            }
                                                                            if ("icon".equals(type)) {
                                                                                measured.width = fontSizeValue;
                                                                                measured.height = fontSizeValue;
                                                                                break useMeasured;
                                                                            }
                                                                            // With line feeds, the estimated line count is
                                                                            // (int)(textWidth/maxWidth)+1, capped at maxLines
                                                                            // when lineLimit is set. For 74/30 this gives 3
                                                                            // lines, and with lineHeight 1.2 and fontSize 14 the
                                                                            // height is 1.2*14*3*1.2 = 60.48, with the width set
                                                                            // to maxWidth.
                                                                            if (lineFeed) {
                                                                                int lines = (int) (textWidth / maxTextWidth) + 1;
                                                                                boxHeight = (float) (lineHeightValue * fontSizeValue
                                                                                        * (lineLimit && lines >= maxLines ? maxLines : lines) * 1.2);
                                                                                boxWidth = maxTextWidth;
                                                                            } else {
                                                                                // A single line is lineHeight*fontSize*1.2 tall and
                                                                                // min(textWidth, maxWidth) wide.
                                                                                boxHeight = (float) (lineHeightValue * fontSizeValue * 1.2);
                                                                                if (!(textWidth > maxTextWidth)) {
                                                                                    boxWidth = textWidth;
                                                                                } else {
                                                                                    boxWidth = maxTextWidth;
                                                                                }
                                                                            }
                                                                            // Titles, and "source" nodes in new-layout "open_ad"
                                                                            // requests, move on to a real measurement. All other
                                                                            // types keep the box estimate just computed.
                                                                            if ("title".equals(type)) {
                                                                                break measureLine;
                                                                            }
                                                                            if (!SdkContext.isNewLayout() || !"open_ad".equals(adType)) {
                                                                                break useEstimate;
                                                                            }
                                                                            isSource = "source".equals(type);
                                                                        } catch (JSONException e) {
                                                                            // If the style JSON cannot be parsed, the box
                                                                            // assignment is skipped, and the exit through
                                                                            // useMeasured leaves measured unfilled.
                                                                            break parse;
                                                                        }
                                                                        if (!isSource) {
                                                                            break useEstimate;
                                                                        }
                                                                    }
                                                                    try {
                                                                        // Newlines become spaces so the text is measured as
                                                                        // a single line. For wrapped text, the height is
                                                                        // then multiplied by the same capped line count the
                                                                        // estimate uses.
                                                                        size = TextMeasurer.measureText(text.replace('\n', ' '), styleJson);
                                                                        if (lineFeed) {
                                                                            int lines = (int) (textWidth / maxTextWidth) + 1;
                                                                            int lineCount = !lineLimit || lines < maxLines ? lines : maxLines;
                                                                            size.height *= (float) lineCount;
                                                                        }
                                                                        break done;
                                                                    } catch (Exception e) {
                                                                    }
                                                                }
                                                                measured.width = boxWidth;
                                                                measured.height = boxHeight;
                                                            }
                                                            break useMeasured;
                                                        }
                                                    }
                                                } else {
                                                    if (SdkContext.isNewLayout() && (scoreValue < 0.0 || scoreValue > 5.0)) {
                                                        size = new MeasuredSize(0.0F, 0.0F);
                                                        break done;
                                                    }
                                                    text = "0.0";
                                                }
                                            } else {
                                                text = "0.0";
                                            }
                                        }
                                    } else {
                                        // The countdown text is a placeholder sized to the number
                                        // of digits expected. Duration 14.6 rounds to 15, and with
                                        // skipTime 5 the difference of 10 is not below 10, so two
                                        // digits are reserved.
                                        boolean countdownEnabled = request.countdownEnabled;
                                        double duration = videoDuration;
                                        if (countdownEnabled && w_2.B(adType)) {
                                            if ((int) (duration + 0.5) - request.skipTime < 10) {
                                                if (SdkContext.isNewLayout()) {
                                                    text = "0s";
                                                } else {
                                                    text = String.format(ResourceUtils.getString(SdkContext.getContext(), "tt_reward_full_skip"), "0");
                                                }
                                            } else if (SdkContext.isNewLayout()) {
                                                text = "00s";
                                            } else {
                                                text = String.format(ResourceUtils.getString(SdkContext.getContext(), "tt_reward_full_skip"), "00");
                                            }
                                        } else if (duration < 10.0) {
                                            text = "0S";
                                        } else {
                                            text = "00S";
                                        }
                                    }
                                } else {
                                    try {
                                        count = Integer.parseInt(text);
                                    } catch (NumberFormatException e) {
                                    }
                                    if (SdkContext.isNewLayout() && count < 0) {
                                        size = new MeasuredSize(0.0F, 0.0F);
                                        break done;
                                    }
                                    // DecimalFormat groups digits using the default locale, so
                                    // 1234567 becomes "1,234,567" and the node is measured as
                                    // "(1,234,567)".
                                    countText = String.format(new DecimalFormat("###,###,###").format(count), Integer.valueOf(count));
                                    text = StringUtil.concat("(", countText, ")");
                                }
                            }
                            // Every branch that only rewrote text ends here with a real
                            // measurement of that text.
                            size = TextMeasurer.measureText(text, styleJson);
                            break done;
                        }
                        defaultSize: {
                            try {
                                // "close" is always a square of its font size. "close-fill" is a
                                // square only in the new layout. Any other type reaching here, or
                                // a parse failure, gets 10x10.
                                if (!"close".equals(type)) {
                                    if (!SdkContext.isNewLayout()) {
                                        break defaultSize;
                                    }
                                    if (!"close-fill".equals(type)) {
                                        break defaultSize;
                                    }
                                }
                                measured.height = measured.width = (float) new JSONObject(styleJson).optDouble("fontSize");
                                break useMeasured;
                            } catch (Exception e) {
                            }
                        }
                        measured.width = 10.0F;
                        measured.height = 10.0F;
                    }
                    size = measured;
                }
            }
            // The unclamped size is cached, so a later call with the same key is clamped again
            // against its own limits.
            cache.put(key, size);
        }
        float width = size.width;
        float height = size.height;
        // For example, content measuring 200x30 with f = 150 returns 150x30.
        result.width = Math.min(width, f);
        result.height = Math.min(height, f2);
        return result;
    }

    /**
     * Returns the row's total width and shared height within the width limit f and height limit
     * f2. Nodes are first measured at their natural width, widths are then redistributed, and any
     * node whose height is flexible is stretched to the row height.
     */
    public final MeasuredSize measureRow(List list, float f, float f2) {
        String key = rowKey(list);
        MeasuredSize cached = (MeasuredSize) rowSizeCache.get(key);
        float rowHeight = 0.0F;
        // A non-zero cached row size is reused. A 0x0 entry is recomputed.
        if (cached != null && (cached.width != 0.0F || cached.height != 0.0F)) {
            return cached;
        }
        rowKey(list);
        MeasuredSize rowSize = new MeasuredSize();
        ArrayList arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList<>();
        for (BroadcastRegistry broadcastRegistry : (List<BroadcastRegistry>) list) {
            NodeStyle nodeStyle = broadcastRegistry.element.style;
            int mode = nodeStyle.displayMode;
            // Nodes with displayMode 1 or 2 are measured at the full row limits but add nothing to
            // the row's width or height. Every other node takes part in layout.
            if (mode == 1 || mode == 2) {
                arrayList.add(broadcastRegistry);
            }
            int mode2 = nodeStyle.displayMode;
            if (mode2 != 1 && mode2 != 2) {
                arrayList2.add(broadcastRegistry);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            measureNode((BroadcastRegistry) it.next(), f, f2);
        }
        if (arrayList2.size() > 0) {
            ArrayList arrayList3 = new ArrayList<>();
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                // These first calls record each node's natural width and also fill nodeSizeCache.
                // That cache entry is why a node must be invalidated before it can be re-measured
                // at a different width.
                arrayList3.add(Float.valueOf(measureNode((BroadcastRegistry) it2.next(), f, f2).width));
            }
            ArrayList arrayList4 = new ArrayList<>();
            for (int i = 0; i < arrayList2.size(); i++) {
                BroadcastRegistry broadcastRegistry2 = (BroadcastRegistry) arrayList2.get(i);
                String widthMode = broadcastRegistry2.element.style.widthMode;
                float f3 = broadcastRegistry2.width;
                boolean flex = TextUtils.equals(widthMode, "flex");
                // An auto-width node starts as non-flex and becomes flex as soon as one of its
                // rows passes isFlexWidthRow.
                if (TextUtils.equals(widthMode, "auto")) {
                    // an auto-width node counts as flex when one of its rows is flex
                    flex = false;
                    List rows = broadcastRegistry2.rows;
                    if (rows != null && rows.size() > 0) {
                        for (List row : (List<List>) rows) {
                            if (isFlexWidthRow(row)) {
                                flex = true;
                                break;
                            }
                        }
                    }
                }
                // Non-flex nodes enter distribution as fixed at their natural width. Flex nodes
                // carry their declared width as size and their natural width as naturalSize.
                MeasuredFlexItem item = new MeasuredFlexItem();
                if (!flex) {
                    f3 = (Float) arrayList3.get(i);
                }
                item.size = f3;
                item.fixed = !flex;
                item.naturalSize = flex ? ((Float) arrayList3.get(i)).floatValue() : 0.0F;
                arrayList4.add(item);
            }
            float f4 = 0.0F;
            Iterator it3 = arrayList4.iterator();
            while (it3.hasNext()) {
                MeasuredFlexItem item2 = (MeasuredFlexItem) it3.next();
                if (item2.fixed) {
                    f4 += item2.size;
                }
            }
            if (f4 > f) {
                int i2 = 0;
                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                    if (((MeasuredFlexItem) arrayList4.get(i3)).fixed
                            && TextUtils.equals(((BroadcastRegistry) arrayList2.get(i3)).element.style.widthMode, "flex")) {
                        i2++;
                    }
                }
                if (i2 > 0) {
                    float f5 = (float) (Math.ceil((f4 - f) / i2 * 1000.0F) / 1000.0);
                    for (int i4 = 0; i4 < arrayList2.size(); i4++) {
                        MeasuredFlexItem item3 = (MeasuredFlexItem) arrayList4.get(i4);
                        if (item3.fixed
                                && TextUtils.equals(((BroadcastRegistry) arrayList2.get(i4)).element.style.widthMode, "flex")) {
                            item3.size -= f5;
                        }
                    }
                }
            }
            // The list returned here is read by position, one entry per participating node. Its
            // sizes become the widths used for the second measurement pass, and their sum becomes
            // the row width.
            List distributeWidths = ClickHelper.distributeSizes(f, arrayList4);
            float f6 = 0.0F;
            for (int i5 = 0; i5 < arrayList2.size(); i5++) {
                f6 += ((MeasuredFlexItem) distributeWidths.get(i5)).size;
                // When a node's width changes from its natural width, it is invalidated so that
                // the measureNode call below recomputes it instead of returning the cached natural
                // size.
                if (((Float) arrayList3.get(i5)).floatValue() != ((MeasuredFlexItem) distributeWidths.get(i5)).size) {
                    invalidateNode((BroadcastRegistry) arrayList2.get(i5));
                }
            }
            // allFlexHeight becomes 1 only when every participating node has flexible height. In
            // that case the row takes the full height limit f2 instead of the tallest fixed node.
            int i6 = 0;
            int allFlexHeight = 0;
            Iterator it4 = arrayList2.iterator();
            while (it4.hasNext()) {
                BroadcastRegistry broadcastRegistry3 = (BroadcastRegistry) it4.next();
                i6++;
                if (!isFlexHeight(broadcastRegistry3)) {
                    allFlexHeight = 0;
                    break;
                }
                if (i6 == arrayList2.size()) {
                    allFlexHeight = 1;
                }
            }
            if (allFlexHeight != 0) {
                rowHeight = f2;
            }
            ArrayList arrayList5 = new ArrayList<>();
            for (int i7 = 0; i7 < arrayList2.size(); i7++) {
                BroadcastRegistry broadcastRegistry4 = (BroadcastRegistry) arrayList2.get(i7);
                // Each node is re-measured at its distributed width. Only nodes whose height is
                // not flexible decide the row height, which is the largest of their heights.
                MeasuredSize nodeSize = measureNode(broadcastRegistry4, ((MeasuredFlexItem) distributeWidths.get(i7)).size, f2);
                if (!isFlexHeight(broadcastRegistry4)) {
                    rowHeight = Math.max(rowHeight, nodeSize.height);
                }
                arrayList5.add(nodeSize);
            }
            ArrayList arrayList6 = new ArrayList<>();
            Iterator it5 = arrayList5.iterator();
            while (it5.hasNext()) {
                arrayList6.add(Float.valueOf(((MeasuredSize) it5.next()).height));
            }
            // Flexible-height nodes that came out at a different height are invalidated and
            // re-measured with the row height as their limit. For example, fixed node A at 30 and
            // flex node B at 80 give rowHeight 30, and B is redone with a height limit of 30.
            if (allFlexHeight == 0) {
                for (int i8 = 0; i8 < arrayList2.size(); i8++) {
                    BroadcastRegistry broadcastRegistry5 = (BroadcastRegistry) arrayList2.get(i8);
                    if (isFlexHeight(broadcastRegistry5) && ((Float) arrayList6.get(i8)).floatValue() != rowHeight) {
                        invalidateNode(broadcastRegistry5);
                        measureNode(broadcastRegistry5, ((MeasuredFlexItem) distributeWidths.get(i8)).size, rowHeight);
                    }
                }
            }
            rowSize.width = f6;
            rowSize.height = rowHeight;
        }
        // The size is stored even when it is 0x0, for instance for a row whose nodes all have
        // displayMode 1 or 2. Such an entry counts as a miss on the next lookup.
        String key2 = rowKey(list);
        rowSizeCache.put(key2, rowSize);
        return rowSize;
    }

    /**
     * A node has flexible height if its heightMode is "flex", or if it is an auto-height container
     * whose rows make it flex (see isAutoHeightFlex). A null node is never flexible.
     */
    public final boolean isFlexHeight(BroadcastRegistry broadcastRegistry) {
        if (broadcastRegistry == null) {
            return false;
        }
        if (TextUtils.equals(broadcastRegistry.element.style.heightMode, "flex")) {
            return true;
        }
        return isAutoHeightFlex(broadcastRegistry);
    }

    /**
     * Returns the last size stored for the node, or null if it was never measured or has since
     * been invalidated.
     */
    public final MeasuredSize getCachedSize(BroadcastRegistry broadcastRegistry) {
        String id = broadcastRegistry.id;
        return (MeasuredSize) nodeSizeCache.get(id);
    }

    /**
     * Splits the height limit f2 among the rows of a container whose rows overflow it. Rows whose
     * share changes are re-measured at width f and their new height.
     */
    public final void distributeRowHeights(List list, float f, float f2) {
        if (list.size() > 0) {
            int i = 0;
            boolean z = false;
            // z records whether any row is strictly flex. The looser rule in hasFlexHeight is
            // applied only when no row qualifies strictly.
            for (List list2 : (List<List>) list) {
                if (hasFlexHeight(list2, false)) {
                    z = true;
                }
            }
            ArrayList arrayList = new ArrayList<>();
            for (List list3 : (List<List>) list) {
                MeasuredFlexItem item = new MeasuredFlexItem();
                boolean flex = hasFlexHeight(list3, !z);
                MeasuredSize rowSize = measureRow(list3, f, f2);
                // A flexible row enters distribution with size 1.0 and is not fixed. A fixed row
                // enters with its measured height.
                item.size = flex ? 1.0F : rowSize.height;
                item.fixed = !flex;
                arrayList.add(item);
            }
            List distributeWidths = ClickHelper.distributeSizes(f2, arrayList);
            for (; i < list.size(); i++) {
                // Each row whose returned height differs from the entry built above is invalidated
                // and re-measured at that height.
                if (((MeasuredFlexItem) arrayList.get(i)).size != ((MeasuredFlexItem) distributeWidths.get(i)).size) {
                    List list4 = (List) list.get(i);
                    invalidateRow(list4);
                    measureRow(list4, f, ((MeasuredFlexItem) distributeWidths.get(i)).size);
                }
            }
        }
    }

    /**
     * Returns true when any node has heightMode "flex". When z is true, it also accepts a node
     * that is flex in width, "scale" in height and whose type maps to 7 in StyleTypes.TYPE_IDS.
     * Failing both, it returns true if any node is an auto-height flexible container.
     */
    public final boolean hasFlexHeight(List list, boolean z) {
        for (BroadcastRegistry broadcastRegistry : (List<BroadcastRegistry>) list) {
            NodeStyle nodeStyle = broadcastRegistry.element.style;
            String heightMode = nodeStyle.heightMode;
            if (TextUtils.equals(heightMode, "flex") || z && (TextUtils.equals(nodeStyle.widthMode, "flex")
                    && TextUtils.equals(nodeStyle.heightMode, "scale")
                    && ((Integer) StyleTypes.TYPE_IDS.get(broadcastRegistry.element.type)).intValue() == 7
                    || TextUtils.equals(heightMode, "flex"))) {
                return true;
            }
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (isAutoHeightFlex((BroadcastRegistry) it.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears this node's cached size and, recursively, the cached sizes of its rows and their
     * nodes. textSizeCache entries are kept.
     */
    public final void invalidateNode(BroadcastRegistry broadcastRegistry) {
        String id = broadcastRegistry.id;
        nodeSizeCache.remove(id);
        List list = broadcastRegistry.rows;
        if (list != null && list.size() > 0) {
            for (List list2 : (List<List>) list) {
                invalidateRow(list2);
            }
        }
    }

    /**
     * Returns the node's outer size, margins, padding and both borders included, within width
     * limit f and height limit f2, and caches the result by node id. A null node returns null and
     * is not cached.
     */
    public final MeasuredSize measureNode(BroadcastRegistry broadcastRegistry, float f, float f2) {
        if (broadcastRegistry == null) {
            return null;
        }
        String id = broadcastRegistry.id;
        MeasuredSize cached = (MeasuredSize) nodeSizeCache.get(id);
        if (cached != null && (cached.width != 0.0F || cached.height != 0.0F)) {
            return cached;
        }
        MeasuredSize nodeSize = new MeasuredSize();
        float min;
        // A limit of zero or less gives 0x0, and that result is still cached.
        if (!(f2 <= 0.0F) && !(f <= 0.0F)) {
            List list = broadcastRegistry.items;
            if (list == null || list.size() <= 0) {
                // A leaf with no content and no icon source, or of type "creative-playable-bait",
                // takes no space.
                if (TextUtils.isEmpty(broadcastRegistry.element.content) && broadcastRegistry.element.style.iconSource == null) {
                    nodeSize = new MeasuredSize(0.0F, 0.0F);
                } else if (TextUtils.equals(broadcastRegistry.element.type, "creative-playable-bait")) {
                    nodeSize = new MeasuredSize(0.0F, 0.0F);
                } else {
                    float width = broadcastRegistry.width;
                    float height = broadcastRegistry.height;
                    NodeStyle nodeStyle = broadcastRegistry.element.style;
                    String widthMode = nodeStyle.widthMode;
                    String heightMode = nodeStyle.heightMode;
                    // left and top add margin and padding on one side only. The totals add both
                    // sides plus twice the border width, since the border appears on each side.
                    float left = nodeStyle.marginLeft + nodeStyle.paddingLeft;
                    float top = nodeStyle.marginTop + nodeStyle.paddingTop;
                    float horizontal = nodeStyle.marginRight + left + nodeStyle.paddingRight;
                    float border = nodeStyle.borderWidth * 2.0F;
                    float horizontalTotal = horizontal + border;
                    float verticalTotal = nodeStyle.paddingBottom + top + nodeStyle.marginBottom + border;
                    float contentHeight;
                    // A "fixed" width is the declared width clamped to f. Its height, when "auto",
                    // is the content height measured inside the limits minus the insets.
                    if (!TextUtils.equals(widthMode, "fixed")) {
                        if (TextUtils.equals(widthMode, "auto")) {
                            // An "auto" width is the content width measured inside the insets,
                            // with the insets added back. A "flex" width takes the whole limit f,
                            // and any other mode keeps the declared width.
                            MeasuredSize contentSize = measureContent(broadcastRegistry, f - horizontalTotal, f2 - verticalTotal);
                            width = contentSize.width + horizontalTotal;
                            if (TextUtils.equals(heightMode, "auto")) {
                                contentHeight = contentSize.height;
                                height = verticalTotal + contentHeight;
                            } else {
                                f = width;
                                width = f;
                            }
                        } else if (TextUtils.equals(widthMode, "flex")) {
                            if (TextUtils.equals(heightMode, "auto")) {
                                contentHeight = measureContent(broadcastRegistry, f - horizontalTotal, f2 - verticalTotal).height;
                                width = f;
                                height = verticalTotal + contentHeight;
                            } else {
                                width = f;
                            }
                        } else {
                            f = width;
                            width = f;
                        }
                    } else {
                        f = Math.min(width, f);
                        if (!TextUtils.equals(heightMode, "auto")) {
                            width = f;
                        } else {
                            contentHeight = measureContent(broadcastRegistry, f - horizontalTotal, f2 - verticalTotal).height;
                            width = f;
                            height = verticalTotal + contentHeight;
                        }
                    }
                    float finalHeight;
                    // For "scale", the declared height acts as a width-to-height ratio. Width 330,
                    // left 10, ratio 2 and top 5 give round(320/2)+5 = 165. If that exceeds f2,
                    // say f2 = 100, the width is rederived as round(95*2)+10 = 200 and the height
                    // set to 100.
                    if (TextUtils.equals(heightMode, "scale")) {
                        finalHeight = Math.round((width - left) / height) + top;
                        if (finalHeight > f2) {
                            width = Math.round((f2 - top) * height) + left;
                            finalHeight = f2;
                        }
                    } else if (TextUtils.equals(heightMode, "fixed")) {
                        finalHeight = Math.min(height + top, f2);
                    } else if (!TextUtils.equals(heightMode, "flex")) {
                        finalHeight = height;
                    } else {
                        finalHeight = f2;
                    }
                    nodeSize = new MeasuredSize();
                    nodeSize.width = width;
                    nodeSize.height = finalHeight;
                }
            } else {
                // This branch handles containers, which have items, and sizes them from their
                // rows.
                float width = broadcastRegistry.width;
                float height = broadcastRegistry.height;
                NodeStyle style = broadcastRegistry.element.style;
                float horizontal = style.marginLeft + style.paddingLeft + style.marginRight + style.paddingRight;
                float border = style.borderWidth * 2.0F;
                float horizontalTotal = horizontal + border;
                float verticalTotal = style.marginTop + style.paddingTop + style.paddingBottom + style.marginBottom + border;
                String widthMode = style.widthMode;
                String heightMode = style.heightMode;
                // Flex and auto containers start from the full width limit, and other modes from
                // their declared width clamped to f. In every mode the insets are then subtracted.
                float innerWidth = (!TextUtils.equals(widthMode, "flex") && !TextUtils.equals(widthMode, "auto")
                        ? Math.min(width, f) : f) - horizontalTotal;
                float outerHeight;
                // Scale mode uses the same ratio rule as leaves but applies it to the inner width.
                // For auto and flex heights, the full limit f2 serves as a provisional height
                // until the rows are measured.
                if (TextUtils.equals(heightMode, "scale")) {
                    outerHeight = Math.round(innerWidth / height) + verticalTotal;
                    if (outerHeight > f2) {
                        innerWidth = Math.round((f2 - verticalTotal) * height);
                        outerHeight = f2;
                    }
                } else if (!TextUtils.equals(heightMode, "auto") && !TextUtils.equals(heightMode, "flex")) {
                    outerHeight = Math.min(height, f2);
                } else {
                    outerHeight = f2;
                }
                float innerHeight = outerHeight - verticalTotal;
                List list2 = broadcastRegistry.rows;
                float maxRowWidth = 0.0F;
                float flexRows = 0.0F;
                float rowsHeight = 0.0F;
                // Rows that pass isFlexWidthRow are only counted. The others set the widest fixed
                // row width. Heights add up, except for "carousel", where each row replaces the
                // value with the larger of the declared height and that row's height.
                for (List list3 : (List<List>) list2) {
                    MeasuredSize rowSize = measureRow(list3, innerWidth, innerHeight);
                    if (isFlexWidthRow(list3)) {
                        flexRows += 1.0F;
                    } else {
                        maxRowWidth = Math.max(maxRowWidth, rowSize.width);
                    }
                    if (broadcastRegistry.element.type.equals("carousel")) {
                        rowsHeight = Math.max(broadcastRegistry.height, rowSize.height);
                    } else {
                        rowsHeight += rowSize.height;
                    }
                }
                // An auto-width container whose rows are all flex takes the full limit. Otherwise
                // every row is invalidated and re-measured at the widest non-flex row width, so
                // rows of widths 120 and 80 are both redone at 120.
                if (TextUtils.equals(widthMode, "auto")) {
                    if (flexRows == list2.size()) {
                        innerWidth = f;
                    } else {
                        for (List list4 : (List<List>) list2) {
                            invalidateRow(list4);
                            measureRow(list4, maxRowWidth, innerHeight);
                        }
                        innerWidth = maxRowWidth;
                    }
                }
                // An auto height shrinks to the rows' total when that total is within f2.
                // Otherwise, like fixed and flex heights whose rows overflow, the available inner
                // height is shared among the rows.
                if (TextUtils.equals(heightMode, "auto")) {
                    if (rowsHeight <= f2) {
                        innerHeight = rowsHeight;
                    } else {
                        distributeRowHeights(list2, innerWidth, innerHeight);
                    }
                } else if ((TextUtils.equals(heightMode, "fixed") || TextUtils.equals(heightMode, "flex")) && innerHeight < rowsHeight) {
                    distributeRowHeights(list2, innerWidth, innerHeight);
                }
                float totalHeight = innerHeight + verticalTotal;
                // Both dimensions are clamped to the limits, so a container never reports more
                // than f by f2.
                nodeSize.width = Math.min(innerWidth + horizontalTotal, f);
                min = Math.min(totalHeight, f2);
                nodeSize.height = min;
            }
        } else {
            nodeSize.width = 0.0F;
            min = 0.0F;
            nodeSize.height = min;
        }
        String id2 = broadcastRegistry.id;
        nodeSizeCache.put(id2, nodeSize);
        return nodeSize;
    }

    /**
     * Removes the row's own cache entry, then invalidates each of its nodes and, through them,
     * every row and node below. A null or empty row is ignored.
     */
    public final void invalidateRow(List list) {
        if (list != null && list.size() > 0) {
            String key = rowKey(list);
            rowSizeCache.remove(key);
            for (BroadcastRegistry broadcastRegistry : (List<BroadcastRegistry>) list) {
                invalidateNode(broadcastRegistry);
            }
        }
    }

    /**
     * A container with an auto height counts as flexible when its single row is made up entirely
     * of flexible-height nodes (an empty row counts as flexible). With several rows, it is
     * flexible when any row passes the looser hasFlexHeight test. This recursion with isFlexHeight
     * and hasFlexHeight descends one level of the tree per call.
     */
    public final boolean isAutoHeightFlex(BroadcastRegistry broadcastRegistry) {
        List list = broadcastRegistry.items;
        if (list != null && list.size() > 0 && TextUtils.equals(broadcastRegistry.element.style.heightMode, "auto")) {
            List list2 = broadcastRegistry.rows;
            if (list2 != null && list2.size() > 0) {
                if (list2.size() == 1) {
                    Iterator it = ((List) list2.get(0)).iterator();
                    while (it.hasNext()) {
                        if (!isFlexHeight((BroadcastRegistry) it.next())) {
                            return false;
                        }
                    }
                    return true;
                }
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    if (hasFlexHeight((List) it2.next(), true)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }
}
